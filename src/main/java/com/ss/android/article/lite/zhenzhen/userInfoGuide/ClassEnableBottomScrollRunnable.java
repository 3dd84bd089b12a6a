/*
 * Re-enables the given view and slides the class step's content out. Unlike the plain variant, it
 * asks computeTopOffset for the offset, still passing the input container's height.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

class ClassEnableBottomScrollRunnable implements Runnable {
    final InteractorClass interactor;
    final View view;

    ClassEnableBottomScrollRunnable(InteractorClass interactorClass, View view) {
        this.interactor = interactorClass;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // When the view is invalid, the passed view is not re-enabled either, so it keeps whatever
        // enabled state it had.
        if (this.interactor.getMvpView().isViewValid()) {
            this.view.setEnabled(true);
            UserInfoGuideView.ScrollOffset offset = this.interactor.getMvpView().computeTopOffset(this.interactor.mInputContainer.getHeight());
            ViewAnimations.slideOutAndHide(this.interactor.contentView, offset.startDelay, offset.translationY);
        }
    }
}
