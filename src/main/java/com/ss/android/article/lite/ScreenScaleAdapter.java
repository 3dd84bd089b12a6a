/*
 * Adjusts the auto-layout scale for small screens; ArticleApplication passes it to
 * AutoLayoutConfig.init in the main process. A screen at least 720 in both width and height keeps
 * initScale, and a smaller screen gets a 5 or 15 percent boost.
 */
package com.ss.android.article.lite;

import im.quar.autolayout.ScaleAdapter;
import im.quar.autolayout.utils.ScreenUtils;

class ScreenScaleAdapter implements ScaleAdapter {
    final ArticleApplication app;

    ScreenScaleAdapter(ArticleApplication articleApplication) {
        app = articleApplication;
    }

    /**
     * 针对三种屏幕校正的scale
     */
    @Override
    public float adapt(float initScale, int screenWidth, int screenHeigh) {
        float scale = initScale;
        // Example with 540x960: 540 is under 720 and both sides exceed 480, so a physical size
        // below 4 gives 1.15x and any other size gives 1.05x. With 480x800 the >480 test fails, so
        // the result is 1.05x.
        if (screenWidth < 720 || screenHeigh < 720) {
            if (screenWidth > 480 && screenHeigh > 480) {
                double physicalSize = ScreenUtils.getDevicePhysicalSize(app.getContext());
                if (physicalSize < 4) {
                    /**
                     * 4寸左右
                     */
                    scale = initScale * 1.15f;
                } else {
                    /**
                     * 4.7 5寸等等
                     */
                    scale = initScale * 1.05f;
                }
            } else {
                // 240 x 400  320 x 480
                scale = initScale * 1.05f;
            }
        }
        return scale;
    }

}
