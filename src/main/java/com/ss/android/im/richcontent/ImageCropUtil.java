/*
 * Sets an image view's layout params from the image's pixel size, scaling any image wider than a
 * fixed density-based limit down to that width while keeping its aspect ratio. Narrower images
 * keep their own size.
 */
package com.ss.android.im.richcontent;

import android.view.ViewGroup;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;

public class ImageCropUtil {
    private static final int LONG_DP = 150;
    private static final int SHORT_DP = 66;
    /**
     * Converted from dp once, when the class is first loaded, through the app-wide context.
     */
    private static final int LONG_PX =
            (int) DimensionUtils.dipToPx(AppContextHolder.getContext(), LONG_DP);
    private static final int SHORT_PX =
            (int) DimensionUtils.dipToPx(AppContextHolder.getContext(), SHORT_DP);

    public static ViewGroup.LayoutParams cropImage(ViewGroup.LayoutParams lp, int width, int height) {
        // Example: with LONG_PX at 300, a 600x400 image gives a ratio of 0.667 and ends up
        // 300x200. Height alone is never capped.
        if (width > LONG_PX) {
            double ratio = height / (double) width;
            width = LONG_PX;
            height = (int)(ratio * LONG_PX);
        }
        lp.width = width;
        lp.height = height;
        return lp;
    }
}
