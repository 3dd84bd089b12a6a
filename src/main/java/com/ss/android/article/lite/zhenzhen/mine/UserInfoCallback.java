/*
 * Handles the profile request for a user's UserInfo and switches the fragment's status layout
 * between normal and error. With data, it shows normal content, hides the loading-time back image,
 * fills the header view, installs it as the adapter header, loads the background image and calls
 * bindUserInfo. Null data, an API error and a network error each set an error title, icon and
 * button, then show the error state. Each handler first checks that the view is still valid.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.im.R;

class UserInfoCallback extends SingleResponseHandler<UserInfo> {
    final ZZUserProfileActivityFragment fragment;

    UserInfoCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<UserInfo>> call, Response<ZhenzhenResponse<UserInfo>> response) {
        if (this.fragment.isViewValid()) {
            if (response.body().data == null) {
                // Null data is shown as a server error. The title is the jq string with "(E)"
                // appended.
                this.fragment.mStatusLayout.setErrorTitle(this.fragment.getResources().getString(com.ss.android.quanquan.R.string.jq) + "(E)");
                this.fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
                this.fragment.mStatusLayout.setErrorButton(com.ss.android.quanquan.R.string.jj);
                this.fragment.mStatusLayout.setStatus(Status.ERROR);
                return;
            }
            // The status changes before any header work, so content is visible as soon as data
            // arrives.
            this.fragment.mStatusLayout.setStatus(Status.NORMAL);
            this.fragment.mImgBackWhenLoading.setVisibility(View.GONE);
            // userInfo is assigned only when loadingView is a UserProfileHeaderView, yet
            // back_img_url is read from it below. So either the header has that type or userInfo
            // must already be set.
            if (this.fragment.loadingView instanceof UserProfileHeaderView) {
                this.fragment.userInfo = response.body().data;
                ((UserProfileHeaderView) this.fragment.loadingView).setUserInfo(this.fragment.userInfo);
                this.fragment.updateActionButtons();
            }
            this.fragment.adapter.setHeaderView(this.fragment.loadingView);
            this.fragment.mImgHeader.setUrl(this.fragment.userInfo.back_img_url);
            // bindUserInfo gets the response data directly, not the fragment field.
            this.fragment.bindUserInfo(response.body().data);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<UserInfo>> call, Response<ZhenzhenResponse<UserInfo>> response) {
        if (this.fragment.isViewValid()) {
            // The title is the server's errTips, and the server-error icon and the jj button text
            // are reused.
            this.fragment.mStatusLayout.setErrorTitle(response.body().errTips);
            this.fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
            this.fragment.mStatusLayout.setErrorButton(com.ss.android.quanquan.R.string.jj);
            this.fragment.mStatusLayout.setStatus(Status.ERROR);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<UserInfo>> call, Throwable t, String errMsg) {
        if (this.fragment.isViewValid()) {
            // A network failure shows the caller's errMsg with the network icon and the generic
            // error button text.
            this.fragment.mStatusLayout.setErrorTitle(errMsg);
            this.fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_net_gray);
            this.fragment.mStatusLayout.setErrorButton(R.string.error_btn_text);
            this.fragment.mStatusLayout.setStatus(Status.ERROR);
        }
    }
}
