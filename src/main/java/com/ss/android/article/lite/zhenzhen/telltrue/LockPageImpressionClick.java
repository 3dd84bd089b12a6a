/*
 * Click listener for the finish-page text link. It records a click_friend_impression event that
 * carries the link schema under "url", then opens that same schema with the holder's context.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;

class LockPageImpressionClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  final Question question;

  LockPageImpressionClick(LockPageViewHolder viewHolder, Question question) {
    this.viewHolder = viewHolder;
    this.question = question;
  }

  @Override public void onClick(View view) {
    EventTracker.onEvent("click_friend_impression",
        new JsonBuilder().put("url", this.question.mVoteSubmitBean.finish_page.text_link.schema)
            .build());
    // Both steps read text_link.schema from the same question, so the logged url always matches
    // the one being opened.
    ApkInstallUtils.openUrl(this.viewHolder.context,
        this.question.mVoteSubmitBean.finish_page.text_link.schema);
  }
}
