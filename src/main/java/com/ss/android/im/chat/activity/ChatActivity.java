/*
 * ChatActivity runs a one-to-one chat screen. It wires the title bar, bottom tool bar, text and
 * emoji panels and message list to the IChatPresenter from createPresenter, and passes user
 * actions such as send, resend, report, block, load-more and avatar clicks to that presenter. It
 * also calls the friend API directly. getUserInfo loads the partner's UserInfoSimple into
 * mUserInfo, and onClickMore turns it into a bottom menu through getListItems. Block state is
 * mirrored in a "block_list" preference keyed by the partner uid, and that entry decides whether
 * the block or the unblock item appears. Picked images come back through onActivityResult, either
 * as image messages or as the answer to the task whose id setTaskId stored.
 */
package com.ss.android.im.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.base.mvp.MvpActivity;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.account.widget.OnViewClickListener;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.base.ui.PublishEmojiEditTextView;
import com.ss.android.article.base.utils.keyboard.EmojiPanelView;
import com.ss.android.article.base.utils.keyboard.KeyboardPanel;
import com.ss.android.article.base.utils.keyboard.PanelSwitcher;
import com.ss.android.article.base.utils.keyboard.TextPanelView;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.article.lite.zhenzhen.base.ArrayResponseHandler;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenArrayResponse;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.list.IChatMessageListView;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.more.MoreOptionCallBack;
import com.ss.android.im.chat.more.MoreOptionDialog;
import com.ss.android.im.chat.presenter.ChatPresenter;
import com.ss.android.im.chat.presenter.IChatPresenter;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.view.BottomDeleteFragment;
import com.ss.android.im.chat.view.BottomDialogFramgment;
import com.ss.android.im.chat.view.BottomEditRemarkFragment;
import com.ss.android.im.chat.view.BottomToolBar;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.zhenzhen.task.TaskHolder;
import com.ss.android.zhenzhen.task.TaskIdSetter;
import com.ss.android.zhenzhen.task.TaskJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IChatActivity so the presenter can push drafts, avatars, night mode and menu requests
 * back. Implements TaskIdSetter so setTaskId can store the id that task image results are matched
 * against in onActivityResult.
 */
public class ChatActivity extends MvpActivity<IChatPresenter> implements IChatActivity, TaskIdSetter {
  private ImageView back;
  /**
   * The two task request codes share one case in onActivityResult, which fills the pending task
   * with the first picked image; IMAGE_REQUEST_FROM_GALLERY sends every picked image as a message.
   */
  public final static int TASK_REQUEST_FROM_GALLERY = 10005;
  public final static int TASK_REQUEST_FROM_CAMERA = 10006;
  final static int IMAGE_REQUEST_FROM_GALLERY = 10003;
  final static int IMAGE_REQUEST_FROM_CAMERA = 10004;
  private ChatTitleView mUserName;
  private TextView more;
  private ImageView mImgMore;
  private View mTitleBar;

  /**
   * Set only by setFriendAvatarUri, and only while the activity is not finishing.
   */
  private Uri mFriendUri;

  private BottomToolBar bottomToolBar;

  private IChatMessageListView chatMessageListView;

  private MoreOptionDialog mMoreOptionDialog;

  private KeyboardPanel mEmojiUtils;

  private View root;

  private UserInfoSimple mUserInfoSimple;

  private ImageView mImgEmoji;

  private TextView mRightText;

  /**
   * Zero means no task is pending, and onActivityResult then ignores results for either task
   * request code.
   */
  private long mTaskId;

  private EmojiBoard mEmojiboard;

  /**
   * In bindViews this listener is attached only to the back button; the more image is routed to
   * onClickMore instead.
   */
  private OnViewClickListener onClickListener = new OnViewClickListener() {
    @Override
    public void doClick(View v) {
      if (v.getId() == R.id.back) {
        ChatActivity.this.finish();
      } else if (v.getId() == R.id.top_more_title) {
        EventLogger.onEvent(ChatActivity.this, "private_letter", "more_menu");
        getPresenter().clickMore();
      }
    }
  };
  /**
   * Passes the tool bar's text to the presenter as it is; nothing is checked or trimmed here.
   */
  private BottomToolBar.SendListener sendListener = (text) -> {
    getPresenter().sendMessage(text);
  };
  /**
   * Bridges events from message-list items to the presenter so the list itself stays unaware of
   * it.
   */
  private MessageItemCallback itemCallback = new MessageItemCallback() {

    // Created on the first getTaskCallback call and reused for every later call on this callback
    // object.
    TaskJumper mIMessageTaskCallback;

    @Override
    public void onReportClick(long msgId, String reportContent) {
      // msgId is not used; only the report text reaches the presenter.
      ChatActivity.this.getPresenter().report(reportContent);
    }

    @Override
    public void onBlock() {
      ChatActivity.this.getPresenter().addToBlackList();
    }

    @Override
    public void onAvatarClick(boolean isMine) {
      PrivateLetterUtils.log("onAvatarClick isSelf: " + isMine);
      ChatActivity.this.getPresenter().goToPersonalHomePage(isMine);
    }

    @Override
    public TaskJumper getTaskCallback() {
      if (mIMessageTaskCallback == null) {
        mIMessageTaskCallback = new TaskJumper() {
          @Override
          public boolean tryJumpToTask(long taskId) {
            return getPresenter().jumpToTaskMsg(taskId);
          }

          @Override
          public boolean tryJumpToListBottom() {
            getPresenter().tryJumpToListBottom();
            // Returns true whatever the presenter does, so callers always see the jump as handled.
            return true;
          }
        };
      }

      return mIMessageTaskCallback;
    }

    @Override
    public void onResendMessage(MineChatMsg msg) {
      PrivateLetterUtils.log("resend message");
      getPresenter().resendMessage(msg);
    }
  };

  /**
   * Created in onCreate and refilled by getListItems each time the menu opens; getListItems calls
   * clear on it, so onCreate must have run first.
   */
  private List<BottomListItem> listItems;
  /**
   * Rebuilds the bottom menu from mUserInfo, so it must only run once mUserInfo is loaded, which
   * onClickMore checks. It always adds exactly five items in this order: delete or add, remark,
   * report, block or unblock, homepage.
   */
  private void getListItems() {
    listItems.clear();
    // relation_status 1 yields the delete item; any other value, including 0, yields the add item.
    if (mUserInfo.relation_status == 1) {
      listItems.add(new BottomListItem("删除对方", new BottomListItem.Listener() {
        @Override
        public void onClick() {
          showDeleteDialog();
          EventTracker.onEvent("delete_friend", new JsonBuilder()
                  .put("friend_uid", mUserInfo.uid)
                  .put("school_id", mUserInfo.school_id)
                  .put("enter_from", "chat_window")
                  .build());
        }
      }));
    } else {
      listItems.add(new BottomListItem("添加对方", new BottomListItem.Listener() {
        @Override
        public void onClick() {
          // The dialog is built lazily. Its cancel listener nulls the field, so after a user
          // cancels, the next action builds a fresh dialog instead of reusing the cancelled one.
          if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(ChatActivity.this);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                mLoadingDialog = null;
              }
            });
          }
          mLoadingDialog.show();
          EventTracker.onEvent("add_friend", new JsonBuilder()
                  .put("enter_from", "chat_window")
                  .put("friend_uid", mUserInfo.uid)
                  .put("category_name", "friend")
                  .put("school_id", mUserInfo.school_id)
                  .build());
          // getChatToUid returns a String that is parsed here with Long.valueOf; a uid that is not
          // numeric throws NumberFormatException before any request is sent.
          ZhenZhenAPiService.getZhenzhenApi().addFriend(Long.valueOf(getPresenter().getChatToUid())).enqueue(new SingleResponseHandler<String>() {
            @Override
            public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
              // Every outcome dismisses the dialog, so the spinner never outlives the request; the
              // null check covers a dialog already cancelled and nulled.
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String msg) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
              // mUserInfo is not updated here, so relation_status and the menu built from it keep
              // their earlier values until getUserInfo loads them again.
              ToastUtils.showToastText(getContext(), "添加成功");
            }
          });
        }
      }));
    }
    listItems.add(new BottomListItem("设置备注", new BottomListItem.Listener() {
      @Override
      public void onClick() {
        showRemarkDialog();
      }
    }));
    listItems.add(new BottomListItem("举报对方", new BottomListItem.Listener() {
      @Override
      public void onClick() {
        EventTracker.onEvent("rt_report", new JsonBuilder()
                .put("category_name", "chat_list")
                .put("relation_status", mUserInfo.relation_status)
                .put("friend_uid", mUserInfo.uid)
                .put("school_id", mUserInfo.school_id)
                .put("report_object", "friend")
                .build());
        ToastUtils.showToastText(ChatActivity.this, "举报成功");
      }
    }));
    String status;
    // The key is the partner uid as a string; a missing key reads as false through the default,
    // which means not blocked. Only the success callbacks below change this entry, so a failed
    // request leaves the label as it was.
    if (!PrefsHelper.getInstance().getPrefs("block_list").getBoolean(String.valueOf(mUserInfo.uid), false)) {
       status = "拉黑对方";
      listItems.add(new BottomListItem(status, new BottomListItem.Listener() {
        @Override
        public void onClick() {
          if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(ChatActivity.this);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                mLoadingDialog = null;
              }
            });
          }
          mLoadingDialog.show();
          EventTracker.onEvent("rt_block", new JsonBuilder()
                  .put("category_name", "chat_list")
                  .put("relation_status", mUserInfo.relation_status)
                  .put("friend_uid", mUserInfo.uid)
                  .put("school_id", mUserInfo.school_id)
                  .put("enter_from", "chat_window")
                  .build());
          // blockFriend takes the signed-in user's id first and then the partner's id;
          // cancelBlockFriend below uses the same order.
          ZhenZhenAPiService.getZhenzhenApi().blockFriend(AccountManager2.getInstance().getUserId(), Long.valueOf(getPresenter().getChatToUid())).enqueue(new SingleResponseHandler<Void>() {
            @Override
            public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String msg) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
              // Written only after the server succeeds, so the next getListItems shows the unblock
              // item.
              PrefsHelper.getInstance().getPrefs("block_list").edit().putBoolean(String.valueOf(mUserInfo.uid), true).apply();
              ToastUtils.showToastText(ChatActivity.this, "拉黑成功");
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }
          });
        }
      }));
    } else {
      status = "解除拉黑";
      listItems.add(new BottomListItem(status, new BottomListItem.Listener() {
        @Override
        public void onClick() {
          if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(ChatActivity.this);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                mLoadingDialog = null;
              }
            });
          }
          mLoadingDialog.show();
          EventTracker.onEvent("cancel_block", new JsonBuilder()
                  .put("category_name", "chat_list")
                  .put("relation_status", mUserInfo.relation_status)
                  .put("friend_uid", mUserInfo.uid)
                  .put("school_id", mUserInfo.school_id)
                  .build());
          ZhenZhenAPiService.getZhenzhenApi().cancelBlockFriend(AccountManager2.getInstance().getUserId(), Long.valueOf(getPresenter().getChatToUid())).enqueue(new SingleResponseHandler<Void>() {
            @Override
            public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String msg) {
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }

            @Override
            public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
              // Removes the key rather than storing false; both states read as not blocked because
              // of the false default at the check above.
              PrefsHelper.getInstance().getPrefs("block_list").edit().remove(String.valueOf(mUserInfo.uid)).apply();
              ToastUtils.showToastText(ChatActivity.this, "解除拉黑成功");
              if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
              }
            }
          });
        }
      }));
    }

    String homepage = "";
    // sex 1 picks the "his" label, 2 picks the "her" label, and any other value, such as 0, picks
    // the combined label.
    if (mUserInfo.sex == 1) {
      homepage = "他的主页";
    } else if (mUserInfo.sex == 2) {
      homepage = "她的主页";
    } else {
      homepage = "他(她)的主页";
    }
    listItems.add(new BottomListItem(homepage, new BottomListItem.Listener() {
      @Override
      public void onClick() {
        EventTracker.onEvent("enter_homepage", new JsonBuilder()
                .put("category_name", "chat_list")
                .put("relation_status", mUserInfo.relation_status)
                .put("friend_uid", mUserInfo.uid)
                .put("school_id", mUserInfo.school_id)
                .put("enter_from", "chat_window")
                .build());
        // Opens the partner's page through AppNavigator with the uid parsed as a long and the tag
        // "IM".
        AppNavigator.getInstance().openGroupWithName(ChatActivity.this, Long.valueOf(getPresenter().getChatToUid()), "IM");
      }
    }));
  }

  /**
   * Shared by onClickMore, the getUserInfo callbacks and the menu actions. It is null until first
   * needed and reset to null on cancel. Task creation in bindViews uses its own local dialog
   * instead.
   */
  DialogUtils.ZZLoadingDialog mLoadingDialog;
  /**
   * Stays null until getUserInfo succeeds with a non-empty array; onClickMore treats null as not
   * loaded yet.
   */
  UserInfoSimple mUserInfo;
  /**
   * Fetches the partner's profile and keeps only the first element of the returned array. An empty
   * array leaves mUserInfo unchanged. Every outcome dismisses the shared dialog when one exists.
   * Called once from onCreate, and again from onClickMore for as long as mUserInfo is null.
   */
  private void getUserInfo() {
    ZhenZhenAPiService.getZhenzhenApi().getUserInfoSimple(getPresenter().getChatToUid()).enqueue(new ArrayResponseHandler<UserInfoSimple>() {
      @Override
      public void onSuccess(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Response<ZhenzhenArrayResponse<UserInfoSimple>> response) {
        try {
          // A null body or data array throws here, and the catch below swallows it, so a malformed
          // reply behaves like an empty one and still reaches the dismiss.
          if (response.body().data.length > 0) {
            mUserInfo = response.body().data[0];
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (mLoadingDialog != null) {
          mLoadingDialog.dismiss();
        }
      }

      @Override
      public void onApiError(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Response<ZhenzhenArrayResponse<UserInfoSimple>> response) {
        if (mLoadingDialog != null) {
          mLoadingDialog.dismiss();
        }
      }

      @Override
      public void onNetworkError(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Throwable t, String msg) {
        if (mLoadingDialog != null) {
          mLoadingDialog.dismiss();
        }
      }
    });
  }

  /**
   * Until mUserInfo has loaded, a click shows the loading dialog and fetches it again. The menu opens on a later
   * click once getUserInfo has succeeded.
   */
  final void onClickMore() {
    // Logged on every click, including clicks that only start the profile fetch and do not open
    // the menu.
    EventTracker.onEvent("click_friend_more", new JsonBuilder()
            .put("enter_from", "chat_window")
            .build());
    if (mUserInfo == null) {
      if (mLoadingDialog == null) {
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            mLoadingDialog = null;
          }
        });
      }
      mLoadingDialog.show();
      getUserInfo();
    } else {
      getListItems();
      // A new fragment is built on each click and given the list getListItems has just refilled.
      BottomDialogFramgment framgment = BottomDialogFramgment.newInstance();
      framgment.setDatas(listItems);
      framgment.show(getSupportFragmentManager(), "tag");
    }
  }

  /**
   * Reached only from a menu item, which exists only after mUserInfo has loaded, so the fragment
   * receives a non-null user.
   */
  final void showDeleteDialog() {
    BottomDeleteFragment deleteFragment = BottomDeleteFragment.newInstance();
    deleteFragment.setmUserInfo(mUserInfo);
    deleteFragment.show(getSupportFragmentManager(), "delete");
  }
  final void showRemarkDialog() {
    EventTracker.onEvent("change_remarks", new JsonBuilder()
            .put("enter_from", "chat_window")
            .build());
    BottomEditRemarkFragment remarkFragment = BottomEditRemarkFragment.newInstance();
    remarkFragment.setmUserInfo(mUserInfo);
    remarkFragment.show(getSupportFragmentManager(), "edit_remark");
  }

  /**
   * The partner id travels in the "uid" extra; the overloads below add extras on top of it.
   */
  public static void startActivity(Context context, String targetId) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra("uid", targetId);
    context.startActivity(intent);
  }

  /**
   * onCreate reads "from" and logs profile_enter or mine_msg_enter; the "click" extra is not read
   * anywhere in this class.
   */
  public static void startActivity(Context context, String targetId, String enterFrom, String pos) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra("uid", targetId);
    intent.putExtra("from", enterFrom);
    intent.putExtra("click", pos);
    context.startActivity(intent);
  }

  /**
   * A true newDongtai makes onCreate post sendNewDongtaiMessage one second after creation.
   */
  public static void startActivity(Context context, String targetId, boolean newDongtai) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra("uid", targetId);
    intent.putExtra("new_dongtai", newDongtai);
    context.startActivity(intent);
  }

  @Override
  public void bindUserInfoModel(UserInfoModel userInfoModel) {
  }

  @Override
  public void bindUserInfoModel(String uName) {
    // uName is parsed as a long, so a value that is not numeric throws NumberFormatException.
    mUserName.updateTitle(Long.parseLong(uName));
  }

  @Override
  protected void bindViews() {
    root = findViewById(R.id.container);
    bottomToolBar = (BottomToolBar) findViewById(R.id.chat_activity_bottom_tool_bar);
    bottomToolBar.setSendListener(sendListener);
    mTitleBar = findViewById(R.id.chat_title_bar);

    back = (ImageView) mTitleBar.findViewById(R.id.back);
    back.setOnClickListener(onClickListener);
    mRightText = (TextView) mTitleBar.findViewById(R.id.right_text);
    mImgMore = (ImageView) mTitleBar.findViewById(R.id.img_more);
    mImgMore.setVisibility(View.VISIBLE);
    mImgMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickMore();
      }
    });
    mImgEmoji = (ImageView) bottomToolBar.findViewById(R.id.img_chat_emoji);

    mEmojiboard = (EmojiBoard) findViewById(R.id.emojiboard_chat);
    mUserName = (ChatTitleView) mTitleBar.findViewById(R.id.user_name);
    chatMessageListView = (IChatMessageListView) findViewById(R.id.chat_message_list);

    // The list reports the updateId to load more from, and the presenter queries with it; initData
    // starts with -1.
    chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
      @Override
      public void onLoadMore(long updateId) {
        getPresenter().queryMessage(updateId);
      }
    });
    chatMessageListView.setCallbacks(itemCallback);
    getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());

    //Panel utils
    TextView voiceText = (TextView) findViewById(R.id.emojiboard_voice);
    ImageView voiceIcon = (ImageView) bottomToolBar.findViewById(R.id.img_chat_voice);
    PublishEmojiEditTextView edit = (PublishEmojiEditTextView) bottomToolBar.findViewById(R.id.edit_message);

    //寻找焦点
    chatMessageListView.setInputViewFocusCallback(new ChatMessageListView.InputViewFocusCallback() {
      @Override
      public boolean hasFocus() {
        return edit == null ? false : edit.isFocused();
      }
    });

    // Each panel receives the edit box plus its toggle icon. The same icon is passed in two
    // argument slots for both panels.
    TextPanelView textPanelView = new TextPanelView(this, edit, voiceText, voiceIcon, voiceIcon, null);
    EmojiPanelView emojiPanelView = new EmojiPanelView(this, edit, mEmojiboard, mImgEmoji, mImgEmoji, null);

    PanelSwitcher panelSwitcher = new PanelSwitcher.Builder()
            .addPanel(
                    textPanelView
            )
            .addPanel(
                    emojiPanelView
            )
            .build();

    // mEmojiUtils ties the panel switcher to the tool bar, edit box and list; onKeyDown relies on
    // it to close an open panel before finishing.
    mEmojiUtils = new KeyboardPanel.Builder()
            .withContext(this, panelSwitcher, "chat_window")
            .withViews(bottomToolBar, edit, (ChatMessageListView) chatMessageListView)
            .build();

    ImageView img_chat_task = (ImageView) bottomToolBar.findViewById(R.id.img_chat_task);
    img_chat_task.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View v) {
        // Uses a local dialog per click, not mLoadingDialog, so the shared dialog's cancel
        // handling never touches it. Each branch dismisses it only while the view is still valid.
        DialogUtils.ZZLoadingDialog loadingDialog = DialogUtils.createLoadingDialog(ChatActivity.this.getContext());
        loadingDialog.show();
        ZhenZhenAPiService.getZhenzhenApi().createTask(AccountManager2.getInstance().getUserId(), Long.valueOf(getPresenter().getChatToUid())).enqueue(new SingleResponseHandler<Task>() {
          @Override
          public void onApiError(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
            if (isViewValid()) {
              ToastUtils.showToastText(ChatActivity.this.getContext(), "创建任务失败，请稍后再试");
              loadingDialog.dismiss();
            }
          }

          @Override
          public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable t, String msg) {
            if (isViewValid()) {
              ToastUtils.showToastText(ChatActivity.this.getContext(), "创建任务失败，请稍后再试");
              loadingDialog.dismiss();
            }
          }

          @Override
          public void onSuccess(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
            // task_type 1 is logged as "image", 0 as "text", and any other value as an empty
            // string.
            Task task = response.body().data;
            String type = new String();
            if (task.getTask_type() == 1) {
              type = "image";
            } else if (task.getTask_type() == 0) {
              type = "text";
            }
            EventTracker.onEvent("create_task", new JsonBuilder()
                    .put("task_id", task.getTask_id())
                    .put("task_type", type)
                    .put("position", "chat_window")
                    .build());
            // The task is registered with TaskHolder even if the activity is finishing; only the
            // scroll and the dismiss are guarded by isViewValid.
            TaskHolder.getOrCreate(response.body().data);
            if (isViewValid()) {
              getPresenter().tryJumpToListBottom();
              loadingDialog.dismiss();
            }
          }
        });
      }
    });

    ImageView img_chat_photo = (ImageView) bottomToolBar.findViewById(R.id.img_chat_photo);
    img_chat_photo.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View v) {
        // The media chooser opens only after both camera and storage permissions are granted; a
        // denial does nothing and shows no message.
        PermissionManager.getInstance().request(ChatActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionCallback() {
          @Override
          public void onGranted() {
            DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                    .from(ChatActivity.this, "//mediachooser/chooser")
                    .withCounts(9, 1)
                    .withType(3)
                    .startForResult(IMAGE_REQUEST_FROM_GALLERY);
          }

          @Override
          public void onDenied(String permission) {

          }
        });
      }
    });

    ImageView img_chat_capture = (ImageView) bottomToolBar.findViewById(R.id.img_chat_capture);
    img_chat_capture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Capture also needs audio permission. VideoCaptureActivity is started without a request
        // code, so its result never reaches onActivityResult.
        PermissionManager.getInstance().request(ChatActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        }, new PermissionCallback() {

          @Override
          public void onGranted() {
            Intent intent = new Intent(ChatActivity.this, VideoCaptureActivity.class);
            startActivity(intent);
          }

          @Override
          public void onDenied(String permission) {

          }
        });
      }
    });

        mUserName = (ChatTitleView) mTitleBar.findViewById(R.id.user_name);
        chatMessageListView = (IChatMessageListView) findViewById(R.id.chat_message_list);

    chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
      @Override
      public void onLoadMore(long updateId) {
        getPresenter().queryMessage(updateId);
      }
    });
      chatMessageListView.setCallbacks(itemCallback);
      getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());
  }

  @Override
  public void breakInit() {
    super.breakInit();
  }

  @NonNull
  @Override
  protected IChatPresenter createPresenter(Context context) {
    return new ChatPresenter(context);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN && null != bottomToolBar) {
      boolean inView = bottomToolBar.inThisView(ev.getRawX(), ev.getRawY());
      if (!inView) {
        KeyboardUtils.hideKeyboard(this);
        bottomToolBar.requestFocus();
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void enablePullState(boolean enable) {
    // false sets pull state 2 and true sets pull state 0.
    if (enable == false) {
      chatMessageListView.setPullState(2);
    } else {
      chatMessageListView.setPullState(0);
    }
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.chat_activity;
  }

  @Override
  protected void initActions() {

  }

  @Override
  protected void initData() {
    // -1 asks the presenter for the first page; later pages come from the list's load-more
    // callback.
    getPresenter().queryMessage(-1L);
  }

  @Override
  protected void initViews() {

  }

  @Override
  public boolean isViewValid() {
    return !isFinishing();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case IMAGE_REQUEST_FROM_GALLERY:
        if (resultCode != RESULT_CANCELED && data != null) {
          ArrayList<String> images = data.getStringArrayListExtra("extra_images");
          if (null != images) {
            for (String imagePath : images) {
              getPresenter().sendImageMessage(ImageMessageObj.create(imagePath));
            }
          }
        }
        break;
      case TASK_REQUEST_FROM_CAMERA:
      case TASK_REQUEST_FROM_GALLERY:
        if (resultCode != RESULT_CANCELED && data != null && mTaskId != 0) {
          ArrayList<String> images = data.getStringArrayListExtra("extra_images");
          if (null != images && images.size() > 0) {
            TaskHolder taskHolder = TaskHolder.findByTaskId(mTaskId);
            String imagePath = images.get(0);

            if (taskHolder != null) {
              taskHolder.setMessage(imagePath);
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the helper check, so the IM sync is started even when the activity then closes
    // at once.
    ImLoginHelper.syncImAndWs(this);
    // Without a message helper the activity finishes and returns early, so listItems stays null
    // and no user info is requested.
    if (IMDepend.inst().getMessageHelper() == null) {
      finish();
      return;
    }
    // "enter_from" is a different extra from the "from" read below; neither is set by the
    // startActivity helpers in this class except "from".
    String enterFrom = getIntent().getStringExtra("enter_from");
    EventTracker.onEvent("click_chat_with_friend", new JsonBuilder()
            .put("enter_from", enterFrom)
            .build());
    EventLogger.onEvent(this, "private_letter", "enter");

    String from = getIntent().getStringExtra("from");
    if (!TextUtils.isEmpty(from)) {
      if (from.equals("profile_enter")) {
        EventLogger.onEvent(this, "private_letter", "profile_enter");
      } else if (from.equals("mine_msg_enter")) {
        EventLogger.onEvent(this, "private_letter", "mine_msg_enter");
      }
    }

    listItems = new ArrayList<>();

    // Started at creation so the menu can usually open on the first click; until it succeeds,
    // onClickMore fetches the profile again.
    getUserInfo();
    if (getIntent() != null && getIntent().getBooleanExtra("new_dongtai", false)) {

      // The one-second delay is followed by an isViewValid check, so leaving the screen within
      // that time skips the message. A uid that is not numeric makes parseLong throw inside the
      // Runnable.
      getHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (isViewValid()) getPresenter().sendNewDongtaiMessage(Long.parseLong(getPresenter().getChatToUid()));
        }
      }, 1000);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventLogger.onEvent(this, "private_letter", "return");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first closes an open text or emoji panel and finishes the activity only when none was
    // showing. It returns false in both cases, so super.onKeyDown never sees the back key.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (!mEmojiUtils.dismissPanelIfShown()) {
        finish();
      }
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onMessageSent(int wordCount) {
    // Called with the sent word count; the presenter null check keeps this from throwing if it is
    // called after the presenter is gone.
    IChatPresenter present = getPresenter();
    if (present != null) {
      EventTracker.onEvent("send_message", new JsonBuilder()
              .put("friend_uid", present.getChatToUid())
              .put("window_type", "real_name")
              .put("word_num", wordCount)
              .build());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The draft is saved on every pause and comes back through setDraft, which the presenter
    // calls.
    getPresenter().saveDraft(bottomToolBar.getDraft());
  }

  @Override
  public void setDraft(String draft) {
    // Skipped once finishing so a late presenter callback does not write into views that are going
    // away.
    if (isViewValid()) {
      bottomToolBar.setDraft(draft);
    }
  }

  @Override
  public void setFriendAvatarUri(Uri uri) {
    if (isViewValid()) {
      mFriendUri = uri;
      chatMessageListView.setFriendAvatarUri(uri);
    }
  }

  @Override
  public void setMyAvatarUri(Uri uri) {
    if (isViewValid()) {
      chatMessageListView.setMyAvatarUri(uri);
    }
  }

  @Override
  public void setNightMode(boolean nightMode) {
    // Only the message list receives the flag; the tool bar refreshes its own theme, and the title
    // bar reloads its text color and background from resources.
    if (isViewValid()) {
      chatMessageListView.setNightMode(nightMode);
      bottomToolBar.refreshTheme();
      int backResId = R.drawable.bg_titlebar;
      int textColor = R.color.title_text_color;
      int moreId = R.drawable.btn_back;
      Resources resources = getResources();
      mUserName.setTextColor(resources.getColor(textColor));
      if (null != mTitleBar) {
        mTitleBar.setBackgroundDrawable(resources.getDrawable(backResId));
      }
      if (back != null) {
      }
      if (more != null) {
        more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        more.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_more_title_detail), null);
      }
      // Refreshed only if the more-options dialog was already created by showMoreOptionsView.
      if (null != mMoreOptionDialog) {
        mMoreOptionDialog.tryRefreshTheme();
      }
      if (getImmersedStatusBarHelper() != null) {
      }

    }
  }

  @Override
  public void setTaskId(long taskId) {
    // Read by onActivityResult for task image results; a value of 0 makes those results be
    // ignored.
    mTaskId = taskId;
  }

  @Override
  public void showConfirmBlockView() {
    AlertDialogs.DialogBuilder builder = AppContext.getInstance().createDialogBuilder(this);
    builder.setTitle(getString(R.string.dlg_block_title));
    builder.setMessage(getString(R.string.dlg_block_content));
    builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        MoreOptionDialog.onEvent("block_yes");
        getPresenter().onConfirmBlock();
      }
    });

    builder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        MoreOptionDialog.onEvent("block_cancel");
      }
    });
    AlertDialogs ad = builder.create();
    ad.setCanceledOnTouchOutside(false);
    ad.show();
  }

  @Override
  public void showMoreOptionsView(boolean isBlack) {
    if (isViewValid()) {
      // The dialog and its callback are created once and reused. Each call clears its entries and
      // adds the report and block entries again, so showing it repeatedly does not duplicate
      // items.
      if (null == mMoreOptionDialog) {
        mMoreOptionDialog = new MoreOptionDialog(this, new MoreOptionCallBack() {

          @Override
          public void onReport() {
            getPresenter().report();
          }

          @Override
          public void onUserBlock() {
            getPresenter().addToBlackList();
          }

          @Override
          public void onPersonalHomePage() {
            getPresenter().goToPersonalHomePage(false);
          }
        });
      }

      MoreOptionDialog moreOptionDialog = mMoreOptionDialog;
      moreOptionDialog.clear();
      moreOptionDialog.addReport();
      moreOptionDialog.addBlock(false);
      moreOptionDialog.show();
    }
  }
}
