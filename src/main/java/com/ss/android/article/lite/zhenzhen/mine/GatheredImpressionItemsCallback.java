/*
 * Handles the result of loading gathered impressions and maps each outcome onto the fragment's
 * status layout. A server-side error shows the server's tip with a back-labelled button. A network
 * error shows the readable reason with a retry-labelled button. Success hands the items to
 * showImpressions and then switches the layout to its normal state. Every branch first checks
 * isViewValid, so a response that arrives after the view is gone changes nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.im.R;

class GatheredImpressionItemsCallback extends SingleResponseHandler<Items<UserInfo.YinxiangsBean>> {
    final GatheredImpressionActivityFragment fragment;

    GatheredImpressionItemsCallback(GatheredImpressionActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> call, Response<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> response) {
        if (fragment.isViewValid()) {
            // errTips is read from the parsed response body. The back-labelled button set next
            // makes GatheredImpressionStatusButtonListener leave the screen rather than retry.
            fragment.mStatusLayout.setErrorTitle(response.body().errTips);
            fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
            fragment.mStatusLayout.setErrorButton(R.string.error_btn_text_back);
            fragment.mStatusLayout.setStatus(Status.ERROR);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> call, Throwable throwable, String reasonReadable) {
        if (fragment.isViewValid()) {
            fragment.mStatusLayout.setErrorTitle(reasonReadable);
            fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_net_gray);
            // Any label other than the back string makes the status button call loadImpressions
            // again, so a network failure can be retried.
            fragment.mStatusLayout.setErrorButton(R.string.error_btn_text);
            fragment.mStatusLayout.setStatus(Status.ERROR);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> call, Response<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> response) {
        if (fragment.isViewValid()) {
            // The payload's data is handed to the fragment before the status leaves its loading or
            // error state.
            fragment.showImpressions(response.body().data);
            fragment.mStatusLayout.setStatus(Status.NORMAL);
        }
    }
}
