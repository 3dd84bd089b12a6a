/*
 * Passes a tap on the birthday confirm control to MyProfileActivityFragment.confirmBirthEpv with
 * the tapped view. Taps in quick succession are debounced to a single call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmBirthAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    ConfirmBirthAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.confirmBirthEpv(view);
    }
}
