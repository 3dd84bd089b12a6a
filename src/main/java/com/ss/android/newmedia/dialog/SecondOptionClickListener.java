/*
 * Dialog button handler that sends option 1 to the helper's handleOption with the stored context;
 * the dialog and button index passed to onClick are not used.
 */
package com.ss.android.newmedia.dialog;

import android.content.Context;
import android.content.DialogInterface;

class SecondOptionClickListener
  implements DialogInterface.OnClickListener
{
  final ShareDialogHelper dialogHelper;
  final Context context;

  SecondOptionClickListener(ShareDialogHelper paramShareDialogHelper, Context paramContext)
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
