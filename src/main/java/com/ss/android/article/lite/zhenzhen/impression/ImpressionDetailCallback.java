/*
 * Handles the impression detail request started from a share click. Every outcome first cancels
 * and clears the adapter's loading dialog; on success the fetched detail is passed to the
 * navigator's share screen with a random animation level. Error paths only dismiss the dialog.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import java.util.Random;

class ImpressionDetailCallback extends SingleResponseHandler<ImpressionDetailBean> {
    final ImpressionShareClickListener listener;

    ImpressionDetailCallback(ImpressionShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<ImpressionDetailBean>> call, Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        // Nulling loadingDialog after cancel matches DialogCancelListener, so a later callback
        // finds nothing to cancel.
        if (listener.adapter.loadingDialog != null) {
            listener.adapter.loadingDialog.cancel();
            listener.adapter.loadingDialog = null;
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<ImpressionDetailBean>> call, Throwable throwable, String s) {
        if (listener.adapter.loadingDialog != null) {
            listener.adapter.loadingDialog.cancel();
            listener.adapter.loadingDialog = null;
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<ImpressionDetailBean>> call, Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        if (listener.adapter.loadingDialog != null) {
            listener.adapter.loadingDialog.cancel();
            listener.adapter.loadingDialog = null;
        }
        // Sharing happens only while the holder still has its share image view.
        if (listener.holder.mImgShare != null) {
            Random random = new Random();
            // nextInt returns 0 to maxLevel - 1, so anim runs from 1 to maxLevel; with maxLevel 5,
            // from 1 to 5.
            int anim =  1 + random.nextInt(TellTrueResourceHelper.maxLevel);
            AppNavigator.getInstance().shareImpression((Activity) listener.adapter.context,
                    response.body().data, anim);

        }
    }
}
