/*
 * Forwards a tap on the department step's skip button to InteractorDepartment.onSkip. The
 * debouncing base class lets one click through per frame.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepartmentSkipClickListener extends DebouncingOnClickListener {
    final InteractorDepartment interactor;
    final InteractorDepartment_ViewBinding binding;

    DepartmentSkipClickListener(InteractorDepartment_ViewBinding binding, InteractorDepartment interactorDepartment) {
        this.binding = binding;
        this.interactor = interactorDepartment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onSkip(view);
    }
}
