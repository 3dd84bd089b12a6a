package com.ss.android.article.share.listener;

import android.view.View;

import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;

/**
 * A share panel's listener (see {@link com.ss.android.article.share.api.ShareChannelListener}) that may
 * take the choice under any of its names: onShareItemClick, onItemClick or onChannelSelected.
 */
public interface ShareChannelListener extends com.ss.android.article.share.api.ShareChannelListener {

    @Override
    default boolean onShareItemClick(ShareItem item, View view, ShareDialog dialog) {
        return onItemClick(item, view, dialog);
    }

    default boolean onItemClick(ShareItem item, View view, ShareDialog dialog) {
        return onChannelSelected(item, view, dialog);
    }

    default boolean onChannelSelected(ShareItem item, View view, ShareDialog dialog) {
        return false;
    }
}
