package com.ss.android.common.app;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's activities (see {@link BaseActivity}): says whether its pages are counted in the
 * app's page analytics.
 */
public class AbsActivity extends AppCompatActivity implements LifecycleHost {

    /** Started activities of the app: the app comes to the foreground at the first, goes to the back at none. */
    private static int sStarted;

    @Override
    protected void onStart() {
        super.onStart();
        if (sStarted++ == 0 && AppHooks.getAppStateHook() != null) {
            AppHooks.getAppStateHook().onAppStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--sStarted == 0 && AppHooks.getAppStateHook() != null) {
            AppHooks.getAppStateHook().onAppStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppHooks.getActivityHook() != null) {
            AppHooks.getActivityHook().onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppHooks.getActivityHook() != null) {
            AppHooks.getActivityHook().onActivityPause(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppHooks.getReportHook() != null) {
            AppHooks.getReportHook().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /** Whether the page's visits are logged; all are unless a screen says otherwise. */
    public boolean enableMobClick() {
        return true;
    }
}
