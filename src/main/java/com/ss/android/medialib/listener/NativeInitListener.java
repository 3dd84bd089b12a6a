package com.ss.android.medialib.listener;

/**
 * Receives the native engine's init results.
 */
public interface NativeInitListener {
    void onNativeInitCallBack(int ret);

    void onNativeInitHardEncoderRetCallback(int ret);

    void onSTCallBack(int ret, String content);
}
