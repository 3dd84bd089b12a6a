/*
 * Click listener that opens the tell-true guide with the question's emoji picture as its image
 * list.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import java.util.ArrayList;

/**
 * The how-to-play link: opens the guide pages, starting with this question's picture.
 */
class GuideClickListener implements View.OnClickListener {
    final TellTrueViewHolder viewHolder;
    final Question question;

    GuideClickListener(TellTrueViewHolder viewHolder, Question question) {
        this.viewHolder = viewHolder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // sShowGuide is static, so clearing it affects every TellTrueViewHolder, not only this
        // one.
        TellTrueViewHolder.sShowGuide = false;
        ArrayList<String> images = new ArrayList<>();
        // With no yinXiang or no emoji url the guide opens with an empty list.
        if (question.yinXiang != null && question.yinXiang.yinxiang_emoji_url != null) {
            images.add(question.yinXiang.yinxiang_emoji_url);
        }
        AppNavigator.getInstance().openTellTrueGuide(viewHolder.context, images);
    }
}
