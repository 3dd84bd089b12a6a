/*
 * Handles the confirm button of the clear-history dialog: it logs an event chosen by history type,
 * closes the suggestion list, clears the stored history for the owner's type, then calls the
 * owner's onHistoryCleared hook.
 */
package com.ss.android.article.base.feature.search;

import android.content.DialogInterface;

import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.common.event.EventLogger;

class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // The dialog can outlive the fragment's view, so the click is ignored once the view is
        // gone.
        if (!owner.isViewValid())
            return;
        // Types other than 0 and 2 are cleared without any event.
        if (owner.getHistoryType() == 0)
            EventLogger.onEvent(owner.getActivity(), "search_tab", "clear_history_sure");
        else if (owner.getHistoryType() == 2)
            EventLogger.onEvent(owner.getActivity(), "sub_search_tab", "clear_history_confirm");
        owner.searchInput.dismissDropDown();
        // Only the history of the owner's type is removed.
        FeedCountManager.getInstance(owner.context).clearSearchHistory(owner.getHistoryType());
        owner.onHistoryCleared();
    }

    final BaseSearchFragment owner;

    ClearHistoryClickListener(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
