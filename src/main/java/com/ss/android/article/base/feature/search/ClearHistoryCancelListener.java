package com.ss.android.article.base.feature.search;

import android.content.DialogInterface;

import com.ss.android.common.event.EventLogger;

/**
 * Handles the negative button of the clear-history dialog. It does nothing once the fragment's
 * view is no longer valid, and logs a cancel event only for history type 0.
 */
class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (!owner.isViewValid())
            return;
        if (owner.getHistoryType() == 0)
            EventLogger.onEvent(owner.getActivity(), "search_tab", "clear_history_cancel");
    }

    final BaseSearchFragment owner;

    ClearHistoryCancelListener(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
