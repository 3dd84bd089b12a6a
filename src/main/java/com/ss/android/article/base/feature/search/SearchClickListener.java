package com.ss.android.article.base.feature.search;

import android.view.View;

/**
 * A tap on the search box shows the suggestions (or history) again.
 */
class SearchClickListener implements View.OnClickListener {
    final BaseSearchFragment owner;

    SearchClickListener(BaseSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.searchInput != null && owner.searchInput.getAdapter() != null) {
            owner.searchInput.showDropDown();
        }
    }
}
