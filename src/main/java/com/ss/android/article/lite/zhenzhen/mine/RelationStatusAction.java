/*
 * Sends a tap on the relation-status field to MyProfileActivityFragment.editRelationStatus with
 * the tapped view. Quick repeat taps are debounced to one call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationStatusAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    RelationStatusAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.editRelationStatus(view);
    }
}
