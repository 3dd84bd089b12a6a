/*
 * Starts sharing an impression from the feed. It logs click_share_impression, shows a loading
 * dialog stored on the adapter delegate, reads vote_id from the item's open_url and requests the
 * impression detail. ShareImpressionCallback then closes the dialog and shares, while
 * ShareDialogCancelListener clears the stored dialog if the user cancels first.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.net.Uri;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventLogger;

class ShareClickHandler implements CommentDiggShareView.ActionListener {
    final ImpressionAdapterDelegate delegate;
    final ImpressionAdapterDelegate.ViewHolder holder;

    ShareClickHandler(ImpressionAdapterDelegate delegate, ImpressionAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onAction(DongtaiBean item) {
        // user_id is logged as 0 when the impression is addressed to the signed-in user and as the
        // recipient's uid otherwise; impression_to likewise logs mine or friend.
        EventLogger.onEvent("click_share_impression",
                new JsonBuilder().put("vote_id", item.dongtai_id)
                        .put("impression_id", item.dongtai_data.yinxiang.yinxiang_id)
                        .put("user_id", item.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? 0L : item.dongtai_data.to_user.uid)
                        .put("category_name", "feed")
                        .put("position", "list")
                        .put("impression_to", item.dongtai_data.to_user.uid == AccountManager2.getInstance().getUserId() ? "mine" : "friend")
                        .build());
        delegate.loadingDialog = DialogUtils.createLoadingDialog(delegate.context);

        delegate.loadingDialog.setOnCancelListener(new ShareDialogCancelListener(this));
        delegate.loadingDialog.show();

        Uri uri = Uri.parse(item.open_url);
        // Stays -1 when the query parameter is missing or not a number, and the detail request is
        // still sent with -1.
        long vote_id = -1;
        try {
            vote_id = Long.valueOf(uri.getQueryParameter("vote_id"));
        } catch (Exception e) {
        }

        ZhenZhenAPiService.getZhenzhenApi().getImpressionDetail(vote_id).enqueue(new ShareImpressionCallback(this));

    }
}
