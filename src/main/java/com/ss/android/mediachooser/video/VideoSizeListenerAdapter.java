/*
 * When the player reports a size change, refreshes the view's stored video size and refits the
 * view to the screen, skipping the refit while either side is still 0.
 */
package com.ss.android.mediachooser.video;

import android.media.MediaPlayer;

class VideoSizeListenerAdapter implements MediaPlayer.OnVideoSizeChangedListener {
    final TextureVideoView videoView;

    VideoSizeListenerAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is read back from the player rather than taken from the callback arguments.
        this.videoView.videoWidth = mp.getVideoWidth();
        this.videoView.videoHeight = mp.getVideoHeight();
        if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
            this.videoView.fitToScreen(this.videoView.videoWidth, this.videoView.videoHeight);
        }
    }
}
