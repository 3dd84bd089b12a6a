/*
 * Base for camera video recorders that preview into a SurfaceView. Subclasses implement recording
 * control, camera setup and segment concatenation, while this class keeps the output and temp
 * paths, the ready and recording flags, the chosen camera id and a RecorderListener. The last used
 * camera id is read from preferences during construction, and saveCameraId writes it back.
 * setPaths prepares the directories and stores both paths for the subclasses.
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.common.utility.prefs.EditorCompat;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.ss.android.article.base.utils.prefs.PrefsHelper;

/**
 * 视频 录制 抽象类
 */

public abstract class BaseRecorder implements SurfaceHolder.Callback {

    protected String outputPath;//输出路径
    protected String tempPath;//临时文件路径

    protected Context context;
    public SurfaceView surfaceView;//预览视图

    public boolean ready;//是否可进行录制的标记
    /**
     * Volatile so a write made on a recording thread is visible to isRecording callers on other
     * threads.
     */
    protected volatile boolean recording;//录制标记

    protected String backCameraId, frontCameraId;
    /**
     * Restored by loadCameraId in the constructor and 0 when nothing is stored.
     */
    protected int cameraId;//摄像头ID

    public RecorderListener listener;

    public BaseRecorder(Context context, SurfaceView previewSv) {
        this.context = context;
        this.surfaceView = previewSv;
        // Runs during construction, before any subclass constructor body, so cameraId is already
        // set when a subclass starts.
        loadCameraId();
    }

    public abstract void releaseCamera();

    /**
     * Does nothing by default; subclasses that need a reset override it.
     */
    public void reset() {
    }
    public abstract void startRecording();//开始录制
    public abstract void stopRecording();//停止录制

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Finishes the host only when the context is an Activity; for any other context nothing
     * happens.
     */
    public void finishHostActivity() {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public abstract void pauseRecording();

    //初始化一系列的路径
    public void setPaths(String outputPath, String tempPath) {
        // The temp directory goes through recreateDir and the output path through createFileOrDir
        // before both fields are stored.
        FileUtils2.recreateDir(tempPath);
        FileUtils2.createFileOrDir(outputPath);

        this.outputPath = outputPath;
        this.tempPath = tempPath;

    }

    //根据传入的字符串保存路径的集合，拼接成完整路径的字符串
    public abstract int concatVideos(String[] segments);

    public abstract void setFacing(int facing);//设置前后摄像头

    public abstract void setFilter(String filterName);//设置相机预览滤镜效果

    public abstract void setFlashMode(int flashMode);//设置相机闪光灯

    public abstract int getRecordingState();//获取录制状态

    public String getBackCameraId() {
        return this.backCameraId;
    }

    public String getFrontCameraId() {
        return this.frontCameraId;
    }

    public boolean isRecording() {
        return recording;
    }

    public abstract void resumeRecording();

    /**
     * Returns 0 by default; subclasses that support zoom override it.
     */
    public int getMaxZoom() {
        return 0;
    }

    public abstract void setZoom(int zoom);//设置缩放

    public abstract void setPreviewSize(int level, int maxLevel);

    public abstract void focusAt(float fx, float fy);

    public abstract int getCameraCount();//获取可用摄像头的数量

    /**
     * Writes the current cameraId under the same key that loadCameraId reads, using the editor for
     * "main_app_settings", and saves it through EditorCompat.apply.
     */
    protected void saveCameraId() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        SharedPreferences.Editor editor = prefs.edit2("main_app_settings");
        editor.putInt("key_last_camera_id", cameraId);
        EditorCompat.apply(editor);
    }

    protected int loadCameraId() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        cameraId = prefs.getInt2("key_last_camera_id", 0);
        return cameraId;
    }
}
