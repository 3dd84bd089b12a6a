/*
 * Hosts the user profile fragment and forwards the video-controller contract to it. The profile
 * user id comes from the user_id intent extra and is handed to each ZZUserProfileActivityFragment
 * as it attaches. The last attached fragment becomes currentFragment, which the video methods and
 * the back handling consult.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.lite.zhenzhen.KeyboardHeightAdjuster;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class ZZUserProfileActivity extends BaseActivity implements IVideoControllerContext {

    private long userId;
    private Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // A missing extra yields -1, and any negative id finishes the activity. The method still
        // continues, so the fragment still receives the id and becomes current.
        userId = getIntent().getLongExtra("user_id",-1L);
        if (userId<0){
            finish();
        }

        if(fragment instanceof ZZUserProfileActivityFragment)
            ((ZZUserProfileActivityFragment)fragment).setUserId(userId);
        this.currentFragment = fragment;


    }

    /**
     * Each video method falls back to a neutral result (no action, false or null) when no fragment
     * has attached yet or the current one is another type.
     */
    @Override
    public void initVideoView() {
        if(currentFragment instanceof ZZUserProfileActivityFragment) {
            ((ZZUserProfileActivityFragment) currentFragment).initVideoView();
        }
    }

    @Override
    public boolean isStreamTab() {
        if(currentFragment instanceof ZZUserProfileActivityFragment){
          return   ((ZZUserProfileActivityFragment) currentFragment).isStreamTab();
        }
        return false;
    }

    @Override
    public IVideoController getVideoController() {
        if(currentFragment instanceof ZZUserProfileActivityFragment){
            return  ((ZZUserProfileActivityFragment) currentFragment).getVideoController();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The video controller gets the back press first; normal back navigation runs only when
        // there is no controller or it returns false.
        IVideoController controller = getVideoController();
        if (controller != null && controller.backPress(this)){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate so that it is given the content view.
        KeyboardHeightAdjuster.attach(findViewById(android.R.id.content));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zz_user_profile;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }


}
