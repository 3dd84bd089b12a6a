/*
 * Fills the impression detail screen from the detail request's response. On success it stores the
 * bean on the activity, then sets the title, logs the detail view, wraps the impression and its
 * candidates into a Question for the vote view, and fills in the voter text, chat text, relative
 * time, winner and chat row visibility. Each handler first checks that the activity's view is
 * still valid, so a response arriving after teardown is dropped.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

class ImpressionDetailLoadCallback extends SingleResponseHandler<ImpressionDetailBean> {
    final ImpressionDetailActivity activity;

    ImpressionDetailLoadCallback(ImpressionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
            Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        if (!activity.isViewValid()) {
            return;
        }

        // Stored even when null, so later reads of activity.detail reflect the latest response.
        activity.detail = response.body().data;

        if (activity.detail != null) {
            // The viewer's own impressions use a fixed first-person word; anyone else's use the
            // stored toUserName, followed by the fixed suffix.
            String name = activity.isMine() ? "我" : activity.toUserName;
            activity.mTvTitle.setText(name + "收到的印象");
            activity.reportGoDetail();
            Question question = new Question();
            // The Question is built locally rather than fetched, so it carries a voteId of -1 and
            // a candidates list holding exactly one group, the detail's own candidates.
            question.voteId = -1;
            question.yinXiang = activity.detail.yinxiang;

            ArrayList<List<Candidate>> candidatesList = new ArrayList<>();
            candidatesList.add(activity.detail.candidates);

            question.candidates = candidatesList;
            activity.mTellTrue.setQuestion(question, 2);

            activity.mTvFromName.setText(activity.detail.vote_desc);
            activity.mTvChat.setText(activity.detail.talk_desc);
            activity.mTvTime.setText(TimeUtils.formatRelativeTime(activity.detail.create_time));

            activity.mTellTrue.setWinnerId(activity.detail.winner_uid);
            // The chat row shows only on the viewer's own impressions.
            activity.mLlChat.setVisibility( activity.isMine() ? View.VISIBLE : View.GONE);

        }

    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
            Response<ZhenzhenResponse<ImpressionDetailBean>> response) {
        if (!activity.isViewValid()) {
            return;
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<ImpressionDetailBean>> call,
            Throwable throwable, String message) {
        if (!activity.isViewValid()) {
            return;
        }
    }
}
