/*
 * Full-screen preview activity that hosts a second preview fragment inside a draggable layout and
 * brings it in with custom transitions. A drag callback and a posted runnable, both given this
 * activity, work with animateVisibility and finishWithResult to fade the background and close the
 * page. The system UI flags are applied again whenever the window gains focus. The extra event
 * JSON is parsed from the intent.
 */
package com.bytedance.ugc.medialib.tt;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.ui.DragableRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewActivity extends android.support.v7.app.AppCompatActivity implements JsonProvider {

    View contentView;
    DragableRelativeLayout dragLayout;
    private VideoPreviewFragment2 previewFragment;


    /**
     * The flag set depends on API level: KitKat and above get the widest set, Jelly Bean gets two
     * flags, and older versions a single flag.
     */
    private void applySystemUiVisibility() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(
                    2 |
                            4 |
                            256 |
                            512 |
                            1024 |
                            2048);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(
                    1 |
                            4);
        } else {
            decorView.setSystemUiVisibility(
                    1
            );
        }

    }

    @Override
    public JSONObject toJson() {
        JSONObject extraJson = null;
        String extJson = getIntent().getStringExtra("gd_ext_json");
        try {
            if (StringUtils.isEmpty(extJson)) {
                extraJson = new JSONObject();
            } else {
                extraJson = new JSONObject(extJson);
            }
        } catch (JSONException e) {
            //非json格式，直接返回null
        }
        return extraJson;
    }

    public void finishWithResult(int result) {
        setResult(result);
        finish();
    }


    /**
     * Runs a 150 ms animation from 0 to 1, and BackgroundFadeListener applies each step with the
     * given enabled and immediately flags. Each call creates and starts a new animator.
     */
    public void animateVisibility(final boolean enabled, final boolean immediately) {
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.addUpdateListener(new BackgroundFadeListener(this, enabled, immediately));
        fadeAnimator.setDuration(150);
        fadeAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Back closes the preview with RESULT_CANCELED through finishWithResult.
        finishWithResult(RESULT_CANCELED);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(MedialibResources.layout.activity_video_preview);
        dragLayout = (DragableRelativeLayout)findViewById(MedialibResources.id.drag_layout);
        // The layout's drag range is set to 0.3.
        dragLayout.setDragRange(0.3f);

        contentView = findViewById(MedialibResources.id.preview_content);
        dragLayout.setOnDragListener(new PreviewDragCallback(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        previewFragment = new VideoPreviewFragment2();
        previewFragment.setArguments(getIntent().getExtras());

        // Custom animations apply only to operations added after them, so they are set before add
        // for the fragment to use the enter animation.
        fragmentTransaction.setCustomAnimations(MedialibResources.anim.preview_enter, MedialibResources.anim.preview_exit);
        fragmentTransaction.add(MedialibResources.id.preview_content, previewFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Posting runs ShowControlsRunnable on the UI thread after onCreate returns, once the
        // content view is attached.
        contentView.post(new ShowControlsRunnable(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied on every focus gain, not only once in onCreate.
        if (hasFocus) {
            applySystemUiVisibility();
        }
    }


}
