/*
 * Forwards a tap on the photo step's confirm button to InteractorPhoto.onConfirmClick. The
 * debouncing base drops taps that arrive in quick succession.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoConfirmClickListener extends DebouncingOnClickListener {
    final InteractorPhoto_ViewBinding binding;
    final InteractorPhoto interactor;

    PhotoConfirmClickListener(InteractorPhoto_ViewBinding binding, InteractorPhoto interactor) {
        this.binding = binding;
        this.interactor = interactor;
    }

    @Override
    public void doClick(View view) {
        interactor.onConfirmClick(view);
    }
}
