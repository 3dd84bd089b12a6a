/*
 * Portrait, full-screen host for the publish editing fragment. It copies the intent extras into a
 * fresh bundle and re-adds category name, publish type and position, so the fragment always finds
 * those three keys, set to null when absent. Back presses go to the fragment's emoji toggle.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.ss.android.newmedia.activity.BaseSwipeActivity;

/**
 * 视频编辑面板
 *
 */
public class VideoEditActivity extends BaseSwipeActivity{

    private VideoPublishFragment editFragment;
    private String position;
    private String publishType;
    private String categoryName;


    @Override
    public void onBackPressed() {
        if (editFragment == null) {
            super.onBackPressed();
        }
        // When the fragment exists, a back press goes to the emoji toggle rather than closing the
        // activity.
        editFragment.onEmojiToggleClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(MedialibResources.layout.activity_fragment_container);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        editFragment = new VideoPublishFragment();
        Bundle extras;
        if (getIntent().getExtras() != null) {
            // Copying into a new Bundle keeps the fragment's arguments separate from the intent's
            // own extras.
            extras = new Bundle(getIntent().getExtras());
        } else {
            extras = new Bundle();
        }
        categoryName = getIntent().getStringExtra("category_name");
        publishType = getIntent().getStringExtra("publish_type");
        position = getIntent().getStringExtra("position");
        // When the intent lacks one of these keys, putString stores null under it.
        extras.putString("category_name", categoryName);
        extras.putString("publish_type", publishType);
        extras.putString("position", position);

        editFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(MedialibResources.id.fragment_container, editFragment).commitAllowingStateLoss();
    }
}
