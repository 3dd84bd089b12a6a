/*
 * Closes the search through the owning fragment's closeSearch when the cancel button is tapped.
 */
package com.ss.android.article.base.feature.search;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    public void onClick(View v)
    {
        owner.closeSearch();
    }

    final BaseSearchFragment owner;

    CancelClickListener(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
