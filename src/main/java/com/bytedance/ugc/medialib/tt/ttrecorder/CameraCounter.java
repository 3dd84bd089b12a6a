/*
 * Reports how many cameras the device exposes through the legacy android.hardware.Camera API, and
 * returns 0 instead of throwing when that query fails.
 */
package com.bytedance.ugc.medialib.tt.ttrecorder;

import android.hardware.Camera;

public class CameraCounter {
    private static final String TAG = CameraCounter.class.getSimpleName();
    public static int getCameraCount(){
        int cameraCount = 0;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraCount;
    }
}
