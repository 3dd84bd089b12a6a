package com.ss.android.article.lite.zhenzhen.telltrue;

import android.app.Activity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

/**
 * The search button: picks a person by name for this question. The host keeps the vote id until
 * the search returns its result.
 */
class SearchClickListener implements View.OnClickListener {
    final TellTrueViewHolder viewHolder;
    final Question question;

    SearchClickListener(TellTrueViewHolder viewHolder, Question question) {
        this.viewHolder = viewHolder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.context instanceof TellTureActivity) {
            ((TellTureActivity) viewHolder.context).searchVoteId = question.voteId;
        }
        if (viewHolder.context instanceof Activity) {
            AppNavigator.getInstance().openSearchCandidate((Activity) viewHolder.context, question.voteId);
        }
    }
}
