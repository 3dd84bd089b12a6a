/*
 * Click listener that logs click_invite_friend with enter_from set to vote_result_page. It then
 * asks AppNavigator to open the invite-friends screen from the holder's context, with tell_true as
 * the source.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class LockPageInviteClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  LockPageInviteClick(LockPageViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void onClick(View view) {
    EventTracker.onEvent("click_invite_friend",
        new JsonBuilder().put("enter_from", "vote_result_page")
            .build());
    AppNavigator.getInstance()
        .openInviteFriends(this.viewHolder.context, "tell_true");
  }
}
