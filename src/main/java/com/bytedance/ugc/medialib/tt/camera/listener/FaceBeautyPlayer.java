/*
 * Facade over FaceBeautyManager.getInstance() for recording, playback, effects, WAV and PCM audio
 * and fragment files. Nearly every method forwards its arguments and returns the manager's code
 * unchanged, so the player itself keeps no recording or playback state. It also owns one
 * AudioPlayerFS, which the constructor creates and initialises and which the stop and uninit audio
 * methods drive. Concatenation is the one asynchronous operation: concatInBackground starts a
 * ConcatThread that reports through the shared callback field.
 */
package com.bytedance.ugc.medialib.tt.camera.listener;

import android.graphics.SurfaceTexture;
import android.os.Message;
import android.view.Surface;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.LogUtil;

import org.libsdl.app.AudioPlayerFS;

public class FaceBeautyPlayer implements WeakHandler.IHandler {
    /**
     * Package-private so ConcatThread can read it from its worker thread. Only the constructor
     * sets it, and it may be null, in which case concat results are discarded.
     */
    com.bytedance.ugc.medialib.tt.camera.listener.ConcatCallback callback;
    private static final String logTag = FaceBeautyPlayer.class.getSimpleName();
    private static boolean audioEnabled = true;
    private AudioPlayerFS audioPlayer;
    private WeakHandler eventHandler;

    public FaceBeautyPlayer(com.bytedance.ugc.medialib.tt.camera.listener.ConcatCallback listener) {
        this.callback = listener;
        this.audioPlayer = new AudioPlayerFS();

        // An initialisation failure is only printed, so construction still succeeds and later stop
        // and uninit calls still go to this same audio player.
        try {
            this.audioPlayer.initAudioPlayerFS();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.eventHandler = new WeakHandler(this);
    }

    public static void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public int startRecord2(double timeLimit, int fps, boolean isValidDuration, float speedRatio) {
        return FaceBeautyManager.getInstance().startRecord(timeLimit, fps, isValidDuration, speedRatio);
    }

    public int setCameraInfo2(int orientation, int cameraId) {
        return FaceBeautyManager.getInstance().setCameraInfo(orientation, cameraId);
    }

    public int initWavFile2(int sampleRate, int channels, double speed) {
        return FaceBeautyManager.getInstance().initWavFile(sampleRate, channels, speed);
    }

    public int tryRestore2(int fragCount, String path) {
        return FaceBeautyManager.getInstance().tryRestore(fragCount, path);
    }

    public int drawFrame(int textureId, float[] matrix) {
        return FaceBeautyManager.getInstance().onDrawFrame(textureId, matrix);
    }

    public int startPlay2(Surface surface, int width, int height, int orientation, String videoPath, String audioPath, float speed, int effectType, String effectPath, int flags) {
        return FaceBeautyManager.getInstance().startPlay(surface, width, height, orientation, videoPath, audioPath, speed, effectType, effectPath, flags);
    }

    public int initFaceBeautyPlay2(FaceBeautyInvoker.initFaceBeautyParams params) {
        // The init code is logged before it is returned so it shows up in the debug log.
        int ret = FaceBeautyManager.getInstance().initFaceBeautyPlay(params);
        LogUtil.d(logTag, "init ret = " + ret);
        return ret;
    }

    public int setEffect2(String effectPath) {
        return FaceBeautyManager.getInstance().setEffect(effectPath);
    }

    /**
     * Overload of drawFrame that passes raw frame bytes instead of a texture id and matrix.
     */
    public int drawFrameBytes(byte[] frameData) {
        return FaceBeautyManager.getInstance().onDrawFrame(frameData);
    }

    public int addPcmData(byte[] data, int length) {
        return FaceBeautyManager.getInstance().addPCMData(data, length);
    }

    public void clearFragments() {
        FaceBeautyManager.getInstance().clearFragFile();
    }

    public void setSurfaceTexture2(SurfaceTexture surfaceTexture) {
        FaceBeautyManager.getInstance().setSurfaceTexture(surfaceTexture);
    }

    public void setOnOpenGLCreate2(Common.IOnOpenGLCreate caller) {
        FaceBeautyManager.getInstance().setOnOpenGLCreate(caller);
    }

    /**
     * Returns at once. Each call starts a new thread, so overlapping calls run concurrently and
     * each result arrives as onConcatResult(ret, -1) when that thread finishes.
     */
    public void concatInBackground(String vFileName, String aFileName, String outputFileName, boolean isAudioFileBgm) {
        (new ConcatThread(this, vFileName, aFileName, outputFileName, isAudioFileBgm)).start();
    }

    /**
     * Manager-side counterpart of initFaceBeautyPlay2. The owned audio player is torn down
     * separately through uninitAudioPlayer.
     */
    public void uninit() {
        FaceBeautyManager.getInstance().uninitFaceBeautyPlay();
    }

    @Override
    public void handleMsg(Message msg) {
    }

    public void deleteLastFrag2() {
        FaceBeautyManager.getInstance().deleteLastFrag();
    }

    public void stopRecord2() {
        FaceBeautyManager.getInstance().stopRecord();
    }

    public int closeWavFile2() {
        return FaceBeautyManager.getInstance().closeWavFile();
    }

    /**
     * stopAudio and stopAudioImmediately both act on the owned audio player, and neither releases
     * it; uninitAudioPlayer does that.
     */
    public void stopAudio() {
        this.audioPlayer.stopAudio();
    }

    public void stopAudioImmediately() {
        this.audioPlayer.stopAudioImmediately();
    }

    public void uninitAudioPlayer() {
        this.audioPlayer.uninitAudioPlayerFS();
    }

    public void stopPlay2() {
        FaceBeautyManager.getInstance().stopPlay();
    }

    public int pauseEffectMusic2() {
        return FaceBeautyManager.getInstance().pauseEffectMusic();
    }

}
