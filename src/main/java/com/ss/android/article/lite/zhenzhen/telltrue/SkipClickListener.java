/*
 * Passes a tap on a card's next button to the view holder's listener, together with that holder,
 * so the host can move past the card.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;

/**
 * The next button: the host moves on past this question's card.
 */
class SkipClickListener implements View.OnClickListener {
    final TellTrueViewHolder viewHolder;
    final Question question;

    SkipClickListener(TellTrueViewHolder viewHolder, Question question) {
        this.viewHolder = viewHolder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing.
        if (viewHolder.listener != null) {
            viewHolder.listener.onViewHolderAction(viewHolder);
        }
    }
}
