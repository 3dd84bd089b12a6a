/*
 * Dismisses the manager's dialog only if it exists and is showing, so running it late or twice
 * does nothing.
 */
package com.bytedance.ugc.medialib.tt.widget;

class DismissDialogRunnable implements Runnable{
    
    final ProgressDialogManager owner;
    
    DismissDialogRunnable(ProgressDialogManager dialogmanager) {
        owner = dialogmanager;
    }
    
    public void run() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
    
}
