/*
 * Holds one question card in a RecyclerView list. create inflates the card and stores the
 * TellTrueListener. bind colors the card by the question's textIndex, loads the question in name
 * mode, and connects the tile listener and the shuffle, next, search and guide buttons to listener
 * objects built with this holder and the question. Votes reach the server through
 * submitVoteWithPaging, and VoteSubmitCallback2 handles the reply.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

public class TellTrueViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by getCurrentId; only a StayTimeContext gives a nonzero result.
     */
    final Context context;
    /**
     * Static, so every holder shares one value.
     */
    static boolean sShowGuide = true;
    TellTrueListener listener;

    Handler handler = new Handler();
    @BindView(R.id.m0) TellTrueView mTellTrueView;
    @BindView(R.id.tz) TextView mTvIndex;
    @BindView(R.id.u_) View mBtnShuffle;
    @BindView(R.id.u9) View mBtnSearch;
    @BindView(R.id.ua) View mBtnNext;
    @BindView(R.id.ub) TextView mTvUserGuide;
    @BindView(R.id.tx) View mRlQuestCard;
    @BindView(R.id.u0) TextView mTvTotalIndex;

    public static TellTrueViewHolder create(Context context, ViewGroup parent, TellTrueListener listener) {
        View root = LayoutInflater.from(context).inflate(R.layout.d8, parent, false);
        TellTrueViewHolder viewHolder = new TellTrueViewHolder(root, context);
        viewHolder.setListener(listener);

        return viewHolder;
    }

    public TellTrueViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * Submits with both paging offsets set to 0.
     */
    private void submitVote(final long winnerId, long voteId, int shuffleCount) {
        submitVoteWithPaging(winnerId, voteId, shuffleCount, 0, 0);
    }

    /**
     * Sends winner, vote id and shuffle count as strings, plus the two offsets, and queues the
     * call with enqueue; a VoteSubmitCallback2 built with this holder receives the reply.
     */
    final void submitVoteWithPaging(final long winnerId, long voteId, int shuffleCount, int maleOffset, int femaleOffset) {
        Logger.d("api", "winnerId = " + winnerId + ",voteId = " + voteId + ",shuffleCount = " + shuffleCount);
        ZhenZhenAPiService.getZhenzhenApi().submitQuestion(String.valueOf(winnerId), String.valueOf(voteId),
                String.valueOf(shuffleCount)
                , maleOffset, femaleOffset)
                .enqueue(new VoteSubmitCallback2(this));
    }

    /**
     * Returns the context's stay time when it is a StayTimeContext, else 0.
     */
    final long getCurrentId() {
        if (context instanceof StayTimeContext) {
            return ((StayTimeContext) context).getStayTime();
        }
        return 0;
    }

    public void bind(final Question question, int questionPosition) {
        int level = question.textIndex;
        // Cycles the level through 1 to maxLevel; if maxLevel were 4, textIndex 6 would give 6 % 4
        // + 1 = 3.
        int levelVal = (level % TellTrueResourceHelper.maxLevel) + 1;

        // Turned into text because setText with an int would treat it as a resource id.
        mTvIndex.setText(question.textIndex + "");
        mTvTotalIndex.setText(question.totalIndex + "");

        // Color type is set before setQuestion so the backgrounds and bars drawn for the new
        // question use this card's level.
        mTellTrueView.setColorType(levelVal);
        mTellTrueView.refreshBackgrounds();

        mRlQuestCard.setVisibility(View.VISIBLE);
        mTellTrueView.setQuestion(question, 1);
        // Listeners are rebuilt on every bind, so each one holds the question currently shown
        // rather than one from a recycled row.
        mTellTrueView.setListener(new CandidateClickListener(this, question));
        mBtnShuffle.setOnClickListener(new ChangeOptionClickListener(this, question));
        mBtnNext.setOnClickListener(new SkipClickListener(this, question));
        mBtnSearch.setOnClickListener(new SearchClickListener(this, question));
        mTvUserGuide.setOnClickListener(new GuideClickListener(this, question));
    }

    public void setListener(TellTrueListener listener) {
        this.listener = listener;
    }
}
