/*
 * Handles the server reply to an alias change started by the alias dialog listener, which passes
 * in the trimmed input text. Each callback first checks that the fragment's view is still valid.
 * Both error paths only dismiss the loading dialog. Success writes the new display name to the
 * alias store and the user info, then closes both the loading dialog and the edit dialog.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.alias.AliasStore;

class AliasUpdateCallback extends SingleResponseHandler<Void> {
final ZZUserProfileAliasDialogListener outer;
    final String alias;

    AliasUpdateCallback(ZZUserProfileAliasDialogListener outer, String alias) {
        this.outer = outer;
        this.alias = alias;
    }

    /**
     * Guards every callback, because the reply can arrive after the fragment's view is gone.
     */
    private boolean isFragmentValid() {
        return outer.fragment.isViewValid();
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (!isFragmentValid()) {
            return;
        }
        if (outer.fragment.loadingDialog != null) {
            outer.fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String msg) {
        if (!isFragmentValid()) {
            return;
        }

        if (outer.fragment.loadingDialog != null) {
            outer.fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (!isFragmentValid()) {
            return;
        }

        // The loading dialog field is null after the user cancels it, since the cancel listener
        // clears it. In that case nothing is stored and the edit dialog stays open.
        if (outer.fragment.loadingDialog != null) {
            // An empty alias clears the remark. For example, input "  " is trimmed to "" by the
            // caller. The store then falls back to the contact name, or to the username when the
            // contact name is empty, and the user info alias becomes "".
            if (StringUtils.isEmpty(this.alias)) {
                if (!TextUtils.isEmpty(outer.fragment.userInfo.getContact_name())) {
                    AliasStore.getInstance().setAlias(outer.fragment.userInfo.user.uid,
                            outer.fragment.userInfo.getContact_name(),
                            outer.fragment.userInfo.getSex());
                } else {
                    AliasStore.getInstance().setAlias(outer.fragment.userInfo.user.uid,
                            outer.fragment.userInfo.getUsername(),
                            outer.fragment.userInfo.getSex());
                }
                outer.fragment.userInfo.setAlias_name("");
            } else {
                outer.fragment.userInfo.setAlias_name(this.alias);
                AliasStore.getInstance().setAlias(outer.fragment.userInfo.user.uid, this.alias,
                        outer.fragment.userInfo.getSex());
            }
            outer.fragment.loadingDialog.dismiss();
            outer.dialog.dismiss();
        }
    }
}
