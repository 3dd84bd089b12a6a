/*
 * Reacts to the state of the clear-history dialog on behalf of the owning fragment. Only dismissal
 * does anything: it undoes the always-visible drop-down that onClearHistory forced on.
 */
package com.ss.android.article.base.feature.search;

import android.content.DialogInterface;

import com.ss.android.newmedia.transition.DialogStateListener;

class SearchDialogListener implements DialogStateListener {
    /**
     * Cancel is not handled here; canceling a dialog also dismisses it, so onDismiss still runs.
     */
    public void onCancel(DialogInterface dialog){}

    /**
     * Releases the forced drop-down set in onClearHistory, whichever way the dialog was closed.
     */
    public void onDismiss(DialogInterface dialog)
    {
        // The null check covers the input not existing when the dialog closes.
        if (owner.searchInput != null)
            owner.searchInput.setDropDownAlwaysVisiable(false);
    }

    public void onShow(DialogInterface dialog) {
    }

    final BaseSearchFragment owner;

    SearchDialogListener(BaseSearchFragment paramSearchActivity) {
        this.owner = paramSearchActivity;
    }
}
