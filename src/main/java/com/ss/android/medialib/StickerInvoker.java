/*
 * Bridges Java and a native media library. It declares native methods for face-sticker rendering,
 * filters, WAV writing, recording, playback and video synthesis, plus static callback entry points
 * that pass native events on to Java listeners. The native library is loaded once in a static
 * initializer. Each constructor call stores the new instance in the static mSingleton, and every
 * static callback forwards to that instance only when it is non-null. The instance methods then
 * dispatch to three statically held collaborators: a StickerInterface for rendered images, an
 * AVCEncoderInterface for hardware encoding, and an ISynthetiseListener for synthesis progress,
 * completion and hard-encoder init results.
 */
package com.ss.android.medialib;

import android.util.Log;
import android.view.Surface;

import com.ss.android.medialib.NativePort.NativeLibsLoader;
import com.ss.android.medialib.listener.NativeInitListener;

public class StickerInvoker {

    /**
     * Holds the most recently constructed instance, and every static callback routes through it,
     * so constructing a second instance sends all later callbacks to the new one.
     */
    protected static  StickerInvoker mSingleton = null;
    /**
     * Static, so one listener is shared by all instances; it receives progress, the final
     * synthesis result and the hard-encoder init result.
     */
    private static ISynthetiseListener mSynthetiseListener;
    /**
     * Receives every value passed to onNativeCallback_Init, negative or not.
     */
    private static NativeInitListener sNativeInitListener;

    /**
     * Callback contract for synthesis: progress updates, the final result, and the outcome of
     * hard-encoder initialisation.
     */
    public interface ISynthetiseListener {
        void onSynthetiseFinish(int ret);
        void onSynthetiseProgress(int ret);
        void onInitHardEncoderRet(int ret);
    }

    /**
     * Construction is the only place mSingleton is set, so an instance must exist before any
     * static callback can reach the Java listeners.
     */
    public StickerInvoker() {
        mSingleton = this;
    }

    static {
        // Runs on first use of the class, so the native library is loaded before any native method
        // below can be invoked.
        NativeLibsLoader.loadLibrary();
    }

    // Init
    public native int setModelsPath(String detectModelPath,
                                                   String alignModelPath,
                                                   String alignleftEyeModelPath,
                                                   String alignRightEyeModelPath,
                                                   String alignNoseModelPath,
                                                   String alignMouthModelFile,
                                                   String alignContourModelFile,
                                                   String sdmModelPath,
                                                   String sdmContourModelPath,
                                                   String sdmEyeModelPath,
                                                   String sdmMouthModelPath);
    public native int initRender(int textureWidth, int textureHeight, String directory);
    public native int onDrawFrame(byte[] buffer);
    public native int onDrawFrameWithMask(byte[] buffer, int front);
    public native int uninitRender();
    public native int switchMask(String filename, String subFileName);
    public native int setColorFormat(int nColorFmt);
    public native int setCodecConfig(byte[] buffer,int length);
    public native int writeFile(byte[] buffer,int length,int type,int mediaType);
    public native void adjustBitrate(float bitrate);
    public native int startRecord(String fileName, String tempFileName,int totalTime,int width);
    public native int stopRecord();
    public native int initFilter(int index, int isLandscape);
    public native int[] drawFilter(int[] frame, String extDir);
    public native int uninitFilter();
    public native int initWavFile(String path, int channelCount, int sampleRate);
    public native int addPCMData(byte data[], int size);
    public native int closeWavFile();
    public native int setHardEncoderStatus(boolean isEncoder);
    public native int startPlay(int textureWidth, int textureHeight, Surface surface,String previewPath ,String audioPath,String outputPath ,int playMode,int width);
    public native int stopPlay();
    public native int Synthetise(boolean showResult);
    public native int fastSynthetise(boolean showResult);
    public native int initSynRender(String filter, String face_beauty,
                                     String sticker, String mp3,
                                     int volume, String video_list,
                                     int max_width, long output_duration, int output_fps,
                                     String text_file, String text_stickers,
                                     String ext_stickers, int enc_bitrate, String strOutputFileName,
                                     int compatible_modes, int dump_fps,
                                    String dump_prefix, String subtitle_file,
                                    String subtitle_fontname, int rotate_string,
                                    String asset_root, int encode_mode, String encode_key);
    /**
     * Forwards a rendered texture to the registered StickerInterface; when none is set, the frame
     * is dropped without notice.
     */
    public void onImageRender(int textureId, int width, int height) {
        if (mStickerCaller != null) {
            mStickerCaller.onRenderImageCallback(textureId, width, height);
        }
    }

    /**
     * Hands a texture to the encoder caller and returns its result, or 0 when no encoder caller is
     * registered.
     */
    public int onEncodeData(int textureId, int textureWidth, boolean fullScreen) {
        int ret = 0;
        if (mAVCEncoderCaller != null) {
            ret = mAVCEncoderCaller.onEncoderData(textureId, textureWidth, fullScreen);
        }
        return ret;
    }

    /**
     * Passes already-encoded bytes on to the encoder caller; the caller's outcome is not reported,
     * and 0 is returned in every case.
     */
    public int onEncodeData(byte[] jEncodeData, int datalen, boolean isKeyFrame) {
        Log.e("StickerInvoker", "onEncodeData == enter");
        if (mAVCEncoderCaller != null) {
            mAVCEncoderCaller.onEncoderData(jEncodeData, datalen, isKeyFrame);
        }
        Log.e("StickerInvoker", "onEncodeData == exit");

        return 0;
    }

    /**
     * Asks the encoder caller for an input Surface and always passes 1 as the format argument;
     * returns null when no encoder caller is registered.
     */
    public Surface onInitHardEncoder(int width, int height, int framerate, boolean fullscreen) {
        Log.e("StickerInvoker", "onInitHardEncoder == enter");
        Surface surface = null;

        if (mAVCEncoderCaller != null) {
            surface = mAVCEncoderCaller.onInitHardEncoder(width, height, framerate, 1, fullscreen);
        }
        else {
            Log.e("StickerInvoker", "onInitHardEncoder == exit");
        }

        return surface;
    }
    /**
     * Relays the hard-encoder init result to the synthesis listener, not to the encoder caller.
     */
    public void onInitHardEncoderRet(int ret) {
        Log.e("StickerInvoker", "onInitHardEncoderRet == enter");
        if(mSynthetiseListener != null) {
            mSynthetiseListener.onInitHardEncoderRet(ret);
        }
        Log.e("StickerInvoker", "onInitHardEncoderRet == exit");
    }

    public void onUninitHardEncoder() {
        Log.e("StickerInvoker", "onUninitHardEncoder == enter");
        if (mAVCEncoderCaller != null) {
            mAVCEncoderCaller.onUninitHardEncoder();
        }
        Log.e("StickerInvoker", "onUninitHardEncoder == exit");
    }

    /**
     * Notifies the listener first and then tears down the native renderer with uninitRender, so
     * the listener runs while render state still exists; the result of uninitRender is ignored.
     */
    public void OnSynthetiseFinished(int ret) {
        Log.d("LiveStreamPlayer", "SDLActivity OnSynthetiseFinished ret = " + ret);
        if(mSynthetiseListener != null) {
            mSynthetiseListener.onSynthetiseFinish(ret);
        }
        uninitRender();
    }

    public void OnSynthetiseProgress(int progress) {
        Log.d("LiveStreamPlayer", "StickerInvoker OnSynthetiseProgress ret = " + progress);
        if(mSynthetiseListener != null) {
            mSynthetiseListener.onSynthetiseProgress(progress);
        }
    }

    /**
     * Static, so callers set through any instance are shared by all; StickerManager registers
     * itself as the encoder caller when it builds its invoker.
     */
    static StickerInterface mStickerCaller = null;
    static AVCEncoderInterface mAVCEncoderCaller = null;

    /**
     * Static entry points like this one forward to mSingleton, and when no instance has been
     * constructed they do nothing or return 0 or null.
     */
    public static void onNativeCallback_imageRender(int textureId, int width, int height) {
        if (mSingleton != null) {
            mSingleton.onImageRender(textureId, width, height);
        }
    }

    /**
     * Example: with no instance constructed, this returns 0 without encoding. Otherwise the
     * texture reaches StickerManager.onEncoderData, which encodes it through AVCEncoder if one is
     * active.
     */
    public static int onNativeCallback_encodeTexture(int textureId,
                                               int textureWidth, boolean fullScreen) {
        return mSingleton != null ?
                mSingleton.onEncodeData(textureId, textureWidth, fullScreen) : 0;
    }

    public static void onNativeCallback_encodeData(byte[] jEncodeData, int datalen,
                                               boolean isKeyFrame) {
        Log.e("StickerInvoker", "onEncodeData == enter");
        if (mSingleton != null) {
            mSingleton.onEncodeData(jEncodeData, datalen, isKeyFrame);
        }
        Log.e("StickerInvoker", "onEncodeData == exit");
    }

    /**
     * Returns the Surface from onInitHardEncoder; when StickerManager is the encoder caller, it
     * also reports success or failure back to native code through setHardEncoderStatus.
     */
    public static Surface onNativeCallback_InitHardEncoder(int width, int height,
                                                       int framerate, boolean fullscreen) {
        Log.e("StickerInvoker", "onNativeCallback_InitHardEncoder == enter");
        Surface surface = null;

        if (mSingleton != null) {
            surface = mSingleton.onInitHardEncoder(width, height, framerate, fullscreen);
        }
        else {
            Log.e("StickerInvoker", "onNativeCallback_InitHardEncoder == exit");
        }

        return surface;
    }

    public static void onNativeCallback_InitHardEncoderRet(int ret) {
        Log.e("StickerInvoker", "onNativeCallback_InitHardEncoderRet == enter");
        if (mSingleton != null) {
            mSingleton.onInitHardEncoderRet(ret);
        }
        Log.e("StickerInvoker", "onNativeCallback_InitHardEncoderRet == exit");
    }

    public static void onNativeCallback_UninitHardEncoder() {
        Log.e("StickerInvoker", "onNativeCallback_UninitHardEncoder == enter");
        if (mSingleton != null) {
            mSingleton.onUninitHardEncoder();
        }
        Log.e("StickerInvoker", "onNativeCallback_UninitHardEncoder == exit");
    }

    /**
     * Forwards to OnSynthetiseFinished, which notifies the listener and then releases the
     * renderer.
     */
    public static void onSynthetiseFinish(int ret) {
        if (mSingleton != null) {
            mSingleton.OnSynthetiseFinished(ret);
        }
    }

    public static void onSynthetiseProgress(int progress) {
        if (mSingleton != null) {
            mSingleton.OnSynthetiseProgress(progress);
        }
    }
    /**
     * Sets a static field through an instance method, so the value applies to whichever instance
     * later handles callbacks.
     */
    public void setmStickerCaller(StickerInterface callerInterface) {
        mStickerCaller = callerInterface;
    }

    public void setEncoderCaller(AVCEncoderInterface encoderInterface) {
        mAVCEncoderCaller = encoderInterface;
    }

    public static void setSynthetiseListener(ISynthetiseListener listener) {
        mSynthetiseListener = listener;
    }

    /**
     * Maps the fixed codes -2001 to -2009 to messages. For example, -2005 yields "Set beauty
     * smooth failed", while 0 or any other unlisted code yields "Unknown Error".
     */
    public static String getErrorByCode(int error) {
        String errorInfo = "Unknown Error";
        switch (error) {
            case -2001:
                errorInfo = "License not existed";
                break;
            case -2002:
                errorInfo = "License can't generate activecode";
                break;
            case -2003:
                errorInfo = "Activecode is invalid";
                break;
            case -2004:
                errorInfo = "Beautify handler can't be created";
                break;
            case -2005:
                errorInfo = "Set beauty smooth failed";
                break;
            case -2006:
                errorInfo = "Set beauty whiten failed";
                break;
            case -2007:
                errorInfo = "Human action hander can't be created";
                break;
            case -2008:
                errorInfo = "Sticker hander can't be created";
                break;
            case -2009:
                errorInfo = "Imagestone hander can't be created";
                break;
        }
        return errorInfo;
    }

    public static void setNativeInitListener(NativeInitListener nativeInitListener) {
        sNativeInitListener = nativeInitListener;
    }

    /**
     * Logs negative values as errors and others as success, then forwards the raw value to the
     * init listener in both cases and leaves its meaning to the listener.
     */
    public static void onNativeCallback_Init(int type) {
        if (type < 0) {
            Log.e("StickerInvoker", "onNativeCallback_Init error = " + type);
        } else {
            Log.e("StickerInvoker", "onNativeCallback_Init success = " + type);
        }
        if (sNativeInitListener != null) {
            sNativeInitListener.onNativeInitCallBack(type);
        }
    }

}
