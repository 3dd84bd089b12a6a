package com.ss.android.common.app;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: knows whether it is active (between onResume and onPause) and whether
 * its views are still usable.
 */
public class BaseFragment extends Fragment {

    private boolean active;
    private boolean viewDestroyed = true;

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null) {
            com.ss.android.common.app.permission.PermissionManager.getInstance()
                    .notifyPermissionsChange(getActivity(), permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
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
        return !viewDestroyed && getActivity() != null && isAdded();
    }
}
