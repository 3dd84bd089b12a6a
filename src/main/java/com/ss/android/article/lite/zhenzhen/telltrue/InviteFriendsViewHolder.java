/*
 * Shows one vote question card with two candidate slots. bindQuestion fills the texts, colors and
 * candidates and registers with the event bus. A tap disables both slots and, depending on
 * question type, may open invite-friends or request contacts permission. It then highlights the
 * tapped slot, adds a local vote and animates each slot's share bar. scheduleCardFlip posts two
 * delayed tasks. release unregisters the holder and dismisses the loading dialog.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.Logger;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.bus.event.QueryContactEvent;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.SoundPlayer;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.stats.EventTracker;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteFriendsViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tz)
  TextView mTvIndex;
  @BindView(R.id.b2c)
  TextView mTvQuestion;
  @BindView(R.id.tx)
  View mRlQuestCard;
  @BindView(R.id.a93)
  NightModeAsyncImageView mImgEmoji;
  @BindView(R.id.a7u)
  TextView mTvTag;
  @BindView(R.id.b20)
  UserNameView mTvName0;
  @BindView(R.id.b1y)
  ProgressBar mProgressBar0;
  @BindView(R.id.b24)
  UserNameView mTvName1;
  @BindView(R.id.b22)
  ProgressBar mProgressBar1;
  @BindView(R.id.b1x)
  FrameLayout mFrameItem0;
  @BindView(R.id.b21)
  FrameLayout mFrameItem1;
  @BindView(R.id.u0)
  TextView mTvTotalIndex;
  /**
   * Set by bindQuestion. onClick reads its type, so a bind must happen before any tap.
   */
  private Question question;
  /**
   * 1-based color level derived from the adapter position; it picks every drawable and level
   * color.
   */
  private int selectedIndex = 1;
  /**
   * Bound to the looper of the thread that builds the holder. scheduleCardFlip clears all its
   * pending work before posting.
   */
  Handler handler = new Handler();
  /**
   * The first candidate group of the bound question. It is the same list object, so onClick's vote
   * increments change the question's data too.
   */
  private List<Candidate> candidates = new ArrayList<>();
  final Context context;

  DialogUtils.ZZLoadingDialog loadingDialog;
  TellTrueListener listener;
  private int selectedColor;
  private int unselectedColor;

  public InviteFriendsViewHolder(View itemView, Context context) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
  }

  public static InviteFriendsViewHolder create(Context context, ViewGroup parent,
    TellTrueListener listener) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.d5, parent, false);
    InviteFriendsViewHolder viewHolder = new InviteFriendsViewHolder(itemView, context);
    viewHolder.setListener(listener);
    return viewHolder;
  }

  /**
   * Maps slot 0 or 1 to its bar. Any other index logs and returns null, which is why callers check
   * for null.
   */
  private ProgressBar getProgressBar(int index) {
    ProgressBar bar = null;
    if (index == 0) {
      bar = mProgressBar0;
    } else if (index == 1) {
      bar = mProgressBar1;
    } else {
      Logger.e("InviteFriendsViewHolder", "index error");
    }
    return bar;
  }

  /**
   * Each bar animates from 0 to that candidate's share of all votes in whole percent, using
   * integer division. Votes of 3 and 1 give 300/4 = 75 and 100/4 = 25. A zero total gives 0 for
   * both. At least two candidates are required, and only the first two are drawn.
   */
  private void animateVotes(List<Candidate> candidates) {
    if (candidates == null || candidates.size() < 2) {
      Logger.e("InviteFriendsViewHolder", "List<Candidate> SIZE can not bellow 4!!");
      return;
    }
    for (int i = 0; i < 2; i++) {
      ProgressBar bar = getProgressBar(i);
      if (bar != null) {
        int motDu = 0;
        long votes = sumVotes(candidates);
        motDu = votes == 0 ? 0 : (int) (candidates.get(i).votes * 100 / sumVotes(candidates));
        ProgressAnimation animation = new ProgressAnimation(bar, 0, motDu);
        animation.setDuration(300);
        bar.startAnimation(animation);
      }
    }
  }

  private long sumVotes(List<Candidate> candidates) {
    long sum = 0;
    for (Candidate candidate : candidates) {
      sum += candidate.votes;
    }
    return sum;
  }

  /**
   * Same slot mapping as getProgressBar; other indices log and return null.
   */
  private UserNameView getNameView(int index) {
    UserNameView view = null;
    if (index == 0) {
      view = mTvName0;
    } else if (index == 1) {
      view = mTvName1;
    } else {
      Logger.e("InviteFriendsViewHolder", "index error");
    }
    return view;
  }

  /**
   * Same slot mapping for the clickable frames.
   */
  private FrameLayout getItemFrame(int index) {
    FrameLayout view = null;
    if (index == 0) {
      view = mFrameItem0;
    } else if (index == 1) {
      view = mFrameItem1;
    } else {
      Logger.e("InviteFriendsViewHolder", "index error");
    }
    return view;
  }

  /** 设置用户名和进度条颜色 */
  private void applyColors() {
    // Name 0 always gets the fixed color and name 1 the level color, whichever slot is tapped.
    selectedColor = context.getResources().getColor(com.tt.appbrand.R.color.ssxinzi3);
    unselectedColor = ContextCompat.getColor(context,
      TellTrueResourceHelper.getLevelColorByState(selectedIndex, true));

    getNameView(0).setTextColor(selectedColor);
    getNameView(1).setTextColor(unselectedColor);

    // Both bars share the drawable of the current level.
    for (int i = 0; i < 2; i++) {
      getProgressBar(i).setProgressDrawable(
        TellTrueResourceHelper.getLevelDrawable(context, selectedIndex));
    }
  }

  /**
   * The dialog is created once and reused. It cannot be cancelled by the user, so it stays up
   * until code dismisses it: the QueryContactEvent subscriber or release. Each call also starts a
   * contacts upload.
   */
  final void showLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.createLoadingDialog(context);
      loadingDialog.setCancelable(false);
      loadingDialog.setCanceledOnTouchOutside(false);
      loadingDialog.setOnDismissListener(new InviteFriendsDismissListener(this));
    }
    loadingDialog.show();
    ContactsHelper.uploadContacts(context, false);
  }

  /** 确认邀请点击事件 */
  private void confirmInvite() {
    // Opens the invite screen with source "vote", then schedules the delayed tasks.
    final AppNavigator navigator = AppNavigator.getInstance();
    navigator.openInviteFriends(context, "vote");
    scheduleCardFlip();
  }

  /** 清除已排队的任务，并延时重新排队 */
  final void scheduleCardFlip() {
    // Removing every pending callback first makes repeated calls restart the timers instead of
    // stacking them. The tasks run 500 ms and 900 ms after the latest call.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new InviteFriendsCallbackTask(this), 500L);
    handler.postDelayed(new InviteFriendsNoopTask(this), 900L);
  }

  /**
   * Undoes the event bus registration made in bindQuestion.
   */
  public void release() {
    EventBus.unregister(this);
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * 选中高亮
   */
  public void highlightItem(int index) {
    // Only the slot matching index gets the selected background. An index outside 0..1 leaves both
    // slots unselected. setBackground needs Jelly Bean, so older releases fall back to a resource
    // ID.
    for (int i = 0; i < 2; i++) {
      FrameLayout item = getItemFrame(i);
      if (item != null) {
        if (index == i) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            item.setBackground(
              TellTrueResourceHelper.getLevelDrawableByState(context, selectedIndex, true));
          } else {
            item.setBackgroundResource(
              TellTrueResourceHelper.getLevelIconResByState(selectedIndex, true));
          }
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            item.setBackground(
              TellTrueResourceHelper.getLevelDrawableByState(context, selectedIndex, false));
          } else {
            item.setBackgroundResource(
              TellTrueResourceHelper.getLevelIconResByState(selectedIndex, false));
          }
        }
      }
    }
  }

  public void bindQuestion(Question question, int position) {
    if (position == 0){
      // The show event fires only for the item at position 0.
      EventTracker.onEvent("vote_for_friend_show", (JSONObject) null);
    }
    EventBus.register(this);
    this.question = question;

    mTvIndex.setText(question.textIndex + "");
    mTvTotalIndex.setText(question.totalIndex + "");

    // Level cycles through 1..maxLevel. With a maxLevel of 4, position 5 gives 5 % 4 + 1 = 2.
    selectedIndex = position % TellTrueResourceHelper.maxLevel + 1;
    // Both calls read selectedIndex, so it has to be set first.
    applyColors();
    resetItemBackgrounds();

    mRlQuestCard.setVisibility(View.VISIBLE);
    mTvTag.setText(question.yinXiang.yinxiang_text);
    mImgEmoji.setUrl(question.yinXiang.yinxiang_emoji_url);
    // Only the first group is shown. bindCandidates reads indices 0 and 1, so the group needs at
    // least two entries.
    candidates = question.candidates.get(0);

    bindCandidates(candidates);

    // Type 3 shows the invite-friends text; every other type shows the contacts-upload text.
    mTvQuestion.setText(
      question.type == 3
        ? AppContext.getInstance().getSettings().getVoteInviteFriendsText()
        : AppContext.getInstance().getSettings().getVoteUploadContactsText());

    // Re-enables the slots that onClick disabled, since a recycled holder may carry that state.
    mFrameItem0.setEnabled(true);
    mFrameItem1.setEnabled(true);
  }

  public void setListener(TellTrueListener notifyListener) {
    listener = notifyListener;
  }

  public void bindCandidates(List<Candidate> candidates) {
    for (int i = 0; i < 2; i++) {
      ProgressBar progressBar = getProgressBar(i);
      if (progressBar != null) {
        // Stops an animation left over from an earlier bind before zeroing the bar.
        progressBar.clearAnimation();
        progressBar.setProgress(0);
      }
      UserNameView username = getNameView(i);
      if (username != null) {
        username.setUser(candidates.get(i).uid, candidates.get(i).name);
      }
    }
  }

  public void resetItemBackgrounds() {
    for (int i = 0; i < 2; i++) {
      FrameLayout item = getItemFrame(i);
      if (item != null) {
        // Always uses the resource ID form and the unselected state, unlike highlightItem.
        item.setBackgroundResource(
          TellTrueResourceHelper.getLevelIconResByState(selectedIndex, false));
      }
    }
  }

  public void checkContactsPermission() {
    // From Android 6.0, contacts permission is requested at runtime and the callback takes over.
    // Below that, the loading dialog and upload start directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionManager permissionManager = PermissionManager.getInstance();
      String[] strArr = new String[] { "android.permission.READ_CONTACTS",
        "android.permission.WRITE_CONTACTS" };
      // The activity is resolved from a bound view, so this needs the item attached to an activity
      // context.
      Activity activity = ViewUtils.getActivity(mProgressBar0);
      permissionManager.request(activity, strArr, new InviteFriendsPermissionCallback(this));
    } else {
      showLoadingDialog();
    }
  }

  @OnClick({ R.id.b1x, R.id.b21 })
  public void onClick(View view) {
    SoundPlayer.playSound(context);
    int pressIndex = 0;
    // Both slots stay disabled until the next bindQuestion, which blocks a second vote on this
    // card.
    mFrameItem0.setEnabled(false);
    mFrameItem1.setEnabled(false);
    JsonBuilder json = new JsonBuilder();
    switch (view.getId()) {
      case R.id.b1x:
        pressIndex = 0;
        if(question.type == 2){
          json.put("permission",1);
        }
        scheduleCardFlip();
        if(question.type == 2){
          json.put("permission",0);
        }
        break;
      case R.id.b21:
        pressIndex = 1;
        // Slot 1 depends on type: 3 opens the invite screen and 2 requests contacts permission.
        // Other types only record the vote. Slot 0 only schedules the delayed tasks.
        switch (question.type) {
          case 3:
            confirmInvite();
            break;
          case 2:
            checkContactsPermission();
            break;
          default:
            break;
        }
        break;
    }
    // The click event is logged only for type 2 questions.
    if(question.type == 2){
      EventTracker.onEvent("click_vote_for_friend",json.build());
    }
    EventTracker.onEvent("more_new_friend_show", (JSONObject) null);
    highlightItem(pressIndex);
    // Local increment before animating, so the tapped candidate's new vote shows in both bars'
    // percentages.
    candidates.get(pressIndex).votes++;
    animateVotes(candidates);
  }

  @Subscriber
  public void onStartInputEvent(QueryContactEvent event) {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      scheduleCardFlip();
    }
  }
}
