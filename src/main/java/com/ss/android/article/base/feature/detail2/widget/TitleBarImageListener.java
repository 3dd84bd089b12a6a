/*
 * Image loading listener that, after the parent's own handling, sets the title bar's imageLoaded
 * flag when the final image is set; nothing here resets it, and a failed load leaves it as it was.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.BaseControllerListener;

class TitleBarImageListener extends BaseControllerListener<Drawable> {
    final DetailTitleBar titleBar;

    TitleBarImageListener(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onFinalImageSet(String id, Drawable imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        titleBar.imageLoaded = true;
    }
}
