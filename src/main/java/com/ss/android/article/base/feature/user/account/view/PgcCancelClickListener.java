/*
 * Negative button of the submit confirmation: it records a "cancel" label for the
 * pgc_profile_confirm event and submits nothing.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.content.DialogInterface;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

class PgcCancelClickListener implements DialogInterface.OnClickListener {

    final AccountEditClickListener parentListener;

    PgcCancelClickListener(AccountEditClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AccountEditPresenter) parentListener.fragment.getPresenter())
                .sendEventWithLabel("pgc_profile_confirm", "cancel");

    }
}
