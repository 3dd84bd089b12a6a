package com.ss.android.article.base.feature.model;

import android.text.TextUtils;

/**
 * A category (channel) of the feed: its name, which the feed queries by, its id, the kind of articles it
 * holds, the concern it follows, and whether the tab strip marks it new or updated.
 */
public class CategoryItem {
    public final String categoryName;
    public String categoryId;
    public String displayName;
    public int categoryType;
    /** The kind of page the category's feed gets (CategoryPagerAdapter); 1, a plain article feed, unless set. */
    public int articleType = 1;
    public String concernId;
    public boolean isNew;
    public boolean hasUpdate;
    /** Whether the tab shows a dot for new items. */
    public boolean showTipDot;

    public CategoryItem(String categoryName, String displayName) {
        this.categoryName = categoryName;
        this.displayName = displayName;
    }

    /** The name the tab strip shows: the display name, else the category's own name. */
    public String getDisplayName() {
        return TextUtils.isEmpty(displayName) ? categoryName : displayName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryItem && TextUtils.equals(categoryName, ((CategoryItem) o).categoryName);
    }

    @Override
    public int hashCode() {
        return categoryName != null ? categoryName.hashCode() : 0;
    }
}
