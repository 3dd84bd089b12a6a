/*
 * Debounced click handler that holds the activity's view binding and forwards a tap to
 * MyImpressionActivity.goInviteFriends with the clicked view.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyImpressionInviteClickListener  extends DebouncingOnClickListener {

    final MyImpressionActivity_ViewBinding binding;
    final MyImpressionActivity activity;

    MyImpressionInviteClickListener(MyImpressionActivity_ViewBinding binding, MyImpressionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base class filters rapid repeated taps before this is reached.
        activity.goInviteFriends(v);
    }
}
