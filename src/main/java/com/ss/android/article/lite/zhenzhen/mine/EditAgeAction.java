/*
 * Forwards a tap on the age field to MyProfileActivityFragment.editAge with the tapped view. Rapid
 * repeat taps are debounced to a single call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditAgeAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    EditAgeAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.editAge(view);
    }
}
