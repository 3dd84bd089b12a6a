/*
 * Base fragment for video screens that combines audio-focus and phone-call handling. onCreate
 * builds the AudioFocusHelper with this fragment as its callback, plus a call-state listener. The
 * listener is registered in onResume and removed in onPause, so call events arrive only while
 * resumed. Subclasses fill in the empty hooks: the two focus callbacks, isResumableAfterCall,
 * onPauseForCall and onResumeFromCall.
 */
package com.ss.android.mediachooser.video;

import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ss.android.common.app.BaseFragment;

import java.lang.ref.WeakReference;

public class VideoFocusFragment extends BaseFragment implements AudioFocusCallback {
    private AudioFocusHelper audioFocusHelper;
    private boolean pausedByCall;
    private PhoneCallStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Holds the fragment through a WeakReference, so the telephony registration does not keep a
     * destroyed fragment reachable; events are dropped once it is collected.
     */
    private static class PhoneCallStateListener extends PhoneStateListener {
        private WeakReference<VideoFocusFragment> fragmentRef = null;

        public PhoneCallStateListener(VideoFocusFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                this.fragmentRef.get().onPhoneStateChanged(state);
            }
        }
    }

    @Override
    public void onAudioFocusGain() {
    }

    @Override
    public void onAudioFocusLoss() {
    }

    /**
     * Needs onCreate to have run, since audioFocusHelper is created there.
     */
    public void requestAudioFocus() {
        this.audioFocusHelper.requestFocus(getContext().getApplicationContext());
    }

    public void abandonAudioFocus() {
        this.audioFocusHelper.abandonFocus(getContext().getApplicationContext());
    }

    /**
     * Defaults to false, so a ringing call triggers nothing unless a subclass overrides it.
     */
    protected boolean isResumableAfterCall() {
        return false;
    }

    protected void onResumeFromCall() {
    }

    protected void onPauseForCall() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.audioFocusHelper = new AudioFocusHelper(getContext().getApplicationContext(), this);
        this.phoneStateListener = new PhoneCallStateListener(this);
        // The manager is cleared again in onDestroy, which makes the onPause and onResume
        // registration calls no-ops afterwards.
        this.telephonyManager = (TelephonyManager) getActivity().getSystemService("phone");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.phoneStateListener = null;
        this.telephonyManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.telephonyManager != null && this.phoneStateListener != null) {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.telephonyManager != null && this.phoneStateListener != null) {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * States follow TelephonyManager's call states: 0 idle and 1 ringing; anything else, such as
     * off-hook, is ignored.
     */
    public void onPhoneStateChanged(int state) {
        switch (state) {
            case 0:
                // On idle, a pause made for a call is undone once and the flag cleared; without
                // that flag, onPauseForCall runs instead.
                if (this.pausedByCall) {
                    onResumeFromCall();
                    this.pausedByCall = false;
                    return;
                }
                onPauseForCall();
                return;
            case 1:
                // Ringing pauses only when the subclass can resume later, and sets pausedByCall so
                // the idle branch resumes.
                if (isResumableAfterCall()) {
                    onPauseForCall();
                    this.pausedByCall = true;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
