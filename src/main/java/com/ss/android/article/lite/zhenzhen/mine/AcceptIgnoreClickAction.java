/*
 * Forwards a debounced click on the profile header to UserProfileHeaderView.onAcceptIgnoe and
 * passes the clicked view through, so the header can tell which control fired.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptIgnoreClickAction extends DebouncingOnClickListener {

    final UserProfileHeaderView view;
    final UserProfileHeaderView_ViewBinding binding;

    AcceptIgnoreClickAction(UserProfileHeaderView_ViewBinding binding, UserProfileHeaderView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onAcceptIgnoe(v);
    }
}
