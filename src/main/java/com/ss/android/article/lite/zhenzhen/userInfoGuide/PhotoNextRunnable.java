package com.ss.android.article.lite.zhenzhen.userInfoGuide;

/** Ends the guide setup when the wait after the profile submit is over. */
class PhotoNextRunnable implements Runnable {
    final InteractorPhoto interactor;

    PhotoNextRunnable(InteractorPhoto interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        interactor.finishAccountSetup();
    }
}
