/*
 * Completes the share flow that ShareClickHandler started. Every outcome closes and clears the
 * loading dialog held on the adapter delegate. On success it also picks a random level and passes
 * the fetched impression detail to the navigator's share screen, launched from the activity behind
 * the delegate's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.content.ContextWrapper;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import java.util.Random;

class ShareImpressionCallback extends SingleResponseHandler<ImpressionDetailBean> {
    final ShareClickHandler owner;

    ShareImpressionCallback(ShareClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
                          com.bytedance.retrofit2.Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        // If the user cancelled earlier, the field is already null and this step is skipped, but
        // the share below still runs.
        if (owner.delegate.loadingDialog != null) {
            owner.delegate.loadingDialog.cancel();
            owner.delegate.loadingDialog = null;
        }

        //分享
        if (owner.holder.mCommentDiggShareView != null) {
            // nextInt(maxLevel) yields 0 to maxLevel - 1, so level falls in 1 to maxLevel; if
            // maxLevel were 5, a draw of 0 would give level 1 and a draw of 4 would give 5.
            int level = new Random().nextInt(TellTrueResourceHelper.maxLevel) + 1;
            // Assumes the delegate's context is a ContextWrapper whose base context is an
            // Activity; any other context throws ClassCastException.
            AppNavigator.getInstance().shareImpression((Activity) ((ContextWrapper) owner.delegate.context).getBaseContext(),
                    response.body().data, level);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
                           com.bytedance.retrofit2.Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        if (owner.delegate.loadingDialog != null) {
            owner.delegate.loadingDialog.cancel();
            owner.delegate.loadingDialog = null;
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
                               Throwable throwable, String message) {
        if (owner.delegate.loadingDialog != null) {
            owner.delegate.loadingDialog.cancel();
            owner.delegate.loadingDialog = null;
        }
    }
}
