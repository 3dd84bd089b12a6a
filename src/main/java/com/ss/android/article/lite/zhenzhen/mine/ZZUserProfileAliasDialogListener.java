/*
 * Confirm handler for the alias edit dialog. It shows a loading dialog, then sends the trimmed
 * input to the alias API for the profile's user, and AliasUpdateCallback handles the reply. The
 * loading dialog is built only when the field is null, and its cancel listener clears that field,
 * so a click after a cancel builds a new one.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;

class ZZUserProfileAliasDialogListener implements DialogInterface.OnClickListener {
final ZZUserProfileActivityFragment fragment;
    final DialogUtils.ZZEditDialog dialog;

    ZZUserProfileAliasDialogListener(ZZUserProfileActivityFragment fragment, DialogUtils.ZZEditDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = DialogUtils.createLoadingDialog(fragment.context);
            fragment.loadingDialog.setOnCancelListener(new AliasDialogCancelListener2(this));
        }

        fragment.loadingDialog.show();

        // Trimming makes whitespace-only input empty, which the callback treats as clearing the
        // alias.
        final String alias = dialog.getInputText().trim();
        ZhenZhenAPiService.getZhenzhenApi().setAliasName(fragment.userInfo.user.uid, alias)
                .enqueue(new AliasUpdateCallback(this, alias));
    }
}
