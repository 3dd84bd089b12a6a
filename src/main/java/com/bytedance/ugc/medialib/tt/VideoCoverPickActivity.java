/*
 * Portrait, full-screen host for the cover chooser fragment, which is built from the intent
 * extras. Back presses let the fragment close the page, and the activity finishes itself only when
 * no fragment exists.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.ss.android.newmedia.activity.BaseSwipeActivity;

public class VideoCoverPickActivity extends BaseSwipeActivity {

    private CoverChooserFragment coverFragment;

    @Override
    public void onBackPressed(){
        if(null != coverFragment) {
            coverFragment.finishPage();
        } else{
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(MedialibResources.layout.activity_fragment_container);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        coverFragment = new CoverChooserFragment();
        // The fragment receives whatever extras the launching intent carried, which may be none.
        coverFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(MedialibResources.id.fragment_container, coverFragment).commitAllowingStateLoss();
    }

}
