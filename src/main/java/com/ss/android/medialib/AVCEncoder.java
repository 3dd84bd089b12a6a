package com.ss.android.medialib;

import android.view.Surface;

/**
 * Hardware AVC encoder. The device encoder is not rebuilt: init gives no input surface, which the
 * callers take as "hardware encoding off", and encode calls do nothing.
 */
public class AVCEncoder {
    private AVCEncoderInterface caller;

    public void setEncoderCaller(AVCEncoderInterface caller) {
        this.caller = caller;
    }

    public Surface initAVCEncoder(int width, int height, int bitRate, int level, boolean enableSwEncoder) {
        return null;
    }

    public void uninitAVCEncoder() {
        caller = null;
    }

    public void encode(byte[] data, int timestamp, boolean eos) {
    }

    public int encode(int textureId, int timestamp, boolean flag) {
        return 0;
    }
}
