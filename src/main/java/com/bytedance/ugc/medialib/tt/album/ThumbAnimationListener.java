/*
 * Marks an image view selected when the animation it listens to ends. AlbumAdapter attaches it to
 * the index-text scale, so the check icon turns selected after the scale-in finishes, and start
 * and repeat events do nothing.
 */
package com.bytedance.ugc.medialib.tt.album;

import android.view.animation.Animation;
import android.widget.ImageView;

class ThumbAnimationListener implements Animation.AnimationListener {
    final AlbumAdapter adapter;
    final ImageView target;

    ThumbAnimationListener(AlbumAdapter adapter, ImageView target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setSelected(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
