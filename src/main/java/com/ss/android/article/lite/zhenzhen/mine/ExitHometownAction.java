/*
 * Routes a tap on the hometown picker's exit control to MyProfileActivityFragment.exitHometownEpv.
 * DebouncingOnClickListener makes rapid repeat taps give one call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitHometownAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    ExitHometownAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.exitHometownEpv(view);
    }
}
