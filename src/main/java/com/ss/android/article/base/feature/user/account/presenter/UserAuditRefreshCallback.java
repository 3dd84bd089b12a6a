package com.ss.android.article.base.feature.user.account.presenter;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.ac;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserAuditModel;

/**
 * Background status refresh. Unlike UserAuditCallback it leaves view focus off, shows no toast and
 * touches only isRefreshing.
 */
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
                           ac<AccountResponseModel<UserAuditModel>> response) {
        if (response.e() != null && response.e().isApiSuccess()) {
            UserAuditModel model = response.e().getData();
            presenter.updateUserIdentityStatus(model);
            presenter.setViewFocus(false);
            // Views refresh only on success. Failures keep what is shown.
            presenter.refreshViews();
        }
        // Cleared on every response; onFailure clears it as well.
        presenter.isRefreshing = false;
    }
}
