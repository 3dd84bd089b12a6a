/*
 * Handles the exit dialog's submit button by sending the presenter's held name, signature and
 * avatar. Unlike the cancel button, it does not finish the activity.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.content.DialogInterface;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

/**
 * Leaving with unsent edits, "submit": the edits are sent.
 */
class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final AccountEditFragment fragment;

    ExitConfirmClickListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AccountEditPresenter) fragment.getPresenter()).submit();
    }
}
