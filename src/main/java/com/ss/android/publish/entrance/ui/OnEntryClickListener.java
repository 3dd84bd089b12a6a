/*
 * Callback for a tapped entry; EntryAdapter passes the tapped view and a null dialog.
 */
package com.ss.android.publish.entrance.ui;

import android.view.View;

public interface OnEntryClickListener {

    void onEntryClick(EntryItem2 entry, View v, PublisherDialog dialog);
}
