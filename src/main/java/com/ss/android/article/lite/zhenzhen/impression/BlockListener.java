/*
 * Handles the block entry in a post's bottom menu. It logs an rt_block event tagged
 * enter_from=dongtai. When the view's context is a FeedFragmentHost, it also records the post id
 * on the host and asks the friend API to block the post's author.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

class BlockListener implements BottomListItem.Listener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    BlockListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean, DongtaiBean.DongtaiDataBean.UserBean userBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
        this.user = userBean;
    }

    @Override
    public void onClick() {
        EventTracker.onEvent("rt_block", this.shareView.tracker.getEventParams().put("enter_from", "dongtai").create());
        if (this.shareView.context instanceof FeedFragmentHost) {
            ((FeedFragmentHost) this.shareView.context).setCurrentDongtaiId(this.dongtai.dongtai_id);
            ZhenzhenFriendApi.blockFriend2(this.user.uid);
        }
        // The success toast is shown even when the context is not a FeedFragmentHost and no block
        // request was sent.
        ToastUtils.showToastText(this.shareView.context, "拉黑成功");
    }
}
