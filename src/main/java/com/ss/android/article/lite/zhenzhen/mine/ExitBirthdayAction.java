/*
 * Passes a tap on the birthday picker's exit control to MyProfileActivityFragment.exitBirthdayEpv
 * with the tapped view. Rapid repeat taps produce a single call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitBirthdayAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    ExitBirthdayAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.exitBirthdayEpv(view);
    }
}
