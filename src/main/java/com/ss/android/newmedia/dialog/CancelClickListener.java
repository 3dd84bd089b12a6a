/*
 * Click handler bound to one ShareDialog that cancels it on any click; the clicked view is
 * ignored.
 */
package com.ss.android.newmedia.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
  final ShareDialogHelper dialogHelper;
  final ShareDialogHelper.ShareDialog dialog;

  CancelClickListener(ShareDialogHelper paramShareDialogHelper, ShareDialogHelper.ShareDialog paramShareDialog)
  {
    this.dialogHelper = paramShareDialogHelper;
    this.dialog = paramShareDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
