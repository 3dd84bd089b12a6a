/*
 * Click handler that first dismisses its share dialog, then passes the helper's own dialog field
 * to handleOption as the chosen option. The action therefore runs after the dialog is gone.
 */
package com.ss.android.newmedia.dialog;

import android.content.Context;
import android.view.View;

class DismissAndActClickListener implements View.OnClickListener
{
  final ShareDialogHelper dialogHelper;
  final ShareDialogHelper.ShareDialog dialog;
  final Context context;

  DismissAndActClickListener(ShareDialogHelper paramShareDialogHelper, ShareDialogHelper.ShareDialog paramShareDialog, Context paramContext)
  {
    this.dialogHelper = paramShareDialogHelper;
    this.dialog = paramShareDialog;
    this.context = paramContext;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.dialogHelper.handleOption(this.context, this.dialogHelper.dialog);
  }
}
