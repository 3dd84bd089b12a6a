package com.ss.android.article.base.utils.searchtext;

import android.text.TextUtils;

/**
 * The search words suggested for a category's search box.
 */
public class SearchTextModel {
    public final String category;
    public final String text;

    public SearchTextModel(String category, String text) {
        this.category = category;
        this.text = text;
    }

    public boolean isValid() {
        return category != null && !TextUtils.isEmpty(text);
    }
}
