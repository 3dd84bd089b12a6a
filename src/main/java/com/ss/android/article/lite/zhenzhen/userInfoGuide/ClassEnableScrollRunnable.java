/*
 * Re-enables the given view, then slides the class step's content out. The offset comes from
 * computeOffset with the input container's height.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

class ClassEnableScrollRunnable implements Runnable {
    final InteractorClass interactor;
    final View view;

    ClassEnableScrollRunnable(InteractorClass interactorClass, View view) {
        this.interactor = interactorClass;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // When the host view is invalid, both steps are skipped, so the passed view stays in its
        // current enabled state.
        if (this.interactor.getMvpView().isViewValid()) {
            this.view.setEnabled(true);
            UserInfoGuideView.ScrollOffset offset = this.interactor.getMvpView().computeOffset(this.interactor.mInputContainer.getHeight());
            ViewAnimations.slideOutAndHide(this.interactor.contentView, offset.startDelay, offset.translationY);
        }
    }
}
