/*
 * Opens an Android Camera by facing direction, configures it, starts its preview on a
 * SurfaceTexture, and converts touch points into focus areas. openCameraAndStartPreview drives the
 * main path: release the old camera, open the match, record cameraId, then call configureCamera,
 * which reads cameraId for display orientation and picks the preview size. After that comes
 * startPreview, whose previewStartFailed flag the caller reads back. previewWidth and
 * previewHeight are instance state set by choosePreviewSize. previewSizes is a static list filled
 * from the first camera configured, and two listeners receive the chosen size and the display
 * rotation.
 */
package com.bytedance.ugc.medialib.tt.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.preview.RectNormalizer;
import com.bytedance.ugc.medialib.tt.camera.listener.ProgressCallback;
import com.bytedance.ugc.medialib.tt.camera.listener.StatusCallback;
import com.ss.android.medialib.common.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class CameraManager
{
    /**
     * Holds every supported size with both sides at least 400. It is filled only once, while still
     * null, so cameras configured later do not change it.
     */
    public static LinkedList<Pair<Integer, Integer>> previewSizes;

    private static int clamp(int x, int min, int max) {
        return (x > max) ? max : (x < min) ? min : x;
    }

    /**
     * Camera focus and metering areas use coordinates from -1000 to 1000 on each axis, so edges
     * are forced into that range.
     */
    private static int
    clampToRange(int x) { return clamp(x, -1000, 1000); }

    /**
     * Returns 0 instead of propagating when getNumberOfCameras throws.
     */
    public static int
    getCameraCount() {
        int cameraCount = 0;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
        }
        catch (Exception warning) {
            warning.printStackTrace();
        }
        return cameraCount;
    }

    public int
    getPreviewWidth() {return previewWidth;}

    public int
    getPreviewHeight() {return previewHeight;}

    private ProgressCallback previewSizeListener;
    private StatusCallback orientationListener;

    public void setPreviewSizeListener(ProgressCallback listener) {
        this.previewSizeListener = listener;
    }

    public void setOrientationListener(StatusCallback listener) {
        this.orientationListener = listener;
    }

    public Rect
    getFocusArea(final Context context, final SurfaceView cameraPreview, final float x, final float y, final float sizePercent, final int mDisplayOrientation) {
        // The area's side is 30 dp in pixels scaled by sizePercent; at density 3 with sizePercent
        // 1 that is 90.
        final int REFERENCE_PIXEL_SIZE = Float.valueOf(DimensionUtils.dipToPx(context, 30f) * sizePercent).intValue();
        int areaSize = REFERENCE_PIXEL_SIZE;

        int previewWidth = cameraPreview.getWidth();
        int previewHeight = cameraPreview.getHeight();

        // Maps view pixels linearly onto -1000..1000. On a 1080-wide view, x = 540 gives 0 and x =
        // 0 gives -1000.
        int centerX = (int)(x * 2000f / previewWidth) - 1000;
        int centerY = (int)(y * 2000f / previewHeight) - 1000;

        // Only left and top are clamped before the size is added. A tap at x = 0 gives left -1000
        // and right -910, keeping the full width of 90, while a tap at the far right gives left
        // 955 and a right edge clamped to 1000.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);

        RectF rectF = new RectF(left, top, clampToRange(left + areaSize), clampToRange(top + areaSize));
        Logger.e("dev_one", rectF.toString());
        Rect focusArea = new Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom));

            // focusArea is passed to normalizeRects for the display orientation and read back
            // afterwards. Its resulting edges are shifted down by 1000, and each is clamped back
            // into -1000..1000.
            RectNormalizer.normalizeRects(mDisplayOrientation,  new Rect(-1000, -1000, 1000, 1000), focusArea);
            Rect fixedFocusArea = new Rect(focusArea.left-1000, focusArea.top-1000, focusArea.right-1000, focusArea.bottom-1000);
            fixedFocusArea.left = clampToRange(fixedFocusArea.left);
            fixedFocusArea.right = clampToRange(fixedFocusArea.right);
            fixedFocusArea.top = clampToRange(fixedFocusArea.top);
            fixedFocusArea.bottom = clampToRange(fixedFocusArea.bottom);

            return fixedFocusArea;
    }

    private void
    choosePreviewSize(List<Camera.Size> supportedPreviewSizes) 
    {
        // With no list, previewWidth and previewHeight keep whatever they already held.
        if(supportedPreviewSizes==null) return;

        int nHeightArea = -1;
        int nPickedWidth = -1;
        int nPickedHeight = -1;

        // prefer 1280x720, otherwise the tallest size close to 16:9
        for (Camera.Size size : supportedPreviewSizes) {
            int width  = size.width;
            int height = size.height;

            // 1280x720 wins wherever it appears in the list, because taking it and breaking
            // overrides any earlier 16:9 pick.
            if (width == 1280 && height == 720) {
                nPickedWidth  = width;
                nPickedHeight = height;
                break;
            }

            // This is a cross-multiplied aspect test. 1920x1080 gives 0 and 854x480 gives |7686 -
            // 7680| = 6, both under 32, while 1280x960 gives 3840 and is skipped.
            if (Math.abs(width * 9 - height * 16) < 32) {
                if (nHeightArea < height) {
                    nPickedWidth  = width;
                    nPickedHeight = height;

                    nHeightArea = height;
                }
            }
        }

        // The pick is stored only when a size listener is set. If nothing matched, the listener
        // gets -1, -1 and those are stored, and configureCamera's positive-size check then leaves
        // the size alone.
        if(previewSizeListener!=null) {
            previewSizeListener.onProgress(nPickedWidth,nPickedHeight);
            previewWidth = nPickedWidth;
            previewHeight = nPickedHeight;
        }
    }

    public Camera
    openCamera(int facing) {
        // The first camera whose facing matches is tried; on a single-camera device that one is
        // used whatever its facing. The loop stops after that attempt even if it fails, and null
        // is returned when nothing matches.
        Camera mCamera = null;
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            Camera.getCameraInfo( camIdx, cameraInfo );
            if ((cameraInfo.facing == facing)||(cameraCount==1)) {
                try {
                    mCamera = Camera.open( camIdx );
                    if ( mCamera!=null) {
                        // Parameters are read and written back unchanged. A RuntimeException from
                        // opening or from this round trip releases the camera and yields null, and
                        // cameraId is updated only when both succeed.
                        Camera.Parameters param = mCamera.getParameters();
                        mCamera.setParameters( param );
                    }
                    cameraId = camIdx;
                } catch ( RuntimeException e ) {
                    Log.e( "Your_TAG", "Camera failed to open: " + e.getLocalizedMessage() );
                    if ( mCamera!= null) {
                        try {
                            mCamera.release();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    mCamera = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mCamera = null;
                }
                break;
            }
        }
        return mCamera;
    }

    /**
     * Exceptions from querying camera count or info, which openCamera does not catch, are logged
     * here and null is returned.
     */
    public Camera openFrontCamera() {
        Camera camera = null;
        try {
            camera = openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Behaves like openFrontCamera, but for the back-facing camera.
     */
    public Camera openBackCamera() {
        Camera camera = null;
        try {
            camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    public Camera
    openCameraAndStartPreview(Context context,
                              Camera oldCamera,
                              SurfaceTexture surfaceTexture,
                              SurfaceHolder surfaceHolder,
                              int facing,
                              Camera.PreviewCallback previewCallback) {
        // If no camera matches, oldCamera is returned untouched and still open. If one matches,
        // oldCamera is released first, so the caller must not use it again. Exceptions from
        // Camera.open are not caught in this method.
        Camera mCamera = oldCamera;

        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            try {
                Camera.getCameraInfo(camIdx, cameraInfo);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // A front request falls back to the only camera on single-camera devices; a back
            // request has no such fallback.
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || cameraCount == 1) {
                    releaseCamera(oldCamera);
                    mCamera = Camera.open(camIdx);
                    cameraId = camIdx;
                    configureCamera(context,mCamera,surfaceHolder,previewWidth,previewHeight,previewCallback);
                    startPreview(mCamera,surfaceTexture);
                    // When startPreview sets previewStartFailed it has already released the
                    // camera, so null is returned instead of a released object.
                    if (previewStartFailed) mCamera = null;
                    break;
                }
            }
            else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera(oldCamera);
                    mCamera = Camera.open(camIdx);
                    cameraId = camIdx;
                    configureCamera(context,mCamera,surfaceHolder,previewWidth,previewHeight,previewCallback);
                    startPreview(mCamera,surfaceTexture);
                    if (previewStartFailed) mCamera = null;
                    break;
                }
            }
        }

        return mCamera;
    }

    public void
    setCameraDisplayOrientation(Activity activity, int index, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo( index, info );

        int degrees = 0;
        switch ( activity.getWindowManager().getDefaultDisplay().getRotation() )
        {
            case Surface.ROTATION_0:
                degrees  = 0;
                break;
            case Surface.ROTATION_90:
                degrees  = 90;
                break;
            case Surface.ROTATION_180:
                degrees  = 180;
                break;
            case Surface.ROTATION_270:
                degrees  = 270;
                break;
        }

        Logger.e("dev_one", "rotation="+degrees);

        // For a front camera the sum is inverted to undo mirroring. Orientation 270 with display
        // rotation 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
        if ( info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT )
        {
            degrees = (info.orientation + degrees) % 360;
            degrees = ( 360 - degrees ) % 360;
        }
        else
        {
            // For a back camera, orientation 90 with rotation 0 gives 90. Adding 360 keeps the
            // result non-negative when the rotation exceeds the orientation.
            degrees = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(degrees);
        // The listener receives the same angle that was applied to the preview.
        if (orientationListener != null) {
            Logger.e("dev_one", "摄像头偏转角度: " + degrees);
            orientationListener.onStatus(degrees);
        } else {
            Logger.e("dev_one", "找不到摄像头偏转角度的回调!!!!!!!!!!!!!");
        }
    }

    /**
     * The chosen preview size, written by choosePreviewSize and applied by configureCamera.
     */
    public int previewWidth;
    public int previewHeight;

    /**
     * Index of the most recently opened camera. configureCamera passes it to
     * setCameraDisplayOrientation, so it must be set before configuring.
     */
    public int cameraId = 0;

    /**
     * Reset at the start of every startPreview call, and set true only when starting the preview
     * threw.
     */
    public boolean previewStartFailed;

    public void
    configureCamera(Context context, Camera mCamera, SurfaceHolder surfaceHolder, int width, int height, Camera.PreviewCallback previewCallback) {
        try
        {
            // The context must be an Activity. Otherwise the cast throws inside the try, and the
            // whole configuration is skipped with only a log entry.
            setCameraDisplayOrientation((Activity)context, cameraId, mCamera);

            if (mCamera!=null) {
                List<Camera.Size> supportPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();

                if(previewSizes==null) {
                    previewSizes = new LinkedList();
                    for (Camera.Size size : supportPreviewSizes) {
                        if(size.width>=400&&size.height>=400)
                            previewSizes.add(new Pair<Integer, Integer>(size.width,size.height));
                    }
                }

                choosePreviewSize(supportPreviewSizes);

                Camera.Parameters param = mCamera.getParameters();

                // Skipped when no size was picked or no listener stored one, so the camera keeps
                // its current preview size.
                if (previewWidth > 0 && previewHeight > 0) {
                    param.setPreviewSize(previewWidth, previewHeight);
                }

                //camera white balance to auto
                param.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                List<String> focusModes = param.getSupportedFocusModes();

                // Continuous-video focus is set only where it is supported; otherwise the focus
                // mode is left as it is.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                param.setPreviewFrameRate(30);
                mCamera.setParameters( param );

                // This reads from the local parameters object, so it logs the requested 30 rather
                // than a value queried from the camera.
                int currentFPS = param.getPreviewFrameRate();
                List<Camera.Size> spsize = param.getSupportedPreviewSizes();
                Log.i("dv-videoRecord", "sup preview fps : "+ currentFPS);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            LogUtil.e("CameraManager","Init Camera failed!!!");
        }
    }

    /**
     * Clears the preview callback, stops the preview and releases the camera, in that order. Any
     * exception is swallowed, leaving the camera in whatever state it reached.
     */
    public void releaseCamera( Camera camera ) {
        if ( camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * On failure the camera is released here and previewStartFailed is set, so the caller drops its
     * reference.
     */
    public  void
    startPreview(Camera camera, SurfaceTexture surfaceTexture) {
        // Null inputs return with the flag false, so the caller keeps the camera even though no
        // preview started.
        previewStartFailed = false;
        if (camera == null || surfaceTexture == null) {
            LogUtil.d("CameraManager","Camera || SurfaceTexture is null.");
            return;
        }

        try {
            LogUtil.d("CameraManager","startPreview...");
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("CameraManager", "startPreview: Error "+e.getMessage());
            previewStartFailed = true;
            try {
                camera.release();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
