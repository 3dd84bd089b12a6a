/*
 * Closes the keyboard and slides the school step's input area away, by the offset and delay that
 * the guide view computes from the input container's height.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

/** After the answer is shown, the guide moves on to the next step. */
class SchoolLayoutRunnable implements Runnable {
    final InteractorSchool interactor;

    SchoolLayoutRunnable(InteractorSchool interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        if (interactor.getMvpView() != null && interactor.getMvpView().isViewValid()) {
            // The keyboard is hidden before the slide. Both steps are skipped when the view is no
            // longer valid.
            interactor.getMvpView().hideKeyboard();
            UserInfoGuideView.ScrollOffset offset = interactor.getMvpView().computeOffset(interactor.mInputContainer.getHeight());
            ViewAnimations.slideOutAndHide(interactor.contentView, offset.startDelay, offset.translationY);
        }
    }
}
