package com.bytedance.ugc.medialib.tt.recorder;

/**
 * 录制界面接受 AudioFocus 变化的回调接口
 */
public interface AudioFocusCallback {

    /**
     * 当获得系统音频焦点时需要处理的事情
     */
    void onAudioFocusGained();

    /**
     * 失去系统音频焦点时需要处理的事情
     */
    void onAudioFocusLost();

}
