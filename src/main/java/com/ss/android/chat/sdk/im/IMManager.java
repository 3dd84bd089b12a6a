/*
 * Acts as the SDK's central controller, a lazily created singleton that serves the auth, chat,
 * message and conversation service interfaces, mostly by handing work to a ConversationManager, to
 * AsyncExecutor tasks and to RequestManager. initIMClient must run first: it creates the
 * main-looper WeakHandler2, hands it to RequestManager, and later delivers results to handleMsg.
 * login stores the LoginInfo and sends a ConfigRequest. The success reply sets imOnline and
 * applies server-tuned options. handleMsg passes every response through checkErrorCode and then
 * routes it by message code to a specific handler. Message pulls are split ten conversations per
 * request and repeated by a delayed 1001 message while the app is not in the background.
 */
package com.ss.android.chat.sdk.im;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.auth.LoginInfo;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.im.IMLogMonitor;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.conversation.ConversationManager;
import com.ss.android.chat.sdk.conversation.ConversationService;
import com.ss.android.chat.sdk.request.IMResponse;
import com.ss.android.chat.sdk.request.RequestManager;
import com.ss.android.chat.sdk.request.RequestOption;
import com.ss.android.chat.sdk.idl.base.response.RetryConfig;
import com.ss.android.chat.sdk.idl.messagelist2.MessageListIdl;
import com.ss.android.chat.sdk.idl.delete.DeleteConversationRequest;
import com.ss.android.chat.sdk.idl.delete.DeleteMessageRequest;
import com.ss.android.chat.sdk.idl.groupsend.GroupSendRequest;
import com.ss.android.chat.sdk.idl.groupsend.GroupSendResponse;
import com.ss.android.chat.sdk.idl.groupids.GroupIdsResponse;
import com.ss.android.chat.sdk.idl.connection.ConfigRequest;
import com.ss.android.chat.sdk.idl.connection.ConfigResponse;
import com.ss.android.chat.sdk.idl.connection.PingRequest;
import com.ss.android.chat.sdk.idl.markread.MarkReadNotify;
import com.ss.android.chat.sdk.idl.markread.MarkReadRequest;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.idl.send.SendMessageRequest;
import com.ss.android.chat.sdk.idl.send.SendMessageResponse;
import com.ss.android.chat.sdk.idl.messagelist.GetMessagesByIndexRequest;
import com.ss.android.chat.sdk.idl.messagelist.MessageListResponse;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.log.WeakHandler2;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.async.AsyncExecutor;
import com.ss.android.chat.sdk.sync.GroupSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One object implements every service interface, so the state below (login, online flag, timers,
 * retry counters, conversation model) is shared by all of them and mostly mutated on the handler's
 * main looper.
 */
public class IMManager implements IAuthService, IChatService, IIMSDKService,
        IMsgService, ConversationService, WeakHandler2.MessageListener,
        ActivityLifecycleMonitor.StateListener {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static IMManager instance = null;
    /**
     * Minutes between periodic pulls; starts at 30 and is replaced by config.timer from a
     * successful online reply. startSyncTimer only schedules when the value is within 5..60, so 30
     * gives a delay of 30 * 60 * 1000 = 1,800,000 ms.
     */
    private int timerIntervalMinutes = 30;
    /**
     * Starts from RetryConfig.DEFAULT_REFRESH_INTERVAL and is overwritten with
     * config.refreshInterval whenever a successful online reply carries a config.
     */
    int protocolType = RetryConfig.DEFAULT_REFRESH_INTERVAL;
    long lastActiveTime = 0;

    /**
     * Application context captured in initSdk and exposed through getContext.
     */
    private Context context = null;

    /**
     * Replaced only when initSdk receives a non-null value. handleOnlineResponse writes the retry
     * count and text length into it, so it must be set before a successful online reply arrives.
     */
    private IMSDKOptions options = null;

    /**
     * Main-looper handler built in initSdk. Its callbacks come back to handleMsg, and message 1001
     * on it is the periodic pull timer.
     */
    private WeakHandler2 handler = null;

    /**
     * startSyncTimer consults isEnabled on it; while that returns true no periodic pull is
     * scheduled.
     */
    private ActivityLifecycleMonitor backgroundMonitor = null;

    /**
     * Current account; null after logout. The synchronized getters fall back to uid 0, device id 0
     * and an empty token when it is null.
     */
    private LoginInfo loginInfo = null;

    /**
     * Set when login switches to a different uid. handleOfflineResponse clears it and calls login
     * again with the account stored at that point.
     */
    private boolean reLoginPending = false;

    /**
     * Volatile because isIMOnline may be read off the main looper. It becomes true only on a
     * successful online reply; offline replies, failed online replies and error codes 1 or 7 for
     * the current token set it back to false.
     */
    private volatile boolean imOnline = false;
    /**
     * Guard that keeps at most one ConfigRequest outstanding. sendOnlineMsg sets it;
     * handleOnlineResponse, or an empty token inside sendOnlineMsg, clears it.
     */
    private boolean onlineMsgSending = false;

    /**
     * Cleared in handleGetGroupMsgResponse when the last pulled group message has the same origin
     * CID as the local conversation's last message.
     */
    boolean groupReadAllowed = true;

    Map<String, Long> lastSyncTimes = null;

    /**
     * In-memory conversation state behind most service calls. It also serves as the monitor that
     * initSessionList waits on.
     */
    ConversationManager conversationModel = new ConversationManager();

    /**
     * 在线消息，和拉消息重试次数
     */
    private int onlineRetryCount = 0;
    /**
     * Package-visible so other classes of the package can change it. Here it is zeroed by
     * resetCounters and added to onlineRetryCount in the retry-limit check for error code 2.
     */
    int getMsgRetryCount = 0;

    /**
     * Private so instances only come from getInstance.
     */
    private IMManager() {
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the check inside the class lock stops two first callers from building two objects.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void initIMClient(Application application, IMSDKOptions options) {
        initSdk(application, options);
    }

    @Override
    public boolean isIMOnline() {
        return imOnline;
    }

    @Override
    public void login(LoginInfo loginInfo) {
        // Zeroing the counters first gives every login attempt a fresh budget for the error-2
        // retry limit in checkErrorCode.
        resetCounters();
        Logger.debugWithTag("imsdk", "user login");
        // 校验登录信息
        if (loginInfo == null || !loginInfo.isValid()) {
            Logger.debugWithTag("imsdk", "user account is null or valid");
            logout();
            return;
        }
        // 登录前已经有用户登录过
        if (this.loginInfo != null) {
            if (this.loginInfo.equals(loginInfo) && isIMOnline()) {
                Logger.debugWithTag("imsdk", "same account(" + loginInfo.uid + ") has login");
                if (!isIMOnline()) {
                    sendOnlineMsg();
                }
                return;
            }

            // 帐号相同, token不同的，不做重新登录的操作
            if (this.loginInfo.uid == loginInfo.uid) {
                Logger.debugWithTag("imsdk", "same account uid(" + loginInfo.uid + "), otherwise token");
                if (isIMOnline()) {
                    sendOfflineRequest();
                }

                updateLoginInfo(loginInfo);
            } else {
                Logger.debugWithTag("imsdk", "other account im is online");
                // Must be set before logout: the offline reply that logout's ping causes reaches
                // handleOfflineResponse, which sees the flag and calls login with the info stored
                // on the next line.
                reLoginPending = true;
                logout();
                updateLoginInfo(loginInfo);
            }
        } else {
            updateLoginInfo(loginInfo);
        }

        // Observers are told they may query once the new account and its fresh cache are in place,
        // before the online reply has arrived.
        IMClient.notifyObserves(IMsgObserver.class).readyToQuery();

        // Ignored if an earlier ConfigRequest is still outstanding, and aborted when the stored
        // token is empty.
        sendOnlineMsg();
    }

    @Override
    public void logout() {
        resetCounters();
        Logger.debugWithTag("imsdk", "user logout");
        AsyncExecutor.cancelAll();
        if (isIMOnline()) {
            sendOfflineRequest();
        }

        // From here on getToken returns "", so replies still in flight for the old token no longer
        // match it in the token comparisons of checkErrorCode.
        loginInfo = null;
    }

    @Override
    public void markAllReaded(String sessionId) {
        Logger.info("markAllReaded..." + sessionId);
        conversationModel.markConversationRead(sessionId);

        Conversation conversation = conversationModel.getConversation(sessionId);
        if (conversation != null) {
            List<ReadInfo> list = new ArrayList<>();
            ReadInfo readInfo = new ReadInfo(conversation.getConversationId(), conversation.getLastIndex());
            list.add(readInfo);
            Logger.info("markConversationAsRead..." + readInfo);
            // 更新本地的已读index
            if (conversationModel.updateLocalReadIndex(readInfo)) {
                sendMarkReadRequest(list);
            }
        }
    }

    @Override
    public void markConversationAsDelete(String sessionId) {
        conversationModel.deleteConversation(sessionId);
    }

    @Override
    public void markConversationAsRead(String sessionId) {
        Logger.info("markConversationAsRead..." + sessionId);
        conversationModel.markConversationRead(sessionId);
        Conversation conversation = conversationModel.getConversation(sessionId);
        if (conversation != null) {
            List<ReadInfo> list = new ArrayList<>();
            ReadInfo readInfo = new ReadInfo(conversation.getConversationId(), conversation.getLastIndex());
            Logger.info("markConversationAsRead..." + readInfo);
            list.add(readInfo);
            // 更新本地的已读index
            if (conversationModel.updateLocalReadIndex(readInfo)) {
                sendMarkReadRequest(list);
            }
        }
    }

    @Override
    public void markMsgReaded(ChatMessage chatMsg) {
        conversationModel.markMessageRead(chatMsg);
    }

    @Override
    public void onReceiveWsMsg(IMChannelMsg channelMsg) {
        RequestManager.getInstance().dispatchWsMsg(channelMsg);
    }

    @Override
    public void onWsConnectChanged(boolean mConnect) {
        if (mConnect) {
            // 建立连接之后发送上线消息
            if (loginInfo != null && loginInfo.isValid()) {
                sendOnlineMsg();
            }
        }
    }

    @Override
    public void queryHistoryMsg(String sessionId, int count) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        AsyncExecutor.execute(new ChatQueryTask(this, sessionId, count),
                new NotifyQueryMsgLinkedListCallback(this, sessionId));
    }

    @Override
    public void queryHistoryMsg(String sessionId, long offsetTimestamp, int limit) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        AsyncExecutor.execute(new QueryMessagesFromTimeTask(this, sessionId, offsetTimestamp, limit),
                new NotifyQueryMsgListCallback(this, sessionId));
    }

    @Override
    public void queryHistoryMsg(String sessionId, long offsetSvrMsgId, long offsetIndex, int limit) {
        if (TextUtils.isEmpty(sessionId) || offsetIndex <= 1 || limit <= 0) {
            IMClient.notifyObserves(IMsgObserver.class)
                    .onQueryMsg(sessionId, null);
            return;
        }
        AsyncExecutor.execute(new QueryMessagesPageTask(this, sessionId, offsetIndex, limit),
                new QueryMsgCallback(this, sessionId, offsetIndex, offsetSvrMsgId, limit));
    }

    @Override
    public void querySessionList() {
        conversationModel.queryConversations();
    }

    @Override
    public void regIMLog(IMLogMonitor monitor) {
        Logger.setMonitor(monitor);
    }

    @Override
    public void reset() {
        MessageCacheManager.getInstance().clearCache();
        conversationModel.syncConversations();
    }

    @Override
    public void sendMessage(String uidPeer, ChatMessage chatMsg) {
        if (!TextUtils.isEmpty(uidPeer) && chatMsg != null) {
            Logger.debug("send msg=" + chatMsg);
            ChatMessage lastMessage = ConversationStore.getInstance().getLatestMessage(uidPeer);
            LinkedList<ChatMessage> messages = new LinkedList<>();
            chatMsg.setFromUser(getUid());
            chatMsg.setDeviceId(getDeviceId());
            chatMsg.setIsRead(1);
            // Status 1 holds until the server replies; handleSendMsgResponse then sets 2 on
            // success or 3 on error.
            chatMsg.setStatus(1);
            // 设置原始创建时间, 主动发送消息的时候,由客户端设置这个值
            if (chatMsg.getCreateTime() <= 0) {
                // Seconds, not milliseconds: 12,345,678 ms becomes 12,345.
                chatMsg.setCreateTime(System.currentTimeMillis() / 1000);
            }
            // Copies the latest stored message's index only when the caller left it at zero or
            // below; without a stored message it stays as given.
            if (lastMessage != null && chatMsg.getIndex() <= 0) {
                chatMsg.setIndex(lastMessage.getIndex());
            }

            if (chatMsg.getClientMsgId() <= 0) {
                chatMsg.setClientMsgId(ClientMsgIdUtil.generate());
            }
            if (chatMsg.getOriginCID() <= 0) {
                // Defaults the origin id to the client id so the message keeps a stable identity;
                // handleGetGroupMsgResponse compares origin CIDs against the local last message.
                chatMsg.setOriginCID(chatMsg.getClientMsgId());
            }

            messages.add(chatMsg);
            conversationModel.updateConversationWithMessages(uidPeer, messages);
            AsyncExecutor.execute(new SaveMessagesTask(this, uidPeer, messages),
                    new OnInsertMsgCallback(this, chatMsg, uidPeer));
        } else {
            Logger.debug("send msg null sessionId =" + uidPeer);
        }
    }

    @Override
    public void sendMsg(ChatMessage chatMessage) {
        sendMessage(MessageUtils.getPeerId(chatMessage), chatMessage);
    }

    @Override
    public void setConversationNotDisturb(String conversationId, int ug_status) {
        conversationModel.updateUgStatus(conversationId, ug_status);
    }

    @Override
    public void setConversationTop(String conversationId, int ug_level) {
        conversationModel.updateUgLevel(conversationId, ug_level);
    }

    @Override
    public void updateMsg(ChatMessage msgDO) {
        if (msgDO != null) {
            AsyncExecutor.execute(new SaveMessageTask(this, msgDO), new NoOpCallback(this));
        }
    }

    /**
     * The handler must exist before RequestManager receives it. Passing null options keeps
     * whatever options were set before.
     */
    private void initSdk(Application application, IMSDKOptions options) {
        this.context = application;
        if (options != null) {
            this.options = options;
        }
        handler = new WeakHandler2(Looper.getMainLooper(), this);
        RequestManager.getInstance().setHandler(handler);
        backgroundMonitor = new ActivityLifecycleMonitor(application);
        backgroundMonitor.setListener(this);
    }

    /**
     * 重置用户信息（用于登陆时）
     */
    private synchronized void updateLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        reset();
    }

    /**
     * 删除远端的会话，标记为已删除
     */
    private void deleteConversationRemote(Conversation conversation) {
        if (conversation == null) {
            Logger.warn("conversation is null , del conversion failed");
            return;
        }
        if (TextUtils.isEmpty(getToken())) {
            Logger.errorWithTag("imsdk", "del message: token is null");

            Logger.monitorCmdError(11, -1007,
                    "token is null", null);
            return;
        }
        DeleteConversationRequest deleteRequest = new DeleteConversationRequest();
        // client token 从loginInfo里读取
        deleteRequest.setClientToken(getToken());
        // type 设置成appId
        deleteRequest.setType(getOptions().appid);
        // message id 设置成设备id
        deleteRequest.setMessageId(getDeviceId());
        // index 设置成当前用户id
        deleteRequest.setIndex(getUid());
        deleteRequest.setConversationId(conversation.getConversationId());
        ChatMessage message = conversation.getLastMessage();
        // Start comes from the last message's server id and end from its index.
        deleteRequest.setStartIndex(message != null ? message.getSvrMsgId() : 0);
        deleteRequest.setEndIndex(message != null ? message.getIndex() : 0);

        RequestManager.getInstance().send(deleteRequest);
    }

    /**
     * 删除远端消息，标记为已删除
     *
     * @param message
     */
    private void deleteMsgRemote(ChatMessage message) {
        if (TextUtils.isEmpty(getToken())) {
            Logger.errorWithTag("imsdk", "del message: token is null");

            Logger.monitorCmdError(11, -1007,
                    "token is null", null);
            return;
        }
        DeleteMessageRequest deleteRequest = new DeleteMessageRequest();
        // message id 设置成当前用户id
        deleteRequest.setMessageId(getUid());
        // index 设置成消息id
        deleteRequest.setIndex(message.getSvrMsgId());
        // conversation id 设置成当前会话id
        deleteRequest.setConversationId(message.getToUser());
        // type 设置成消息类型
        deleteRequest.setType(message.getMsgType());
        // client token 从loginInfo里读取
        deleteRequest.setClientToken(getToken());
        RequestManager.getInstance().send(deleteRequest);
    }

    /**
     * 发送拉消息的request
     *
     * @param lastIndexes map<ConversionId, lastIndex>
     * @param isGroup     是否是群会话
     */
    /** Pulls the messages after these last indexes; see sendGetMsgRequests. */
    void syncMessages(HashMap<String, Long> lastIndexes, boolean isGroup) {
        sendGetMsgRequests(lastIndexes, isGroup);
    }

    /**
     * Splits the map into chunks of at most ten entries in iteration order and sends one silent
     * GetMessagesByIndexRequest per chunk. Example: 23 entries give count 2 and remainder 3, so
     * three maps hold 10, 10 and 3 entries. A null or empty map sends nothing and leaves the timer
     * as it is.
     */
    private void sendGetMsgRequests(HashMap<String, Long> lastIndexes, boolean isGroup) {
        // 每 10 个会话拆成一个请求
        if (lastIndexes != null && lastIndexes.size() > 0) {
            int size = lastIndexes.size();
            int count = size / 10;
            int remainder = size % 10;
            Logger.info("sendGetMsg..." + "size = " + size + ",count=" + count
                    + ",remainder=" + remainder);
            List<Map<String, Long>> requestList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                requestList.add(new HashMap<String, Long>());
            }
            if (remainder > 0) {
                requestList.add(new HashMap<String, Long>());
            }
            int number = 0;
            for (Map.Entry<String, Long> entry : lastIndexes.entrySet()) {
                // number / 10 picks the chunk: entries 0..9 go to map 0, 10..19 to map 1, 20..22
                // to map 2.
                requestList.get(number / 10)
                        .put(entry.getKey(), entry.getValue());
                Logger.info("number = " + number + ", index = " + number / 10 + "," + entry.getKey() + ":" + entry.getValue());
                number++;
            }
            // One option, marked silent, is shared by every request of this call.
            RequestOption option = RequestOption.getInstance();
            option.setSilent(true);
            for (int i = 0; i < requestList.size(); i++) {
                GetMessagesByIndexRequest getMsgsRequest = new GetMessagesByIndexRequest();
                getMsgsRequest.setLastIndexes(requestList.get(i));
                getMsgsRequest.setClientToken(getToken());
                RequestManager.getInstance().send(getMsgsRequest, option);
            }
            // Restarting the timer after each pull makes the next periodic pull count from now.
            startSyncTimer();
        }
    }

    /**
     * 分发request请求
     */
    private void dispatchRequest(String... sessionIds) {
        // All ids are passed to GroupSyncManager in one call.
        GroupSyncManager.getInstance().fetchMultiGroups(sessionIds);
    }

    /**
     * 处理离线回调结果
     */
    private void handleOfflineResponse(IMResponse response) {
        Logger.debugWithTag("imsdk", "handle offline response " + response.getErrorCode());
        imOnline = false;
        releaseResources();
        // 通知上层Offline
        IMClient.notifyObserves(IAuthObserver.class)
                .onAuthOffline(response.getErrorCode());
        if (reLoginPending) {
            reLoginPending = false;
            login(loginInfo);
        }
    }

    /**
     * 处理上线回调结果
     */
    private void handleOnlineResponse(IMResponse response) {
        onlineMsgSending = false;
        if (response.isError()) {
            Logger.debugWithTag("imsdk", "online response error " + response.getErrorCode());
            imOnline = false;
            IMClient.notifyObserves(IAuthObserver.class)
                    .onAuthOffline(response.getErrorCode());
        } else {
            Logger.debugWithTag("imsdk", "online response success");
            imOnline = true;
            if (response.getResponse() instanceof ConfigResponse) {
                ConfigResponse mConfigResponse = (ConfigResponse) response.getResponse();
                if (mConfigResponse.config != null) {
                    options.setWsMaxRetryBeforeHttp(((ConfigResponse) response.getResponse()).config.retry);
                    timerIntervalMinutes = mConfigResponse.config.timer;
                    protocolType = mConfigResponse.config.refreshInterval;
                    // Only values above 2048 replace the text length: 4096 is applied, while 1024
                    // keeps the previous value.
                    if (mConfigResponse.config.textLength > 2 * 1024) {
                        options.textLength = mConfigResponse.config.textLength;
                        Logger.info("handleOnLineResponseMsg mOptions.textLength=" + options.textLength);
                    } else {
                        Logger.info("handleOnLineResponseMsg mOptions.textLength....=" + options.textLength);
                    }

                }

            }

            AsyncExecutor.execute(
                    new NullTask(this),
                    new AuthOnlineCallback(this));
        }
    }

    /**
     * 处理发送消息回调结果
     */
    private void handleSendMsgResponse(IMResponse item) {
        if (item == null || null == item.getRequest()) {
            return;
        }

        if (item.getRequest() instanceof SendMessageRequest) {
            SendMessageRequest sendMsg = (SendMessageRequest) item.getRequest();
            if (sendMsg == null) {
                Logger.error("hangldeSendMsgResponse sendMsg is null");
                return;
            }
            final ChatMessage chatMsg = sendMsg.getMessage();
            if (chatMsg == null) {
                Logger.error("handleSendMsgResponse chatMsg is null");
                return;
            }
            String sessionId = MessageUtils.getPeerId(chatMsg);
            int status = item.isError() ? 3 : 2;
            chatMsg.setErrorCode(item.getErrorCode());
            chatMsg.setStatus(status);
            if (item.getResponse() instanceof SendMessageResponse) {
                chatMsg.setSvrMsgId(((SendMessageResponse) item.getResponse()).getMessageId());
            }
            chatMsg.setIsRead(1);
            List<ChatMessage> list = new ArrayList<>();
            list.add(chatMsg);
            conversationModel.updateConversationWithMessages(sessionId, list);
            AsyncExecutor.execute(new UpdateMsgStatusTask(this, sessionId, chatMsg),
                    new OnSendMsgCallback(this, chatMsg, sessionId));
        }
    }

    /**
     * Like handleSendMsgResponse, but the server id and index are taken only from a successful
     * GroupSendResponse, while extInfo is copied from the status message even on error. Persisting
     * uses UpdateMsgStatusRetryTask and OnSendMsgNotifyCallback.
     */
    private void handleSendGroupMsgResponse(IMResponse item) {
        if (item == null || null == item.getRequest()) {
            return;
        }

        if (item.getRequest() instanceof GroupSendRequest) {
            GroupSendRequest sendGroupMsg = (GroupSendRequest) item.getRequest();
            if (sendGroupMsg == null) {
                Logger.error("hangldeSendMsgResponse sendGroupMsg is null");
                return;
            }
            final ChatMessage chatMsg = sendGroupMsg.getMessage();
            if (chatMsg == null) {
                Logger.error("handleSendMsgResponse chatMsg is null");
                return;
            }
            String sessionId = MessageUtils.getPeerId(chatMsg);
            int status = item.isError() ? 3 : 2;
            chatMsg.setErrorCode(item.getErrorCode());
            Logger.error("handleSendGroupMsgResponse==" + item.getErrorCode());
            chatMsg.setStatus(status);
            if (item.getResponse() instanceof GroupSendResponse && !item.isError()) {
                chatMsg.setSvrMsgId(((GroupSendResponse) item.getResponse()).getMessageId2());
                /**
                 *  服务器发送消息成功后:
                 *     消息体的index要使用服务器返回的index更新
                 *     消息体的svrMsgId要使用服务器返回的messageId更新
                 */
                chatMsg.setIndex(((GroupSendResponse) item.getResponse()).getIndex2());
            }

            if (item.getResponse() instanceof GroupSendResponse) {
                chatMsg.setExtInfo(((GroupSendResponse) item.getResponse()).getStatusMessage2());
            }
            chatMsg.setIsRead(1);
            List<ChatMessage> list = new ArrayList<>();
            list.add(chatMsg);
            System.out.println("imdev handleSendGroupMsgResponse updateConversation");
            conversationModel.updateConversationWithMessages(sessionId, list);
            AsyncExecutor.execute(new UpdateMsgStatusRetryTask(this, sessionId, chatMsg),
                    new OnSendMsgNotifyCallback(this, chatMsg, sessionId));
        }
    }

    /**
     * An error reply cancels the periodic pull. A successful MarkReadNotify passes its read infos
     * to the conversation model. Any other response type is ignored.
     */
    private void handleReadNotifyMsg(IMResponse item) {
        if (item == null || item.getResponse() == null) {
            return;
        }
        if (item.getResponse() instanceof MarkReadNotify) {
            if (item.isError()) {
                Logger.error("handleReadNotify is error " + item.getErrorCode());
                cancelSyncTimer();
            } else {
                MarkReadNotify markReadNotify = (MarkReadNotify) item.getResponse();
                conversationModel.handleReadNotify(markReadNotify.getReadInfos());
            }
        }
    }

    /**
     * 按会话分组保存拉取到的消息
     */
    private void saveReceivedMessages(final List<ChatMessage> chatMsgs) {
        if (null == chatMsgs) {
            return;
        }
        final Map<String, List<ChatMessage>> msgListMap = new HashMap<>();
        for (ChatMessage chatMsg : chatMsgs) {
            // 检查错发
            try {
                // The uid is fetched through the IMClient service registry rather than from this
                // object's own login info.
                long curUid = IMClient.getService(IAuthService.class).getUid();
                // 脏数据处理, 当前用户id，不等于接收者或发送者
                if (curUid != chatMsg.getFromUser()
                        && curUid != Long.valueOf(chatMsg.getToUser())) {
                    JSONObject extra = new JSONObject();
                    extra.put("c_uid", curUid + "");
                    extra.put("from", chatMsg.getFromUser());
                    extra.put("to", chatMsg.getToUser());

                    Logger.monitorCmdError(-1,
                            -1015,
                            "",
                            extra);
                    continue;
                }
            } catch (Exception e) {
                // data receive is error.
            }

            String sessionId = MessageUtils.getPeerId(chatMsg);
            List<ChatMessage> list = msgListMap.get(sessionId);
            if (list == null) {
                list = new ArrayList<>();
                msgListMap.put(sessionId, list);
            }
            list.add(chatMsg);
        }
        for (String sessionId : msgListMap.keySet()) {
            if (!"0".equals(sessionId)) {
                conversationModel.updateConversationWithMessages(sessionId, msgListMap.get(sessionId));
                // Every task receives the whole map along with its own session id.
                AsyncExecutor.execute(new SaveMessageMapTask(this, sessionId, msgListMap),
                        new OnGetMsgAfterInsertCallback(this, msgListMap, sessionId));
            }
        }
    }

    /**
     * 处理 错误码
     */
    private boolean checkErrorCode(final IMResponse item) {
        boolean handled = false;
        if (item != null) {
            if (!item.isError()) {
                // 统计正常的耗时时间
                if (item.startTime > 0) {
                    // startTime is overwritten in place, so after this call it holds a duration
                    // rather than a timestamp.
                    item.startTime = System.currentTimeMillis() - item.startTime;
                    if (item.getType() == 5
                            || item.getType() == 2
                            || item.getType() == 1
                            || item.getType() == 13
                            || item.getType() == 14) {
                        Logger.monitorPerformance(item);
                    }
                }
            } else {
                Logger.error("checkErrorCode item" + item);
                if (item.getRequest() != null) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("seq_id",
                                item.getRequest().getSequenceId());
                        extra.put("token",
                                item.getRequest().getClientToken());
                        if (loginInfo != null) {
                            extra.put("uid", "" + loginInfo.uid);
                        }
                        if (item.getHttpCode() != 0) {
                            extra.put("http_code", item.getHttpCode());
                        }
                        if (!TextUtils.isEmpty(item.getHttpDesc())) {
                            extra.put("http_des", item.getHttpDesc());
                        }
                    } catch (Exception e) {
                    }
                    Logger.monitorCmdError(item.getType(), item.getErrorCode(), null, extra);
                }
                // Negative codes lead to action only for -1001 on types other than 2 and 3, which
                // resends the online request.
                if (item.getErrorCode() < 0) {
                    if (item.getErrorCode() == -1001 && item.getType() != 2
                            && item.getType() != 3) {
                        sendOnlineMsg();
                    }
                } else {
                    switch (item.getErrorCode()) {
                        case 1:
                            // Only a reply to a request made with the current token takes the
                            // session offline, so errors for a previous account's token leave the
                            // new session online.
                            if (item.getRequest() != null && TextUtils.equals(item.getRequest().getClientToken(), getToken())) {
                                imOnline = false;
                                IMClient
                                        .notifyObserves(IAuthObserver.class)
                                        .onIMEvent(item.getErrorCode());
                            }
                            break;
                        case 3:
                            IMClient
                                    .notifyObserves(IAuthObserver.class)
                                    .onIMEvent(3);
                            break;
                        case 7:
                            // Takes the session offline only for types 5, 2 or 13 and only when
                            // the request used the current token.
                            if ((item.getType() == 5 || item.getType() == 2 || item.getType() == 13) && item.getRequest() != null) {
                                if (TextUtils.equals(item.getRequest().getClientToken(), getToken())) {
                                    imOnline = false;
                                    IMClient.notifyObserves(IAuthObserver.class).onIMEvent(item.getErrorCode());
                                }
                            }
                            break;
                        case 2:
                            if (item.getType() != 2
                                    && item.getType() != 3) {
                                // Example: with getMsgRetryCount 0 and onlineRetryCount 10 the sum
                                // is not above 10, so an 11th retry is sent; the next error-2
                                // reply finds 11 and only reports -1008. The limit holds until
                                // resetCounters runs at login or logout.
                                if (getMsgRetryCount + onlineRetryCount > 10) {
                                    Logger.error("send online and getMsg can not stop");
                                    Logger.monitorCmdError(2, -1008, "send online and getMsg can not stop", null);
                                } else {
                                    onlineRetryCount++;
                                    sendOnlineMsg();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * 处理有新消息的通知，并且分发拉消息请求
     */
    private void handleNotifyNewMsg(IMResponse item) {
        if (item == null || item.isError()) {
            return;
        }
        if (item.getResponse() instanceof GroupIdsResponse) {
            Logger.debug("notify new item=" + item);
            GroupIdsResponse groupIdsResponse = (GroupIdsResponse) item.getResponse();
            if (groupIdsResponse.getGroupIdsData() != null) {
                List<String> sessionIds = groupIdsResponse.getGroupIdsData().getGroupIds();
                if (sessionIds != null && sessionIds.size() > 0) {
                    Conversation mConversation;
                    // 需要向服务器增量拉消息的缓存会话集合
                    HashMap<String, Long> groupPushMap = new HashMap<>();
                    HashMap<String, Long> chatPushMap = new HashMap<>();
                    // 是否有需要初始化的会话
                    boolean hasGroupNeedInit = false;
                    for (String sessionId : sessionIds) {
                        long index = 0;

                        mConversation = conversationModel.getConversation(sessionId);

                        if (null != mConversation) {
                            index = mConversation.getLastIndex();
                        }
                        // p2p消息单独处理 以及 非待初始化的群的消息受理
                        if (MessageUtils.isNotGroupId(sessionId)) {
                            if (mConversation != null &&
                                    !mConversation.isInit()) {
                                Logger.warn("handleNotifyNewMsg " + sessionId + " not init , ignore");
                                continue;
                            }
                            // 单聊数据直接推送
                            chatPushMap.put(sessionId, index);
                            Logger.error("handleNotifyNewMsg...." + "sessionId =" + sessionId + ":" + index);
                        } else {
                            // 对于第一个群消息, 请求新群的回话信息
                            if (!hasGroupNeedInit) {
                                // A group that is known but not initialised is neither pulled nor
                                // fetched here.
                                if (mConversation == null || !mConversation.isInit()) {
                                    if (null == mConversation) {
                                        dispatchRequest(sessionId);
                                        hasGroupNeedInit = true;
                                    }
                                } else {
                                    // 群数据直接推送
                                    groupPushMap.put(sessionId, index);
                                }
                            }
                        }
                    }

                    if (chatPushMap.size() > 0) {
                        sendGetMsgRequests(chatPushMap, false);
                    }
                    // The group pull waits until no unknown group was found, so a new group's info
                    // is fetched before any of its messages are pulled.
                    if (!hasGroupNeedInit && groupPushMap.size() > 0) {
                        sendGetMsgRequests(groupPushMap, true);
                    }
                }
            }
        }
    }

    /**
     * 发送 markRead 请求
     *
     * @param readInfos readInfo列表
     */
    private void sendMarkReadRequest(List<ReadInfo> readInfos) {
        if (readInfos != null && readInfos.size() > 0) {
            MarkReadRequest request = new MarkReadRequest();
            request.setUserId(getUid());
            request.setClientToken(getToken());
            request.setReadInfos(readInfos);
            RequestManager.getInstance().send(request);
        } else {
            Logger.warn("sendMarkReadRequest list is empty");
        }
    }

    /**
     * 处理拉单聊消息的回调结果
     */
    private void handleGetMsgResponse(IMResponse item) {
        if (item == null || item.getResponse() == null) {
            return;
        }
        if (item.getResponse() instanceof MessageListIdl) {
            if (item.isError()) {
                Logger.error("handleGetMsgResponse is error " + item.getErrorCode());
                cancelSyncTimer();
            } else {
                MessageListIdl messageList = (MessageListIdl) item.getResponse();
                if (messageList.getMessageList() == null) {
                    Logger.warn("handleGetMsgResponse msg list idl null");
                    return;
                }
                HashMap<String, LinkedList<ChatMessage>> listHashMap = messageList
                        .getMessageList().getGroupMessages();
                if (listHashMap != null && listHashMap.size() > 0) {
                    for (String sessionId : listHashMap.keySet()) {
                        saveReceivedMessages(listHashMap.get(sessionId));
                    }
                } else {
                    Logger.debug("handleGetMsgResponse size is 0");
                }

                if (messageList.getMessageList().hasGroupIds()) {
                    AsyncExecutor.execute(
                            new NullTask(this),
                            new SyncIndexCallback(this, messageList));
                }
            }
        }
    }

    /**
     * 处理拉群消息的回调结果
     */
    private void handleGetGroupMsgResponse(IMResponse item) {
        if (item == null || item.getResponse() == null) {
            return;
        }
        if (item.getResponse() instanceof MessageListResponse) {
            if (item.isError()) {
                Logger.error("handleGetGroupMsgResponse is error " + item.getErrorCode());
                cancelSyncTimer();
            } else {
                MessageListResponse messageList = (MessageListResponse) item.getResponse();
                if (messageList.getData() == null) {
                    Logger.warn("handleGetGroupMsgResponse msg list idl null");
                    return;
                }
                HashMap<String, LinkedList<ChatMessage>> listHashMap = messageList
                        .getData()
                        .getMessagesByGroup();
                if (listHashMap != null && listHashMap.size() > 0) {
                    for (String sessionId : listHashMap.keySet()) {
                        if (listHashMap.get(sessionId) != null && listHashMap.get(sessionId).peekLast() != null) {
                            if (conversationModel.getConversation(sessionId) != null
                                    && conversationModel.getConversation(sessionId).getLastMessage() != null) {
                                if (listHashMap.get(sessionId).getLast().getOriginCID() == conversationModel.getConversation(sessionId).getLastMessage().getOriginCID()) {
                                    groupReadAllowed = false;
                                    listHashMap.get(sessionId).getLast().setIsRead(1);
                                }
                            }
                        }
                        // Runs for every key, including one whose list is null.
                        conversationModel.updateConversationWithMessages(sessionId, listHashMap.get(sessionId));
                        AsyncExecutor.execute(new SaveMessageListTask(this, sessionId, listHashMap),
                                new OnGetMsgCallback(this, listHashMap, sessionId));
                    }
                } else {
                    Logger.debug("handleGetGroupMsgResponse size is 0");
                }

                if (messageList.getData().hasGroupIds()) {
                    AsyncExecutor.execute(
                            new NullTask(this),
                            new SyncIndexResponseCallback(this, messageList));
                }
            }
        }
    }

    /**
     * Called at the start of both login and logout.
     */
    private void resetCounters() {
        onlineRetryCount = 0;
        getMsgRetryCount = 0;
    }

    private boolean isLoggedIn() {
        // Used by onForeground; a null or invalid login counts as logged out.
        return loginInfo != null && loginInfo.isValid();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        conversationModel.clearConversations();
        handler.removeCallbacksAndMessages(null);
        RequestManager.getInstance().clear();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 发送在线消息，获取一次服务器信息
     */
    private void sendOnlineMsg() {
        if (onlineMsgSending) {
            Logger.warn("sendOnLineMsg is sending online msg, ignore current msg");
        } else {
            onlineMsgSending = true;
            if (TextUtils.isEmpty(getToken())) {
                onlineMsgSending = false;
                Logger.errorWithTag("imsdk", "online: token is null");

                Logger.monitorCmdError(2, -1007,
                        "token is null", null);
                return;
            }
            ConfigRequest configRequest = new ConfigRequest();
            // client toke 使用用户信息里的toke
            configRequest.setClientToken(loginInfo.token);
            RequestOption option = RequestOption.getInstance();
            option.setRetryCount(3);
            option.setTimeout(500);
            Logger.debugWithTag("imsdk", "send online msg");
            RequestManager.getInstance().send(configRequest, option);
        }
    }

    /**
     * Sends a PingRequest with the current token; login and logout call it only while online.
     */
    private void sendOfflineRequest() {
        PingRequest pingRequest = new PingRequest();
        pingRequest.setClientToken(getToken());
        RequestManager.getInstance().send(pingRequest);
    }

    @Override
    public synchronized long getDeviceId() {
        return loginInfo != null ? loginInfo.deviceId : 0;
    }

    @Override
    public synchronized long getUid() {
        return loginInfo != null ? loginInfo.uid : 0;
    }

    public synchronized String getToken() {
        // Returns "" rather than null without a login, which the TextUtils.isEmpty checks rely on.
        return loginInfo != null ? loginInfo.token : "";
    }

    @Override
    public void triggerSync() {
        handler.sendEmptyMessage(1001);
    }

    /**
     * 按本地会话的 lastIndex 分别拉取单聊和群聊消息
     */
    private void syncPendingMessages() {
        HashMap<String, Long> conversationMap = conversationModel.getLastIndexMap();

        if (conversationMap != null && conversationMap.size() > 0) {
            //需要向服务器增量拉消息的缓存会话集合
            HashMap<String, Long> groupPushMap = new HashMap<>();
            HashMap<String, Long> chatPushMap = new HashMap<>();
            for (String key : conversationMap.keySet()) {
                Logger.debug("sendGetMsg...." + key + "," + conversationMap.get(key));
                if (MessageUtils.isNotGroupId(key)) {
                    //单聊数据直接推送
                    chatPushMap.put(key, conversationMap.get(key));
                } else {
                    groupPushMap.put(key, conversationMap.get(key));
                }
            }

            if (chatPushMap.size() > 0) {
                sendGetMsgRequests(chatPushMap, false);
            }
            if (groupPushMap.size() > 0) {
                sendGetMsgRequests(groupPushMap, true);
            }
        }
    }

    /**
     * Cancelling first leaves at most one pending 1001 message. Outside 5..60 minutes, for example
     * 0 from a server config, no timer is set; 60 gives 3,600,000 ms, which fits an int. While the
     * background monitor reports enabled, nothing is scheduled.
     */
    private void startSyncTimer() {
        // 开启定时器拉取未读消息
        cancelSyncTimer();
        if (timerIntervalMinutes >= 5 && timerIntervalMinutes <= 60) {
            if (backgroundMonitor != null && backgroundMonitor.isEnabled()) {
                Logger.error("app in background, so we can not send msg again.");
            } else {
                Logger.error("timer " + timerIntervalMinutes);
                handler.sendEmptyMessageDelayed(1001, timerIntervalMinutes * 60 * 1000);
            }
        }
    }

    /**
     * Removes only the 1001 timer message; other queued handler messages stay.
     */
    private void cancelSyncTimer() {
        if (handler.hasMessages(1001)) {
            handler.removeMessages(1001);
        }
    }

    private void notifyConversationChanged() {
        // Tells IChatObserver observers that conversations changed; used for message code 17.
        IMClient.notifyObserves(IChatObserver.class)
                .onConversationNotify();
    }

    /**
     * 初始化session列表
     */
    final void initSessionList() {
        Logger.info("initSessionList ");
        while (!conversationModel.isSynced()) {
            try {
                synchronized (conversationModel) {
                    Logger.info("initSessionList conversationModel is not ready wait 100ms");
                    conversationModel.wait(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        loadSessions();
    }

    private void loadSessions() {
        GroupSyncManager.getInstance().fetchGroupList();
    }

    @Override
    public Conversation getConversation(String conversationId) {
        return conversationModel.getConversation(conversationId);
    }

    /**
     * Same stamping as sendMessage except that read flag and status are left as given, and empty
     * content is normalised to "". The message is inserted with InsertMessagesTask after the
     * in-memory update; an empty session id or null message does nothing.
     */
    public void addMessageToSession(String sessionId, ChatMessage message) {
        if (!TextUtils.isEmpty(sessionId) && message != null) {
            ChatMessage lastMessage = ConversationStore.getInstance().getLatestMessage(sessionId);
            LinkedList<ChatMessage> messages = new LinkedList<>();
            message.setFromUser(getUid());
            message.setDeviceId(getDeviceId());
            if (message.getCreateTime() <= 0) {
                message.setCreateTime(System.currentTimeMillis() / 1000);
            }
            if (lastMessage != null) {
                if (message.getIndex() <= 0) {
                    message.setIndex(lastMessage.getIndex());
                }
            }
            if (message.getClientMsgId() <= 0) {
                message.setClientMsgId(ClientMsgIdUtil.generate());
            }
            if (message.getOriginCID() <= 0) {
                message.setOriginCID(message.getClientMsgId());
            }
            if (TextUtils.isEmpty(message.getContent())) {
                message.setContent("");
            }

            messages.add(message);
            conversationModel.updateConversationWithMessages(sessionId, messages);
            AsyncExecutor.execute(new InsertMessagesTask(this, sessionId, messages),
                    new OnAddMsgCallback(this, messages, message, sessionId));
        }
    }

    @Override
    public void insertOrUpdateConversations(List<Conversation> list) {
        conversationModel.insertOrUpdateConversations(list);
    }

    @Override
    public void addMsg(ChatMessage chatMsg) {
        String sessionId = MessageUtils.getPeerId(chatMsg);
        addMessageToSession(sessionId, chatMsg);
    }

    @Override
    public void markAllInited() {
        conversationModel.markAllInited();
    }

    @Override
    public void markConversationsInited(List<Conversation> sessionList) {
        conversationModel.markConversationsInited(sessionList);
    }

    @Override
    public List<Conversation> getConversationsNeedUpdate(List<Conversation> remoteIds) {
        if (remoteIds != null && remoteIds.size() > 0) {
            return conversationModel.getConversationsNeedUpdate(remoteIds);
        }
        return null;
    }

    @Override
    public void markLocalConversationInited() {
        conversationModel.markLocalConversationInited();
    }

    /**
     * 在前台的时候，重新开启拉消息定时器
     */
    @Override
    public void onForeground() {
        if (!isLoggedIn()) {
            Logger.error("im is not login");
            return;
        }
        startSyncTimer();
    }

    @Override
    public void syncConversationIndex(List<Conversation> sessionList) {
        handler.post(new SyncConversationIndexTask(this, sessionList));
    }

    @Override
    public void deleteConversation(String conversationId) {
        this.deleteConversationRemote(conversationModel.getConversation(conversationId));
        conversationModel.removeConversation(conversationId);
    }

    /**
     * 删除一条消息
     *
     * @param chatMessage 需要删除的消息
     */
    @Override
    public void deleteMsg(ChatMessage chatMessage) {
        if (chatMessage != null) {
            String sessionId = MessageUtils.getPeerId(chatMessage);
            if (!TextUtils.isEmpty(sessionId)) {
                deleteMsgRemote(chatMessage);
                AsyncExecutor.execute(new SaveMessageTask2(this, chatMessage),
                        new DeleteMessageCallback(this, chatMessage, sessionId));
            }
        }
    }

    @Override
    public void deleteMsg(ChatMessage msgDO, boolean isSend) {
        if (msgDO != null) {
            String sessionId = MessageUtils.getPeerId(msgDO);
            if (!TextUtils.isEmpty(sessionId)) {
                deleteMsgRemote(msgDO);
                AsyncExecutor.execute(
                        new MessageActionTask(this, isSend, msgDO),
                        new DeleteMessageRetryCallback(this, msgDO, sessionId));
            }
        }
    }

    @Override
    public void deleteSession(String sessionId, boolean isContinueChat) {
        // 判空操作
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // session删除移入线程池内执行
        this.deleteConversationRemote(conversationModel.getConversation(sessionId));
        AsyncExecutor.execute(
                new LoadConversationTask(this, sessionId),
                new NotifyDelSessionCallback(this, sessionId, isContinueChat));
    }

    @Override
    public void onBackground() {
        Logger.debug("app in background, so we can not send msg again.");
        cancelSyncTimer();
    }


    @Override
    public void updateUnreadCounts(List<Conversation> sessionList) {
        conversationModel.updateUnreadCounts(sessionList);
    }

    @Override
    public void getAllConversation() {
        conversationModel.queryConversations();
    }

    @Override
    public int getAllConversationUnReadMsgCount() {
        return conversationModel.getTotalUnreadCount();
    }

    @Override
    public void handleMsg(Message msg) {
        // 1001: 定时拉取消息
        if (msg.what == 1001) {
            syncPendingMessages();
            return;
        }
        if (msg.obj instanceof IMResponse) {
            IMResponse item = (IMResponse) msg.obj;
            checkErrorCode(item);
            switch (msg.what) {
                case 1:
                    handleGetMsgResponse(item);
                    break;
                case 2:
                    handleOnlineResponse(item);
                    break;
                case 3:
                    handleOfflineResponse(item);
                    break;
                case 4:
                    handleNotifyNewMsg(item);
                    break;
                case 5:
                    handleSendMsgResponse(item);
                    break;
                case 13:
                    handleSendGroupMsgResponse(item);
                    break;
                case 11:
                    Logger.error("删除消息成功");
                    break;
                case 18:
                    Logger.error("删除会话成功");
                    break;
                case 9:
                    Logger.info("收到 read notify");
                    handleReadNotifyMsg(item);
                    break;
                case 14:
                case 19:
                    handleGetGroupMsgResponse(item);
                    break;
                case 17:
                    notifyConversationChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null until initSdk receives non-null options.
     */
    public IMSDKOptions getOptions() {
        return options;
    }
}
