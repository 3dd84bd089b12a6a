/*
 * Forwards a tap on the photo step's skip button to InteractorPhoto.onSkipClick. Taps in quick
 * succession are dropped by the debouncing base.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoSkipClickListener extends DebouncingOnClickListener {
    final InteractorPhoto_ViewBinding binding;
    final InteractorPhoto interactor;

    PhotoSkipClickListener(InteractorPhoto_ViewBinding binding, InteractorPhoto interactor) {
        this.binding = binding;
        this.interactor = interactor;
    }

    @Override
    public void doClick(View view) {
        interactor.onSkipClick(view);
    }
}
