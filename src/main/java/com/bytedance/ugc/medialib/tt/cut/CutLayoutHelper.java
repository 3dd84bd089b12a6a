package com.bytedance.ugc.medialib.tt.cut;

import android.content.Context;

import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;

/**
 * Sizes for the cut and shoot previews. The rect methods answer {x, y, width, height}: the
 * largest rectangle of the given aspect that fits the area, centred horizontally.
 */
public class CutLayoutHelper {
    /** Height kept under the cut preview for the timeline and buttons. */
    private static final int CUT_CONTROLS_DP = 180;

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /** The status bar's height, which the previews sit below. */
    public static int getTopOffset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getPreviewHeight(Context context) {
        return getScreenHeight(context) - getTopOffset(context) - DisplayUtils.dpToPx(CUT_CONTROLS_DP);
    }

    /** Fits a video of videoWidth x videoHeight into width x height. */
    public static float[] calculateVideoRect(Context context, int width, int height, int videoWidth, int videoHeight) {
        return computeFitRect(context, width, height, videoWidth, videoHeight);
    }

    /** Fits an aspectWidth:aspectHeight rectangle into the screen below topOffset. */
    public static float[] calculateCutLocation(Context context, int width, int topOffset, int aspectWidth, int aspectHeight) {
        float[] rect = computeFitRect(context, width, getScreenHeight(context) - topOffset, aspectWidth, aspectHeight);
        rect[1] += topOffset;
        return rect;
    }

    public static float[] computeFitRect(Context context, int width, int height, int aspectWidth, int aspectHeight) {
        if (width <= 0 || height <= 0 || aspectWidth <= 0 || aspectHeight <= 0) {
            return new float[]{0, 0, Math.max(width, 0), Math.max(height, 0)};
        }
        float fitWidth = width;
        float fitHeight = width * (float) aspectHeight / aspectWidth;
        if (fitHeight > height) {
            fitHeight = height;
            fitWidth = height * (float) aspectWidth / aspectHeight;
        }
        return new float[]{(width - fitWidth) / 2F, (height - fitHeight) / 2F, fitWidth, fitHeight};
    }
}
