/*
 * Ties the view's player to its SurfaceTexture. A new texture is wrapped in a Surface and the
 * video is opened; destruction drops the surface and releases the player. A size change can start
 * a playback that was waiting for matching dimensions, and each frame drawn while playing
 * refreshes the cached bitmap.
 */
package com.ss.android.mediachooser.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class SurfaceTextureAdapter implements TextureView.SurfaceTextureListener {
    final TextureVideoView videoView;

    SurfaceTextureAdapter(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.videoView.surface = new Surface(surface);
        this.videoView.openVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.videoView.surface = null;
        // Passing true also resets targetState to idle, so a start requested earlier is forgotten
        // once the surface goes away.
        this.videoView.releaseMediaPlayer(true);
        // Returning true lets the TextureView release the SurfaceTexture itself, since nothing
        // here keeps using it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        boolean isValidState;
        this.videoView.surfaceWidth = width;
        this.videoView.surfaceHeight = height;
        // Only a requested start (target state 3) is resumed here.
        if (this.videoView.targetState == 3) {
            isValidState = true;
        } else {
            isValidState = false;
        }
        boolean hasValidSize = this.videoView.videoWidth == width && this.videoView.videoHeight == height;
        // Starts only when a player exists, start was requested and the surface now equals the
        // video size; a seek queued before preparation is applied first.
        if (this.videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (this.videoView.seekWhenPrepared != 0) {
                this.videoView.seekTo(this.videoView.seekWhenPrepared);
            }
            this.videoView.start();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.videoView.isPlaying()) {
            this.videoView.currentBitmap = this.videoView.getBitmap();
        }
    }
}
