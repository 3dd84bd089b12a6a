/*
 * Shows the result page after a voting round. bindResult fills the title, subtitle, link text,
 * image, bottom link and button from the submitted vote's finish-page data. Title and subtitle
 * fall back to string resources, and each control gets its own click handler. A contacts-upload
 * button stays visible until a preference flag records an upload. requestContactsPermission shows
 * a loading dialog and, from Android 6.0, asks for contacts permission before uploading.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.stats.EventTracker;
import com.ss.android.newmedia.transition.PrefsEditorProvider;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

public class LockPageViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.b1w) TextView mTvTitle;
  @BindView(R.id.afx) TextView mTvContent;
  @BindView(R.id.b2b) TextView mTvInvite;
  @BindView(R.id.b28) TextView mBtnNextQuest;
  @BindView(R.id.acs) View mLlaitingCard;
  Handler handler = new Handler();
  @BindView(R.id.b2a) View mBtnUploadContacts;
  @BindView(R.id.b27) TextView mTvSubTitle;
  @BindView(R.id.a0l) NightModeAsyncImageView mImgCenter;
  final Context context;
  DialogUtils.ZZLoadingDialog loadingDialog;
  private static boolean isFirstShow = true;
  TellTrueListener listener;

  public LockPageViewHolder(View itemView, Context context) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
  }

  public static LockPageViewHolder create(Context context, ViewGroup parent,
    TellTrueListener listener) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.d7, parent, false);
    LockPageViewHolder viewHolder = new LockPageViewHolder(itemView, context);
    viewHolder.setListener(listener);
    return viewHolder;
  }

  /**
   * Not cancellable, so the user must pick one of the two buttons; both handlers receive this
   * holder.
   */
  final void showNextRoundDialog() {
    new AlertDialogs.DialogBuilder(context).setMessage(
      "好友太少，匿名投票不够爽？\n上传通讯录马上玩到嗨！\n")
      .setCancelable(false)
      .setPositiveButton("下一轮", new LockPageConfirmClick(this))
      .setNegativeButton("好的", new LockPageCancelClick(this))
      .show();
  }

  /** 显示加载框，Android 6.0 及以上请求通讯录权限 */
  public void requestContactsPermission() {
    // Created lazily and reused. Unlike the invite card's dialog, this one stays cancellable and
    // has a cancel listener.
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.createLoadingDialog(context);
      loadingDialog.setOnCancelListener(new LockPageCancelListener(this));
    }
    loadingDialog.show();
    // Below Android 6.0 the upload starts at once; otherwise the permission callback takes over.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionManager permissionManager = PermissionManager.getInstance();
      String[] strArr = new String[] { "android.permission.READ_CONTACTS",
        "android.permission.WRITE_CONTACTS" };
      Activity activity = ViewUtils.getActivity(itemView);
      permissionManager.request(activity, strArr, new LockPagePermissionCallback(this));
    } else {
      ContactsHelper.uploadContacts(context, false);
    }
  }

  public void bindResult(Question question, int position) {
    // The preference file and the key share one name. A missing key reads as false, so the button
    // is shown.
    final PrefsEditorProvider mPrefer = PrefsEditorProvider.getInstance(context, "has_upload_contacts");
    if (!(boolean) mPrefer.get("has_upload_contacts", false)) {
      mBtnUploadContacts.setVisibility(View.VISIBLE);
    } else {
      mBtnUploadContacts.setVisibility(View.GONE);
    }
    // The listener is attached even when the button is hidden.
    mBtnUploadContacts.setOnClickListener(new LockPageRetryClick(this));
    mLlaitingCard.setVisibility(View.VISIBLE);
    mTvInvite.setOnClickListener(new LockPageInviteClick(this));
    // Each finish-page field is checked on its own, and a null mVoteSubmitBean means defaults
    // throughout. When mVoteSubmitBean is present, finish_page and its nested objects must be
    // non-null.
    if ((question.mVoteSubmitBean != null) && (!TextUtils.isEmpty(
      question.mVoteSubmitBean.finish_page.title))) {
      mTvTitle.setText(question.mVoteSubmitBean.finish_page.title);
    } else {
      // The resource is a format string filled with the current user's name.
      String string = context.getResources().getText(R.string.a8s).toString();
      mTvTitle.setText(
        String.format(string, UserInfoManager.getInstance().getCurrentUser().getUsername()));
    }
    if ((question.mVoteSubmitBean != null) && (!TextUtils.isEmpty(
      question.mVoteSubmitBean.finish_page.sub_title))) {
      mTvSubTitle.setText(question.mVoteSubmitBean.finish_page.sub_title);
    } else {
      mTvSubTitle.setText(context.getResources().getText(R.string.a8r));
    }
    // Without link text, mTvContent keeps whatever text and listener it already had, which on a
    // recycled holder may come from an earlier bind.
    if ((question.mVoteSubmitBean != null) && (!TextUtils.isEmpty(
      question.mVoteSubmitBean.finish_page.text_link.text))) {
      mTvContent.setText(question.mVoteSubmitBean.finish_page.text_link.text);
      mTvContent.setOnClickListener(new LockPageImpressionClick(this, question));
    }
    if ((question.mVoteSubmitBean != null) && (!TextUtils.isEmpty(
      question.mVoteSubmitBean.finish_page.image.url))) {
      mImgCenter.setUrl(question.mVoteSubmitBean.finish_page.image.url);
      mImgCenter.setOnClickListener(new LockPageImageClick(this, question));
    }
    // With bottom link text, this listener replaces the invite listener set above; otherwise the
    // invite listener stays.
    if ((question.mVoteSubmitBean != null) && (
      !TextUtils.isEmpty(question.mVoteSubmitBean.finish_page.bottom_link.text))) {
      mTvInvite.setText(question.mVoteSubmitBean.finish_page.bottom_link.text);
      mTvInvite.setOnClickListener(new LockPageBottomLinkClick(this, question));
    }
    // Only the button text depends on the data; its listener is set on every bind.
    if ((question.mVoteSubmitBean != null) && (
      !TextUtils.isEmpty(question.mVoteSubmitBean.finish_page.button))) {
      mBtnNextQuest.setText(question.mVoteSubmitBean.finish_page.button);
    }
    mBtnNextQuest.setOnClickListener(new LockPageMoreClick(this));
    // The result page event fires on every bind.
    EventTracker.onEvent("vote_result_page_show", (JSONObject) null);
  }

  public void setListener(TellTrueListener notifyListener) {
    listener = notifyListener;
  }
}
