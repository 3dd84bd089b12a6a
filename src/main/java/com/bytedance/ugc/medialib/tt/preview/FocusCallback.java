package com.bytedance.ugc.medialib.tt.preview;

import android.hardware.Camera;

import com.bytedance.common.utility.Logger;

/**
 * Told when the camera's auto focus, started by a tap on the preview, has finished.
 */
class FocusCallback implements Camera.AutoFocusCallback {
    final BeautyCameraPreview owner;

    FocusCallback(BeautyCameraPreview owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Logger.d(BeautyCameraPreview.TAG, "onAutoFocus success = " + success);
    }
}
