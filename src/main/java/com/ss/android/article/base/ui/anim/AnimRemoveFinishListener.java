package com.ss.android.article.base.ui.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Hears the end of a list row's remove animation (canceled when it did not run to its end).
 */
public interface AnimRemoveFinishListener {
    void onRemoveFinished(View view, Animator animator, boolean canceled);
}
