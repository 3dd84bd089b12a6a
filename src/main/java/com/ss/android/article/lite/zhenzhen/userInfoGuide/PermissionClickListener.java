/*
 * Forwards a tap on the permission step's button to InteractorPermission.onClickNext. The
 * debouncing base drops further taps that arrive in quick succession.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionClickListener extends DebouncingOnClickListener {
    final InteractorPermission_ViewBinding binding;
    final InteractorPermission interactor;

    PermissionClickListener(InteractorPermission_ViewBinding binding, InteractorPermission interactor) {
        this.binding = binding;
        this.interactor = interactor;
    }

    @Override
    public void doClick(View view) {
        interactor.onClickNext(view);
    }
}
