/*
 * Forwards a debounced tap on a gender control to InteractorGender.onClickGender. The passed view
 * lets the handler tell which control was tapped.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GenderClickListener extends DebouncingOnClickListener {
    final InteractorGender interactor;
    final InteractorGender_ViewBinding binding;

    GenderClickListener(InteractorGender_ViewBinding binding, InteractorGender interactorGender) {
        this.binding = binding;
        this.interactor = interactorGender;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickGender(view);
    }
}
