/*
 * Handles the delete entry in the bottom menu of the user's own post by logging
 * delete_mine_dongtai, sending the delete request and recording the post id on a FeedFragmentHost
 * context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;

class DeleteDongtaiListener implements BottomListItem.Listener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    DeleteDongtaiListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick() {
        EventTracker.onEvent("delete_mine_dongtai", this.shareView.tracker.getEventParams().create());
        // The delete request goes out before the host check and does not depend on it. Only the id
        // bookkeeping needs a FeedFragmentHost.
        ZhenzhenFriendApi.deletePop2(this.dongtai.dongtai_id);
        if (this.shareView.context instanceof FeedFragmentHost) {
            ((FeedFragmentHost) this.shareView.context).setCurrentDongtaiId(this.dongtai.dongtai_id);
        }
    }
}
