/*
 * Positive-button handler for the delete confirmation: it removes the item the dialog was opened
 * for and builds a "delete" publish report. A video entity has its upload task removed from
 * MediaUploadManager by task id. A post entity has its draft deleted through DraftPostUtils. Any
 * other entity type is ignored. The report's isVideo flag follows the branch taken, and manually
 * is true when the view status is 2.
 */
package com.ss.android.mediamaker.layout;

import android.content.DialogInterface;

import com.ss.android.mediamaker.draft.DraftPostUtils;
import com.ss.android.mediamaker.entity.MediaPostEntity;
import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.videoupload.entity.MediaVideoEntity;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemActionClickListener listener;

    DeleteConfirmListener(ItemActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.entity instanceof MediaVideoEntity) {
            MediaUploadManager.getInstance().removeTask(listener.entity.getTaskId());
            MediaListManager.reportPublishEvent(listener.holder.context, "delete", true, listener.entity.getViewStatus() == 2, listener.entity.getJsonObj());
        } else if (listener.entity instanceof MediaPostEntity) {
            DraftPostUtils.deletePost(listener.holder.context, ((MediaPostEntity) listener.entity).getDraftTTPost());
            MediaListManager.reportPublishEvent(listener.holder.context, "delete", false, listener.entity.getViewStatus() == 2, listener.entity.getJsonObj());
        }
    }
}
