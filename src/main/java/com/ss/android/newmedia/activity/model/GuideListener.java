package com.ss.android.newmedia.activity.model;

import java.util.Collection;

/**
 * Told when the user's follow list changes, so first-run guides can update what they suggest.
 */
public interface GuideListener {
    void onFollowChanged(Collection<?> followings);
}
