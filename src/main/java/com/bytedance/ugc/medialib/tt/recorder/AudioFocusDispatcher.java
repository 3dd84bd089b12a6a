/*
 * Turns AudioManager focus changes into the two AudioFocusCallback calls. All three gain kinds map
 * to onAudioFocusGained, and all three loss kinds, including the duckable loss, map to
 * onAudioFocusLost.
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.media.AudioManager;

/**
 * AudioFocus 分发类 , 当系统音频焦点发生变化的时候回调相应的接口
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
        // Codes other than these six are ignored, and a null callback makes every change a no-op.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (callback != null) {
                    callback.onAudioFocusGained();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (callback != null) {
                    callback.onAudioFocusLost();
                }
                break;
        }
    }

}
