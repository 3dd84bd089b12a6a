/*
 * Drives a beauty-filtered camera preview and recorder on a SurfaceView by linking an Android
 * Camera, a CameraManager and a native FaceBeautyPlayer engine. When the surface is created, it
 * opens the camera, initializes the engine with the license file and preview size, and starts
 * playback. The engine's GL callback (GlCreateListener) then creates a SurfaceTexture, and
 * TextureBindTask starts the camera preview into it, while preview frames and audio PCM are pushed
 * into the engine. Recording, fragment deletion, concatenation, camera switching and beauty levels
 * are reached through overridden base-recorder methods, each described at its own definition.
 * Native init results arrive through a static listener, BeautyInitListener, which reads and writes
 * this class's beauty fields and faceTrackFailed.
 */
package com.bytedance.ugc.medialib.tt.preview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.ugc.medialib.tt.beauty.BeautyManager;
import com.bytedance.ugc.medialib.tt.camera.CameraManager;
import com.bytedance.ugc.medialib.tt.camera.license.LicenseManager;
import com.bytedance.ugc.medialib.tt.camera.listener.ConcatCallback;
import com.bytedance.ugc.medialib.tt.camera.listener.FaceBeautyPlayer;
import com.bytedance.ugc.medialib.tt.camera.listener.ProgressCallback;
import com.bytedance.ugc.medialib.tt.camera.listener.StatusCallback;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.bytedance.ugc.medialib.tt.recorder.BaseRecorder;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.listener.NativeInitListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.AudioRecorderInterface;
import org.libsdl.app.BufferedAudioRecorder;

public class BeautyCameraPreview extends BaseRecorder
        implements Camera.PreviewCallback, ProgressCallback, StatusCallback,
        ConcatCallback, AudioRecorderInterface {
    static final String TAG = BeautyCameraPreview.class.getSimpleName();
    /**
     * Set by openCamera and pauseRecording and nulled by releaseCamera2 or a failed preview start;
     * focusAt and releaseCamera2 skip their work while it is null.
     */
    Camera camera = null;
    /**
     * Requested preview size handed to configureCamera in openCamera; it starts at 1280x720 and is
     * replaced by onProgress.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;

    /**
     * Stored by setFacing and passed to tryRestore2 at the end of initFaceBeauty.
     */
    private int displayOrientation;
    CameraManager controller;
    /**
     * Created by GlCreateListener once the engine reports its GL context; it stays null until
     * then, which surfaceDestroyed checks.
     */
    SurfaceTexture surfaceTexture;
    FaceBeautyPlayer engine;
    /**
     * Latest orientation from onStatus; startPlay and pauseRecording combine it with cameraId, and
     * focusAt uses it to map touches.
     */
    private int cameraRotation;
    private double recordSpeed;

    /**
     * Read once at construction; getCameraCount passes its negation as the third argument of
     * startRecord2.
     */
    private boolean hardwareEncode = AppContext.getInstance().getAppSettings()
            .getVideoHardwareEncodeEnable();
    /**
     * 4x4 transform that FrameAvailableListener overwrites from the SurfaceTexture for each frame,
     * before the engine draws with it.
     */
    float[] textureMatrix = new float[16];
    /**
     * 当前人脸美化的参数
     */
    int beautyLevel = 2;
    /**
     * Eye-enlarge level; together with beautyLevel it is applied by BeautyInitListener once native
     * init succeeds, so values stored earlier by setPreviewSize take effect then.
     */
    int reshapeLevel = 0;
    /**
     * True only while pauseRecording reopens the camera; onPreviewFrame skips drawing meanwhile.
     */
    private boolean switchingCamera;
    /**
     * Set by BeautyInitListener.onSTCallBack on a negative result; a later init callback then
     * takes the onRecorderInited(true) path.
     */
    boolean faceTrackFailed = false;
    /**
     * Registered globally on FaceBeautyInvoker in init; stopRecording clears it only if it is
     * still the registered one.
     */
    private NativeInitListener initListener = new BeautyInitListener(this);
    private int startPlayCode;
    private int initCode;
    /**
     * Field initializers run after super(context, surfaceView) returns, so this reads the
     * inherited surfaceView as the base constructor left it.
     */
    private SurfaceHolder previewHolder = surfaceView.getHolder();
    /**
     * Receives this as its AudioRecorderInterface; it is started in getCameraCount and stopped in
     * startRecording.
     */
    private BufferedAudioRecorder audioRecorder;

    public BeautyCameraPreview(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
        init();
    }

    /**
     * Derives a rotation and a flag from cameraId: with cameraId 0 (opened as the front camera)
     * and cameraRotation 90 the engine gets 270 and 1, and with cameraId 1 it gets 90 and 0.
     */
    private void startPlay(int cameraDensity) {
        startPlayCode = engine
                .startPlay2(previewHolder.getSurface(), cameraRotation
                        + 180 * (1 - cameraId),
                        1 - cameraId, cameraDensity, "", "",
                        0.0f, 2, "", 0);
        Logger.e(TAG, "mStartPlayCode=" + startPlayCode);
    }

    /**
     * Called once from the constructor; adding this as the holder callback makes surfaceCreated
     * and surfaceDestroyed drive the preview lifecycle.
     */
    private void init() {
        recordSpeed = 1;
        controller = new CameraManager();
        audioRecorder = new BufferedAudioRecorder(this);
        audioRecorder.init();
        engine = new FaceBeautyPlayer(this);
        previewHolder.addCallback(this);
        controller.setOrientationListener(this);
        FaceBeautyInvoker.setNativeInitListener(initListener);
    }

    /**
     * cameraId 0 opens the front camera and any other value the back one; surfaceCreated reports a
     * null result as a missing permission.
     */
    private void openCamera() {
        if (cameraId == 0) {
            camera = controller.openFrontCamera();
        } else {
            camera = controller.openBackCamera();
        }
        controller.setPreviewSizeListener(this);
        controller.configureCamera(context, camera, previewHolder, previewWidth, previewHeight, this);
    }

    /**
     * Prepares the engine for a session: it clears fragments, ensures the cache directory, picks
     * new temp paths and initializes with the license file. A missing license file finishes the
     * host activity and returns early. A nonzero init code also finishes it, but tryRestore2 still
     * runs afterwards.
     */
    private void initFaceBeauty() {
        engine.clearFragments();
        if (!FileUtils.exists(UgcMediaConfig.ssVideoCacheDir)) {
            FileUtils.mkdirs(UgcMediaConfig.ssVideoCacheDir);
        }
        // frontCameraId gets a new video temp path and backCameraId a WAV path under tempPath;
        // both feed concatInBackground, and onConcatResult passes frontCameraId to
        // onConcatFinished.
        frontCameraId = tempPath + MediaResourceHelper.createVideoTempName();
        backCameraId = tempPath + MediaResourceHelper.createWavName();
        JSONObject obj = new JSONObject();
        String plugins = LicenseManager.getLicensePath();
        if (!FileUtils2.isFileExists(plugins)) {
            try {
                obj.put("errorCode", -500);
                obj.put("errorDesc", "证书文件不存在");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            finishHostActivity();
            return;
        }
        FaceBeautyInvoker.initFaceBeautyParams initFaceBeautyParams = new FaceBeautyInvoker.initFaceBeautyParams();
        initFaceBeautyParams.context = context
                .getApplicationContext();
        // Takes the size from the controller after configureCamera, not the requested
        // previewWidth/previewHeight.
        initFaceBeautyParams.width = controller.getPreviewWidth();
        initFaceBeautyParams.height = controller.getPreviewHeight();
        initFaceBeautyParams.path = UgcMediaConfig.ssVideoCacheDir;
        initFaceBeautyParams.destWidth = 960;
        initFaceBeautyParams.destHeight = 540;
        initFaceBeautyParams.filterFile = "";
        initFaceBeautyParams.licenseFile = plugins;
        // Action code saved by BeautyInitListener.onSTCallBack; it is empty until one has been
        // stored.
        initFaceBeautyParams.actionCode = PrefsHelper.getInstance()
                .getString4("key_sensetime_license_action_code", "");
        initFaceBeautyParams.st_modelPath = "face_track.model";
        initFaceBeautyParams.st_initStickerZipPath = "";
        initFaceBeautyParams.deviceName = Build.DEVICE;
        initFaceBeautyParams.resDir = UgcMediaConfig.ssVideoCacheDir;
        initFaceBeautyParams.useEffectSDK = true;
        initFaceBeautyParams.mgr = context.getApplicationContext().getAssets();
        initCode = engine
                .initFaceBeautyPlay2(initFaceBeautyParams);
        Logger.e(TAG, "mInitFaceCode: " + initCode);
        if (initCode != 0) {
            try {
                if (!FileUtils2.isFileExists(UgcMediaConfig.ssVideoCacheDir)) {
                    obj.put("errorCode", -400);
                    obj.put("errorDesc", "分段视频存放路径无效");
                } else {
                    obj.put("errorCode", -600);
                    obj.put("errorDesc", "其它原因");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (initCode != 0) {
            finishHostActivity();
        }
        // Restores state from the tmp/ folder under tempPath, using the orientation stored by
        // setFacing.
        engine.tryRestore2(displayOrientation,
                tempPath + "tmp/");
    }

    /**
     * Starts recording at recordSpeed; the audio recorder starts at the same speed whatever the
     * engine returns, and recording becomes true only on a 0 result, which is returned.
     */
    @Override
    public int getCameraCount() {
        int result = engine.startRecord2(recordSpeed, 0, !hardwareEncode ? true : false, 1.0f);
        audioRecorder.startRecording(recordSpeed);
        if (result == 0)
            recording = true;
        return result;
    }

    /**
     * The files argument is not used; concatenation runs in the background on the two temp paths
     * and completes in onConcatResult.
     */
    @Override
    public int concatVideos(String[] files) {
        restartRecording(files);
        return 0;
    }

    /**
     * Maps the touch point to one focus rectangle through the controller and runs a single
     * auto-focus pass on it; a camera that reports no focus areas only gets a log line.
     */
    @Override
    public void focusAt(float x, float y) {
        if (this.camera != null && this.camera.getParameters() != null && this.camera.getParameters().getPreviewSize() != null) {
            Rect focusRect = controller.getFocusArea(context, surfaceView, x, y, 1f, cameraRotation);
            Logger.e(TAG, focusRect.toString());
            // Stops any running focus pass before the new areas are set.
            this.camera.cancelAutoFocus();
            Camera.Parameters params2;
            try {
                params2 = this.camera.getParameters();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
            if (params2.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                // 1000 is the highest weight Camera.Area allows; the same single-area list also
                // drives metering.
                focusAreas.add(new Camera.Area(focusRect, 1000));
                params2.setFocusAreas(focusAreas);
                params2.setMeteringAreas(focusAreas);

                try {
                    //the focus mode should be FOCUS_MODE_AUTO or FOCUS_MODE_MACRO
                    params2.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    this.camera.setParameters(params2);
                    this.camera.autoFocus(new FocusCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.e(TAG, "focus areas not supported");
            }
        }
    }

    /**
     * Stores the face-beauty level and applies it at once from the Beauty_12 resources under
     * UgcMediaConfig.resDir.
     */
    @Override
    public void setZoom(int level) {
        beautyLevel = level;
        BeautyManager.getInstance().applyFaceBeauty(UgcMediaConfig.resDir + "Beauty_12" + File.separator, beautyLevel);
    }

    /**
     * Stores width as the beauty level and height as the reshape level without applying them;
     * BeautyInitListener applies both after native init succeeds.
     */
    @Override
    public void setPreviewSize(int width, int height) {
        beautyLevel = width;
        reshapeLevel = height;
    }

    @Override
    public void setFilter(String filter) {
        engine.setEffect2(filter);
    }

    /**
     * Forwards PCM bytes to the engine and returns its result unchanged.
     */
    @Override
    public int addPCMData(byte[] data, int offset) {
        return engine.addPcmData(data, offset);
    }

    /**
     * Stops recording: it clears the flag, stops audio playback twice (immediately and normally),
     * stops the audio recorder, and only then ends the engine recording.
     */
    @Override
    public void startRecording() {
        recording = false;
        engine.stopAudioImmediately();
        engine.stopAudio();
        audioRecorder.stopRecording();
        engine.stopRecord2();
    }

    /**
     * Stores the eye-enlarge level and applies it at once from the FaceReshape_V2 resources.
     */
    @Override
    public void setFlashMode(int state) {
        reshapeLevel = state;
        BeautyManager.getInstance().applyEyeEnlarge(UgcMediaConfig.resDir + "FaceReshape_V2" + File.separator, reshapeLevel);
    }

    /**
     * Only the next openCamera sees this size; a camera that is already configured keeps its own.
     */
    @Override
    public void onProgress(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * The files argument is ignored; effect music is paused before the background concatenation of
     * the video and WAV paths.
     */
    public void restartRecording(String[] files) {
        engine.pauseEffectMusic2();
        engine.concatInBackground(frontCameraId, backCameraId, "", true);
    }

    /**
     * Deletes the last recorded fragment in the engine and always returns 0.
     */
    @Override
    public int getRecordingState() {
        engine.deleteLastFrag2();
        return 0;
    }

    /**
     * Makes the surface visible again, which lets SurfaceView recreate its surface and call
     * surfaceCreated, and keeps the orientation for initFaceBeauty.
     */
    @Override
    public void setFacing(int surfaceOrientation) {
        if (surfaceView != null && surfaceView.getVisibility() != View.VISIBLE) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        displayOrientation = surfaceOrientation;
    }

    /**
     * Reports the result with frontCameraId, the video temp path set in initFaceBeauty.
     */
    @Override
    public void onConcatResult(int ret, int durationMs) {
        if (listener != null)
            listener.onConcatFinished(ret, frontCameraId, durationMs);
    }

    @Override
    public int closeWavFile() {
        return engine.closeWavFile2();
    }

    /**
     * Switches cameras: the controller reopens for the current cameraId, and only after that
     * succeeds is cameraId flipped, the engine updated and the choice saved. If reopening throws,
     * cameraId and the engine stay unchanged.
     */
    @Override
    public void pauseRecording() {
        // Set first so onPreviewFrame stops drawing while the camera is being swapped.
        switchingCamera = true;
        try {
            camera = controller.openCameraAndStartPreview(context, camera, surfaceTexture, previewHolder,
                    cameraId, this);
        } catch (Exception e) {
            e.printStackTrace();
            switchingCamera = false;
            return;
        }
        cameraId = 1 - cameraId;
        // Same formula as startPlay: after a switch to cameraId 1 with rotation 90, the engine
        // gets 90 and 0.
        engine.setCameraInfo2(cameraRotation + 180 * (1 - cameraId), 1 - cameraId);
        saveCameraId();
        switchingCamera = false;
    }

    @Override
    public void onStatus(int orientation) {
        cameraRotation = orientation;
        Logger.debug(TAG, "onCameraRotationChanged: " + orientation);
    }

    /**
     * Hiding the SurfaceView with GONE makes it destroy its surface, which leads to
     * surfaceDestroyed and tears down the camera and engine.
     */
    @Override
    public void resumeRecording() {
        if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseCamera() {

    }

    /**
     * Detaches this from the controller and releases the engine's audio player.
     */
    @Override
    public void stopRecording() {
        controller.setOrientationListener(null);
        controller.setPreviewSizeListener(null);
        if (engine != null) {
            engine.uninitAudioPlayer();
        }
        // The listener is static on FaceBeautyInvoker, so it is cleared only when it is still this
        // instance's; a listener registered later by another preview is left in place.
        if (FaceBeautyInvoker.getNativeInitListener() == initListener) {
            FaceBeautyInvoker.setNativeInitListener(null);
        }
    }

    /**
     * The speed argument is not used; recordSpeed, set to 1 in init, is passed instead.
     */
    @Override
    public int initWavFile(int bufferSize, int channels, double speed) {
        return engine.initWavFile2(bufferSize, channels, recordSpeed);
    }

    @Override
    public void lackPermission() {

    }

    /**
     * Each buffer goes back through addCallbackBuffer so the camera can reuse it, including frames
     * dropped undrawn while switchingCamera is set.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (switchingCamera) {
            camera.addCallbackBuffer(data);
            return;
        }
        engine.drawFrameBytes(data);
        camera.addCallbackBuffer(data);
    }

    /**
     * Releases the opened camera.
     */
    public void releaseCamera2() {
        // Nulling the field after release makes repeated calls do nothing.
        if (camera != null) {
            controller.releaseCamera(camera);
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * Runs camera opening, engine init, GL callback registration and playback start in this order;
     * the camera preview itself starts later, in TextureBindTask.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.e(TAG, "surfaceCreated");
        openCamera();
        // A null camera is reported as a missing permission, but setup continues.
        if (camera == null && listener != null) {
            listener.onPermissionMiss();
        }
        initFaceBeauty();
        // Registered before startPlay; onOpenGLCreate creates the SurfaceTexture and posts
        // TextureBindTask, which starts the camera preview.
        engine.setOnOpenGLCreate2(new GlCreateListener(this));

        // Setting the same layout params again and requesting layout forces a new layout pass.
        surfaceView.setLayoutParams(surfaceView.getLayoutParams());
        surfaceView.requestLayout();
        Logger.e(TAG, "start play set beauty...");
        startPlay(8192);
    }

    /**
     * Releases the camera, detaches the GL callback, stops and uninitializes the engine, then
     * unhooks the frame listener so that later frames no longer call drawFrame on it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.e(TAG, "surfaceDestroyed");
        releaseCamera2();
        if (engine != null) {
            engine.setOnOpenGLCreate2(null);
            engine.stopPlay2();
            engine.uninit();
        }
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
    }
}
