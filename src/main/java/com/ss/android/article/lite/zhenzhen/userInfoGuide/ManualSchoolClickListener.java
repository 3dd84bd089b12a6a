/*
 * Forwards a debounced tap on the manual school entry option to
 * InteractorSchool.onChooseInputSchoolManually. The debouncing base class lets one click through
 * per frame.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManualSchoolClickListener extends DebouncingOnClickListener {
    final InteractorSchool interactor;
    final InteractorSchool_ViewBinding binding;

    ManualSchoolClickListener(InteractorSchool_ViewBinding binding, InteractorSchool school) {
        this.binding = binding;
        this.interactor = school;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.interactor.onChooseInputSchoolManually(view);
    }
}
