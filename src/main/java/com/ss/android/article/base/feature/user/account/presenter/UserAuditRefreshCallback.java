/*
 * Handles a background re-fetch of the audit status, separate from submitting. Only a successful
 * API result updates the identity status and redraws, with focus set to false unlike the submit
 * callback, and errors stay silent. isRefreshing is cleared on every outcome, including transport
 * failure.
 */
package com.ss.android.article.base.feature.user.account.presenter;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserAuditModel;

class UserAuditRefreshCallback implements Callback<AccountResponseModel<UserAuditModel>> {

    final AccountEditPresenter presenter;

    UserAuditRefreshCallback(AccountEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<AccountResponseModel<UserAuditModel>> call, Throwable t) {
        presenter.isRefreshing = false;
    }

    @Override
    public void onResponse(Call<AccountResponseModel<UserAuditModel>> call,
                           Response<AccountResponseModel<UserAuditModel>> response) {
        if (response.body() != null && response.body().isApiSuccess()) {
            UserAuditModel model = response.body().getData();
            presenter.updateUserIdentityStatus(model);
            presenter.setViewFocus(false);
            presenter.refreshViews();
        }
        presenter.isRefreshing = false;
    }
}
