/*
 * TextView that collapses long rich text to a few lines ending in a clickable suffix, and keeps
 * inline async image spans in step with window attachment. setText measures the new text with a
 * StaticLayout at the current width. When the text is longer than maxLines, setText cuts it at the
 * last kept line and appends "..." or a resource suffix; the suffix's last two characters carry a
 * TouchableSpan routed through EllipsisCallbackAdapter to OnEllipsisClickListener. Attach and
 * detach callbacks call attachImages and detachImages. onTouchEvent uses findSpanAt so that a
 * press outside any span goes unhandled or becomes a click.
 */
package com.bytedance.article.common.ui.richtext;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bytedance.article.common.ui.AsyncImageSpan;
import com.bytedance.article.common.ui.ImageLineSpan;
import com.bytedance.article.common.utils.RichTextUtils;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.ss.android.article.base.R;
import com.ss.android.article.base.utils.TextLayoutUtils;
import com.ss.android.article.base.utils.span.TouchableMovementMethod;
import com.ss.android.article.base.utils.span.TouchableSpan;
import com.ss.android.emoji.util.EmojiSpanUtils;

/**
 * 富文本组件，支持可点击的span、图片及折叠显示
 */
@SuppressLint("AppCompatCustomView")
public class TTRichTextView extends TextView {

    /**
     * Line limit kept here instead of in TextView. setText uses it both to decide collapsing and
     * as the framework limit for uncollapsed text; 0, the default, disables both.
     */
    private int maxLines;

    private boolean plainEllipsis; // 是否展示"..."形式的精简形式，否的话展示资源文案

    private int defaultLines = 6; // 折叠态缺省值为6行

    private boolean defaultEllipsizeEnabled = false;

    private boolean endWithFullText = true; // 折叠态是否内嵌全文按钮

    public void setEndWithFullText(boolean state) {
        this.endWithFullText = state;
    }

    private boolean clickableForNotRichText = false; // 表示是否可以点击空白处

    /**
     * Shared listener given to every suffix span that setText creates.
     */
    private TouchableSpan.OnSpanClickListener ellipsisSpanListener = new EllipsisCallbackAdapter(this);

    /**
     * Package-private so that EllipsisCallbackAdapter can read it at click time; may be null.
     */
    OnEllipsisClickListener ellipsisClickListener;

    public void setDealSpanInterceptor(DealSpanInterceptor dealSpanInterceptor) {
        this.dealSpanInterceptor = dealSpanInterceptor;
    }

    /**
     * Measurement of the last text passed to setText, or null when there was no text or no width
     * yet.
     */
    private StaticLayout staticLayout; // 布局

    private int lineCount; // 行数

    /**
     * True when the current text holds at least one AsyncImageSpan; the image, drawable and
     * invalidation paths check it.
     */
    private boolean hasImages;

    /**
     * Whether images count as attached to the window; setText reads it to decide whether to attach
     * the new text's images.
     */
    private boolean attached;

    private DealSpanInterceptor dealSpanInterceptor;

    public interface DealSpanInterceptor {

    }

    public TTRichTextView(Context context) {
        this(context, null);
    }

    public TTRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Before KitKat, an extra touch listener handles span press and click; the movement method
        // below is set on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setOnTouchListener(new SpanTouchListener(this));
        }
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    /**
     * Callable only on Lollipop and later, where the pre-KitKat touch listener would never be
     * installed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTRichTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    /**
     * 返回点击位置上的可点击span，没有则返回null
     */
    private TouchableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        TouchableSpan result = null;
        if (buffer == null) {
            return null;
        }
        // Converts the touch point to layout coordinates: the padding is removed and the scroll
        // offset is added.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        if (layout == null) return null;

        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);

        // check if span is the last symbol in the last line
        String span = "全文";
        // Example: with lineEnd 30 and a line ending in "全文", taps mapping to offset 29 or 30
        // return the span found there.
        if (lineEnd > span.length() && (offset == lineEnd - 1 || offset == lineEnd)) {
            CharSequence ending = buffer.subSequence(lineEnd - span.length(), lineEnd);
            if (!TextUtils.isEmpty(ending) && span.equals(ending.toString())) {
                TouchableSpan[] spans = buffer.getSpans(offset, offset, TouchableSpan.class);
                if (spans.length > 0) {
                    return spans[0];
                }
            }
        }

        // Otherwise only offsets before the line's last character are searched. For a line
        // covering 10 to 20, offsets 10 to 18 can match, while 19 or 20 return null.
        if (offset >= lineStart && offset < (lineEnd - 1)) {
            TouchableSpan[] spans = buffer.getSpans(offset, offset, TouchableSpan.class);
            result = spans.length > 0 ? spans[0] : null;
        }

        return result;
    }


    /**
     * Reads staticLayout and lineCount, so it must run after setText has set both; any failure
     * inside is swallowed and setText goes on.
     */
    private void applyImageSpans(CharSequence text) {
        if (text != null && (text.length() > 0 || staticLayout == null)) {
            try {
                SpannableString textWithImg = SpannableString.valueOf(text);
                String emptyStr = RichTextUtils.buildImagePlaceholder("", false).toString();

                for (int i = 0; i < lineCount; ++i) {
                    int lineStart = staticLayout.getLineStart(i);
                    int lineEnd = staticLayout.getLineEnd(i);
                    // Only non-empty lines that end before the end of the text are examined.
                    if (lineStart < text.length() && lineEnd < text.length() && lineStart < lineEnd) {
                        String textOfLine = text.toString().substring(lineStart, lineEnd);
                        if (textOfLine.indexOf(emptyStr) == 0) {
                            ImageLineSpan[] span = textWithImg.getSpans(lineStart, lineEnd, ImageLineSpan.class);
                            if (span != null && span.length > 0) {
                                span[0].setOffset(0);
                                textWithImg.setSpan(span, lineStart, lineStart + emptyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // display text avoid crash
            }
        }
    }


    /**
     * Returns an empty array instead of null, so callers can loop without checks.
     */
    private AsyncImageSpan[] getImages() {
        if (!hasImages || length() <= 0) {
            return new AsyncImageSpan[0];
        }

        Spanned spanned = (Spanned) getText();
        return spanned.getSpans(0, length(), AsyncImageSpan.class);
    }

    /**
     * Calls onAttach with this view on every image span of the current text, then records the
     * attached state.
     */
    final void attachImages() {
        AsyncImageSpan[] images = getImages();
        for (AsyncImageSpan img : images) {
            img.onAttach(this);
        }

        attached = true;
    }

    /**
     * Unschedules each image's drawable from this view before calling onDetach, so that no pending
     * drawable callbacks stay posted against this view.
     */
    final void detachImages() {
        AsyncImageSpan[] images = getImages();
        for (AsyncImageSpan image : images) {
            Drawable drawable = image.getDrawable();
            if (drawable != null) {
                unscheduleDrawable(drawable);
            }
            image.onDetach();
        }

        attached = false;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // With image spans, the drawables are drawn inside the text rather than as this view's own
        // drawables, so any invalidation redraws the whole view.
        if (hasImages) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    /**
     * Each attach callback, here and in onFinishTemporaryDetach, is paired with a detach callback
     * that releases the same images.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attachImages();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        detachImages();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        attachImages();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        detachImages();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchableSpan target = null;
        // Span lookup runs on a spannable copy; any failure leaves target null, which is treated
        // as no span.
        try {
            target = findSpanAt(this, new SpannableString(getText()), event);
        } catch (Exception e) {
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // no span under the touch point: the event is not handled
                if (target == null) {
                    // The click fires on ACTION_DOWN itself, because returning false there means
                    // the rest of the gesture is not delivered to this view.
                    if (clickableForNotRichText) {
                        performClick();
                    }
                    return false;
                }
            // A DOWN on a span falls through, like every other action, to TextView handling, which
            // drives the movement method.
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置点击非富文本区域时是否触发点击
     *
     * @param ableStrokeSpan
     */
    public void setClickableForNotRichText(boolean ableStrokeSpan) {
        this.clickableForNotRichText = ableStrokeSpan;
    }

    public void setDefaultLines(int maxLines) {
        // Accepted only within 1 to maxLines, so setMaxLines must come first. With maxLines 8,
        // setDefaultLines(4) applies, while 10 or 0 is ignored.
        if (maxLines <= this.maxLines && maxLines > 0) {
            this.defaultLines = maxLines;
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only stored here; setText applies the limit, so a new value takes effect on the next
        // setText call.
        this.maxLines = maxLines;
    }

    public void setOnEllipsisTextClickListener(OnEllipsisClickListener ellipsisClickListener) {
        this.ellipsisClickListener = ellipsisClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Captured before detachImages clears the flag, then restored just after, so the new
        // text's images are attached again at the end.
        boolean hadAttachedImages = attached;
        if (hasImages && hadAttachedImages) {
            detachImages();
            attached = true;
            hasImages = false;
        }

        // Only Spanned text is scanned for image spans.
        if (text instanceof Spanned) {
            AsyncImageSpan[] spans = ((Spanned) text).getSpans(0, text.length(), AsyncImageSpan.class);
            hasImages = spans.length > 0;
        }

        // The new text is measured at the view's current width; before the first layout there is
        // no width, so nothing is measured and the text is not collapsed.
        int layoutWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        staticLayout = text != null && layoutWidth > 0 ? new StaticLayout(text, getPaint(), layoutWidth,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()) : null;
        lineCount = staticLayout != null ? staticLayout.getLineCount() : 0;

        applyImageSpans(text);

        // Collapsing needs a measured layout, a positive limit, the full-text option on, and more
        // lines than maxLines.
        if (lineCount > maxLines && staticLayout != null && maxLines > 0 && endWithFullText) {
            // Kept lines are the smaller of maxLines and defaultLines. With maxLines 8 and
            // defaultLines 6, a 10-line text keeps 6 lines, while a 7-line text is not collapsed
            // at all.
            int tempLines = maxLines > defaultLines ? defaultLines : maxLines;

            // 最后一行End位置
            int lineEnd = staticLayout.getLineEnd(tempLines - 1);
            // 最后一行行首位置
            int lineStart = staticLayout.getLineStart(tempLines - 1);
            int textLength = text.length();

            String endStr;
            if (plainEllipsis) {
                // 简单形式：折叠态末尾为”...“
                endStr = "...";
            } else {
                // 默认形式：折叠态末尾为资源文案
                endStr = getContext().getString(R.string.fold_ellipsis_suffix);
            }
            // 需要截取的字符宽度大于原始字符，不需要截取直接显示
            if (lineEnd < textLength && lineEnd - endStr.length() > 0 && lineStart >= 0) {

                // TextLayoutUtils.calcCutLength gives the count of characters removed before the
                // last kept line's end, measured with the suffix, that line's range and the layout
                // width. For example, lineEnd 120 and a result of 5 keep text[0, 115).
                int cutEnd = lineEnd - TextLayoutUtils.calcCutLength(getPaint(), endStr, text, lineStart, lineEnd, staticLayout.getWidth(), 2.0F);
                if (cutEnd < 0) {
                    // should never happen
                    cutEnd = 0;
                } else if (cutEnd > text.length()) {
                    cutEnd = text.length();
                }

                // subSequence keeps the spans of the kept part, image spans included.
                CharSequence beginText = text.subSequence(0, cutEnd);
                SpannableStringBuilder sb = new SpannableStringBuilder(beginText);
                sb.append(endStr);

                if (!plainEllipsis) {
                    TouchableSpan stokeSpan = new TouchableSpan("", ellipsisSpanListener, getResources()
                            .getColor(R.color.ellipsis_text_color), getResources()
                            .getColor(R.color.ellipsis_text_pressed_color));
                    // The click span covers only the last two characters of the suffix; findSpanAt
                    // also accepts a tap on them at a line end when they read "全文".
                    sb.setSpan(stokeSpan, sb.length() - 2, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                super.setText(sb, BufferType.SPANNABLE);
                if (hasImages && hadAttachedImages) {
                    attachImages();
                }
                // The movement method is set again after every text change, on both paths.
                setMovementMethod(TouchableMovementMethod.getInstance());
                return;
            }
        }

        // Uncollapsed text, including text not yet measured, is capped by the framework with an
        // end ellipsis; when maxLines is 0, the framework limit from earlier calls is left as it
        // was.
        if (!TextUtils.isEmpty(text)) {
            if (maxLines > 0) {
                setEllipsize(TextUtils.TruncateAt.END); // 添加Line断尾
                super.setMaxLines(maxLines);
            }
        }

        super.setText(text, type);
        if (hasImages && hadAttachedImages) {
            attachImages();
        }
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Only an actual size change re-runs setText, with emoji spans rebuilt at the new size,
        // which also re-measures the text for collapsing.
        float oldSize = getTextSize();
        super.setTextSize(unit, size);
        if (oldSize != getTextSize()) {
            setText(EmojiSpanUtils.applyEmojiSpans(getContext(), getText(), getTextSize(), true));
        }
    }

    public interface OnEllipsisClickListener {
        void onEllipsisClick();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // While images are present, drawables of type ForwardingDrawable are also accepted.
        return super.verifyDrawable(who) || (hasImages && who instanceof ForwardingDrawable);
    }

}
