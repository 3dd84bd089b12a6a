/*
 * Completes the alias edit started by AliasDialogClickListener. On success it stores the new alias
 * in userInfo and in AliasStore, then dismisses the loading dialog and the edit dialog. On a
 * network or API error it only dismisses the loading dialog and leaves the edit dialog open for
 * another try.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.alias.AliasStore;

class SetAliasCallback extends SingleResponseHandler<Void> {

    final String alias;
    final AliasDialogClickListener parent;

    SetAliasCallback(AliasDialogClickListener parent, String alias) {
        this.parent = parent;
        this.alias = alias;
    }

    /**
     * Each callback does nothing unless mTvAddFriend is non-null; this check gates every dialog
     * and model update below.
     */
    private boolean hasAddFriendView() {
        return parent.view.mTvAddFriend != null;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (hasAddFriendView()) {
            // A null loadingDialog, for instance after AliasDialogCancelListener has run, skips
            // the whole update, so a cancelled request leaves userInfo and AliasStore unchanged.
            if (parent.view.loadingDialog != null) {
                // An empty alias falls back to the contact name, then the user name
                if (StringUtils.isEmpty(alias)) {
                    if (!TextUtils.isEmpty(parent.view.userInfo.getContact_name())) {
                        AliasStore.getInstance().setAlias(parent.view.userInfo.user.uid, parent.view.userInfo.getContact_name(), parent.view.userInfo.getSex());
                    } else {
                        AliasStore.getInstance().setAlias(parent.view.userInfo.user.uid, parent.view.userInfo.getUsername(), parent.view.userInfo.getSex());
                    }
                    // The model keeps an empty alias_name while the store holds the fallback name;
                    // for example, clearing the alias of a contact named X stores X in AliasStore.
                    parent.view.userInfo.setAlias_name("");
                } else {
                    parent.view.userInfo.setAlias_name(alias);
                    AliasStore.getInstance().setAlias(parent.view.userInfo.user.uid, alias, parent.view.userInfo.getSex());
                }

                parent.view.loadingDialog.dismiss();
                parent.dialog.dismiss();
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String errMessage) {
        if (hasAddFriendView() && parent.view.loadingDialog != null) {
            parent.view.loadingDialog.dismiss();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (hasAddFriendView() && parent.view.loadingDialog != null) {
            parent.view.loadingDialog.dismiss();
        }
    }
}
