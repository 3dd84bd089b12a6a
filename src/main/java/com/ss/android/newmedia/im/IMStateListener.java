package com.ss.android.newmedia.im;

/**
 * Told by the IM module when its messages changed (onUpdate) and when the conversation list should
 * be queried again (onRefresh).
 */
public interface IMStateListener extends JsSDKFactory {
    void onUpdate();

    void onRefresh();
}
