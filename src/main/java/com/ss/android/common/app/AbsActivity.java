package com.ss.android.common.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's activities (see {@link BaseActivity}): says whether its pages are counted in the
 * app's page analytics.
 */
public class AbsActivity extends AppCompatActivity implements LifecycleHost {

    /** Whether the page's visits are logged; all are unless a screen says otherwise. */
    public boolean enableMobClick() {
        return true;
    }
}
