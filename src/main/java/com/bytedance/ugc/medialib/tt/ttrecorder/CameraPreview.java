/*
 * Attaches a recorder to a SurfaceView and, at construction, derives a preview size and frame
 * rates from the screen size, the Android version and the device model. The constructor registers
 * this object as the holder's callback before it computes the size. surfaceChanged keeps the most
 * recently reported holder in surfaceHolder.
 */
package com.bytedance.ugc.medialib.tt.ttrecorder;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.recorder.BaseRecorder;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

public class CameraPreview extends BaseRecorder {

    private boolean enabled = false;
    /**
     * Field initializers run after the BaseRecorder constructor returns, so this reads whatever
     * surfaceView the superclass holds at that point.
     */
    SurfaceHolder surfaceHolder = surfaceView.getHolder();

    public CameraPreview(@NonNull Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
        surfaceHolder.addCallback(this);
        configurePreviewSize();
    }

    private void configurePreviewSize() {
        int windowHeight = DisplayUtils.getScreenHeight(context);
        int windowWidth = DisplayUtils.getScreenWidth(context);

        // Width over height keeps the screen's aspect ratio for the scaled size below; a 1080 by
        // 1920 screen gives 0.5625.
        float ratio = (float)windowWidth / (float)windowHeight;

        // Cap on the preview height in pixels; below Lollipop it drops to 700 and the frame rate
        // is 20 instead of 30.
        int maxPreviewSize = 900;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            maxPreviewSize = 700;
            applyFrameRate(20);
        }
        else{
            applyMaxFrameRate(RefreshMessagesParser.getMaxFrameRate());
            applyFrameRate(30);
        }

        // Build.DEVICE must match this exact string, so only that one device model gets the extra
        // step.
        if(Build.DEVICE.equals("HM2013022")){
            applyDeviceWorkaround();
        }

        // Only screens taller than the cap are scaled: the height drops to the cap, the width
        // follows the ratio, is truncated, and is raised to the next even number if odd. For 720
        // by 1280 below Lollipop, the height becomes 700 and the width 393.75, which truncates to
        // 393 and then becomes 394.
        if(windowHeight > maxPreviewSize){
            windowHeight = maxPreviewSize;
            windowWidth = (int)((float)windowHeight*ratio);
            if(windowWidth % 2 != 0){
                windowWidth += 1;
            }
        }

        applyPreviewSize(windowWidth,windowHeight);

    }

    private void applyPreviewSize(int width, int height){
        ;
    }

    private void applyMaxFrameRate(int maxFrameRate){
        ;
    }

    private void applyFrameRate(int frameRate){
        ;
    }

    @Override
    public void setPaths(String outDirPath,String tempDirPath){
        super.setPaths(outDirPath, tempDirPath);
    }

    @Override
    public void startRecording() {

    }

    @Override
    public void stopRecording() {

    }

    @Override
    public void resumeRecording() {

    }

    @Override
    public void pauseRecording() {

    }

    @Override
    public void setFilter(String filterName) {

    }

    @Override
    public void setFlashMode(int flashMode) {

    }

    @Override
    public void setPreviewSize(int width, int height) {

    }

    @Override
    public int getCameraCount() {
        return -1;
    }

    @Override
    public int getRecordingState() {
        return -1;
    }

    @Override
    public void focusAt(float x, float y) {

    }

    @Override
    public void setZoom(int zoom) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void releaseCamera() {

    }

    @Override
    public int getMaxZoom() {
        return -1;
    }

    @Override
    public void setFacing(int facing) {

    }

    @Override
    public int concatVideos(String[] filepaths) {
        return -1;
    }

    public void applyDeviceWorkaround(){

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each surface change replaces the stored holder, so later readers of surfaceHolder see
        // the latest one.
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
