package com.ss.android.article.share.dialog;

/**
 * How a share panel's remote icons are shown: imageSize square pictures, scaled down to fit.
 */
class ShareIconConfig {
    final ShareDialog dialog;
    final int width;
    final boolean scaleDown;
    final int height;

    ShareIconConfig(ShareDialog dialog, int width, boolean scaleDown, int height) {
        this.dialog = dialog;
        this.width = width;
        this.scaleDown = scaleDown;
        this.height = height;
    }
}
