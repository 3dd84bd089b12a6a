/*
 * Likes an impression row once. It updates the bean and the row views right away, then asks the
 * adapter to send the like and logs an analytics event.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

class ImpressionLikeClickListener implements View.OnClickListener {
    final MyImpressionAdapter adapter;
    final DongtaiBean bean;
    final MyImpressionAdapter.ViewHolder holder;

    ImpressionLikeClickListener(MyImpressionAdapter adapter, DongtaiBean bean, MyImpressionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any non-zero has_digged means the row is already liked, so repeated taps neither recount
        // nor resend.
        if (bean.has_digged != 0) {
            //已经点过赞了
            return;
        }
        holder.mImgLike.setColorFilter(ContextCompat.getColor(adapter.context, R.color.lc));
        holder.mTvVoteNum.setTextColor(ContextCompat.getColor(adapter.context, R.color.lc));
        // The count and flag change locally before diggImpression is called, so the row shows e.g.
        // 5 in place of 4 at once, and a second tap stops at the check above.
        bean.digg_count++;
        holder.mTvVoteNum.setText(String.valueOf(bean.digg_count));
        bean.has_digged = 1;
        adapter.diggImpression(bean.dongtai_id);
        // An impression addressed to the signed-in user is logged as user_id 0 with "mine";
        // otherwise the recipient's uid is logged with "friend".
        EventTracker.track("rt_like", new JsonBuilder()
                .put("item_id", bean.dongtai_id)
                .put("impression_id", bean.dongtai_data.yinxiang.yinxiang_id)
                .put("user_id", bean.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? 0L : bean.dongtai_data.to_user.uid)
                .put("category_name", "receive_impression")
                .put("impression_to", bean.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? "mine" : "friend")
                .build());
    }
}
