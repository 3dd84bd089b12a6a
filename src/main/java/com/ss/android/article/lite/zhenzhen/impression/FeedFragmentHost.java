/*
 * Host contract giving feed views their fragment, the current item id and a per-item event helper.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v4.app.Fragment;

public interface FeedFragmentHost {
    Fragment getFragment();
    void setCurrentDongtaiId(long id);
    EventInfoProvider getCommentHelper(long id);
}
