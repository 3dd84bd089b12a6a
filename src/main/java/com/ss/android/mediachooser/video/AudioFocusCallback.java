/*
 * Two hooks that AudioFocusDispatcher calls when audio focus is gained or lost.
 */
package com.ss.android.mediachooser.video;

public interface AudioFocusCallback {
    void onAudioFocusGain();

    void onAudioFocusLoss();
}
