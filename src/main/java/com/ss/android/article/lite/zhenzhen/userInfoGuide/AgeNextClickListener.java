/*
 * Forwards a tap on the age step's next button to InteractorAge.onClickNext. ButterKnife's
 * debouncing base class lets only one click through per frame, so a rapid double tap calls it
 * once.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgeNextClickListener extends DebouncingOnClickListener {
    final InteractorAge interactor;
    final InteractorAge_ViewBinding binding;

    AgeNextClickListener(InteractorAge_ViewBinding binding, InteractorAge interactorAge) {
        this.binding = binding;
        this.interactor = interactorAge;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickNext(view);
    }
}
