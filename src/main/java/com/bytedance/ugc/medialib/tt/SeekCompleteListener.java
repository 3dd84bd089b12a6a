/*
 * Seek-complete handler for the cover chooser. It marks the seek finished and stores the player's
 * current position, so the returned timestamp is where the player landed.
 */
package com.bytedance.ugc.medialib.tt;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final CoverChooserFragment fragment;

    SeekCompleteListener(CoverChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        fragment.seekComplete = true;
        fragment.seekPosition = mediaPlayer.getCurrentPosition();
    }
}
