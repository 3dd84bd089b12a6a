/*
 * Dialog button listener that asks its ShareHelper to load the item info again, whichever button
 * was pressed.
 */
package com.ss.android.article.base.feature.share;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(ShareHelper shareHelper) {
        this.owner = shareHelper;
    }

    final ShareHelper owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.loadItemInfo();
    }
}
