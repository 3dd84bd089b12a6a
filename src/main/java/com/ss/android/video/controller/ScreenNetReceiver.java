/*
 * Broadcast receiver that reacts to screen-off and connectivity-change intents, but only while the
 * controller's player reports state 1. Screen off pauses the video. A connectivity change to a
 * network that is neither WIFI nor NONE, with mobile playback disallowed and no no-wifi dialog
 * already showing, pauses the video, shows that dialog and logs a net_alert_show event, plus a
 * network_hint event for live content.
 */
package com.ss.android.video.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ttnet.util.NetworkHelper;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.newmedia.NewMediaApp;

class ScreenNetReceiver extends BroadcastReceiver {
    final VideoController controller;

    ScreenNetReceiver(VideoController videoController) {
        this.controller = videoController;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other player state, or a null player, makes the receiver ignore the broadcast
        // entirely.
        if (this.controller.mVideoPlayer != null && this.controller.mVideoPlayer.getState() == 1) {
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                this.controller.pauseVideo();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                NetworkUtils.NetworkType netType = NetworkInfoUtils.getNetworkType(context);
                // Requiring the dialog not to be showing keeps repeated connectivity broadcasts
                // from pausing and alerting a second time.
                if ((this.controller.mMediaLayout == null || !this.controller.mMediaLayout.isNoWifiDialogShowing()) && !AppContext.getInstance().isMobileNetworkPlayAllowed() && netType != NetworkUtils.NetworkType.WIFI && netType != NetworkUtils.NetworkType.NONE) {
                    Context cxt = this.controller.mContextRef.get();
                    this.controller.pauseVideo();
                    if (this.controller.mMediaLayout != null) {
                        this.controller.mMediaLayout.showNoWifiNoticeDialog(cxt);
                    }
                    // The group id falls back to 0 when there is no current article, so the event
                    // is still logged.
                    EventLogger.onEvent(NewMediaApp.getInstance(), "video", "net_alert_show", this.controller.mCurrentArticle != null ? this.controller.mCurrentArticle.groupId : 0L, 0L);
                    if (this.controller.mLive) {
                        EventLogger.onEvent(NewMediaApp.getInstance(), "live", "network_hint", this.controller.mCurrentArticle != null ? this.controller.mCurrentArticle.groupId : 0L, 0L);
                    }
                }
                if (AppContext.getInstance().getAppSettings().isVideoUseIpUrl()) {
                    NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (info != null && info.isConnected() && NetworkHelper.getNetworkState(context) != this.controller.mRetryCount) {
                    }
                }
            }
        }
    }
}
