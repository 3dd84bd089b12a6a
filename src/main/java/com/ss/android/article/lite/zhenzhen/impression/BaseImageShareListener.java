/*
 * Answers a share action on an image feed item by opening the share dialog for that item, using
 * the adapter delegate's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ShareHelper;

class BaseImageShareListener implements CommentDiggShareView.ActionListener {
    final BaseImageAdapterDelegate adapter;

    BaseImageShareListener(BaseImageAdapterDelegate adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(DongtaiBean item) {
        ShareHelper.showShareDialog(adapter.context, item);
    }
}
