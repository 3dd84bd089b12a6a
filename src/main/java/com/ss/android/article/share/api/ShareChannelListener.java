package com.ss.android.article.share.api;

import android.view.View;

import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;

/**
 * Told which item of a share panel the user chose; true when it handled the choice.
 */
public interface ShareChannelListener {
    boolean onShareItemClick(ShareItem item, View view, ShareDialog dialog);
}
