package com.ss.android.article.base.feature.share;

import android.content.DialogInterface;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.newmedia.BaseAppData;

/**
 * Takes the text size chosen in the display menu of a ShareHelper: it is kept as the reader's
 * setting and the open screens are told.
 */
class DisplayMenuClickListener implements DialogInterface.OnClickListener {
    final ShareHelper shareHelper;

    DisplayMenuClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppContext.getInstance().setFontSize(which);
        EventDispatcher.dispatch(BaseAppData.FONT_SIZE_CHANGE_TYPE, which);
        dialog.dismiss();
    }
}
