/*
 * Offers a Java API for sticker rendering, filters, recording, playback, WAV capture and synthesis
 * by delegating each call to a StickerInvoker. It also implements AVCEncoderInterface, so the
 * invoker can route hardware-encoding callbacks back to it. The constructor creates a fresh
 * invoker and registers this object as that invoker's encoder caller; getInstance creates one
 * manager lazily under a lock. When a hard encoder is requested, onInitHardEncoder builds or
 * reuses an AVCEncoder, returns its Surface and reports the outcome through setHardEncoderStatus.
 * Texture frames then flow to AVCEncoder.encode until onUninitHardEncoder discards the encoder.
 */
package com.ss.android.medialib;

import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class StickerManager implements AVCEncoderInterface {

    private final static String TAG = StickerManager.class.getSimpleName();
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile StickerManager stickerManager = null;

    /**
     * Static and replaced by every constructor call, so a StickerManager created outside
     * getInstance swaps the invoker used by all instances.
     */
    private static StickerInvoker mStickerInvoker = null;
    /**
     * Shared encoder. It is null until a hard encoder is initialised, and null again after it is
     * uninitialised or fails to start.
     */
    private static AVCEncoder mAVCEncoder = null;

    public StickerManager() {
        mStickerInvoker = new StickerInvoker();
        mStickerInvoker.setEncoderCaller(this);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each constructing a manager.
     */
    public static StickerManager getInstance() {
        if (stickerManager == null) {
            synchronized (StickerManager.class) {
                if (stickerManager == null) {
                    stickerManager = new StickerManager();
                }
            }
        }
        return stickerManager;
    }
    /************************************************
     *
     *       Sticker methods below
     *
     ************************************************/
    String detectModelFile;
    String alignModelFile;
    String alignLeftEyeModelFile;
    String alignRightEyeModelFile;
    String alignNoseModelFile;
    String alignMouseModelFile;
    String alignContourModelFile;
    String sdmModelFile;
    String sdmContourModelFile;
    String sdmEyeModelFile;
    String sdmMouseModelFile;

    public int initRender(int textureWidth, int textureHeight, String modelPath) {
        return mStickerInvoker.initRender(textureWidth, textureHeight, modelPath);
    }

    /**
     * Only stores the paths and sends nothing to native code. They are passed on only when
     * startPlay calls setModelsPath, so any path never set here goes to native code as null.
     */
    public void setModelPath(String detectModelPath,
                                        String alignModelPath,
                                        String alignLeftEyeModelPath,
                                        String alignRightEyeModelPath,
                                        String alignNoseModelPath,
                                        String alignMouseModelFile,
                                        String alignContourModelFile,
                                        String sdmModelPath,
                                        String sdmContourModelPath,
                                        String sdmEyeModelPath,
                                        String sdmMouthModelPath) {
        this.detectModelFile = detectModelPath;
        this.alignModelFile = alignModelPath;
        this.alignLeftEyeModelFile = alignLeftEyeModelPath;
        this.alignRightEyeModelFile = alignRightEyeModelPath;
        this.alignNoseModelFile = alignNoseModelPath;
        this.alignMouseModelFile = alignMouseModelFile;
        this.alignContourModelFile = alignContourModelFile;
        this.sdmModelFile = sdmModelPath;
        this.sdmContourModelFile = sdmContourModelPath;
        this.sdmEyeModelFile = sdmEyeModelPath;
        this.sdmMouseModelFile = sdmMouthModelPath;
    }

    /**
     * Always uses the masked draw call and passes front through unchanged.
     */
    public int onDrawFrame(byte[] imageByte, int front) {
        return  mStickerInvoker.onDrawFrameWithMask(imageByte, front);
    }

    public int uninitRender() {
        return mStickerInvoker.uninitRender();
    }

    public int switchMask(String filename, String subFileName) {
        return mStickerInvoker.switchMask(filename, subFileName);
    }
    // Video Recorder
    @Override
    public void setColorFormat(int colorFormat) {
        mStickerInvoker.setColorFormat(colorFormat);
    }

    @Override
    public void onWriteFile(byte[] data, int type, int mediaType) {
        // The length comes from the array itself, so the whole array is written; a null array
        // throws NullPointerException before the native call.
        mStickerInvoker.writeFile(data, data.length, type, mediaType);
    }

    @Override
    public void onSetCodecConfig(byte[] config) {
        // As with onWriteFile, the length passed is the full array length.
        mStickerInvoker.setCodecConfig(config, config.length);
    }

    public void adjustBitrate(float bitrate) {
        mStickerInvoker.adjustBitrate(bitrate);
    }

    public int startRecord(String fileName, String logoPath, int logoRate, int bitRate) {
        return mStickerInvoker.startRecord(fileName, logoPath, logoRate, bitRate);
    }

    public int stopRecord() {
        return mStickerInvoker.stopRecord();
    }

    public int setHardEncoderStatus(boolean isEncoder) {
        return mStickerInvoker.setHardEncoderStatus(isEncoder);
    }

    public int initFilter(int index, int isLandscape) {
        return mStickerInvoker.initFilter(index, isLandscape);
    }

    public int[] drawFilter(int[] frame, String textString) {
        return mStickerInvoker.drawFilter(frame, textString);
    }

    public int uninitFilter() {
        return mStickerInvoker.uninitFilter();
    }
    // Track mixture
    public int startPlay(int textureWidth, int textureHeight, Surface surface,String previewPath ,String audioPath,String outputPath ,int playMode,int width) {
        // Playback starts first, and its result is what this method returns; the result of
        // reloading the models is not checked.
        int ret = mStickerInvoker.startPlay(textureWidth, textureHeight, surface, previewPath,
                audioPath, outputPath, playMode, width);
        // Must reinit sticker model
        mStickerInvoker.setModelsPath(detectModelFile, alignModelFile, alignLeftEyeModelFile, alignRightEyeModelFile, alignNoseModelFile,alignMouseModelFile,alignContourModelFile,sdmModelFile,sdmContourModelFile,sdmEyeModelFile,sdmMouseModelFile);
        return ret;
    }

    public int stopPlay() {
        return mStickerInvoker.stopPlay();
    }

    public int initWavFile(String path, int channelCount, int sampleRate) {
        return mStickerInvoker.initWavFile(path, channelCount, sampleRate);
    }

    public int addPCMData(byte[] data, int  size) {
        return mStickerInvoker.addPCMData(data, size);
    }

    public int fastSynthetise(boolean showResult) {
        return mStickerInvoker.fastSynthetise(showResult);
    }

    public int initSynRender(String filter, String face_beauty,
                                     String sticker, String mp3,
                                     int volume, String video_list,
                                     int max_width, long output_duration, int output_fps,
                                     String text_file, String text_stickers,
                                     String ext_stickers, int enc_bitrate, String strOutputFileName,
                                     int compatible_modes, int dump_fps,
                                     String dump_prefix, String subtitle_file,
                                     String subtitle_fontname, int rotate_string,
                                     String asset_root, int encode_mode) {
        // Forwards every argument in order and adds an empty string as the final encode key, which
        // callers of this method cannot set.
        return mStickerInvoker.initSynRender(filter, face_beauty, sticker,
                mp3, volume, video_list, max_width, output_duration, output_fps,
                text_file, text_stickers, ext_stickers, enc_bitrate, strOutputFileName, compatible_modes,
                dump_fps, dump_prefix, subtitle_file, subtitle_fontname, rotate_string,
                asset_root, encode_mode, "");

    }

    // Synthese
    public int Synthetise(boolean progress) {
        return  mStickerInvoker.Synthetise(progress);
    }

    public int closeWavFile() {
        return  mStickerInvoker.closeWavFile();
    }

    public String getErrorByCode(int error) {
        return StickerInvoker.getErrorByCode(error);
    }

    public void setStickerInterface(StickerInterface callerInterface)
    {
        // The invoker is assigned in the constructor, so this check only fails if no manager was
        // ever constructed.
        if (mStickerInvoker != null) {
            mStickerInvoker.setmStickerCaller(callerInterface);
        }
    }

    @Override
    public void onEncoderData(byte[] jEncodeData, int datalen, boolean isKeyFrame) {
        Log.e("GPUImage", "onEncoderData == enter");

        Log.e("GPUImage", "onEncoderData == exit");
    }

    @Override
    public int onEncoderData(int textureId, int textureWidth, boolean fullScreen) {
        Log.d(TAG, "onEncoderData: ...");
        int ret = 0;
        if (mAVCEncoder != null) {
            ret = mAVCEncoder.encode(textureId, textureWidth, fullScreen);
        }
        return ret;
    }

    @Override
    public void onEncoderData(ByteBuffer jEncodeData, int datalen, boolean isKeyFrame) {

    }

    @Override
    public Surface onInitHardEncoder(int width, int height, int framerate, int fmt, boolean fullscreen) {
        Log.e("GPUImage", "onInitHardEncoder == enter");
        Log.e("GPUImage", "width = " + width + "\theight = " + height);
        if (mAVCEncoder == null) {
            mAVCEncoder = new AVCEncoder();
        }
        // Sets this object as the encoder's caller on every call, including when an existing
        // encoder is reused.
        mAVCEncoder.setEncoderCaller(this);
        Surface surface = mAVCEncoder.initAVCEncoder(width, height, framerate, fmt, fullscreen);
        if (surface != null) {
            Log.e("GPUImage", "====== initAVCEncoder succeed ======");
            // Tells native code that hard encoding is available; the failure branch reports false,
            // so native code learns the outcome either way.
            setHardEncoderStatus(true);
            Log.e("GPUImage", "FaceBeautyManager onInitHardEncoder == exit");
        }
        else {
            mAVCEncoder = null;
            setHardEncoderStatus(false);
        }
        return surface;
    }

    @Override
    public void onUninitHardEncoder() {
        // Does nothing beyond logging when no encoder exists, so a second call after
        // uninitialisation has no effect.
        Log.e("GPUImage", "onUninitHardEncoder == enter");
        if (mAVCEncoder != null) {
            mAVCEncoder.uninitAVCEncoder();
            mAVCEncoder = null;
            Log.e("GPUImage", "====== uninitAVCEncoder ======");
        }
        Log.e("GPUImage", "onUninitHardEncoder == exit");
    }

}
