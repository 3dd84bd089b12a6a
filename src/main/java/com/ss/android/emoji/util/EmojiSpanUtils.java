/*
 * Turns bracketed emoji codes in text into image spans and counts them. Both methods scan with the
 * same pattern and keep only codes for which the repository returns a positive drawable id.
 * applyEmojiSpans sizes each drawable from the requested size and the drawable's aspect ratio.
 */
package com.ss.android.emoji.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.emoji.EmojiRepository;
import com.ss.android.emoji.view.EmojiImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanUtils {

    /**
     * Base and large sizes in pixels. The large size is used as an offset, so large emojis come
     * out a fixed 7 dp above the requested size.
     */
    private static float emojiSize = DimensionUtils.dipToPx(AppContextHolder.getAppContext(), 16.f);
    private static float largeEmojiSize = DimensionUtils.dipToPx(AppContextHolder.getAppContext(), 23.f);

    private static final Pattern emojiPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    /**
     * 获取Emoji的实际显示宽度
     */
    public static float getDrawableWidth(float density, Drawable d, boolean isLargeEmoji) {
        // Keeps the drawable's aspect ratio: a 40 by 32 intrinsic drawable at height 48 gives 40 /
        // 32 * 48 = 60. Adding 0f forces float division.
        return d.getIntrinsicWidth() / (d.getIntrinsicHeight() + 0f) * getEmojiSize(density, isLargeEmoji);
    }

    /**
     * 获取Emoji大小
     * @param density 原始大小
     * @param isLargeEmoji 是否为大Emoji
     * @return Emoji大小
     */
    public static float getEmojiSize(float density, boolean isLargeEmoji) {
        // The density argument is used as a target size in pixels. On a 3x screen, a size of 48
        // with large set gives 69 + (48 - 48) = 69.
        return isLargeEmoji ? largeEmojiSize + (density - emojiSize) : density;
    }

    /**
     * 计算文本中emoji的个数
     * @param context 上下文
     * @param text 文本
     * @return emoji数量
     */
    public static int countEmojis(Context context, CharSequence text) {
        int count = 0;

        // Null text or a null context returns 0.
        if (text != null && context != null) {

            Matcher matcher = emojiPattern.matcher(text);
            while (matcher.find())  {
                String code = matcher.group();
                int resource = EmojiRepository.getInstance(context).getDrawableId(code);
                // Codes the repository does not know are not counted.
                if (resource > 0)
                    ++ count;
            }

        }

        return count;
    }

    /**
     * 根据传入的文本信息生成乘上emoji标签后SpannableString。
     * @param text 包含emoji样式的文本信息
     */
    public static SpannableString applyEmojiSpans(Context context, CharSequence text, float density, boolean isLargeEmoji) {
        SpannableString ss = null;

        if (text != null && context != null) {

            // Existing emoji spans are removed from the caller's own Spannable first, so
            // re-applying does not stack spans.
            if (text instanceof Spannable) {
                EmojiImageSpan[] spans = ((Spannable) text).getSpans(0, text.length(), EmojiImageSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiImageSpan span : spans) {
                        ((Spannable) text).removeSpan(span);
                    }
                }
            }

            ss = SpannableString.valueOf(text);

            Matcher matcher = emojiPattern.matcher(text);
            while (matcher.find())  {
                String code = matcher.group();
                int start = matcher.start();
                int end = matcher.end();

                int resource = EmojiRepository.getInstance(context).getDrawableId(code);
                if (resource > 0) {
                    Drawable d = context.getResources().getDrawable(resource);
                    // Adding 0.5 before truncation rounds to the nearest pixel.
                    int height = (int) (getEmojiSize(density, isLargeEmoji) + 0.5f);
                    int width = (int) (getDrawableWidth(density, d, isLargeEmoji) + 0.5f);
                    d.setBounds(0, 0, width, height);
                    EmojiImageSpan span = new EmojiImageSpan(d);
                    span.spacingLeft = 2;
                    span.spacingRight = 2;
                    // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the code out of
                    // the span.
                    ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        // Returns null when text or context is null.
        return ss;
    }

}
