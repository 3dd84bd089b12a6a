/*
 * Runnable that, when run, hands the held MediaChooserActivity to AccountHelper.sync; it does
 * nothing else itself.
 */
package com.ss.android.mediachooser;

import com.ss.android.account.utils.AccountHelper;

final class AccountSyncRunnable implements Runnable {

    final MediaChooserActivity activity;

    AccountSyncRunnable(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        AccountHelper.sync(activity);
    }
}
