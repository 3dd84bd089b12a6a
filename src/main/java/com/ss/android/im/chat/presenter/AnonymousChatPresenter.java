/*
 * Runs an anonymous chat screen through three interactors (top bar, chat messages and user info)
 * and passes each view action to the interactor that handles it. onCreate reads the peer uid and
 * the origin from the first bundle. The interactors read these values back through getChatToUid
 * and getFrom, because the presenter passes itself to them as their context. The conversation is
 * marked read on create and again on pause. On resume the draft is restored, the avatar and title
 * are refreshed, and night mode is applied to the view.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.base.mvp.CompositeMvpPresenter;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.lite.zhenzhen.util.AnonymousManager;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.im.chat.activity.IChatActivity;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.richcontent.ImageMessageObj;

public class AnonymousChatPresenter extends CompositeMvpPresenter<IChatActivity> implements AnonyPresenterContext,IAnonyChatPresenter<IChatActivity>,TopBarContext
{
  /**
   * Command id sent with every uid error report from sendMonitorData.
   */
  private static final int CMD_SEND_UID_ERROR_INFO = 6;
  /**
   * Peer uid for this chat. It stays empty until onCreate reads the "uid" extra, and interactors
   * get it through getChatToUid.
   */
  private String chatToUid = "";

  private AnonyTopBarInteractor mTopBarInteractor;

  private AnonyChatMsgInteractor mChatMsgInteractor;

  private AnonyInteractor mUserInfoInteractor;
  /**
   * Origin read from the "click" extra, or empty when the extra is absent. ChatMsgInteractor
   * compares it with "message_list" when a text is sent.
   */
  private String mFromWhere = "";

  public AnonymousChatPresenter(Context paramContext)
  {
    super(paramContext);
    // The top bar interactor gets this presenter twice: once as its presenter context and once as
    // its top bar context.
    this.mTopBarInteractor = new AnonyTopBarInteractor(paramContext, this, this);
    addInteractor(this.mTopBarInteractor);
    this.mChatMsgInteractor = new AnonyChatMsgInteractor(paramContext, this);
    addInteractor(this.mChatMsgInteractor);
    this.mUserInfoInteractor = new AnonyInteractor(paramContext, this);
    addInteractor(this.mUserInfoInteractor);
  }

  /**
   * Returns true only when the argument is non-empty, the user is logged in, and the value parsed
   * from chatToUid is positive and differs from the user's own id. For example, a chatToUid of "0"
   * reports "chatToUid is 0" and returns false. A non-numeric chatToUid makes Long.valueOf throw,
   * and the empty catch turns that into false with no report.
   */
  private boolean isUidLegal(String paramString)
  {
    boolean legal = false;
    if (!TextUtils.isEmpty(paramString))
    {
      if (!AccountManager2.getInstance().isLogin())
      {
        sendMonitorData("ChatPresenter : not login, ie. SpipeData.instance().isLogin() return false");
      }
      else
      {
        try
        {
          long l = Long.valueOf(this.chatToUid).longValue();
          if (l <= 0L)
          {
            sendMonitorData("ChatPresenter : chatToUid is " + l);
          }
          else
          {
            long l2 = AccountManager2.getInstance().getUserId();
            if (l2 == l)
              sendMonitorData("ChatPresenter : chatToUid is equal to user's uid : " + l2);
            else
              legal = true;
          }
        }
        catch (Throwable localThrowable)
        {
        }
      }
    }
    return legal;
  }

  private void sendMonitorData(String paramString)
  {
    // Every report uses command 6 and code -1011; only the message text changes.
    IMLogMonitorDepend.inst().monitorCMDError(CMD_SEND_UID_ERROR_INFO, -1011, paramString, null);
  }

  public void addToBlackList()
  {
    this.mTopBarInteractor.addToBlackList();
  }

  public void clickMore()
  {
    this.mTopBarInteractor.clickMore();
  }

  public String getChatToUid()
  {
    return this.chatToUid;
  }

  public String getFrom()
  {
    return this.mFromWhere;
  }

  public String getReportMessage()
  {
    return this.mChatMsgInteractor.getReportMessage();
  }

  public void goToPersonalHomePage(boolean paramBoolean)
  {
    this.mUserInfoInteractor.goToPersonalHomePage(paramBoolean);
  }

  /**
   * Always returns false, because this presenter does not forward task jumps to the message
   * interactor.
   */
  public boolean jumpToTaskMsg(long paramLong)
  {
    return false;
  }

  public void onConfirmBlock()
  {
    this.mTopBarInteractor.onConfirmBlock();
  }

  public void onCreate(Bundle paramBundle1, Bundle paramBundle2)
  {
    // Both fields are set before super.onCreate, so any getChatToUid or getFrom call made while it
    // runs sees this chat's values rather than empty strings.
    this.chatToUid = paramBundle1.getString("uid", "");
    this.mFromWhere = paramBundle1.getString("click", "");
    IMManager.getInstance().markConversationAsRead(this.chatToUid);
    super.onCreate(paramBundle1, paramBundle2);
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onPause()
  {
    super.onPause();
    // Repeats the mark-read from onCreate, so the conversation counts as read up to the moment the
    // screen is left, not only up to when it opened.
    IMManager.getInstance().markConversationAsRead(this.chatToUid);
  }

  public void onResume()
  {
    super.onResume();
    // Runs on every resume, so the input box gets the saved draft back and the avatar and title
    // are reloaded each time the screen returns.
    this.mChatMsgInteractor.restoreDraft();
    this.mUserInfoInteractor.refreshAvatarAndTitle();
    getMvpView().setNightMode(AppContext.getInstance().isNightModeToggled());
  }

  public void queryMessage(long paramLong)
  {
    this.mChatMsgInteractor.queryMessage(paramLong);
  }

  public void report()
  {
    this.mTopBarInteractor.report();
  }

  public void report(String paramString)
  {
    this.mTopBarInteractor.report(paramString);
  }

  public void resendMessage(MineChatMsg paramMineChatMsg)
  {
    this.mChatMsgInteractor.resendMessage(paramMineChatMsg);
  }

  public void saveDraft(String paramString)
  {
    this.mChatMsgInteractor.saveDraft(paramString);
  }

  public boolean selfAnony()
  {
    long l;
    // True only for a uid that starts with "g" and whose owner, as looked up by AnonymousManager,
    // is not the current user. Any other uid gives false.
    if ((this.chatToUid.startsWith("g")) && (AccountManager2.getInstance().getUserId() != (l = AnonymousManager.getInstance(getContext()).getUid(this.chatToUid))))
      return true;
    return false;
  }

  public void sendImageMessage(ImageMessageObj paramImageMessageObj)
  {
    this.mChatMsgInteractor.sendImageMessage(paramImageMessageObj);
  }

  public void sendMessage(String paramString)
  {
    this.mChatMsgInteractor.sendMessage(paramString);
  }

  public void sendNewDongtaiMessage(long paramLong)
  {
    this.mChatMsgInteractor.sendNewDongtaiMessage(paramLong);
  }

  public void setDataSetUpdater(DataSetUpdater<ChatMsg> paramDataSetUpdater)
  {
    this.mChatMsgInteractor.setDataSetUpdater(paramDataSetUpdater);
  }

  public void tryJumpToListBottom()
  {
    this.mChatMsgInteractor.tryJumpToListBottom();
  }
}
