/*
 * Dispatches a navigation call by name. Each of navigateTo, redirectTo, reLaunch, switchTab and
 * navigateBack goes to the IRouter method of the same name with the raw params string, and that
 * method's RouterStatus is returned.
 */
package com.tt.appbrand;

import android.text.TextUtils;

public class AppbrandRouter {
    private IRouter mRouter;

    public AppbrandRouter(IRouter router) {
        mRouter = router;
    }

    public RouterStatus route(String url, String params) {
        if (TextUtils.equals(url, "navigateTo")) {
            if (mRouter != null) return mRouter.navigateTo(params);
        } else if (TextUtils.equals(url, "redirectTo")) {
            if (mRouter != null) return mRouter.redirectTo(params);
        } else if (TextUtils.equals(url, "reLaunch")) {
            if (mRouter != null) return mRouter.reLaunch(params);
        } else if (TextUtils.equals(url, "switchTab")) {
            if (mRouter != null) return mRouter.switchTab(params);
        } else if (TextUtils.equals(url, "navigateBack")) {
            if (mRouter != null) return mRouter.navigateBack(params);
        }
        // Reached for any other name and whenever no router was given; both cases give null.
        return null;
    }

    public static interface IRouter {
        RouterStatus navigateTo(String params);

        RouterStatus redirectTo(String params);

        RouterStatus reLaunch(String params);

        RouterStatus switchTab(String params);

        RouterStatus navigateBack(String params);
    }


    /**
     * Plain result holder filled in by the IRouter implementation; this class reads neither field.
     */
    public static class RouterStatus {
        public int statusCode;
        public String errorMsg;
    }
}
