/*
 * Handles a tap on the done button: logs a video_finish event with the fragment's stat parameters,
 * then asks the fragment to close the preview as accepted.
 */
package com.ss.android.mediachooser.video;

import android.view.View;

import com.ss.android.common.stat.EventLogger;

class FinishClickListener implements View.OnClickListener {
    final VideoPlayFragment fragment;

    FinishClickListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.onEvent(fragment.getActivity(), "album_video", "video_finish", 0L, 0L, fragment.statParams);
        fragment.onDoneTapped();
    }
}
