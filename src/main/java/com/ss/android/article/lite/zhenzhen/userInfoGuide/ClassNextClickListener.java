/*
 * Forwards a tap on the class step's next button to InteractorClass.onClickNext. The debouncing
 * base class lets only one click through per frame.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClassNextClickListener extends DebouncingOnClickListener {
    final InteractorClass interactor;
    final InteractorClass_ViewBinding binding;

    ClassNextClickListener(InteractorClass_ViewBinding binding, InteractorClass interactorClass) {
        this.binding = binding;
        this.interactor = interactorClass;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onClickNext(view);
    }
}
