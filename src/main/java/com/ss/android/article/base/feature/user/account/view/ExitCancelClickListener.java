package com.ss.android.article.base.feature.user.account.view;

import android.content.DialogInterface;

/**
 * Leaving with unsent edits, "cancel": the edits are dropped and the screen closes.
 */
class ExitCancelClickListener implements DialogInterface.OnClickListener {
    final AccountEditFragment fragment;

    ExitCancelClickListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
