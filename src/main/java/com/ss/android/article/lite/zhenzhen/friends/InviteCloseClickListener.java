/*
 * Close click handler that simply finishes InviteFriendsActivity when its view is tapped.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class InviteCloseClickListener implements View.OnClickListener {
    final InviteFriendsActivity activity;

    InviteCloseClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
