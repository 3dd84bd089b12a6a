/*
 * Callback run when a photo is deleted. It always logs post_photo_delete. When it gets exactly one
 * Integer argument, the host is a TTSendPostActivity and the editor exists, it also recolors that
 * activity's send button.
 */
package com.ss.android.publish.send;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.event.EventLogger;

class PhotoDeleteCallback implements EventCallback {

    final PublishPostFragment fragment;

    PhotoDeleteCallback(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object onCallback(Object... params) {
        EventLogger.logEvent(fragment.getActivity(), fragment.eventName, "post_photo_delete", 0L, 0L,
                fragment.buildLogExtra(fragment.gdExtJson));
        if (params!=null && params.length==1 && params[0] instanceof Integer) {
            if (fragment.getActivity() instanceof TTSendPostActivity) {
                if (fragment.contentEditText!=null) {
                    // The button is turned off (false) only when the argument is 0 and the trimmed
                    // text is empty. For example, argument 0 with text "  " gives false; argument
                    // 2 gives true whatever the text.
                    if ((Integer) params[0] == 0
                            && StringUtils.isEmpty(fragment.contentEditText.getText().toString().trim())) {
                        ((TTSendPostActivity) fragment.getActivity()).updateSendButtonColor(false);
                    } else {
                        ((TTSendPostActivity) fragment.getActivity()).updateSendButtonColor(true);
                    }
                }
            }
        }
        // Always returns null, so callers get no result value.
        return null;
    }
}
