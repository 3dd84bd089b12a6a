/*
 * Forwards taps on the avatar view to the activity's onClickAvatar. ButterKnife's debouncing base
 * class drops a second tap that arrives before the first one is handled.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
    final UserInfoGuideStep1Activity activity;
    final UserInfoGuideStep1Activity_ViewBinding binding;

    AvatarClickListener(UserInfoGuideStep1Activity_ViewBinding viewBinding, UserInfoGuideStep1Activity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickAvatar(v);
    }
}
