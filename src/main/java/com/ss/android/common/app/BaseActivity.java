package com.ss.android.common.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.common.util.StatusBarImmersion;

/**
 * Base of the app's activities: knows whether it is active (between onResume and onPause) and whether
 * its views are still usable, and sets up the status bar from {@link #getImmersedStatusBarConfig()}.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean active;
    private boolean destroyed;
    protected StatusBarImmersion immersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersion = new StatusBarImmersion(this, getImmersedStatusBarConfig());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (immersion != null) {
            immersion.applyImmersion();
        }
    }

    /** The status bar wanted by this screen; subclasses give their own. */
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        return new StatusBarImmersion.ImmersionBuilder();
    }

    public StatusBarImmersion getImmersion() {
        return immersion;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isViewValid() {
        return !destroyed && !isFinishing();
    }

    public boolean isDestroyed2() {
        return destroyed;
    }
}
