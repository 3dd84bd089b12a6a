/*
 * Click listener that opens the bottom-link schema of the question's finish page with the holder's
 * context. mVoteSubmitBean, finish_page and bottom_link must all be non-null when this is clicked.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.newmedia.util.ApkInstallUtils;

class LockPageBottomLinkClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  final Question question;

  LockPageBottomLinkClick(LockPageViewHolder viewHolder, Question question) {
    this.viewHolder = viewHolder;
    this.question = question;
  }

  @Override public void onClick(View view) {
    ApkInstallUtils.openUrl(this.viewHolder.context,
        this.question.mVoteSubmitBean.finish_page.bottom_link.schema);
  }
}
