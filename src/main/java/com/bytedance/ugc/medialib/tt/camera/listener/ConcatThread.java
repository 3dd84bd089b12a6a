/*
 * Worker thread that runs one blocking concat of three paths through the FaceBeautyManager
 * instance and then hands the return code to the owning player's callback.
 */
package com.bytedance.ugc.medialib.tt.camera.listener;

import com.ss.android.medialib.FaceBeautyManager;

class ConcatThread extends Thread {

    final FaceBeautyPlayer owner;
    final  String firstPath;
    final  String secondPath;
    final  String thirdPath;
    final  boolean flag;

    ConcatThread(FaceBeautyPlayer owner, String vFileName, String aFileName, String outputFileName, boolean isAudioFileBgm) {
        this.owner = owner;
        this.firstPath = vFileName;
        this.secondPath = aFileName;
        this.thirdPath = outputFileName;
        this.flag = isAudioFileBgm;
    }

    @Override
    public void run() {
        // The callback runs on this worker thread, not on the caller's. When the owner's callback
        // is null the result is dropped, and extra is always -1.
        int ret = FaceBeautyManager.getInstance().concat(this.firstPath, this.secondPath, this.thirdPath, this.flag);
        if (this.owner.callback != null) {
            this.owner.callback.onConcatResult(ret, -1);
        }

    }
}
