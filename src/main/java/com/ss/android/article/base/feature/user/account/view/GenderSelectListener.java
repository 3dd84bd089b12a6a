/*
 * Handles a pick in the gender dialog: closes the dialog, stores the gender code on the fragment's
 * presenter, shows the gender progress indicator and starts the extra-info update at once, with no
 * separate submit step.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.content.DialogInterface;
import android.view.View;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

/**
 * A gender pick (item 0 male "1", item 1 female "2") is sent at once.
 */
class GenderSelectListener implements DialogInterface.OnClickListener {
    final AccountEditFragment fragment;

    GenderSelectListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AccountEditPresenter presenter = (AccountEditPresenter) fragment.getPresenter();
        // Only index 1 maps to "2"; index 0 and any other index map to "1". This runs before
        // updateExtraInfo below, so the presenter already holds the new code when the update
        // starts.
        presenter.setInputGender(which == 1 ? "2" : "1");
        fragment.genderProgress.setVisibility(View.VISIBLE);
        presenter.updateExtraInfo();
    }
}
