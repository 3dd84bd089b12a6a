/*
 * Sends a debounced tap on the gender field to MyProfileActivityFragment.editGender, passing the
 * tapped view. A quick double tap reaches the fragment only once.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditGenderAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    EditGenderAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.editGender(view);
    }
}
