/*
 * Dialog state listener that reports a cancel to ShareDialogHelper as option -1 with the stored
 * context; dismiss and show do nothing.
 */
package com.ss.android.newmedia.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.newmedia.transition.DialogStateListener;

class CancelDialogListener implements DialogStateListener
{
  final ShareDialogHelper dialogHelper;
  final Context context;

  CancelDialogListener(ShareDialogHelper paramShareDialogHelper, Context paramContext)
  {
    this.dialogHelper = paramShareDialogHelper;
    this.context = paramContext;
  }

  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    this.dialogHelper.handleOption(this.context, -1);
  }

  /**
   * A dismiss that is not a cancel reports no option to the helper.
   */
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
  }

  @Override
  public void onShow(DialogInterface paramDialogInterface)
  {
  }
}
