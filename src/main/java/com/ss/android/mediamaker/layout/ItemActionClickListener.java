/*
 * Click handler for a row's cancel button that asks for confirmation before deleting. It builds a
 * night-mode-aware dialog with the delete confirmation message. The confirm button is wired to
 * DeleteConfirmListener and the cancel button to CancelDialogListener; both hold this listener so
 * they can reach the row's holder and entity.
 */
package com.ss.android.mediamaker.layout;

import android.view.View;

import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.mediamaker.R;
import com.ss.android.mediamaker.layout.MediaListManager.ViewHolder;
import com.ss.android.theme.NightMode;
import com.ss.android.videoupload.entity.UploadTaskInfo;

class ItemActionClickListener implements View.OnClickListener {
    final ViewHolder holder;
    final UploadTaskInfo entity;

    ItemActionClickListener(ViewHolder holder, UploadTaskInfo entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AlertDialogs.DialogBuilder builder = NightMode.createDialogBuilder(holder.context);
        builder.setMessage(holder.context.getResources().getString(R.string.delete_confirm_message));
        builder.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        AlertDialogs dialog = builder.create();
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
