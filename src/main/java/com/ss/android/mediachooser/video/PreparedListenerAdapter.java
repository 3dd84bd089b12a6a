/*
 * Finishes setup once the player is prepared. It moves the view to state 2, enables pause and
 * seeking, informs the external prepared listener, records the video size, and applies any seek
 * queued before preparation. It then starts playback if start was already requested (target state
 * 3).
 */
package com.ss.android.mediachooser.video;

import android.media.MediaPlayer;

class PreparedListenerAdapter implements MediaPlayer.OnPreparedListener {
    final TextureVideoView videoView;

    PreparedListenerAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.videoView.currentState = 2;
        this.videoView.canPause = this.videoView.canSeekBack = this.videoView.canSeekForward = true;
        if (this.videoView.preparedListener != null) {
            this.videoView.preparedListener.onPrepared(this.videoView.mediaPlayer);
        }
        this.videoView.videoWidth = mp.getVideoWidth();
        this.videoView.videoHeight = mp.getVideoHeight();
        // Read before seekTo, because seekTo clears the field to 0 once the seek succeeds.
        int seekToPosition = this.videoView.seekWhenPrepared;
        if (seekToPosition != 0) {
            this.videoView.seekTo(seekToPosition);
        }
        // With no known video size there is no layout to match, so a pending start runs at once.
        if (this.videoView.videoWidth == 0 || this.videoView.videoHeight == 0) {
            if (this.videoView.targetState == 3) {
                this.videoView.start();
            }
        } else {
            this.videoView.fitToScreen(this.videoView.videoWidth, this.videoView.videoHeight);
            // With a size, playback starts here only if the surface already matches it. Otherwise
            // SurfaceTextureAdapter.onSurfaceTextureSizeChanged starts it once the sizes agree.
            if (this.videoView.surfaceWidth == this.videoView.videoWidth && this.videoView.surfaceHeight == this.videoView.videoHeight) {
                if (this.videoView.targetState == 3) {
                    this.videoView.start();
                } else if (!this.videoView.isPlaying() && seekToPosition == 0 && this.videoView.getCurrentPosition() > 0) {
                }
            }
        }
    }
}
