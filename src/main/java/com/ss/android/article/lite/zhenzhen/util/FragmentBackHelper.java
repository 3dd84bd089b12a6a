/*
 * Routes a back press through a fragment manager. Fragments are checked from last to first, and
 * the first one that is visible, implements BackPressHandler and consumes the press ends the
 * search. If none does, the manager's back stack is popped when it has entries. The result is true
 * when the press was handled.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentBackHelper {

    public static boolean handleFragmentBack(Fragment parentFragment) {
        return handleFragmentManagerBack(parentFragment.getChildFragmentManager());
    }

    public static boolean handleActivityBack(FragmentActivity activity) {
        return handleFragmentManagerBack(activity.getSupportFragmentManager());
    }

    public static boolean handleFragmentManagerBack(FragmentManager fm) {

        List<Fragment> fragments = fm.getFragments();
        // A null fragment list returns false without touching the back stack.
        if (fragments != null) {
            // Reverse order gives later-added fragments the first chance; with three fragments,
            // indices 2, 1 and 0 are tried.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment child = fragments.get(i);
                if (isBackHandler(child)) {
                    return true;
                }
            }

            //没有fragment处理, 则直接pop
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isBackHandler(Fragment fragment) {
        // Short-circuiting means onBackPressed runs only on fragments that are both visible and
        // user-visible.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() &&
                (fragment instanceof BackPressHandler) && ((BackPressHandler)fragment).onBackPressed();
    }

}
