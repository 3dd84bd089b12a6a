/*
 * Dialog button handler that discards the video being published. It logs an abandon event and
 * finishes the activity. It then deletes the attachment's cover file, but only when the attachment
 * exists, its cover path is non-empty and the file is on disk.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.io.File;

class DiscardDialogClickListener implements DialogInterface.OnClickListener {

    final VideoPublishFragment fragment;

    DiscardDialogClickListener(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.reportAbandon();
        fragment.getActivity().finish();
        if (fragment.videoAttachment != null && !TextUtils.isEmpty(fragment.videoAttachment.getCoverPath())) {
            File file = new File(fragment.videoAttachment.getCoverPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
