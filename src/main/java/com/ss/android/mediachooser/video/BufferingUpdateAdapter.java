/*
 * Copies the player's buffering percentage into TextureVideoView.bufferPercentage, which
 * getBufferPercentage returns while a player exists.
 */
package com.ss.android.mediachooser.video;

import android.media.MediaPlayer;

class BufferingUpdateAdapter implements MediaPlayer.OnBufferingUpdateListener {
    final TextureVideoView videoView;

    BufferingUpdateAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.videoView.bufferPercentage = percent;
    }
}
