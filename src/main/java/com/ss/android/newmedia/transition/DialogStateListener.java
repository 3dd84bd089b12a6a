package com.ss.android.newmedia.transition;

import android.content.DialogInterface;

/**
 * A listener that is called when a dialog is canceled, dismissed, or shown.
 */
public interface DialogStateListener extends 
  DialogInterface.OnCancelListener, 
  DialogInterface.OnDismissListener,
  DialogInterface.OnShowListener {

}
