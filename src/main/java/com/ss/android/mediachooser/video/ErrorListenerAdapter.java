/*
 * Handles player errors for TextureVideoView: it logs both codes, moves current and target state
 * to error (-1), and passes the error to the external error listener if one is set.
 */
package com.ss.android.mediachooser.video;

import android.media.MediaPlayer;

import com.bytedance.common.utility.Logger;

class ErrorListenerAdapter implements MediaPlayer.OnErrorListener {
    final TextureVideoView videoView;

    ErrorListenerAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Logger.debug(this.videoView.tag, "Error: " + framework_err + "," + impl_err);
        this.videoView.currentState = -1;
        this.videoView.targetState = -1;
        if (this.videoView.errorListener != null && this.videoView.errorListener.onError(this.videoView.mediaPlayer, framework_err, impl_err)) {
        }
        // Returning true tells MediaPlayer the error was handled, so the player does not go on to
        // call the completion listener. This holds whatever the external listener returns.
        return true;
    }
}
