/*
 * Callback that receives a changed screen orientation as one int value.
 */
package com.bytedance.ugc.medialib.tt.helper;

public interface OrientationListener {
    void onScreenOrientationChanged(int i);
}
