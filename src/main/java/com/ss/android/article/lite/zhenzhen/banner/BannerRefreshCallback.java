/*
 * Finishes a banner refresh started by BannerHelper.refreshIfStale. Every outcome clears the
 * owner's refreshing flag so a later call can fetch again. Only a success with non-null data
 * replaces the cached component, persists it with a new refresh time and notifies the listeners.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class BannerRefreshCallback extends SingleResponseHandler<ComponentBean> {
    final BannerHelper owner;

    BannerRefreshCallback(BannerHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<ComponentBean>> apiCall, Response<ZhenzhenResponse<ComponentBean>> response) {
        owner.refreshing = false;
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<ComponentBean>> apiCall, Throwable t, String message) {
        owner.refreshing = false;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<ComponentBean>> apiCall, Response<ZhenzhenResponse<ComponentBean>> response) {
        Logger.d(TAG, "Refresh banner succeeded.");
        owner.refreshing = false;
        // A success without data leaves the old component and the stored time unchanged, so the
        // next refreshIfStale call fetches again.
        if (response.body().data != null) {
            owner.component = response.body().data;
            owner.saveCache();
            owner.notifyListeners();
        }
    }

    private static final String TAG = "BannerHelper";
}
