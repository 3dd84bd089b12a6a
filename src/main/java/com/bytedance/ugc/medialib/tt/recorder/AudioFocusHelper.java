/*
 * Holds an AudioManager and one dispatcher listener, and uses them to request and give up
 * transient music-stream audio focus, with each change routed to the AudioFocusCallback passed in.
 * Whenever the manager is null it is looked up again from the given context, which is always the
 * case after abandonFocus.
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio Focus 协助类
 */
public class AudioFocusHelper {

    private AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        // Uses the application context, so the helper holds no reference to an activity.
        audioManager = (AudioManager) (context.getApplicationContext()).getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusDispatcher(this, callback);
    }

    /**
     * 申请系统音频焦点
     *
     * @param context Context
     */
    public void requestFocus(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null && focusListener != null) {
            // Asks for transient focus on the music stream; the result of the request is not
            // checked.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 放弃系统音频焦点
     *
     * @param context Context
     */
    public void abandonFocus(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        // The manager is dropped after abandoning focus, so the next request or abandon looks it
        // up again.
        audioManager = null;
    }

}
