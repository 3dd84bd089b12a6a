/*
 * Drives a face-beauty camera pipeline: filters, stickers, reshaping, recording, playback, segment
 * handling and concatenation. Each call goes through a shared instance to one FaceBeautyInvoker.
 * The class also implements AVCEncoderInterface and registers itself as the invoker's encoder
 * caller. That lets the invoker ask it to create, feed and release a hardware AVCEncoder. The
 * encoder's codec config and output come back through onSetCodecConfig and onWriteFile and are
 * written into the invoker again. The class also keeps the first-frame bitmap produced around
 * concat.
 */
package com.ss.android.medialib;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.LogUtil;

import java.nio.ByteBuffer;

public class FaceBeautyManager implements AVCEncoderInterface {
    private static final String TAG = FaceBeautyManager.class.getSimpleName();
    private FaceBeautyInvoker mfbInvoker;
    private static volatile FaceBeautyManager fbManager = null;
    /**
     * Static, so every instance shares one encoder. It is created lazily in onInitHardEncoder and
     * set back to null when init fails or when onUninitHardEncoder runs.
     */
    private static AVCEncoder mAVCEncoder = null;

    /**
     * Built by concatFirstFrame, exposed by getFirstFrame, and recycled and cleared by
     * clearFirstFrame.
     */
    private Bitmap mFirstFrame;
    /**
     * Set from the argument of concat and reset to false as soon as concatFirstFrame runs.
     */
    protected boolean needConcatFirstFrame;

    public static FaceBeautyManager getInstance() {
        if (fbManager == null) {
            synchronized (FaceBeautyManager.class) {
                if (fbManager == null) {
                    fbManager = new FaceBeautyManager();
                }
            }
        }

        return fbManager;
    }


    public FaceBeautyManager() {
        this.mfbInvoker = new FaceBeautyInvoker();
        // Passing this as the encoder caller gives the invoker access to the AVCEncoderInterface
        // methods below.
        this.mfbInvoker.setEncoderCaller(this);
    }



    public int initFaceBeautyPlay(final FaceBeautyInvoker.initFaceBeautyParams initParams){
        int ret = 0;
        // Both arrays carry the fields by position only, so inserting or reordering entries
        // changes what each index means to the invoker.
        int[] intParams = new int[]{initParams.width, initParams.height, initParams.destWidth, initParams.destHeight};
        String[] strParams = new String[]{initParams.path, initParams.filterFile, initParams.licenseFile,
                initParams.st_modelPath, initParams.st_initStickerZipPath, initParams.resDir, initParams.deviceName,
                initParams.actionCode};
        // Five string fields are required, while filterFile, st_initStickerZipPath and actionCode
        // may be empty. The sizes are not checked. On failure, -257 is returned without calling
        // the invoker.
        if(TextUtils.isEmpty(initParams.path) || TextUtils.isEmpty(initParams.licenseFile) ||
                TextUtils.isEmpty(initParams.st_modelPath) || TextUtils.isEmpty(initParams.resDir) || TextUtils.isEmpty(initParams.deviceName)){
            Log.e(TAG, "传入参数有空错误:path:" + initParams.path + " licenseFile:" + initParams.licenseFile + " modelPath:" + initParams.st_modelPath + " resDir:" + initParams.resDir + " deviceName:" + initParams.deviceName);
            ret = -257;
        } else {
            // initParams.context must be non-null, and its application context is passed instead
            // of the context itself.
            ret = mfbInvoker.initFaceBeautyPlay(initParams.context.getApplicationContext(),intParams, strParams, initParams.useEffectSDK,initParams.mgr);
        }
        return ret;
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int uninitFaceBeautyPlay() {
        return this.mfbInvoker.uninitFaceBeautyPlay();
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int initMediaCodecSurface(Surface surface){
        return this.mfbInvoker.initMediaCodecSurface(surface);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int startRecord(double duration, int mBitRate, boolean hasAudio, float mTimelapseFactor){
        return this.mfbInvoker.startRecord(duration, mBitRate, hasAudio, mTimelapseFactor);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int stopRecord() {
        return this.mfbInvoker.stopRecord();
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int setPlayLength(long time){
        return this.mfbInvoker.setPlayLength(time);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int setFaceBeauty(String path){
        return this.mfbInvoker.setFaceBeauty(path);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int setEffect(String path){
        return this.mfbInvoker.setEffect(path);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int setStickerPath(String path){
        return this.mfbInvoker.setStickerPath(path);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int setReshape(String path){
        return this.mfbInvoker.setReshape(path);
    }

    public int setFaceProfile(int f){
        return this.mfbInvoker.setFaceProfile(f);
    }

    public int setBeautyFace(int level){
        return this.mfbInvoker.setBeautyFace(level);
    }

    public int setCameraInfo(int runMax, int faceBeauty){
        return this.mfbInvoker.setCameraInfo(runMax, faceBeauty);
    }

    public int enableBothDetect(boolean enable){
        return this.mfbInvoker.enableBothDetect(enable);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int startPlay(Surface mSurface, int width, int height, int video_rate, String audiopath, String musicPath, float musicVolume, int audioRate, String encoder, int mMuxrate){
        LogUtil.d(TAG, "statPlay...");
        return this.mfbInvoker.startPlay(mSurface, width, height, video_rate, audiopath,musicPath,
         musicVolume,audioRate,encoder, mMuxrate);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int stopPlay(){
        return this.mfbInvoker.stopPlay();
    }

    @Override
    public void setColorFormat(int _colorformat){
        this.mfbInvoker.setColorFormat(_colorformat);
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    public int tryRestore(int lastValidSegmentCount,String fragFileName){
        return this.mfbInvoker.tryRestore(lastValidSegmentCount,fragFileName);
    }

    /*
     * return values:
     * 0: process ok
     * -1: no write
     * -2: data error
     * -3: write error
     * -4: muxer error
     */
    public int writeFile(byte[] bytes, int byteSize, int datetype, int timeStamp){
        return this.mfbInvoker.writeFile(bytes, byteSize,datetype, timeStamp);
    }

    public int setFilterPos(float pos){
        return this.mfbInvoker.setFilterPos(pos);
    }


    public int reShapeIntensity(int type, float intensity){
        return this.mfbInvoker.reShapeIntensity(type,intensity);
    }

    public int closeWavFile(){
        return this.mfbInvoker.closeWavFile();
    }

    public int initWavFile(int sampleRate, int channels, double audioLen){
        return this.mfbInvoker.initWavFile(sampleRate, channels, audioLen);
    }

    public int pauseEffectMusic(){
        return this.mfbInvoker.pauseEffectMusic();
    }

    public int resumeEffectMusic(){
        return this.mfbInvoker.resumeEffectMusic();
    }

    public int deleteLastFrag(){
        return this.mfbInvoker.deleteLastFrag();
    }

    public int clearFragFile(){
        return this.mfbInvoker.clearFragFile();
    }

    public int setFilter(String filterFile){
        // Uses the same value as both the filter directory and the file, then sets the filter
        // position to 1. The method returns 0 whatever the invoker reports.
        setFilter(filterFile, filterFile);
        this.setFilterPos(1);
        return 0;
    }

    public void setSurfaceTexture(SurfaceTexture texture){
        mfbInvoker.setSurfaceTexture(texture);
    }

    public int setFilter(String filterDir, String filterFile){
        return this.mfbInvoker.setFilter(filterDir,filterFile);
    }

    public int concat(String output_path, String case_path, String music_path, boolean needConcatFirstFrame){
        // Any earlier first frame is recycled before the new concat starts, so a bitmap from a
        // previous run is not returned by getFirstFrame.
        clearFirstFrame();
        this.needConcatFirstFrame = needConcatFirstFrame;
        return this.mfbInvoker.concat(output_path,case_path, music_path, needConcatFirstFrame);
    }

    public void clearFirstFrame(){
        if(mFirstFrame != null) mFirstFrame.recycle();
        mFirstFrame = null;
    }

    public void concatFirstFrame(int[] firstFramePixels, int firstFrameWidth, int firstFrameHeight){
        // The flag is cleared even when no bitmap is built.
        needConcatFirstFrame = false;
        // The pixel count must equal width times height; for example, 720 by 1280 needs exactly
        // 921600 ints. When the check fails, mFirstFrame keeps whatever value it had.
        if (firstFramePixels != null && firstFrameWidth > 0 && firstFrameHeight > 0 && firstFramePixels.length == firstFrameWidth * firstFrameHeight){
            try{
                mFirstFrame = Bitmap.createBitmap(firstFramePixels, firstFrameWidth, firstFrameHeight, Bitmap.Config.ARGB_8888);
            } catch (Exception e){
                LogUtil.e(TAG,"concatFirstFrame: = " + e.getMessage());
            }
        }
    }

    public Bitmap getFirstFrame(){
        return mFirstFrame;
    }

    public long getEndFrameTime(){
        return this.mfbInvoker.getEndFrameTime();
    }

    public int resetStartTime(long sTime, long eTime){
        return this.mfbInvoker.resetStartTime(sTime,eTime);
    }

    public String getErrorByCode(int errorCode){
        return this.mfbInvoker.getErrorByCode(errorCode);
    }

    @Override
    public Surface onInitHardEncoder(int width, int height, int bit_rate, int level, boolean enable_sw_encoder) {
        Surface result = null;
        Log.e("GPUImage", "FaceBeautyManager onInitHardEncoder == enter");
        Log.e("GPUImage", "width = " + width + "\theight = " + height);
        // An existing encoder is reused, and the caller is set again on every init.
        if (mAVCEncoder == null) {
            mAVCEncoder = new AVCEncoder();
        }

        mAVCEncoder.setEncoderCaller(this);
        result = mAVCEncoder.initAVCEncoder(width, height, bit_rate, level, enable_sw_encoder);
        // A null surface means encoder init failed. Clearing the field makes later onEncoderData
        // calls do nothing, and the invoker is told hardware encoding is off. On success it is
        // told hardware encoding is on.
        if (result == null) {
            mAVCEncoder = null;
            setHardEncoderStatus(false);
        } else {
            Log.e("GPUImage", "====== initAVCEncoder succeed ======");
            setHardEncoderStatus(true);
            Log.e("GPUImage", "FaceBeautyManager onInitHardEncoder == exit");
        }
        return result;
    }

    @Override
    public void onUninitHardEncoder() {
        Log.e("GPUImage", "FaceBeautyManager onUninitHardEncoder == enter");
        // The field is null after the first call, so a repeated call only logs.
        if (mAVCEncoder != null) {
            mAVCEncoder.uninitAVCEncoder();
            mAVCEncoder = null;
            Log.e("GPUImage", "====== uninitAVCEncoder ======");
        }
        Log.e("GPUImage", "FaceBeautyManager onUninitHardEncoder == exit");
    }

    @Override
    public void onEncoderData(byte[] mCopyPixels, int timestamp, boolean eos) {
        Log.e("GPUImage", "FaceBeautyManager onEncoderData == enter");
        // Frames that arrive while no encoder exists are dropped.
        if (mAVCEncoder != null) {
            mAVCEncoder.encode(mCopyPixels, timestamp, eos);
        }
        Log.e("GPUImage", "FaceBeautyManager onEncoderData == exit");
    }

    /*
     * return values: 0: process 1: ok -1: error
     */
    @Override
    public int onEncoderData(int fboId, int timestamp, boolean flag) {
        Log.d(TAG, "onEncoderData: ...");
        // Returns 0 when no encoder exists, which the comment above lists as "process".
        return mAVCEncoder != null ? mAVCEncoder.encode(fboId, timestamp, flag) : 0;
    }

    @Override
    public void onEncoderData(ByteBuffer buffer, int timestamp, boolean flag){
        LogUtil.d(TAG, "onEncoderData: ...");
    }

    @Override
    public void onSetCodecConfig(byte[] bytes){
        // bytes must be non-null, and its full length is passed as the config size.
        LogUtil.d(TAG, "onSetCodecConfig: data size = " + bytes.length);
        this.mfbInvoker.setCodecConfig(bytes, bytes.length);
    }

    @Override
    public void onWriteFile(byte[] bytes, int datetype, int timeStamp){
        // The whole array length is used as the write size, so the array must hold exactly one
        // unit of data.
        this.mfbInvoker.writeFile(bytes, bytes.length, datetype, timeStamp);
    }

    public int onDrawFrame(byte[] mCopyPixels) {
        return mfbInvoker.onDrawFrame(mCopyPixels);
    }

    public int onDrawFrame(int fboTex, float[] transfromMatrix){
        // This overload passes a texture id and its transform matrix to the invoker's
        // onFrameAvailable, not to onDrawFrame.
        return mfbInvoker.onFrameAvailable(fboTex, transfromMatrix);
    }

    public int addPCMData(byte[] mBufferData, int bufSize){
        return this.mfbInvoker.addPCMData(mBufferData, bufSize);
    }

    public void updateRotation(float pitch, float roll, float yaw){
        mfbInvoker.updateRotation(pitch, roll, yaw);
    }

    public void setOnOpenGLCreate(Common.IOnOpenGLCreate onOpenGLCreate) {
        mfbInvoker.setOnOpenGLCreate(onOpenGLCreate);
    }

    public int setHardEncoderStatus(boolean enable) {
        // Also called from onInitHardEncoder to report whether the hardware encoder came up.
        return mfbInvoker.setHardEncoderStatus(enable);
    }
}
