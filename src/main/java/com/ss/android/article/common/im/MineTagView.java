/*
 * Custom View that draws a rounded badge with centred text: either a count capped at 99+ or a
 * three-letter label. setNumber and setDrawText set the text. updateTagSize then picks the width
 * from the text's length and first character and places the text, and onMeasure reports that size
 * plus the stroke on each side. setTagType chooses the colours of one of three styles, and
 * tryRefreshTheme reloads them from the current resources. Nothing is drawn while the text is
 * empty.
 */
package com.ss.android.article.common.im;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.im.R;

public class MineTagView extends View {
    /**
     * Fill area, offset by strokeSize from each edge. updateTagSize rebuilds it, and it is null
     * until the text is first non-empty.
     */
    public RectF bgRect;
    /**
     * Starts empty, so the badge stays invisible until a number or label is set.
     */
    String drawText = "";

    // 标记的高
    public float tag_height = 0;
    // 标记的宽
    public float tag_width = 0;

    /**
     * Always half of tag_height, which gives the badge fully round ends.
     */
    public float tag_radius = 0;
    // 一位数标记时的宽
    public float tag_one_num_width = 0;
    // 两位数标记时的宽
    public float tag_two_num_width = 0;
    // 三位数标记时的宽
    public float tag_three_num_width = 0;
    // 三个字母标记时的宽
    public float tag_three_letter_width = 0;
    // 标记中text的高度
    public float tag_num_height = 0;
    // 标记文字的横坐标
    public float draw_text_x = 0;
    // 标记文字的纵坐标
    public float draw_text_y = 0;

    Resources res;
    Paint bgPaint;
    Paint fontPaint;
    Context context;
    /**
     * Set to 12sp converted to pixels in init.
     */
    public float fontSize;

    public static final int TYPE_BIAO_JI_3 = 3;
    public static final int TYPE_BIAO_JI_4 = 4;
    public static final int TYPE_BIAO_JI_WHITE_STYLE = -1;

    int bgStrokeColor;
    /**
     * Current style, one of the three TYPE_ constants. setTagType sets it, and onDraw,
     * updateTagSize and tryRefreshTheme read it.
     */
    int biaojiStyle;

    public MineTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Adds the stroke on both sides, so it matches onMeasure apart from the int truncation done
     * there.
     */
    public float getTagHeight() {
        return tag_height + strokeSize * 2;
    }

    public float getTagWidth() {
        return tag_width + strokeSize * 2;
    }

    /**
     * The paints must exist before setTagType, because it sets their colours. The default style
     * sets no stroke, so strokeSize is 0 after init. updateTagSize does nothing here because the
     * text is still empty.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        res = context.getResources();
        DisplayMetrics dm = new DisplayMetrics();
        bgPaint = new Paint();
        fontPaint = new Paint();
        bgPaint.setAntiAlias(true);
        fontPaint.setAntiAlias(true);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // For example, at a density of 2, 18dp becomes 36px, 28dp becomes 56px and 32dp becomes
        // 64px. Three digits and three letters share the same width.
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm);
        tag_one_num_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);
        tag_two_num_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, dm);
        tag_three_num_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);
        tag_three_letter_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);

        setTagType(TYPE_BIAO_JI_3);

        fontPaint.setTextSize(fontSize);
        fontPaint.setStrokeWidth(4);
        // Centre alignment makes draw_text_x the horizontal middle of the text rather than its
        // left edge.
        fontPaint.setTextAlign(Paint.Align.CENTER);
        updateTagSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the text is empty nothing is painted, but onMeasure still reports the last computed
        // size.
        if (StringUtils.isEmpty(drawText)) {
            return;
        }
        // The stroke rect is painted in the stroke colour first and the fill on top, leaving a
        // ring strokeSize wide. The outer radius grows by strokeSize so the ring keeps an even
        // width around the curve.
        if (biaojiStyle == TYPE_BIAO_JI_WHITE_STYLE) {
            bgPaint.setColor(bgStrokeColor);
            canvas.drawRoundRect(strokeRect, tag_radius + strokeSize, tag_radius + strokeSize, bgPaint);

            bgPaint.setColor(bgColor);
            canvas.drawRoundRect(bgRect, tag_radius, tag_radius, bgPaint);
        } else {
            // bgPaint still holds the colour set by setTagType or tryRefreshTheme.
            canvas.drawRoundRect(bgRect, tag_radius, tag_radius, bgPaint);
        }
        canvas.drawText(drawText, draw_text_x, draw_text_y, fontPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and uses the badge size plus strokeSize on each side.
        // For example, a width of 36px with a 1px stroke measures 38px.
        if (tag_width >= 0 && tag_height >= 0)
            setMeasuredDimension((int) tag_width + strokeSize * 2,
                    (int) tag_height + strokeSize * 2);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 设置三位字母的标记, 其他长度忽略
    public void setDrawText(String num) {
        // Null, or a string of any length other than three, is ignored and the previous text is
        // kept.
        if (num != null && num.length() == 3) {
            drawText = num;
            updateTagSize();
            requestLayout();
            tryRefreshTheme();
        }
    }

    public void setNumber(int num) {
        // Counts of 0 or less show 0, counts from 1 to 99 show as they are, and 100 or more shows
        // 99+. For example, 150 gives 99+, which starts with a digit and is three long, so it gets
        // the three-digit width.
        if (num <= 0) {
            drawText = "0";
        } else if (num > 0 && num < 100) {
            drawText = num + "";
        } else {
            drawText = "99+";
        }
        // The size is computed before requestLayout so the next measure sees the new width.
        // tryRefreshTheme then invalidates so the badge repaints.
        updateTagSize();
        requestLayout();
        tryRefreshTheme();
    }

    private boolean isValidType(int type) {
        return type == TYPE_BIAO_JI_3 || type == TYPE_BIAO_JI_4 || type == TYPE_BIAO_JI_WHITE_STYLE;
    }

    /**
     * Colour resource ids. The fill colour is shared by the default and white styles, and the
     * stroke colour is used only for the white ring.
     */
    int bgColorRes = R.color.bg_unread_msg;
    int fontColorRes = R.color.ssxinzi7;
    int fontColorResSelected = R.color.ssxinzi12;
    int bgStrokeColorRes = R.color.ssxinmian20;
    public int bgColor = 0;
    public int fontColor = 0;

    /**
     * Unknown types are ignored and the current style is kept. Only the white style sets
     * strokeSize, to 1dp, and the value stays if the type changes later. Rects and sizes are not
     * recomputed here, so they change only on the next setNumber or setDrawText.
     */
    public void setTagType(int type) {
        if (!isValidType(type)) {
            return;
        }
        biaojiStyle = type;
        switch (type) {
            case TYPE_BIAO_JI_3: {
                bgColor = res.getColor(bgColorRes);
                fontColor = res.getColor(fontColorRes);
            }
            break;
            case TYPE_BIAO_JI_4: {
                bgColor = res.getColor(R.color.ssxinmian4);
                fontColor = res.getColor(R.color.ssxinzi4);
            }
            break;
            case TYPE_BIAO_JI_WHITE_STYLE: {
                bgColor = res.getColor(bgColorRes);
                fontColor = res.getColor(fontColorResSelected);
                bgStrokeColor = res.getColor(bgStrokeColorRes);
                strokeSize = (int) DimensionUtils.dipToPx(getContext(), 1.0F);
            }
            break;
        }
        bgPaint.setColor(bgColor);
        fontPaint.setColor(fontColor);
    }

    public void tryRefreshTheme() {
        // Re-reads the resources from the view's context, so the colours follow whatever resources
        // are current.
        res = getContext().getResources();
        switch (biaojiStyle) {
            case TYPE_BIAO_JI_3: {
                bgColor = res.getColor(bgColorRes);
                fontColor = res.getColor(fontColorRes);
            }
            break;
            case TYPE_BIAO_JI_4: {
                bgColor = res.getColor(R.color.ssxinmian4);
                fontColor = res.getColor(R.color.ssxinzi4);
            }
            break;
            case TYPE_BIAO_JI_WHITE_STYLE: {
                bgColor = res.getColor(bgColorRes);
                fontColor = res.getColor(fontColorResSelected);
            }
            break;
        }
        // The stroke colour is reloaded for every style, while setTagType loads it only for the
        // white style.
        bgStrokeColor = res.getColor(bgStrokeColorRes);
        bgPaint.setColor(bgColor);
        fontPaint.setColor(fontColor);
        invalidate();
    }

    /**
     * Stays 0 unless the white style has been set. It is added on each side when measuring, in
     * both rects and in the text position.
     */
    int strokeSize;
    /**
     * Reused across calls and updated only in the white style.
     */
    RectF strokeRect = new RectF();

    /**
     * Does nothing for empty text and keeps the previous sizes. Text that starts with a digit gets
     * 18dp for one character, 28dp for two and 32dp for longer. A letter label gets 32dp only when
     * it has three characters, and otherwise width 0. The height is always the one-digit width, so
     * a single digit gives a circle.
     */
    public void updateTagSize() {
        if (!TextUtils.isEmpty(drawText)) {
            // 首字符是数字
            boolean isDightText = Character.isDigit(drawText.charAt(0));
            int textLen = drawText.length();

            if (isDightText) {
                switch (textLen) {
                    case 1:
                        tag_width = tag_one_num_width;
                        break;
                    case 2:
                        tag_width = tag_two_num_width;
                        break;
                    default:
                        tag_width = tag_three_num_width;
                        break;
                }
            } else {
                if (textLen == 3) {
                    tag_width = tag_three_letter_width;
                } else {
                    tag_width = 0;
                }
            }

            tag_height = tag_one_num_width;
            tag_radius = tag_height / 2;

            // 更新bgRect
            bgRect = new RectF(strokeSize, strokeSize, tag_width + strokeSize, tag_height + strokeSize);
            if (biaojiStyle == TYPE_BIAO_JI_WHITE_STYLE) {
                strokeRect.set(bgRect);
                // A negative inset grows the rect by strokeSize on each side, so it spans the
                // whole measured area.
                strokeRect.inset(-strokeSize, -strokeSize);
            }

            // 更新文本绘制的位置
            Paint.FontMetrics fm = fontPaint.getFontMetrics();
            draw_text_x = (tag_width + strokeSize * 2) / 2F;
            // The baseline is the vertical middle minus the average of ascent and descent. For
            // example, with a height of 36, no stroke, an ascent of -28 and a descent of 8, the
            // baseline is 18 + 10 = 28, which centres the glyphs.
            draw_text_y = (tag_height + strokeSize * 2) / 2F - (fm.ascent + fm.descent) / 2F;
        }
    }
}
