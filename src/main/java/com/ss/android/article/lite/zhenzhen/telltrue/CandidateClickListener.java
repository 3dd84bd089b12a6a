package com.ss.android.article.lite.zhenzhen.telltrue;

import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.Question;

/**
 * A tap on one of a question's four candidates: tells the host and submits the vote for the group
 * on show. The last question of the round is sent as finished.
 */
class CandidateClickListener implements TellTrueView.VoteListener {
    final TellTrueViewHolder viewHolder;
    final Question question;

    CandidateClickListener(TellTrueViewHolder viewHolder, Question question) {
        this.viewHolder = viewHolder;
        this.question = question;
    }

    @Override
    public boolean canVote() {
        return question.voteId > 0;
    }

    @Override
    public void onCandidateSelected(Candidate candidate) {
        if (viewHolder.listener != null) {
            viewHolder.listener.onCandidateSelected(candidate);
        }
        int isFinish = question.textIndex >= question.totalIndex ? 1 : 0;
        viewHolder.submitVoteWithPaging(candidate.uid, question.voteId,
                viewHolder.mTellTrueView.getShuffleNum(), 0, isFinish);
    }
}
