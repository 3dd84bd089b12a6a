/*
 * Re-exports six string resource ids from the resource module's R class as constants, so feed
 * status and toast texts are referenced through one holder.
 */
package com.ss.android.resource.string;

import com.ss.android.resource.R;

/**
 * Ids of the feed list's status and toast strings.
 */
public final class StringRes2 {
    public static final int loadingNewData = R.string.loading_new_data;
    public static final int loadingMore = R.string.loading_more;
    public static final int noMoreContent = R.string.no_more_content;
    public static final int networkUnavailable = R.string.network_unavailable;
    public static final int likeSuccess = R.string.like_success;
    public static final int unlikeSuccess = R.string.unlike_success;
}
