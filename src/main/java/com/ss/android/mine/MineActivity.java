/*
 * Hosts the mine fragment in its own activity. init restyles the base activity's root and title
 * bar, hides the night overlay and right progress view when present, then attaches the fragment
 * and wires the back button. The title-bar back button goes through BackButtonClickListener to
 * onBackBtnClick, while the system back key is handled by onBackPressed, which relaunches the app
 * when this activity is the task root.
 */
package com.ss.android.mine;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.newmedia.activity.BaseActivity;

public class MineActivity extends BaseActivity {

    private MineFragment mineFragment = null;
    private AppContext appSettings;


    @Override
    protected int getDayBackgroundRes() {
        return R.color.mine_background_day;
    }

    /**
     * Asks for a tinted status bar in status_bar_color without padding the content.
     */
    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        int colorRes = R.color.status_bar_color;
        StatusBarImmersion.ImmersionBuilder builder = new StatusBarImmersion.ImmersionBuilder();
        builder.setContentPadding(false).setTintEnabled(true).setColorRes(colorRes);
        return builder;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine;
    }


    @Override
    protected int getNightBackgroundRes() {
        return R.color.mine_background_night;
    }


    @Override
    protected void init() {
        super.init();

        // The root always gets the day background here, independent of night mode.
        mRootView.setBackgroundResource(getDayBackgroundRes());
        mTitleBar.setBackgroundResource(R.drawable.title_bar_background);
        if (mNightModeOverlay != null) {
            mNightModeOverlay.setVisibility(View.GONE);
        }
        if (mRightProgress != null) {
            mRightProgress.setVisibility(View.GONE);
        }

        // Kept in a field; nothing else in this class reads it.
        appSettings = AppContext.getInstance();

        setupViews();

        setupReserved();

    }


    private void setupViews() {
        attachFragment();
        mBackBtn.setOnClickListener(new BackButtonClickListener(this));
    }

    private void setupReserved() {
    }

    // creates the mine fragment on first use, then shows it in its container
    private void attachFragment() {

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // a fragment restored by the fragment manager is reused, so the fragment is added to its
        // container once.
        if (mineFragment == null) {
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.fragment_container, mineFragment);
        }
        fragmentTransaction.show(mineFragment);

        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // A task-root activity fetches the launch intent before finishing and starts it
        // afterwards, so back reopens the app's entry screen.
        if (!isFinishing()) {
            Intent mainIntent = null;
            if (isTaskRoot()) {
                mainIntent = PathUtils.getLaunchIntent(this, getPackageName());
            }
            finish();
            if (mainIntent != null) {
                startActivity(mainIntent);
            }
        }
    }

}
