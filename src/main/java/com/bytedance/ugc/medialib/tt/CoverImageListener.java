/*
 * Controller listener for the publish page's cover image. When the final image is set while the
 * cover view still measures 0 by 0, it asks the fragment to schedule a cover refresh; once the
 * view has any size, it shows the at-user button. Nothing happens while coverImage is null.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;

class CoverImageListener extends BaseControllerListener<Drawable> {

    final VideoPublishFragment fragment;

    CoverImageListener(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String s, @Nullable Drawable drawable, @Nullable Animatable animatable) {
        if (fragment.coverImage != null) {
            if (fragment.coverImage.getWidth() == 0 && fragment.coverImage.getHeight() == 0) {
                fragment.scheduleCoverRefresh();
            } else {
                fragment.atUserButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
