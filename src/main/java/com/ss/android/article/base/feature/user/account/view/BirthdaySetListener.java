/*
 * Handles the date picker of the account edit fragment. It formats the picked date with
 * BirthdayUtils into the presenter's input birthday, shows the birthday row's progress indicator,
 * then asks the presenter to send it.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ss.android.account.utils.BirthdayUtils;
import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;

/**
 * A picked birthday is sent at once.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final AccountEditFragment fragment;

    BirthdaySetListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        AccountEditPresenter presenter = (AccountEditPresenter) fragment.getPresenter();
        presenter.setInputBirthday(BirthdayUtils.format(year, month, dayOfMonth));
        fragment.birthdayProgress.setVisibility(View.VISIBLE);
        // The input is set first because updateExtraInfo reads inputBirthday. Any held gender or
        // area is sent in the same request.
        presenter.updateExtraInfo();
    }
}
