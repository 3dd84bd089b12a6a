/*
 * Starts a search when the search icon is tapped; the null query makes performSearch read the
 * typed text.
 */
package com.ss.android.article.base.feature.search;

import android.view.View;

class SearchIconClickListener implements View.OnClickListener
{
    public void onClick(View v)
    {
        owner.searchKeyword((String) null);
    }

    final BaseSearchFragment owner;

    SearchIconClickListener(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
