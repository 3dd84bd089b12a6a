/*
 * Forwards a debounced tap on another gender control to the same InteractorGender.onClickGender
 * handler. The view argument tells the handler which one was tapped.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GenderTapListener extends DebouncingOnClickListener {
    final InteractorGender interactor;
    final InteractorGender_ViewBinding binding;

    GenderTapListener(InteractorGender_ViewBinding binding, InteractorGender interactorGender) {
        this.binding = binding;
        this.interactor = interactorGender;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickGender(view);
    }
}
