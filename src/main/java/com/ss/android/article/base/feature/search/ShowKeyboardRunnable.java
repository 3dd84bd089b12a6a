/*
 * Opens the soft keyboard on the owner's search input. onActivityCreated posts it with a 400 ms
 * delay when no initial keyword is given.
 */
package com.ss.android.article.base.feature.search;

import com.ss.android.account.utils.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
    public void run()
    {
        KeyboardUtils.showKeyboard(owner.context, owner.searchInput);
    }

    final BaseSearchFragment owner;

    ShowKeyboardRunnable(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
