/*
 * Sends taps on the clear button to the owner's clearInput, which logs, empties the text and
 * reopens the keyboard.
 */
package com.ss.android.article.base.feature.search;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    public void onClick(View v)
    {
        owner.clearInput();
    }

    final BaseSearchFragment owner;

    ClearInputClickListener(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
