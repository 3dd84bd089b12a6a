/*
 * Tracks whether the fragment is in front and whether its view is still alive, and passes resume,
 * pause, stop and destroy on to its registered listeners. Each dispatch walks a copy of the
 * listener list so listeners may register during a call. Permission answers go to the shared
 * permission manager with the host screen.
 */
package com.ss.android.common.app;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments: knows whether it is active (between onResume and onPause) and whether
 * its views are still usable, and passes its lifecycle on to the registered listeners.
 */
public class BaseFragment extends Fragment implements ViewHost {

    private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public void registerLifeCycleMonitor(LifecycleListener listener) {
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    private boolean active;
    /**
     * Starts true so isViewValid is false until onViewCreated has run.
     */
    private boolean viewDestroyed = true;

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing is forwarded while the fragment is not attached to a screen.
        if (getActivity() != null) {
            com.ss.android.common.app.permission.PermissionManager.getInstance()
                    .notifyPermissionsChange(getActivity(), permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) {
            l.onResume();
        }
    }

    @Override
    public void onPause() {
        // Cleared before the listeners and before the framework's onPause, so listeners already
        // see the fragment as not active.
        active = false;
        for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) {
            l.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) {
            l.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) {
            l.onDestroy();
        }
        // Listeners are dropped once the fragment is destroyed; a view destroyed alone keeps them.
        lifecycleListeners.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isViewValid() {
        // All three must hold: a view made and not yet destroyed, a host screen, and the fragment
        // added to it.
        return !viewDestroyed && getActivity() != null && isAdded();
    }
}
