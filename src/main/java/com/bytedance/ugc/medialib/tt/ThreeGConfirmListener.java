/*
 * Dialog confirm handler that logs a 3g_confirm publish click. For the answer_editor task owner it
 * finishes with a result instead of publishing; for any other owner key it publishes the video.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

import com.bytedance.common.utility.StringUtils;

class ThreeGConfirmListener implements DialogInterface.OnClickListener {

    final VideoPublishFragment fragment;

    ThreeGConfirmListener(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.reportPublishClick("3g_confirm");
        if (StringUtils.equal(fragment.taskOwnerKey, "answer_editor")) {
            fragment.finishWithResult();
        } else {
            fragment.publishVideo();
        }
    }
}
