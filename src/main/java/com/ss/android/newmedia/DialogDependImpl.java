package com.ss.android.newmedia;

import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.night.NightMode;

/**
 * Dialogs of the app follow its night mode.
 */
class DialogDependImpl implements AlertDialogs.Depend {
    final NewMediaApp app;

    DialogDependImpl(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public boolean isNightMode() {
        return NightMode.isNightMode();
    }
}
