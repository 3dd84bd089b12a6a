/*
 * Adds to every screen a flag for being in front, a record of being destroyed, lifecycle listeners
 * and status bar set-up. The status bar helper is made in onCreate from getImmersedStatusBarConfig
 * and applied each time the content view changes. Registered listeners get resume, pause, stop and
 * destroy in that order; the flag turns true after the framework's onResume and false before the
 * framework's onPause.
 */
package com.ss.android.common.app;

import android.os.Bundle;

import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.common.util.StatusBarImmersion;

/**
 * Base of the app's activities: knows whether it is active (between onResume and onPause) and whether
 * its views are still usable, and sets up the status bar from {@link #getImmersedStatusBarConfig()}.
 */
public class BaseActivity extends AbsActivity {

    protected boolean mStatusActive;
    /**
     * Registration order is kept and each listener appears at most once.
     */
    private final java.util.List<LifecycleListener> lifecycleListeners = new java.util.ArrayList<>();
    private boolean destroyed;
    private ImmersedStatusBarHelper immersedStatusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate so it exists when a subclass's setContentView fires
        // onContentChanged; the config is read here, before any subclass field set later in
        // onCreate.
        immersedStatusBarHelper = new ImmersedStatusBarHelper(this, getImmersedStatusBarConfig());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The helper is null if content changes before onCreate has run.
        if (immersedStatusBarHelper != null) {
            immersedStatusBarHelper.applyImmersion();
            // Runs after the immersion, so the content padding follows the status bar mode just
            // set.
            immersedStatusBarHelper.applyContentPadding();
        }
    }

    /** The status bar wanted by this screen; subclasses give their own. */
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        return new StatusBarImmersion.ImmersionBuilder();
    }

    public ImmersedStatusBarHelper getImmersedStatusBarHelper() {
        return immersedStatusBarHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the shared permission manager learn the answers whoever asked for them.
        PermissionManager.getInstance().notifyPermissionsChange(this, permissions, grantResults);
    }

    /** Passes this screen's resume, pause, stop and destroy on to the listener. */
    public void registerLifeCycleMonitor(LifecycleListener listener) {
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStatusActive = true;
        // Each loop walks a copy, so a listener may register another during dispatch without a
        // concurrent modification error.
        for (LifecycleListener l : new java.util.ArrayList<>(lifecycleListeners)) {
            l.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the listeners run, so they already see the screen as not active.
        mStatusActive = false;
        for (LifecycleListener l : new java.util.ArrayList<>(lifecycleListeners)) {
            l.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (LifecycleListener l : new java.util.ArrayList<>(lifecycleListeners)) {
            l.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        for (LifecycleListener l : new java.util.ArrayList<>(lifecycleListeners)) {
            l.onDestroy();
        }
        // The list is cleared so no listener is held or called after the screen is gone.
        lifecycleListeners.clear();
        super.onDestroy();
    }

    public boolean isActive() {
        return mStatusActive;
    }

    public boolean isViewValid() {
        // False once onDestroy has begun or once finish has been called.
        return !destroyed && !isFinishing();
    }
}
