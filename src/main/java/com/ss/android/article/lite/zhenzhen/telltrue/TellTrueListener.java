/*
 * Callback interface through which question holders report a chosen candidate, a submitted vote, a
 * holder-specific action or a generic trigger.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.v7.widget.RecyclerView;

import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.VoteSubmitBean;

public interface TellTrueListener {

  void onCandidateSelected(Candidate candidate);

  void onVoteSubmitted(VoteSubmitBean voteSubmitBean);

  void onViewHolderAction(RecyclerView.ViewHolder viewHolder);

  void onActionTriggered();
}
