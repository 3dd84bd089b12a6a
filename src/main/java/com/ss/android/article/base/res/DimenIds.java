package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Sizes of an update's row: its avatar badge and the spacing of the user's tags.
 */
public final class DimenIds {
    public static final int avatar_badge_size = R.dimen.avatar_badge_size;
    public static final int tag_spacing = R.dimen.tag_spacing;

    private DimenIds() {
    }
}
