/*
 * Dialog button listener that confirms leaving: it logs a cancel_confirm event under the
 * fragment's event name, with extras built by buildLogExtra, and then finishes the hosting
 * activity.
 */
package com.ss.android.publish.send;

import android.content.DialogInterface;

import com.ss.android.common.event.EventLogger;

class CancelConfirmListener implements DialogInterface.OnClickListener {

    final PublishPostFragment fragment;

    CancelConfirmListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventLogger.logEvent(fragment.getActivity(), fragment.eventName,
                "cancel_confirm", 0L, 0L, fragment.buildLogExtra(fragment.gdExtJson));
        fragment.getActivity().finish();
    }
}
