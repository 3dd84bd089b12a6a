/*
 * Runs when the name dialog is confirmed. It reads the dialog's text, stores it on the presenter
 * as the user name, shows it on the fragment and enables submit, then closes the dialog. Nothing
 * is sent from here.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.view.View;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

/**
 * Confirm of the name dialog: the typed name is shown and held for submit.
 */
class UsernameInputListener implements View.OnClickListener {
    final AccountEditFragment fragment;

    UsernameInputListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = fragment.usernameDialog.getText();
        ((AccountEditPresenter) fragment.getPresenter()).setInputUserName(name);
        fragment.setUserName(false, name, true);
        fragment.setSubmitEnabled(true);
        fragment.usernameDialog.dismiss();
    }
}
