/*
 * Handles the shield entry in a post's bottom menu by logging rt_shield, recording the post id on
 * a FeedFragmentHost context, showing a success toast and sending a dislike request for the post.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

class ShieldListener implements BottomListItem.Listener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    ShieldListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick() {
        EventTracker.onEvent("rt_shield", this.shareView.tracker.getEventParams().create());
        if (this.shareView.context instanceof FeedFragmentHost) {
            ((FeedFragmentHost) this.shareView.context).setCurrentDongtaiId(this.dongtai.dongtai_id);
        }
        // The toast appears before the request is sent. The dislike request itself goes out
        // whether or not the context is a FeedFragmentHost.
        ToastUtils.showToastText(this.shareView.context, "屏蔽成功");
        ZhenzhenFriendApi.dislikePop2(this.dongtai.dongtai_id);
    }
}
