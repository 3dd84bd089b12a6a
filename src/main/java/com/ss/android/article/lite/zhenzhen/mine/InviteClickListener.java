/*
 * Sends an invite to the profiled user through ZhenzhenFriendApi, then disables mTvInvite so it
 * cannot be tapped again on this header, and shows a confirmation toast.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.util.ToastUtils;

class InviteClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    InviteClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ZhenzhenFriendApi.inviteContacts(view.userInfo.user.uid);
        view.mTvInvite.setEnabled(false);
        ToastUtils.showToastText(view.context, "已通过匿名短信的方式邀请对方");
    }
}
