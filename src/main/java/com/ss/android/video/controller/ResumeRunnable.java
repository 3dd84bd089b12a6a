/*
 * Resumes playback when the video is not playing and a media layout exists, unless the no-wifi
 * dialog is up on a mobile network where mobile playback is disallowed. Resuming shows the layout,
 * resets the toolbar dismissal and calls startPlayer(false).
 */
package com.ss.android.video.controller;

import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.NetworkInfoUtils;

class ResumeRunnable implements Runnable {
    final VideoController controller;

    ResumeRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        if (!this.controller.isVideoPlaying() && this.controller.mMediaLayout != null) {
            NetworkUtils.NetworkType netType = null;
            // netType stays null when the controller is not available, and a null type lets
            // playback resume without a network check.
            if (this.controller.isAvailable()) {
                netType = NetworkInfoUtils.getNetworkType(this.controller.mContextRef.get());
            }
            // Playback is held back only when all of these hold: the dialog is showing, the type
            // is known, mobile playback is disallowed, and the type is neither WIFI nor NONE.
            if (this.controller.mMediaLayout == null || !this.controller.mMediaLayout.isNoWifiDialogShowing() || netType == null || AppContext.getInstance().isMobileNetworkPlayAllowed() || netType == NetworkUtils.NetworkType.WIFI || netType == NetworkUtils.NetworkType.NONE) {
                Logger.d("TTVideoController", "resumeVideo");
                this.controller.mMediaLayout.setVisibility(View.VISIBLE);
                this.controller.mMediaLayout.sendDismissToolBarMsg();
                this.controller.cancelDismissToolBar();
                this.controller.scheduleDismissToolBar();
                this.controller.startPlayer(false);
            }
        }
    }
}
