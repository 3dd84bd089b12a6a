/*
 * Runs when the signature dialog is confirmed. It reads the dialog's text, stores it on the
 * presenter as the description, shows it on the fragment and enables submit, then closes the
 * dialog. Nothing is sent from here.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.view.View;

import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

/**
 * Confirm of the signature dialog: the typed signature is shown and held for submit.
 */
class SignatureInputListener implements View.OnClickListener {
    final AccountEditFragment fragment;

    SignatureInputListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String signature = fragment.signatureDialog.getText();
        ((AccountEditPresenter) fragment.getPresenter()).setInputDescription(signature);
        fragment.setDescription(false, signature, true);
        fragment.setSubmitEnabled(true);
        fragment.signatureDialog.dismiss();
    }
}
