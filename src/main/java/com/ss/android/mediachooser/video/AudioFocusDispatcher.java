/*
 * Turns the system's audio focus changes into the two AudioFocusCallback hooks. All three loss
 * kinds, including transient and duckable loss, map to onAudioFocusLoss, and all three gain kinds
 * map to onAudioFocusGain.
 */
package com.ss.android.mediachooser.video;

import android.media.AudioManager;

class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusCallback callback;
    /**
     * Stored by the constructor but not read in this class.
     */
    final AudioFocusHelper helper;

    AudioFocusDispatcher(AudioFocusHelper helper, AudioFocusCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any other code falls to default and is ignored; with a null callback every change is a
        // no-op.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (this.callback != null) {
                    this.callback.onAudioFocusLoss();
                    return;
                }
                return;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (this.callback != null) {
                    this.callback.onAudioFocusGain();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
