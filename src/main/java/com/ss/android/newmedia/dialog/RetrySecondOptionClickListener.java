/*
 * Dialog button handler that reports option 1 to ShareDialogHelper.handleOption with its stored
 * context, ignoring which dialog and button index fired it; it acts the same as
 * SecondOptionClickListener.
 */
package com.ss.android.newmedia.dialog;

import android.content.Context;
import android.content.DialogInterface;

class RetrySecondOptionClickListener
  implements DialogInterface.OnClickListener
{
  final ShareDialogHelper dialogHelper;
  final Context context;

  RetrySecondOptionClickListener(ShareDialogHelper paramShareDialogHelper, Context paramContext)
  {
    this.dialogHelper = paramShareDialogHelper;
    this.context = paramContext;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialogHelper.handleOption(this.context, 1);
  }
}
