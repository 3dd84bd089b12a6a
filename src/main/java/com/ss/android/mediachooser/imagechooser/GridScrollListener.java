/*
 * Drives paging of the image grid from scroll events and hides the keyboard once the user starts
 * dragging. A page is requested only when the last item is visible (first plus visible equals
 * total, e.g. 40 + 12 == 52), no load is in flight and the last response reports has_more. The
 * fragment's loading, response and hasMore fields decide between loading, showing retry and doing
 * nothing.
 */
package com.ss.android.mediachooser.imagechooser;

import android.widget.AbsListView;

import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.mediachooser.MediaChooserResources;

class GridScrollListener implements AbsListView.OnScrollListener{

    final ImageChooserFragment fragment;

    GridScrollListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While offline, the footer shows the network error and no page is requested.
        if (!NetworkInfoUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.loadMoreHelper.showError(MediaChooserResources.StringIds.network_unavailable);
            return;
        }

        // reached the bottom of the list
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && !fragment.loading
                && fragment.response != null && fragment.response.has_more) {
            // hasMore is false after a failed or empty load-more, so the footer offers retry
            // instead of loading again by itself.
            if (!fragment.hasMore) {
                fragment.loadMoreHelper.showRetry();
                return;
            } else {
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The keyboard hides only when a finger drag begins, not on fling or idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardUtils.hideKeyboard(fragment.getContext());
        }
    }
}
