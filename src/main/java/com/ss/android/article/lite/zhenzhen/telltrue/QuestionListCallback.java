/*
 * Callback of the round request: on success it shows the round's questions on TellTureActivity,
 * and on a network error it toasts the message.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.TellTrueQuest;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;

/**
 * Shows a loaded round. A failed load leaves the screen as it was and says why.
 */
class QuestionListCallback extends SingleResponseHandler<TellTrueQuest> {
    final TellTureActivity activity;

    QuestionListCallback(TellTureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<TellTrueQuest>> call, Response<ZhenzhenResponse<TellTrueQuest>> response) {
        TellTrueQuest data = response.body().data;
        // Nothing is shown when the activity is no longer valid or the round or its question list
        // is null.
        if (activity.isViewValid() && data != null && data.questions != null) {
            activity.showQuestions(data.questions);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<TellTrueQuest>> call, Response<ZhenzhenResponse<TellTrueQuest>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<TellTrueQuest>> call, Throwable t, String msg) {
        // The toast is also skipped once the activity is no longer valid.
        if (activity.isViewValid()) {
            ToastUtils.showToastText(activity, msg);
        }
    }
}
