/*
 * Turns a tap on a share dialog item into a share of the post the listener was built with, calling
 * ShareHelper.shareDongtai with the activity that hosts the tapped view. The item id becomes the
 * platform code, so this listener and ShareHelper must use the same numbering.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.view.View;

import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;

final class ShareItemClickListener implements ShareChannelListener {

    final DongtaiBean bean;

    ShareItemClickListener(DongtaiBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean onItemClick(ShareItem shareItem, View view, ShareDialog shareDialog) {
        // 分享项类型 1~4 直接对应平台编号，其余为 0
        int i;
        switch (shareItem.itemId) {
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 4;
                break;
            default:
                i = 0;
                break;
        }
        // Code 0 passes straight through to ShareHandlerFactory.createHandler; if that returns
        // null, nothing is shared.
        ShareHelper.shareDongtai(ViewUtils.getActivity(view), i, this.bean);
        return false;
    }
}
