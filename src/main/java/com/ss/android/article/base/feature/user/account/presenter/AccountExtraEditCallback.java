/*
 * Handles the server's reply to an edit of extra profile fields (area, birthday, gender) for
 * AccountEditPresenter. When the reply message is "success", the returned attrs are copied into
 * the user info manager's current model; otherwise the server's description is shown as a toast if
 * there is one. Every response then refreshes the extra views, clears isSubmitting and wipes the
 * pending inputs, and a transport failure clears the flag and inputs as well.
 */
package com.ss.android.article.base.feature.user.account.presenter;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.google.gson.JsonObject;
import com.ss.android.account.model.AccountExtraEditResponse;
import com.ss.android.mine.R;

/**
 * 用户额外资料编辑请求callback
 *
 */
class AccountExtraEditCallback implements Callback<AccountExtraEditResponse> {

    final AccountEditPresenter presenter;

    AccountExtraEditCallback(AccountEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<AccountExtraEditResponse> call, Throwable t) {
        // A transport failure only unlocks submitting and drops the pending inputs; no view
        // refresh happens on this path.
        presenter.isSubmitting = false;
        //清空用户输入的值
        presenter.inputBirthday = "";
        presenter.inputLocation = null;
        presenter.inputGender = "";
    }

    @Override
    public void onResponse(Call<AccountExtraEditResponse> call,
                           Response<AccountExtraEditResponse> response) {
        AccountExtraEditResponse body = response.body();
        String msg = body != null ? body.getMessage() : null;
        JsonObject data = body != null ? body.getData() : null;
        // The cache is updated only when a user info manager exists and the message is exactly
        // "success"; a null body makes msg and data null, so neither branch acts.
        if (presenter.userInfoManager != null && "success".equals(msg)) {
            //更新缓存对应的值
            if (data != null && data.has("attrs")) {
                JsonObject attr = data.getAsJsonObject("attrs");
                // Absent keys leave empty strings, and empty values are skipped below, so a field
                // missing from attrs keeps its cached value.
                String area = "";
                String birthday = "";
                if (attr.has("area")) {
                    area = attr.get("area").getAsString();
                }
                if (attr.has("birthday")) {
                    birthday = attr.get("birthday").getAsString();
                }

                if (!StringUtils.isEmpty(area)) {
                    presenter.userInfoManager.getCurrentModel().setArea(area);
                }
                if (!StringUtils.isEmpty(birthday)) {
                    presenter.userInfoManager.getCurrentModel().setBirthday(birthday);
                }
                if (attr.has("gender")) {
                    // The numeric gender is stored as its string form, e.g. 2 becomes "2", the
                    // form the fragment's gender checks compare against.
                    int gender = attr.get("gender").getAsInt();
                    presenter.userInfoManager.getCurrentModel().setGender(String.valueOf(gender));
                }
            }
        } else if (data != null && data.has("description")) {
            //提示服务端描述内容
            DimensionUtils.displayToastWithIcon(presenter.getContext(), R.drawable.toast_fail_icon,
                    data.get("description").getAsString());
        }
        // Every response, success or not, refreshes the extra views before the flag and the
        // pending inputs are cleared.
        presenter.setViewFocus(true);
        presenter.refreshExtraViews();
        presenter.isSubmitting = false;
        //清空用户输入的值
        presenter.inputBirthday = "";
        presenter.inputLocation = null;
        presenter.inputGender = "";
    }
}
