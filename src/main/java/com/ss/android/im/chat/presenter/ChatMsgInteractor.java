/*
 * Keeps one conversation's messages in chatMsgs and keeps a weakly held DataSetUpdater in step
 * with every change. onCreate registers it as an IM message observer and detachView unregisters
 * it. The first onQueryMsg replaces the list, or seeds a hello message when the result is empty.
 * Later query results are prepended as history. Add, send and incoming-message callbacks are
 * ignored until that first query has arrived. Local sends append to the end and notify at the last
 * index. The peer uid and the chat origin always come from the PresenterContext, and drafts are
 * stored per peer uid.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.account.AccountManager2;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.common.event.EventLogger;
import com.ss.android.im.ChatDraftManager;
import com.ss.android.im.chat.adapter.ChatMsgs;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.interfaces.MessageAware;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.model.SysChatMsgTaskRaise;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.im.richcontent.upload.DependencyInjection;
import com.ss.android.im.richcontent.upload.UploaderFactory;
import com.ss.android.im.richcontent.upload.uploader.ImageUploader;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgInteractor extends MvpPresenter<MessageAware>
  implements IMsgObserver, IMessageInteractor
{
  /**
   * Page size for history queries; queryMessage and onQueryMsg use the same literal 20.
   */
  public static final int QUERY_SCALE = 20;
  private FriendMessageAdder mFriendMessageAdder;
  private PresenterContext presenterContext;
  /**
   * Stays true until the first onQueryMsg for this chat arrives; while it is true, onAddMsg,
   * onGetMsg and onSendMsg do nothing.
   */
  private boolean firstQuery = true;
  private ChatMsgs chatMsgs = new ChatMsgs();

  @Nullable
  private WeakReference<DataSetUpdater<ChatMsg>> msgDataSetUpdaterWrapper;

  public ChatMsgInteractor(Context paramContext, PresenterContext paramPresenterContext)
  {
    super(paramContext);
    this.presenterContext = paramPresenterContext;
  }

  private String getChatToUid()
  {
    return this.presenterContext.getChatToUid();
  }

  @Nullable
  private DataSetUpdater<ChatMsg> getDataSetUpdater()
  {
    if (this.msgDataSetUpdaterWrapper == null)
      return null;
    return (DataSetUpdater)this.msgDataSetUpdaterWrapper.get();
  }

  @Nullable
  private IMsgService getMsgService()
  {
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    if (localIIMClient != null)
      return localIIMClient.getService(IMsgService.class);
    return null;
  }

  private void onEvent(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("dialog", paramString);
      EventLogger.onEvent(getContext(), "private_letter", "dialog", 0L, 0L, localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      PrivateLetterUtils.log((Throwable)localJSONException);
    }
  }

  void addFriendMsg(List<ChatMessage> paramList)
  {
    if (!hasMvpView())
      return;
    // The old size is taken before the append, so it becomes the first inserted position. For
    // example, with 5 messages already listed the adapter is told that insertion started at 5.
    int i = this.chatMsgs.size();
    List<ChatMsg> localList = MessageUtil.convertToChatMsgs(paramList);
    if (!CollectionUtils.isEmpty(localList))
    {
      int j = this.chatMsgs.addAllToEnd(localList);
      DataSetUpdater<ChatMsg> localDataSetUpdater = getDataSetUpdater();
      if (localDataSetUpdater != null)
        localDataSetUpdater.notifyFriendMsgInserted(i, j, i);
    }
  }

  public void detachView()
  {
    // Unregisters the observer so no further IM callbacks reach a detached view, then clears every
    // pending callback and message on the adder.
    super.detachView();
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    if (localIIMClient != null)
      localIIMClient.unRegisterObserver(this);
    if (this.mFriendMessageAdder != null)
      this.mFriendMessageAdder.removeCallbacksAndMessages(null);
  }

  // Collects the text of up to the last 10 messages from the other party.
  String getReportMessage()
  {
    int i = 10;
    StringBuilder localStringBuilder = new StringBuilder();
    // Walks from the newest message backward and skips every message that is not a FriendChatMsg.
    // The text comes out newest first, one line per message. For example, [F1, M1, F2] gives
    // "F2\nF1\n".
    for (int j = -1 + this.chatMsgs.size(); (j >= 0) && (i > 0); j--)
    {
      ChatMsg localChatMsg = this.chatMsgs.get(j);
      if ((localChatMsg instanceof FriendChatMsg))
      {
        localStringBuilder.append(((FriendChatMsg)localChatMsg).getText());
        localStringBuilder.append("\n");
        i--;
      }
    }
    return localStringBuilder.toString();
  }

  public boolean jumpToTaskMsg(long paramLong)
  {
    try
    {
      Iterator<ChatMsg> localIterator = this.chatMsgs.getList().iterator();
      ChatMsg chatMsg;
      do
      {
        boolean hasNext = localIterator.hasNext();
        // chatMsg is reset before each step, so it is null after the loop only when no
        // SysChatMsgTaskRaise with this task_id was found.
        chatMsg = null;
        if (!hasNext)
          break;
        chatMsg = localIterator.next();
      }
      while ((!(chatMsg instanceof SysChatMsgTaskRaise)) || (((SysChatMsgTaskRaise)chatMsg).mData.task_id != paramLong));
      if (chatMsg != null)
      {
        DataSetUpdater<ChatMsg> localDataSetUpdater = getDataSetUpdater();
        // Passes the message index and a 50dp offset converted to pixels. If no updater is set
        // this call throws, and the catch below turns that into false.
        localDataSetUpdater.notifyMsgContentUpdated(this.chatMsgs.indexOf(chatMsg), (int)DimensionUtils.dip2Px(getContext(), 50.0F));
        return true;
      }
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  public void onAddMsg(String uid, ChatMessage chatMessage)
  {
    // Only the sender's own messages for this chat are handled here, and only after the first
    // query.
    if ((chatMessage == null) || (this.firstQuery) || (!hasMvpView()) || (!TextUtils.equals(uid, getChatToUid())) || (!MessageUtil.isSelf(chatMessage)))
      return;
    ChatMsg localChatMsg = MessageUtil.convertToChatMsg(chatMessage);
    // Only updates a message that is already listed; a message that is not in chatMsgs is never
    // inserted here.
    if ((localChatMsg == null) || (!this.chatMsgs.contain(localChatMsg)) || (!this.chatMsgs.updateItem(localChatMsg)))
      return;
    DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
    if (dataSetUpdater != null)
    {
      int position = this.chatMsgs.indexOf(localChatMsg);
      if (position >= 0)
      {
        dataSetUpdater.notifyItemChanged(position);
      }
    }
  }

  public void onCreate(Bundle paramBundle1, Bundle paramBundle2)
  {
    super.onCreate(paramBundle1, paramBundle2);
    IMDepend2 localIMDepend2 = DependLocator.getOrCreateProxy(IMDepend2.class);
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    if (localIIMClient != null)
      localIIMClient.registerObserver(IMsgObserver.class, this);
    // The adder exists only after onCreate, which is why onGetMsg checks it for null.
    this.mFriendMessageAdder = new FriendMessageAdder(this);
  }

  public void onDelMsg(String uid, List<ChatMessage> chatMessageList)
  {
  }

  public void onDelSession(String uid, boolean paramBoolean)
  {
  }

  public void onGetMsg(String uid, List<ChatMessage> chatMessageList, int count)
  {
    // Incoming messages for this chat are handed to the adder, which delivers them back through
    // addFriendMsg.
    if ((!this.firstQuery) && (TextUtils.equals(uid, getChatToUid())) && (this.mFriendMessageAdder != null))
      this.mFriendMessageAdder.add(chatMessageList);
  }

  public void onQueryMsg(String uid, List<ChatMessage> chatMessageList)
  {
    if ((!hasMvpView()) || (!TextUtils.equals(uid, getChatToUid())))
    {
      return;
    }
    DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
    if (this.firstQuery)
    {
      this.firstQuery = false;
      // The first result replaces whatever was held, and the whole list is pushed to the updater
      // with setData rather than as an insertion.
      this.chatMsgs.clear();
      List<ChatMsg> chatMsgList1 = MessageUtil.convertToChatMsgs(chatMessageList);
      this.chatMsgs.addAllToEnd(chatMsgList1);
      if (!this.chatMsgs.isEmpty())
      {
        if (dataSetUpdater != null)
        {
          dataSetUpdater.setData(Collections.unmodifiableList(this.chatMsgs.getOriginalList()));
        }
      }
      else
      {
        IMsgService localIMsgService = getMsgService();
        if (localIMsgService != null)
        {
          // An empty first result makes a hello message, which is stored through IMsgService and
          // shown. If the service is missing nothing is added and the updater gets no data.
          ChatMessage localChatMessage = MessageUtil.getHelloMessage(getChatToUid());
          localIMsgService.addMsg(localChatMessage);
          this.chatMsgs.add(MessageUtil.convertToChatMsg(localChatMessage));
          if (dataSetUpdater != null)
          {
            dataSetUpdater.setData(Collections.unmodifiableList(this.chatMsgs.getOriginalList()));
          }
        }
        else
        {
          PrivateLetterUtils.log("try send hello message , but IMsgService is null , so do nothing");
        }
      }
    }
    else
    {
      List<ChatMsg> chatMsgList1 = MessageUtil.convertToChatMsgs(chatMessageList);
      int i = 0;
      // Goes from the last item to the first and puts each new one at the head, so the batch keeps
      // its order ahead of older content. For example, [a, b, c] added in front of [d] gives [a,
      // b, c, d]. Items that are null, already listed or refused by addToHead are skipped and not
      // counted.
      for (int j = -1 + chatMsgList1.size(); j >= 0; j--)
      {
        if ((chatMsgList1.get(j) == null) || (this.chatMsgs.contain(chatMsgList1.get(j))) || (!this.chatMsgs.addToHead(chatMsgList1.get(j))))
          continue;
        i++;
      }
      if ((i > 0) && (dataSetUpdater != null))
        dataSetUpdater.notifyHistoryMsgInserted(0, i);
    }
    // A full page of 20 suggests more history may exist, so pull-to-load stays on. For example, a
    // page of 7 turns it off.
    boolean fullPage = chatMessageList.size() >= 20;
    getMvpView().enablePullState(fullPage);
  }

  public void onSendMsg(String uid, ChatMessage chatMessage)
  {
    if ((this.firstQuery) || (chatMessage == null) || (!hasMvpView()) || (!TextUtils.equals(uid, getChatToUid())) || (!MessageUtil.isSelf(chatMessage)))
      return;
    ChatMsg localChatMsg = MessageUtil.convertToChatMsg(chatMessage);
    if ((localChatMsg != null) && (this.chatMsgs.contain(localChatMsg)) && (this.chatMsgs.updateItem(localChatMsg)))
    {
      DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
      if (dataSetUpdater != null)
      {
        int position = this.chatMsgs.indexOf(localChatMsg);
        // The failure event is logged only when the updated message is a MineChatMsg marked failed
        // and an updater is present.
        if (((localChatMsg instanceof MineChatMsg)) && (((MineChatMsg)localChatMsg).failed()))
          onEvent("sent_fail");
        dataSetUpdater.notifyItemChanged(position);
      }
    }
    // When the status is 3, the error code picks the notice to append. Code 10 adds the message
    // from getOneNotFriendMessage and code 11 adds the one from getOneForbiddenMessage; any other
    // code is only logged. Unlike the update above, this branch runs even when the message was not
    // listed.
    if (chatMessage.getStatus() == 3)
    {
      PrivateLetterUtils.log("fail code : " + chatMessage.getStatus());
      int code = chatMessage.getErrorCode();
      ChatMsg chatMsg = null;
      DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
      switch (code)
      {
      default:
        PrivateLetterUtils.log("fail errorCode : " + code);
        break;
      case 10:
        chatMsg = MessageUtil.convertToChatMsg(MessageUtil.getOneNotFriendMessage());
        PrivateLetterUtils.log("fail user not friends");
        if ((chatMsg == null) || (!this.chatMsgs.addToEnd(chatMsg)) || (dataSetUpdater == null))
          break;
        dataSetUpdater.notifyMineMsgInserted(-1 + this.chatMsgs.size());
        break;
      case 11:
        chatMsg = MessageUtil.convertToChatMsg(MessageUtil.getOneForbiddenMessage());
        PrivateLetterUtils.log("fail user forbidden");
        if ((chatMsg == null) || (!this.chatMsgs.addToEnd(chatMsg)) || (dataSetUpdater == null))
          break;
        dataSetUpdater.notifyMineMsgInserted(-1 + this.chatMsgs.size());
      }
    }
    else
    {
      // Any other status reports the length of the content to the view, or 0 when the content is
      // null.
      getMvpView().onMessageSent(chatMessage.getContent() == null ? 0 : chatMessage.getContent().length());
    }
  }

  public void onSessionQuery(Map<String, SessionItem> map)
  {
  }

  public void onUnreadCount(String uid, int count)
  {
  }

  public void queryMessage(long paramLong)
  {
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    if ((localIIMClient == null) || (localIIMClient.getService(IMsgService.class) == null))
      return;
    // A negative position loads the latest page. For example, queryMessage(-1) calls
    // queryHistoryMsg(uid, 20), while any other value loads 20 messages relative to that position.
    if (paramLong < 0L)
      localIIMClient.getService(IMsgService.class).queryHistoryMsg(getChatToUid(), 20);
    else
      localIIMClient.getService(IMsgService.class).queryHistoryMsg(getChatToUid(), paramLong, 20);
  }

  public void readyToQuery()
  {
  }

  public void resendMessage(MineChatMsg mineChatMsg)
  {
    if (mineChatMsg == null)
      return;
    // Rebuilds just enough of the failed message (client id, receiver and sender) for deleteMsg to
    // find it. The sender stays 0 when no IM client is available.
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setClientMsgId(mineChatMsg.getClientMsgId());
    chatMessage.setToUser(getChatToUid());
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    long uid = 0L;
    if (localIIMClient != null)
      uid = IMClient.getService(IAuthService.class).getUid();
    chatMessage.setFromUser(uid);
    if (localIIMClient != null)
      localIIMClient.getService(IMsgService.class).deleteMsg(chatMessage);
    if (this.chatMsgs.contain(mineChatMsg))
    {
      // The failed copy is removed from the screen before the resend, because the resend appends a
      // new message at the end rather than reusing this position.
      int position = this.chatMsgs.remove(mineChatMsg);
      DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
      if ((position >= 0) && (dataSetUpdater != null))
        dataSetUpdater.notifyItemRemoved(position);
    }
    if ((mineChatMsg instanceof MineImageChatMsg))
    {
      // An image message is rebuilt from its stored text by ImageMessageObj.create and sent again
      // as an image; every other kind is sent again as plain text.
      sendImageMessage(ImageMessageObj.create(mineChatMsg.getText()));
      return;
    }
    sendMessage(mineChatMsg.getText());
  }

  public void restoreDraft()
  {
    // Drafts are keyed by the peer uid, so each conversation keeps its own draft.
    String draft = ChatDraftManager.inst(getContext()).queryDraft(getChatToUid());
    getMvpView().setDraft(draft);
  }

  public void saveDraft(String text)
  {
    ChatDraftManager.inst(getContext()).putDraft(getChatToUid(), text);
  }

  public void sendImageMessage(ImageMessageObj imageMessageObj)
  {
    ChatMessage chatMessage = MessageUtil.preCreateImageChatMessage(getChatToUid(), imageMessageObj);
    // The upload starts before the view check, so the image is sent even when no view is attached;
    // only the local echo depends on the view.
    UploaderFactory.getInstance().create(ImageUploader.class).sendMessage(new ImageRequest(imageMessageObj.url, chatMessage, getChatToUid(), imageMessageObj.localFilePath));
    if (!hasMvpView())
      return;
    ChatMsg chatMsg = MessageUtil.convertToChatMsg(chatMessage);
    if (chatMsg != null)
    {
      boolean bAddOK = this.chatMsgs.addToEnd(chatMsg);
      DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
      if ((bAddOK) && (dataSetUpdater != null))
        dataSetUpdater.notifyMineMsgInserted(-1 + this.chatMsgs.size());
    }
  }

  public void sendMessage(String text)
  {
    TextMessage textMessage = new TextMessage();
    textMessage.text = text;
    ChatMessage chatMessage = MessageUtil.createPersonTextChatMessage(getChatToUid(), textMessage);
    IIMClient localIIMClient = DependLocator.getService(IIMClient.class);
    if (localIIMClient != null)
    {
      PrivateLetterUtils.log("im login 状态: " + localIIMClient.getService(IIMSDKService.class).isIMOnline());
      PrivateLetterUtils.log("长链接状态:   " + WsChannelHelper.isConnected());
      // The message is handed to the IM service only when a client exists, but the local echo
      // below is added either way.
      localIIMClient.getService(IMsgService.class).sendMessage(getChatToUid(), chatMessage);
    }
    if (hasMvpView())
    {
      ChatMsg localChatMsg = MessageUtil.convertToChatMsg(chatMessage);
      if (localChatMsg != null)
      {
        boolean added = this.chatMsgs.addToEnd(localChatMsg);
        DataSetUpdater<ChatMsg> localDataSetUpdater = getDataSetUpdater();
        if ((added) && (localDataSetUpdater != null))
          localDataSetUpdater.notifyMineMsgInserted(-1 + this.chatMsgs.size());
      }
    }
    // Store "<uid>,<flag>" when the chat was not opened from the message list
    String from = this.presenterContext.getFrom();
    // An empty origin or "message_list" leaves the flag alone. An empty flag becomes "<uid>,true".
    // A two-part flag owned by a different uid, such as "12,false" when the user is 34, becomes
    // "34,true". A flag already owned by this uid, or one that does not split into two parts,
    // becomes "<uid>,false".
    if ((!TextUtils.isEmpty(from)) && (!from.equals("message_list")))
    {
      if (TextUtils.isEmpty(RefreshMessagesParser.getChatFlag()))
      {
        RefreshMessagesParser.setChatFlag(AccountManager2.getInstance().getUserId() + "," + "true");
      }
      else
      {
        String[] arrayOfString = RefreshMessagesParser.getChatFlag().split(",");
        if ((arrayOfString.length == 2) && (!arrayOfString[0].equals(String.valueOf(AccountManager2.getInstance().getUserId()))))
          RefreshMessagesParser.setChatFlag(AccountManager2.getInstance().getUserId() + "," + "true");
        else
          RefreshMessagesParser.setChatFlag(AccountManager2.getInstance().getUserId() + "," + "false");
      }
    }
  }

  public void sendNewDongtaiMessage(long paramLong)
  {
    ChatMessage chatMessage = MessageUtil.createNewDongtaiMessage(getChatToUid());
    IMsgService localIMsgService = DependencyInjection.getInstance().provideIMSdkManager();
    if ((chatMessage == null) || (localIMsgService == null))
      return;
    // The message is stored with status 5 through addMsg, not passed to sendMessage, and the
    // service comes from DependencyInjection rather than the IM client.
    chatMessage.setStatus(5);
    localIMsgService.addMsg(chatMessage);
    if (hasMvpView())
    {
      ChatMsg localChatMsg = MessageUtil.convertToChatMsg(chatMessage);
      if (localChatMsg != null)
      {
        boolean added = this.chatMsgs.addToEnd(localChatMsg);
        DataSetUpdater<ChatMsg> localDataSetUpdater = getDataSetUpdater();
        if ((added) && (localDataSetUpdater != null))
          localDataSetUpdater.notifyMineMsgInserted(-1 + this.chatMsgs.size());
      }
    }
  }

  public void setDataSetUpdater(DataSetUpdater<ChatMsg> updater)
  {
    // A null updater is still wrapped, which clears any earlier one. A new updater is given the
    // current list at once, so one attached after messages arrived shows them without waiting for
    // another change.
    this.msgDataSetUpdaterWrapper = new WeakReference(updater);
    if (updater != null)
      updater.setData(Collections.unmodifiableList(this.chatMsgs.getOriginalList()));
  }

  public void tryJumpToListBottom()
  {
    try
    {
      // Any exception is swallowed here, including the one thrown when no updater is set.
      getDataSetUpdater().notifyMsgInserted();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
