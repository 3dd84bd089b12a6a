/*
 * Forwards a debounced tap on the user-name step's next button to InteractorUserName.onClickNext.
 * The debouncing base class lets only one click through per frame.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserNameNextClickListener extends DebouncingOnClickListener {
    final InteractorUserName interactor;
    final InteractorUserName_ViewBinding binding;

    UserNameNextClickListener(InteractorUserName_ViewBinding binding, InteractorUserName interactorUserName) {
        this.binding = binding;
        this.interactor = interactorUserName;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickNext(view);
    }
}
