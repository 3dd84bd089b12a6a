package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

/**
 * Base screen that plays video through the native SDL player. The native player is not shipped:
 * the surface is made and handed to the subclass, but nothing is played and no native callback
 * (On*Callback) ever fires.
 */
public class SDLActivity extends Activity {
    protected static SDLActivity mSingleton;
    private SurfaceView mSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSingleton = this;
    }

    @Override
    protected void onDestroy() {
        if (mSingleton == this) {
            mSingleton = null;
        }
        super.onDestroy();
    }

    /** Makes the video surface and gives it to setSurfaceView. */
    protected void addVideoView() {
        setSurfaceView(new SurfaceView(getApplicationContext()));
    }

    protected void setSurfaceView(SurfaceView view) {
        mSurface = view;
    }

    public void startPlayThread(String videoPath, String filter, String audioPath, int volume, int musicStart,
                                String musicPath, int musicVolume, String stickers, String[] textStickers,
                                String[] extStickers, String subtitle, String fontName, String effect,
                                String outputPath, int maxDuration, String dumpPrefix, String assetRoot,
                                int rotate, String encodeKey, int encodeMode, String extra) {
    }

    public void playPause() {
    }

    public void playResume() {
    }

    public void onNativeInitCallback(int ret) {
    }

    public void OnFrameForDefaultCover(int width, int[] pixelData) {
    }

    public void OnPlayMovieVideo() {
    }

    public void OnResumeCallback() {
    }

    public void OnStopPlayCallback() {
    }
}
