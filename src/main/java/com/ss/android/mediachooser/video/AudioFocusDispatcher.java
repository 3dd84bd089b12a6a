package com.ss.android.mediachooser.video;

import android.media.AudioManager;

/**
 * Maps AudioManager focus changes onto the two callback methods. Other values, including 0, are
 * ignored.
 */
class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusCallback callback;
    final AudioFocusHelper helper;

    AudioFocusDispatcher(AudioFocusHelper helper, AudioFocusCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // The three loss kinds (loss, transient, can duck) are all treated as loss.
            case -3:
            case -2:
            case -1:
                if (this.callback != null) {
                    this.callback.onAudioFocusLoss();
                    return;
                }
                return;
            // All gain kinds are treated as gain.
            case 1:
            case 2:
            case 3:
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
