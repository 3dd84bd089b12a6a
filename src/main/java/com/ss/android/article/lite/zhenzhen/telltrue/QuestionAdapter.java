/*
 * RecyclerView adapter that shows Question items and picks a holder type from each item's type
 * field. setQuestions must run before layout, because getItemCount reads the list directly. Every
 * holder gets the listener set at the time it is created, so setListener should come before any
 * holder is created. Invite-friends holders are released when recycled.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.article.lite.zhenzhen.data.Question;

import java.util.List;

class QuestionAdapter extends RecyclerView.Adapter {

  private final Context context;

  private List<Question> questions;

  private TellTrueListener listener;

  private int remainingSlots;

  public QuestionAdapter(Context context) {
    this.context = context;
  }

  public void setListener(TellTrueListener listener) {
    this.listener = listener;
  }

  public void setQuestions(List<Question> questions) {
    this.questions = questions;
    // Works out to 13 minus the list size; for example, 5 questions give 12 - 5 + 1 = 8.
    this.remainingSlots = 12 - questions.size() + 1;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return questions.size();
  }

  @Override public int getItemViewType(int position) {
    // Question type 1 maps to view type 0, -1 to 1, 3 to 2 and 2 to 3. Any other type yields -1.
    switch (questions.get(position).type) {
      case 1:
        return 0;
      case -1:
        return 1;
      case 3:
        return 2;
      case 2:
        return 3;
      default:
        return -1;
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // These are independent instanceof tests, and each holder class receives the item and its
    // position through its own bind method.
    if (holder instanceof TellTrueViewHolder) {
      ((TellTrueViewHolder) holder).bind(questions.get(position), position);
    }

    if (holder instanceof LockPageViewHolder) {
      ((LockPageViewHolder) holder).bindResult(questions.get(position), position);
    }

    if (holder instanceof InviteFriendsViewHolder) {
      ((InviteFriendsViewHolder) holder).bindQuestion(questions.get(position), position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 0:
        holder = TellTrueViewHolder.create(context, parent, listener);
        break;
      case 1:
        holder = LockPageViewHolder.create(context, parent, listener);
        break;
      case 2:
        holder = InviteFriendsViewHolder.create(context, parent, listener);
        break;
      // View types 2 and 3 both build an InviteFriendsViewHolder, so question types 3 and 2 share
      // that holder class.
      case 3:
        holder = InviteFriendsViewHolder.create(context, parent, listener);
        break;
    }

    return holder;
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);

    // Only invite-friends holders get release on recycle; other holder types get just the
    // superclass handling.
    if (holder instanceof InviteFriendsViewHolder) {
      ((InviteFriendsViewHolder) holder).release();
    }
  }
}
