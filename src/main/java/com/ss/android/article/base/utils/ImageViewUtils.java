package com.ss.android.article.base.utils;

import com.ss.android.image.AsyncImageView;
import com.ss.android.image.model.ImageInfo;

/**
 * Puts images into image views.
 */
public class ImageViewUtils {
    /** Loads the image's URL into the view; a missing image clears the view. */
    public static void bindImageInfo(AsyncImageView view, ImageInfo info) {
        if (view == null) {
            return;
        }
        view.setUrl(info != null ? info.getUrl() : null);
    }
}
