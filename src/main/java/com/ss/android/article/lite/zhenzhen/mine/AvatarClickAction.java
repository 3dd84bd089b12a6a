/*
 * Forwards a tap on the profile avatar to MyProfileActivityFragment.onClickAvatar.
 * DebouncingOnClickListener drops further taps until clicking is re-enabled, so a quick burst of
 * taps gives one call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickAction extends DebouncingOnClickListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    AvatarClickAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onClickAvatar(view);
    }
}
