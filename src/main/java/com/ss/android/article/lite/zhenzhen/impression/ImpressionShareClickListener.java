/*
 * Starts sharing an impression. It logs a share-click event, shows a cancelable loading dialog,
 * and requests the impression detail for the vote id found in the item's open_url. The dialog is
 * kept in adapter.loadingDialog, and DialogCancelListener and ImpressionDetailCallback are both
 * given this listener, through which they can reach the adapter and bean.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.net.Uri;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventTracker;

class ImpressionShareClickListener implements View.OnClickListener {
    final MyImpressionAdapter adapter;
    final DongtaiBean bean;
    final MyImpressionAdapter.ViewHolder holder;

    ImpressionShareClickListener(MyImpressionAdapter adapter, DongtaiBean bean, MyImpressionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An impression addressed to the signed-in user logs user_id 0 and "mine"; otherwise it
        // logs the recipient's uid and "friend".
        EventTracker.track("click_share_impression", new JsonBuilder()
                .put("vote_id", bean.dongtai_id)
                .put("impression_id", bean.dongtai_data.yinxiang.yinxiang_id)
                .put("user_id", bean.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? 0L : bean.dongtai_data.to_user.uid)
                .put("category_name", "feed")
                .put("position", "list")
                .put("impression_to", bean.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? "mine" : "friend")
                .build());

        adapter.loadingDialog = DialogUtils.createLoadingDialog(adapter.context);
        adapter.loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        adapter.loadingDialog.show();

        Uri uri = Uri.parse(bean.open_url);
        // Stays -1 when open_url has no numeric vote_id; e.g. "?vote_id=123" yields 123, while a
        // missing parameter makes Long.valueOf throw and keeps -1.
        long voteId = -1;
        try {
            voteId = Long.valueOf(uri.getQueryParameter("vote_id"));
        } catch (Exception e) {
            //解析失败时保持 -1
        }

        ZhenZhenAPiService.getZhenzhenApi().getImpressionDetail(voteId).enqueue(new ImpressionDetailCallback(this));
    }
}
