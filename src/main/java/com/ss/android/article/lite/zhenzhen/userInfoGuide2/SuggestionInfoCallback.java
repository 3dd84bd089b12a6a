/*
 * Prefills the user's profile from a server suggestion. On success, the name, avatar URL and sex
 * are each copied into activity.userInfo only when usable, and each accepted field is reported.
 * The views are then refreshed once at the end. Failures only close the loading dialog and leave
 * the views as they were.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.SuggestionInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class SuggestionInfoCallback extends SingleResponseHandler<SuggestionInfo> {
    final UserInfoGuideStep1Activity activity;

    SuggestionInfoCallback(UserInfoGuideStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<SuggestionInfo>> call,
                          Response<ZhenzhenResponse<SuggestionInfo>> response) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
            // A missing response, body or data still refreshes the views, so the screen shows the
            // current userInfo even when nothing was suggested.
            if (response == null || response.body() == null || response.body().data == null){
                activity.updateAllViews();
                return;
            }
            SuggestionInfo info = response.body().data;
            // Null or empty strings are skipped, and userInfo keeps whatever it already held.
            if (!TextUtils.isEmpty(info.getName())) {
                activity.reportSubmitName();
                activity.userInfo.setUsername(info.getName());
            }
            if (!TextUtils.isEmpty(info.getAvatar())) {
                EventTracker.onEvent("upload_third_photo", (JSONObject) null);
                activity.userInfo.setAvatar_url(info.getAvatar());
            }
            // only 1 and 2 are accepted as sex values
            if (info.getSex() >= 1 &&
                    info.getSex() <= 2) {
                // For example, a suggested sex of 0 or 3 never reaches this line, so userInfo
                // keeps its old value and no gender report is sent; a value of 2 is reported and
                // stored.
                activity.reportSubmitGender();
                activity.userInfo.setSex(info.getSex());
            }
            activity.updateAllViews();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<SuggestionInfo>> call,
                           Response<ZhenzhenResponse<SuggestionInfo>> response) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<SuggestionInfo>> call,
                               Throwable t,
                               String errorMessage) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }
}
