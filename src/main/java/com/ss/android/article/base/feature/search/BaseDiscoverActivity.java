/*
 * Shows a full-screen host for one fragment. init() hides the title bar, puts the fragment from
 * createFragment() into a fixed container under the tag "find_fragment" with "new_arch" set to
 * false, and keeps the soft keyboard hidden. onBackPressed looks that tag up again and lets a
 * DiscoverFragment handle Back first. Subclasses swap the content by overriding createFragment;
 * returning null leaves the container empty.
 */
package com.ss.android.article.base.feature.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.ss.android.article.base.res.LayoutIds;
import com.ss.android.article.base.res.ThemeRes;
import com.ss.android.article.base.res.ViewIds;
import com.ss.android.article.base.feature.splash.SplashAdActivity;
import com.ss.android.newmedia.activity.BaseActivity;

public class BaseDiscoverActivity extends BaseActivity {
    /**
     * When true, useSwipeRight returns false. It starts false, so swipe-right is on unless
     * something sets this flag.
     */
    boolean slideOutLeft = false;

    public void closeActivity() {
        finish();
    }

    @Override
    protected int getDayBackgroundRes() {
        return ThemeRes.DAY_BACKGROUND;
    }

    @Override
    protected int getLayout() {
        return LayoutIds.DISCOVER_ACTIVITY;
    }

    @Override
    protected int getNightBackgroundRes() {
        return ThemeRes.NIGHT_BACKGROUND;
    }

    @Override
    protected void init() {
        super.init();
        mTitleBar.setVisibility(View.GONE);
        Bundle b = new Bundle();
        // Fragments read this flag with a default of false, so passing it explicitly only pins
        // that value.
        b.putBoolean("new_arch", false);
        Fragment fragment = createFragment();
        // A subclass may return null from createFragment; the activity then opens with no content,
        // and Back still closes it because the tag lookup finds nothing.
        if (null != fragment) {
            fragment.setArguments(b);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The tag must match the findFragmentByTag lookup in onBackPressed, or Back would skip
            // the fragment's own handling.
            transaction.replace(ViewIds.FRAGMENT_CONTAINER, fragment, "find_fragment");
            // commitAllowingStateLoss does not throw if the activity state has already been saved;
            // the cost is that the transaction can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();

        }
        getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("find_fragment");
        boolean exit = true;
        if (f instanceof DiscoverFragment) {
            // handleBack returning true means the fragment consumed Back, so the activity stays
            // open; any other fragment type closes it right away.
            exit = !((DiscoverFragment) f).handleBack();
        }

        if (exit) {
            closeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestDisableOptimizeViewHierarchy();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first one.
        SplashAdActivity.showSplashIfNeeded(this, false);
    }

    @Override
    protected boolean useSwipeRight() {
        return !slideOutLeft;
    }

    protected Fragment createFragment() {
        return new DiscoverFragment();
    }

}
