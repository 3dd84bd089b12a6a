/*
 * Callback contract reporting a concat outcome as two integer codes.
 */
package com.bytedance.ugc.medialib.tt.camera.listener;

public interface ConcatCallback {
    void onConcatResult(int result, int extra);
}
