/*
 * Toggles the like state of a post on tap. It updates the icon, both like counters, the has_digged
 * flag and the liker lists locally, then refreshes the comment and like view before calling digg
 * or undigg on the share view.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DiggBean;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

class DiggClickListener implements View.OnClickListener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    DiggClickListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick(View v) {
        // Only 0 counts as not liked, and any other value takes the unlike path.
        if (this.dongtai.has_digged == 0) {
            if (this.shareView.tracker != null) {
                EventTracker.onEvent("rt_like", this.shareView.tracker.getEventParams().create());
            }
            this.shareView.mImgLike.setImageResource(R.drawable.k7);
            // The post count and the digg_data count are kept separately and both must change. For
            // example, 4 and 4 both become 5.
            this.dongtai.digg_count++;
            this.dongtai.digg_data.digg_count++;
            this.dongtai.has_digged = 1;
            // The current user is built from the stored username and account id and added to both
            // the friends and the all lists, so the like strip shows them at once.
            DiggBean.UserBean currentUser = new DiggBean.UserBean(UserInfoManager.getInstance().getCurrentUser().getUsername(), AccountManager2.getInstance().getUserId());
            this.dongtai.digg_data.friends.add(currentUser);
            this.dongtai.digg_data.all.add(currentUser);
            // The view is refreshed from local data before the request is made.
            this.shareView.mCommentDiggView.setDate(this.dongtai);
            this.shareView.digg(this.dongtai.dongtai_id);
            return;
        }
        if (this.shareView.tracker != null) {
            EventTracker.onEvent("rt_unlike", this.shareView.tracker.getEventParams().create());
        }
        // Unlike mirrors the like path: both counters drop by one, for example 5 to 4.
        this.shareView.mImgLike.setImageResource(R.drawable.k6);
        DongtaiBean dongtaiBean = this.dongtai;
        dongtaiBean.digg_count--;
        this.dongtai.digg_data.digg_count--;
        this.dongtai.has_digged = 0;
        // The current user is removed by account id from both liker lists, matching the two lists
        // filled on like.
        this.shareView.removeUser(this.dongtai.digg_data.friends, AccountManager2.getInstance().getUserId());
        this.shareView.removeUser(this.dongtai.digg_data.all, AccountManager2.getInstance().getUserId());
        this.shareView.mCommentDiggView.setDate(this.dongtai);
        this.shareView.undigg(this.dongtai.dongtai_id);
    }
}
