/*
 * Click listener for requesting more votes; its path depends on a stored contacts-upload flag.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.transition.PrefsEditorProvider;

import org.json.JSONObject;

class LockPageMoreClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  LockPageMoreClick(LockPageViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override public void onClick(View view) {
    EventTracker.onEvent("click_more_vote", (JSONObject) null);
    // has_upload_contacts defaults to false, so a user with no stored flag sees the next-round
    // dialog. Once the flag is true, the click goes straight to onActionTriggered, which is
    // skipped when there is no listener.
    if (PrefsEditorProvider.getProvider(this.viewHolder.context, "has_upload_contacts")
        .getValue("has_upload_contacts", Boolean.valueOf(false))) {
      if (this.viewHolder.listener != null) {
        this.viewHolder.listener.onActionTriggered();
      }
    } else {
      this.viewHolder.showNextRoundDialog();
    }
  }
}
