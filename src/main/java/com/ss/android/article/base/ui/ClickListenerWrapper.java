package com.ss.android.article.base.ui;

import android.view.View;

/**
 * An AnimationImageView's click: the view starts its click animation (which turns it to its other
 * state, so a state the listener sets meanwhile is ignored), then the wrapped listener hears it.
 * Clicks during the animation are dropped.
 */
class ClickListenerWrapper implements View.OnClickListener {
    final AnimationImageView view;
    final View.OnClickListener listener;

    ClickListenerWrapper(AnimationImageView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (view.isAnimating()) {
            return;
        }
        view.playClickAnimation();
        listener.onClick(v);
    }
}
