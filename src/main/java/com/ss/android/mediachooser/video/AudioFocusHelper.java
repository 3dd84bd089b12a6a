/*
 * Wraps AudioManager focus handling around one AudioFocusDispatcher built from the given callback.
 * requestFocus asks for transient focus on the music stream, and abandonFocus gives it back and
 * drops the cached manager.
 */
package com.ss.android.mediachooser.video;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper {
    private AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        this.focusListener = new AudioFocusDispatcher(this, callback);
    }

    public void requestFocus(Context context) {
        // The manager is looked up again when an earlier abandonFocus cleared it, so a request can
        // follow an abandon.
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        }
        if (!(this.audioManager == null || this.focusListener == null)) {
            // Requests transient focus on the music stream.
            this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void abandonFocus(Context context) {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        }
        if (!(this.audioManager == null || this.focusListener == null)) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        // Cleared after abandoning, so the next request or abandon fetches the service again from
        // the context passed in.
        this.audioManager = null;
    }
}
