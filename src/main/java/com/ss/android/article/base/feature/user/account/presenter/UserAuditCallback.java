/*
 * Handles the reply to a profile submit whose body carries the user's audit status. A successful
 * API result updates the presenter's identity status and turns view focus on; an unsuccessful one
 * shows the server's description as a toast when present. Every response then refreshes the views,
 * clears isSubmitting and calls onSubmitFinished, while a transport failure skips the refresh and
 * only clears the flag and finishes.
 */
package com.ss.android.article.base.feature.user.account.presenter;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserAuditModel;
import com.ss.android.mine.R;

/**
 * 用户审核结果请求callback
 *
 */
class UserAuditCallback implements Callback<AccountResponseModel<UserAuditModel>> {

    final AccountEditPresenter presenter;

    UserAuditCallback(AccountEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<AccountResponseModel<UserAuditModel>> call, Throwable t) {
        presenter.isSubmitting = false;
        presenter.onSubmitFinished();
    }

    @Override
    public void onResponse(Call<AccountResponseModel<UserAuditModel>> call,
                           Response<AccountResponseModel<UserAuditModel>> response) {
        // A null body matches neither branch, so only the shared refresh and reset below run.
        if (response.body() != null && response.body().isApiSuccess()) {
            UserAuditModel model = response.body().getData();
            presenter.updateUserIdentityStatus(model);
            presenter.setViewFocus(true);
        } else if (response.body() != null) {
            //提示错误
            UserAuditModel model = response.body().getData();
            if (model != null && !TextUtils.isEmpty(model.getDescription())) {
                presenter.showToast(R.drawable.toast_fail_icon, model.getDescription());
            }
        }
        presenter.refreshViews();
        presenter.isSubmitting = false;
        presenter.onSubmitFinished();
    }
}
