/*
 * On playback end, sets both the view's current and target states to completed (5). It then
 * notifies the external completion listener with the view's player and the PlayStateListener, each
 * only if set.
 */
package com.ss.android.mediachooser.video;

import android.media.MediaPlayer;

class CompletionListenerAdapter implements MediaPlayer.OnCompletionListener {
    final TextureVideoView videoView;

    CompletionListenerAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.videoView.currentState = 5;
        this.videoView.targetState = 5;
        if (this.videoView.completionListener != null) {
            this.videoView.completionListener.onCompletion(this.videoView.mediaPlayer);
        }
        if (this.videoView.playStateListener != null) {
            this.videoView.playStateListener.onPlaybackCompleted();
        }
    }
}
