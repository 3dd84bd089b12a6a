/*
 * Handles the read-permission entry of a post's bottom menu. It logs change_read_permission with
 * the current privacy status, then opens ZZPrivacySettingActivity for a result, passing the
 * privacy status and post id.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.article.base.utils.ActivityUtils;
import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.publish.send.ZZPrivacySettingActivity;

class PrivacyChangeListener implements BottomListItem.Listener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    PrivacyChangeListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick() {
        EventTracker.onEvent("change_read_permission", this.shareView.tracker.getEventParams().put("read_permission", this.dongtai.privacy_status).create());
        // Outside a FeedFragmentHost only the event is logged and no screen opens.
        if (this.shareView.context instanceof FeedFragmentHost) {
            Fragment fragment = ((FeedFragmentHost) this.shareView.context).getFragment();
            // Starting from the fragment lets the fragment's onActivityResult receive the result
            // under request code 10.
            if (fragment != null) {
                fragment.startActivityForResult(new Intent(this.shareView.context, ZZPrivacySettingActivity.class).putExtra("privacy", this.dongtai.privacy_status).putExtra("dongtai", this.dongtai.dongtai_id), 10);
            } else {
                // Without a fragment, the host activity resolved from the context starts the
                // screen with the same extras and request code.
                ActivityUtils.getActivity(this.shareView.context).startActivityForResult(new Intent(this.shareView.context, ZZPrivacySettingActivity.class).putExtra("privacy", this.dongtai.privacy_status).putExtra("dongtai", this.dongtai.dongtai_id), 10);
            }
        }
    }
}
