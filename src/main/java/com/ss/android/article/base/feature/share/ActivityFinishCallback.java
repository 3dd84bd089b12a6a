/*
 * Retrofit callback for an article action made through a ShareHelper. On failure it shows an error
 * tip tied to the helper's activity. On success it marks the article's action state done, sends
 * the action id with the action-done event, and closes the activity.
 */
package com.ss.android.article.base.feature.share;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.base.res.StringIds;
import com.ss.android.article.common.ErrorTipHandler;
import com.ss.android.article.common.model.ActionResponse;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.newmedia.BaseAppData;

class ActivityFinishCallback implements Callback<ActionResponse> {
    /**
     * The owning helper supplies the activity and the article info whose action state this
     * callback updates.
     */
    final ShareHelper owner;

    ActivityFinishCallback(ShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ActionResponse> call, Throwable t) {
        ErrorTipHandler mErrorTipHandler = new ErrorTipHandler(this.owner.activity, StringIds.action_fail_tip);
        mErrorTipHandler.showError(t);
    }

    @Override
    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
        // An HTTP error or a body reporting failure is handled as a failure. Otherwise the action
        // is marked done and its id broadcast before the activity closes.
        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
            // The null throwable means the tip handler gets no exception here, because only the
            // HTTP or body status led to the failure.
            onFailure(call, null);
            return;
        }
        this.owner.articleInfo.actionState.done = true;
        EventDispatcher.dispatch(BaseAppData.ACTION_DONE_EVENT, this.owner.articleInfo.actionState.id);
        // With a null activity, the state change and the event still happen, but nothing is
        // closed.
        if (this.owner.activity != null) {
            this.owner.activity.finish();
        }
    }
}
