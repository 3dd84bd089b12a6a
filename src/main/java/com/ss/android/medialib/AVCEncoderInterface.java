/*
 * Declares the encoder callbacks that AVCEncoder and FaceBeautyInvoker keep through
 * setEncoderCaller: starting and stopping a hard encoder, handing over codec config and encoded
 * data, and writing files.
 */
package com.ss.android.medialib;

import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Callbacks the media invokers use to drive the hardware AVC encoder.
 */
public interface AVCEncoderInterface {
    void setColorFormat(int colorFormat);

    void onWriteFile(byte[] data, int type, int mediaType);

    void onSetCodecConfig(byte[] config);

    void onEncoderData(byte[] data, int dataLen, boolean isKeyFrame);

    int onEncoderData(int textureId, int timestamp, boolean flag);

    void onEncoderData(ByteBuffer buffer, int timestamp, boolean flag);

    /**
     * Returns the Surface that frames should be drawn into.
     */
    Surface onInitHardEncoder(int width, int height, int bitRate, int level, boolean enableSwEncoder);

    void onUninitHardEncoder();
}
