/*
 * Click listener for the shuffle button; each click asks the holder's TellTrueView for its next
 * candidate group.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;

/**
 * The shuffle button: shows the question's next group of candidates.
 */
class ChangeOptionClickListener implements View.OnClickListener {
    final TellTrueViewHolder viewHolder;
    final Question question;

    ChangeOptionClickListener(TellTrueViewHolder viewHolder, Question question) {
        this.viewHolder = viewHolder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // The group index lives in TellTrueView; candidate votes read it back with getShuffleNum.
        viewHolder.mTellTrueView.nextShuffle();
    }
}
