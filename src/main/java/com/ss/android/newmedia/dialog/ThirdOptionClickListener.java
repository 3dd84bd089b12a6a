/*
 * Dialog button handler that sends option 2 to ShareDialogHelper.handleOption with the stored
 * context, whatever dialog and button index the click reports.
 */
package com.ss.android.newmedia.dialog;

import android.content.Context;
import android.content.DialogInterface;

class ThirdOptionClickListener implements DialogInterface.OnClickListener
{
  final ShareDialogHelper dialogHelper;
  final Context context;

  ThirdOptionClickListener(ShareDialogHelper paramShareDialogHelper, Context paramContext)
  {
    this.dialogHelper = paramShareDialogHelper;
    this.context = paramContext;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialogHelper.handleOption(this.context, 2);
  }
}
