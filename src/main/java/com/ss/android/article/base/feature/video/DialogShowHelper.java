package com.ss.android.article.base.feature.video;

import android.app.Dialog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows whether one of the app's dialogs is showing, so a video does not start playing under it.
 */
public class DialogShowHelper {
    private static final DialogShowHelper INSTANCE = new DialogShowHelper();

    private final Set<Dialog> shown = Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>());

    public static DialogShowHelper getInst() {
        return INSTANCE;
    }

    public synchronized void onDialogShow(Dialog dialog) {
        shown.add(dialog);
    }

    public synchronized void onDialogDismiss(Dialog dialog) {
        shown.remove(dialog);
    }

    public synchronized boolean isDlgShow() {
        for (Dialog dialog : shown) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
