/*
 * Receives the reply to an impression submission from ContributeImpressionActivity. Success closes
 * the loading dialog, finishes the activity and logs submit_impression. Errors only close the
 * dialog, so the activity stays open.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class SubmitImpressionCallback extends SingleResponseHandler<Void> {

    final ContributeImpressionActivity activity;

    SubmitImpressionCallback(ContributeImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (activity.isViewValid()) {
            // Once loadingDialog has been cleared, later replies skip finishing and logging, so
            // this path finishes the activity at most once.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
                // Setting the field to null after cancel keeps the other callbacks from cancelling
                // the same dialog again.
                activity.loadingDialog = null;
                activity.finish();
                EventTracker.onEvent("submit_impression", (JSONObject) null);
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String errMessage) {
        if (activity.isViewValid() && activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
        if (activity.isViewValid() && activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }
    }
}
