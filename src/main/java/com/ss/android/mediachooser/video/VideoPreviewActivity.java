/*
 * Full-screen host activity for a video preview. It inflates a draggable layout and adds a
 * VideoPlayFragment that receives this intent's extras as its arguments. A half-opaque black
 * backdrop fades in once through EnterAnimationRunnable posted from onCreate. Dragging the content
 * away goes through VideoPreviewDragAdapter, which fades the backdrop out and then calls close.
 * close and finishWithResult both set mActivityAnimType to 1 before finishing.
 */
package com.ss.android.mediachooser.video;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.ui.DragableRelativeLayout;
import com.ss.android.mediachooser.MediaChooserHost;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewActivity extends BaseSwipeActivity implements MediaChooserHost {
    private VideoPlayFragment contentFragment;
    DragableRelativeLayout dragLayout;
    View contentView;

    @Override
    public JSONObject getExtJson() {
        String gdExtra = getIntent().getStringExtra("gd_ext_json");
        JSONObject obj = null;
        try {
            if (StringUtils.isEmpty(gdExtra)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(gdExtra);
            }
        } catch (JSONException e) {
        }
        return obj;
    }

    public void close(int reqCode) {
        this.mActivityAnimType = 1;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on and hides the status bar for the whole preview; these flags and the
        // anim type are set before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(MediaChooserResources.LayoutIds.activity_video_preview);
        this.dragLayout = (DragableRelativeLayout) findViewById(MediaChooserResources.IdRes.drag_layout);
        this.contentView = findViewById(MediaChooserResources.IdRes.fragment_container);
        // The drag adapter reads dragLayout and contentView, so both are looked up before it can
        // receive events.
        this.dragLayout.setOnDragListener(new VideoPreviewDragAdapter(this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.contentFragment = new VideoPlayFragment();
        // The fragment receives this activity's full extras unchanged as its arguments.
        this.contentFragment.setArguments(getIntent().getExtras());
        transaction.setCustomAnimations(MediaChooserResources.AnimRes.fragment_enter, MediaChooserResources.AnimRes.fragment_exit);
        transaction.add(MediaChooserResources.IdRes.fragment_container, this.contentFragment);
        transaction.commit();
        this.contentView.post(new EnterAnimationRunnable(this));
    }

    /**
     * Passes n to setResult; onBackPressed sends RESULT_CANCELED.
     */
    public void finishWithResult(int n) {
        this.mActivityAnimType = 1;
        setResult(n);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Runs a new 150 ms animator from 0 to 1 on each call; its listener turns each value into
     * backdrop alpha according to enter and fromDrag.
     */
    public void animateBackdrop(boolean enter, boolean fromDrag) {
        ValueAnimator mAlphaAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        mAlphaAnimator.addUpdateListener(new BackgroundAnimationListener(this, enter, fromDrag));
        mAlphaAnimator.setDuration(150);
        mAlphaAnimator.start();
    }
}
