/*
 * Hosts the video shooting screen as a VideoShootFragment. onCreate sets full-screen window flags,
 * checks the license and the recorder plugin, then shows the fragment straight away in portrait.
 * In landscape it waits for the first change to portrait. If no camera is found it shows a toast
 * and finishes.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.camera.license.LicenseManager;
import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.bytedance.ugc.medialib.tt.ttrecorder.CameraCounter;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.newmedia.depend.DependLocator;

public class VideoCaptureActivity extends BaseSwipeActivity {
    private VideoShootFragment videoFragment;
    /**
     * Stays true once showCaptureFragment has run, even if the camera check then finishes the
     * activity, so the fragment is only attempted once.
     */
    private boolean fragmentShown;

    private void initFragment() {
        Intent intent = getIntent();
        this.videoFragment = new VideoShootFragment();
        if (intent != null) {
            // The launching intent's extras become the fragment's arguments.
            this.videoFragment.setArguments(intent.getExtras());
        }
    }

    private void showCaptureFragment() {
        this.fragmentShown = true;
        // A camera count of zero or less shows a toast and finishes before any fragment is
        // created.
        if (CameraCounter.getCameraCount() <= 0) {
            ToastUtils.showToastResWithIcon(this, R.string.camera_unavailable, R.drawable.toast_icon);
            finish();
            return;
        }
        initFragment();
        // The commit can lose state, so it is allowed even when the call comes from
        // onConfigurationChanged after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.videoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back is fully handed to the fragment; super is never called, so the activity does not
        // close on its own.
        if (this.videoFragment != null) {
            this.videoFragment.handleBackPress();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // A screen created in landscape shows the fragment on its first change to portrait.
        if (!this.fragmentShown && Configuration.ORIENTATION_PORTRAIT == configuration.orientation) {
            showCaptureFragment();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_capture);
        LicenseManager.getInstance(this).checkLicense();
        IPluginVideoPublisherDepend iPluginVideoPublisherDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        // A missing plugin logs an error and calls finish; the rest of onCreate still runs.
        if (!DependLocator.isAvailable(IPluginVideoPublisherDepend.class) || iPluginVideoPublisherDepend == null || !iPluginVideoPublisherDepend.hasHSRecorderPlugin()) {
            Logger.e("TT_VideoCaptureActivity", "VIDEO_PUBLISHER_PLUGIN not found!");
            finish();
        }
        MediaResourceHelper.ensureResources(getApplicationContext());
        // 1 is Configuration.ORIENTATION_PORTRAIT.
        if (1 == getResources().getConfiguration().orientation) {
            showCaptureFragment();
        }
    }
}
