/*
 * Confirms the alias edit dialog: shows a loading dialog on the profile header, sends the trimmed
 * input to the alias API, and lets SetAliasCallback finish the flow.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;

class AliasDialogClickListener implements DialogInterface.OnClickListener {

    final UserProfileHeaderView view;
    final DialogUtils.ZZEditDialog dialog;

    AliasDialogClickListener(UserProfileHeaderView view, DialogUtils.ZZEditDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loading dialog is created lazily and then reused; the cancel listener sets it to
        // null, so it is rebuilt here.
        if (view.loadingDialog == null) {
            view.loadingDialog = DialogUtils.createLoadingDialog(view.context);
            view.loadingDialog.setOnCancelListener(new AliasDialogCancelListener(this));
        }
        view.loadingDialog.show();
        // Whitespace-only input trims to an empty string, which SetAliasCallback treats as
        // clearing the alias.
        String alias = this.dialog.getInputText().trim();
        ZhenZhenAPiService.getZhenzhenApi().setAliasName(view.userInfo.user.uid, alias).enqueue(new SetAliasCallback(this, alias));
    }
}
