/*
 * Toggles edit mode on the favorites tab. Only when the pager shows page 0 does a click flip
 * favoriteVisible, switch the right button between its edit and done labels, and pass the new
 * state to the FavoriteTabFragment. On any other page a click does nothing.
 */
package com.ss.android.article.base.feature.favorite;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ss.android.common.stats.EventLogger;
import com.ss.android.res.R;

class EditModeClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    EditModeClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int curPos = activity.viewPager.getCurrentItem();
        switch (curPos) {
            case 0:
                activity.favoriteVisible = !activity.favoriteVisible;
                // The "edit" event is logged only when entering edit mode, not when leaving it.
                if (activity.favoriteVisible) {
                    EventLogger.onEvent(v.getContext(), "favorite", "edit");
                    activity.mRightBtn.setText(R.string.favorite_edit_done);
                } else {
                    activity.mRightBtn.setText(R.string.favorite_edit);
                }

                if (activity.pagerAdapter != null) {
                    Fragment fragment = activity.pagerAdapter.getFragmentAt(0);
                    // getFragmentAt gives null for a page the fragment manager does not hold, and
                    // instanceof rejects that; a hidden fragment is not updated.
                    if (fragment instanceof FavoriteTabFragment && !fragment.isHidden()) {
                        ((FavoriteTabFragment) fragment).updateRefreshState(activity.favoriteVisible);
                    }
                }
                break;
        }
    }
}
