package com.ss.android.article.base.feature.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search box: filters from the first character, can keep its drop-down open (while a dialog over it
 * is up), and knows whether a search is loading.
 */
public class SSAutoCompleteTextView extends AutoCompleteTextView {
    private boolean dropDownAlwaysVisible;
    private boolean loading;

    public SSAutoCompleteTextView(Context context) {
        super(context);
    }

    public SSAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropDownAlwaysVisiable(boolean visible) {
        this.dropDownAlwaysVisible = visible;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void dismissDropDown() {
        if (!dropDownAlwaysVisible) {
            super.dismissDropDown();
        }
    }
}
