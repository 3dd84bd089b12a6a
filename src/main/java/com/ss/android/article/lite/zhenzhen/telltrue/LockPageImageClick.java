/*
 * Click listener for the finish-page image. It logs a click_vote_result_image event with no
 * parameters, then opens the image URL with the holder's context.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;

import org.json.JSONObject;

class LockPageImageClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  final Question question;

  LockPageImageClick(LockPageViewHolder viewHolder, Question question) {
    this.viewHolder = viewHolder;
    this.question = question;
  }

  @Override public void onClick(View view) {
    EventTracker.onEvent("click_vote_result_image", (JSONObject) null);
    // The URL is read through mVoteSubmitBean.finish_page.image, so each link in that chain must
    // be non-null by the time the image can be tapped.
    ApkInstallUtils.openUrl(this.viewHolder.context,
        this.question.mVoteSubmitBean.finish_page.image.url);
  }
}
