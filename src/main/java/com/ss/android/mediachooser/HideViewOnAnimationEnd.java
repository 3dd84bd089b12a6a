/*
 * Takes the album list out of layout when the animation it listens to ends, so the view stays
 * visible while that animation plays.
 */
package com.ss.android.mediachooser;

import android.view.View;
import android.view.animation.Animation;

class HideViewOnAnimationEnd extends com.ss.android.article.base.ui.AnimationListenerAdapter {
    final MediaChooserFragment owner;

    HideViewOnAnimationEnd(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.albumListView.setVisibility(View.GONE);
    }
}
