package com.ss.android.newmedia.transition;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A dialog listener that finishes the activity when the dialog is dismissed, if the host
 * asks for it.
 */
class ActivityDialogCallback implements DialogStateListener {
  
  final BrowserFragment host;
  final Activity activity;
  
  ActivityDialogCallback(BrowserFragment instance, Activity activityInstance) {
    host = instance;
    activity = activityInstance;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Do nothing...
  }

  /**
   * Finishes only when the host asks for it, the dismiss was not already handled, and the activity
   * is not already finishing. This avoids a second finish().
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    if (host.finishOnDismiss && !host.dismissHandled && !activity.isFinishing()) {
      activity.finish();
    }
  }
  
  @Override
  public void onShow(DialogInterface dialog) {
    // Do nothing...
  }

}
