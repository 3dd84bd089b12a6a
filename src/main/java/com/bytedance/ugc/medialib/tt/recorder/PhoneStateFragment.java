/*
 * Ties a recording screen to phone-call and audio-focus events. A ringing call pauses recording
 * through pauseForCall when isRecordingActive reports true, and the return to idle resumes it
 * through resumeAfterCall only if that pause happened. The phone listener is registered in
 * onResume and removed in onPause, so calls that arrive while the fragment is paused are not seen.
 * The recording hooks and focus callbacks are empty here, so any behaviour comes from a subclass
 * overriding them; focus requests go through an AudioFocusHelper created in onCreate.
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ss.android.common.app.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * 监听系统电话，音频焦点的Fragment
 * 负责音频焦点的监听以及 Phone State 的改变 使 相应的录制过程 暂停启动
 * 当有电话进来的时候 保存下录制状态，并暂停录制，待电话打完的时候恢复视频录制
 */
public class PhoneStateFragment extends BaseFragment implements AudioFocusCallback {

    private TelephonyManager telephonyManager;//电话相关管理器
    private PhoneListener phoneListener;//电话监听器
    /**
     * Set when a ringing call pauses recording and cleared on the resume, so an idle state never
     * resumes a recording that was not running when the call came in.
     */
    private boolean pausedByCall;//记录当前是否因为 电话暂停录制的标记

    private AudioFocusHelper audioHelper;//音频管理的助手类

    private static class PhoneListener extends PhoneStateListener {

        /**
         * A weak reference keeps the registered listener from holding the fragment alive; events
         * that arrive after the fragment is collected are dropped.
         */
        private WeakReference<PhoneStateFragment> fragmentRef = null;

        public PhoneListener(PhoneStateFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                PhoneStateFragment fragment = fragmentRef.get();
                fragment.onPhoneState(state);
            }
        }
    }

    public void onPhoneState(int phoneState) {
        // Example: while recording, a ringing call pauses and sets the flag; answering it
        // (off-hook) falls to default and changes nothing; hanging up returns to idle, which
        // resumes and clears the flag.
        switch (phoneState) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (pausedByCall) {
                    resumeAfterCall();
                    pausedByCall = false;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (isRecordingActive()) {
                    pauseForCall();
                    pausedByCall = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断当前是否录制过程中
     *
     * @return true进行中 ；false 未进行
     */
    protected boolean isRecordingActive() {
        // Returns false by default, so without an override a ringing call never pauses anything.
        return false;
    }

    protected void resumeAfterCall() {
        //继续 录制
    }

    protected void pauseForCall() {
        //暂停 录制
    }

    @Override
    public void onAudioFocusGained() {

    }

    @Override
    public void onAudioFocusLost() {

    }

    /**
     * 申请系统音频焦点
     */
    public void requestAudioFocus() {
        // audioHelper is created in onCreate, so calling this before onCreate throws a
        // NullPointerException.
        audioHelper.requestFocus(getContext().getApplicationContext());
    }

    /**
     * 放弃系统音频焦点
     */
    public void abandonAudioFocus() {
        audioHelper.abandonFocus(getContext().getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the focus callback, so focus changes reach onAudioFocusGained and
        // onAudioFocusLost.
        audioHelper = new AudioFocusHelper(getContext().getApplicationContext(), this);
        phoneListener = new PhoneListener(this);

        // Only the manager is fetched here; listening starts in onResume.
        TelephonyManager mgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager = mgr;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references; listening was already stopped in onPause.
        phoneListener = null;
        telephonyManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (telephonyManager != null && phoneListener != null) {
            // LISTEN_NONE unregisters the listener, pairing with the LISTEN_CALL_STATE
            // registration in onResume.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (telephonyManager != null && phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
