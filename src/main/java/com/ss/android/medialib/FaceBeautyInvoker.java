/*
 * Keeps the hooks that the beauty-camera engine reports to: a process-wide NativeInitListener, the
 * encoder callbacks and the GL-created callback. It also exposes the engine's record, play,
 * filter, sticker, audio and concat operations as int-returning calls. The setters only store
 * their argument. Apart from getErrorByCode, which defers to StickerInvoker, and getEndFrameTime,
 * which answers 0, no call depends on earlier calls or on its arguments. So calling before or
 * after initFaceBeautyPlay gives the same result.
 */
package com.ss.android.medialib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.NativeInitListener;

/**
 * Bridge to the native beauty-camera engine. The native library is not shipped: every engine
 * call answers -1 ("error", as the callers' return-value notes read), so recording, playing and
 * concatenating never start.
 */
public class FaceBeautyInvoker {
    private static final int ERROR = -1;
    /**
     * Static, so one listener is shared by every instance.
     */
    private static NativeInitListener sNativeInitListener;

    private AVCEncoderInterface encoderCaller;
    private Common.IOnOpenGLCreate onOpenGLCreate;

    /** What initFaceBeautyPlay needs; FaceBeautyManager flattens it into arrays. */
    public static class initFaceBeautyParams {
        /**
         * context, useEffectSDK and mgr match initFaceBeautyPlay's own parameters of those types.
         * The other ints and strings can travel only in its intParams and strParams arrays.
         */
        public Context context;
        public int width;
        public int height;
        public int destWidth;
        public int destHeight;
        public String path;
        public String filterFile;
        public String licenseFile;
        public String st_modelPath;
        public String st_initStickerZipPath;
        public String resDir;
        public String deviceName;
        public String actionCode;
        public boolean useEffectSDK;
        public AssetManager mgr;
    }

    /**
     * Replaces any earlier listener for all instances; passing null clears it.
     */
    public static void setNativeInitListener(NativeInitListener listener) {
        sNativeInitListener = listener;
    }

    public static NativeInitListener getNativeInitListener() {
        return sNativeInitListener;
    }

    public void setEncoderCaller(AVCEncoderInterface caller) {
        this.encoderCaller = caller;
    }

    public void setOnOpenGLCreate(Common.IOnOpenGLCreate onOpenGLCreate) {
        this.onOpenGLCreate = onOpenGLCreate;
    }

    /**
     * Returns -1 whatever the arrays hold, so a caller that waits for 0 before recording never
     * goes on.
     */
    public int initFaceBeautyPlay(Context context, int[] intParams, String[] strParams, boolean useEffectSDK, AssetManager mgr) {
        return ERROR;
    }

    public int uninitFaceBeautyPlay() {
        return ERROR;
    }

    public int initMediaCodecSurface(Surface surface) {
        return ERROR;
    }

    /**
     * duration, bitRate, hasAudio and timelapseFactor are not read; -1 comes back at once, and no
     * file is touched.
     */
    public int startRecord(double duration, int bitRate, boolean hasAudio, float timelapseFactor) {
        return ERROR;
    }

    public int stopRecord() {
        return ERROR;
    }

    public int setPlayLength(long time) {
        return ERROR;
    }

    public int setFaceBeauty(String path) {
        return ERROR;
    }

    public int setEffect(String path) {
        return ERROR;
    }

    public int setStickerPath(String path) {
        return ERROR;
    }

    public int setReshape(String path) {
        return ERROR;
    }

    public int setFaceProfile(int profile) {
        return ERROR;
    }

    public int setBeautyFace(int level) {
        return ERROR;
    }

    public int setCameraInfo(int runMax, int faceBeauty) {
        return ERROR;
    }

    public int enableBothDetect(boolean enable) {
        return ERROR;
    }

    public int startPlay(Surface surface, int width, int height, int videoRate, String audioPath, String musicPath,
                         float musicVolume, int audioRate, String encoder, int muxRate) {
        return ERROR;
    }

    public int stopPlay() {
        return ERROR;
    }

    /**
     * Does nothing and reports nothing, unlike the int-returning calls, which at least answer -1.
     */
    public void setColorFormat(int colorFormat) {
    }

    /**
     * Answers -1 for any segment count, including 0, and leaves fragFileName alone.
     */
    public int tryRestore(int lastValidSegmentCount, String fragFileName) {
        return ERROR;
    }

    public int writeFile(byte[] bytes, int byteSize, int dateType, int timeStamp) {
        return ERROR;
    }

    public int setFilterPos(float pos) {
        return ERROR;
    }

    public int reShapeIntensity(int type, float intensity) {
        return ERROR;
    }

    public int closeWavFile() {
        return ERROR;
    }

    public int initWavFile(int sampleRate, int channels, double audioLen) {
        return ERROR;
    }

    public int pauseEffectMusic() {
        return ERROR;
    }

    public int resumeEffectMusic() {
        return ERROR;
    }

    public int deleteLastFrag() {
        return ERROR;
    }

    public int clearFragFile() {
        return ERROR;
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
    }

    public int setFilter(String filterDir, String filterFile) {
        return ERROR;
    }

    /**
     * Gives -1 whatever needConcatFirstFrame says, and nothing is written at outputPath.
     */
    public int concat(String outputPath, String casePath, String musicPath, boolean needConcatFirstFrame) {
        return ERROR;
    }

    /**
     * Returns 0, not -1, so a caller that reads this as a time gets the start of the clip rather
     * than an error code.
     */
    public long getEndFrameTime() {
        return 0;
    }

    public int resetStartTime(long startTime, long endTime) {
        return ERROR;
    }

    /**
     * The text depends only on the code, because StickerInvoker's static method gives it; this
     * instance's state plays no part.
     */
    public String getErrorByCode(int errorCode) {
        return StickerInvoker.getErrorByCode(errorCode);
    }

    public int setCodecConfig(byte[] bytes, int size) {
        return ERROR;
    }

    public int onDrawFrame(byte[] pixels) {
        return ERROR;
    }

    public int onFrameAvailable(int texture, float[] matrix) {
        return ERROR;
    }

    public int addPCMData(byte[] data, int size) {
        return ERROR;
    }

    /**
     * Pitch, roll and yaw are dropped; nothing is stored or returned.
     */
    public void updateRotation(float pitch, float roll, float yaw) {
    }

    /**
     * Gives -1 for both true and false.
     */
    public int setHardEncoderStatus(boolean enable) {
        return ERROR;
    }
}
