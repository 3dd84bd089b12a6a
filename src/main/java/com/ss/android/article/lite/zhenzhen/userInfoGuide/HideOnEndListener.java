package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The view leaves layout and stops receiving touches once the slide
        // finishes.
        this.view.setVisibility(View.GONE);
    }
}
