/*
 * Positive button of the submit confirmation shown by AccountEditClickListener: it asks the
 * presenter to submit, then records a "confirm" label for the pgc_profile_confirm event, reaching
 * the presenter through the parent listener's fragment.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.content.DialogInterface;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

class PgcConfirmClickListener implements DialogInterface.OnClickListener {

    final AccountEditClickListener parentListener;

    PgcConfirmClickListener(AccountEditClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AccountEditPresenter) parentListener.fragment.getPresenter()).submit();
        ((AccountEditPresenter) parentListener.fragment.getPresenter())
                .sendEventWithLabel("pgc_profile_confirm", "confirm");
    }
}
