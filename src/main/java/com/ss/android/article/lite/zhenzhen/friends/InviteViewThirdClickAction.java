/*
 * Debounced click action for one more InviteView target; it forwards each tap accepted by the
 * ButterKnife base class to InviteView.onClick with the tapped view.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteViewThirdClickAction extends DebouncingOnClickListener {
    final InviteView_ViewBinding binding;
    final InviteView view;

    InviteViewThirdClickAction(InviteView_ViewBinding binding, InviteView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onClick(v);
    }
}
