/*
 * Routes a debounced click to the activity's onConfirm and passes the tapped view through.
 * ButterKnife's base class drops repeat clicks that arrive before the first one is handled.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final UserInfoGuideStep1Activity activity;
    final UserInfoGuideStep1Activity_ViewBinding binding;

    ConfirmClickListener(UserInfoGuideStep1Activity_ViewBinding viewBinding, UserInfoGuideStep1Activity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onConfirm(v);
    }
}
