/*
 * Connects the app's account, settings and websocket channel to the IM SDK, and drives IM login.
 * The constructor registers the client and websocket services, subscribes to the event bus and
 * becomes an auth observer. imLoginNotify then chooses between four paths: log out when IM is
 * disabled, refresh the letter list when already online, log in with a stored token, or fetch a
 * token from the server first. Auth callbacks and IM events update the online flag and the retry
 * counters, and failed token fetches reschedule themselves through retryService on the main
 * looper.
 */
package com.ss.android.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.newmedia.wschannel.event.WsConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceCreator;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.AccountData;
import com.ss.android.account.http.ApiFactory;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.auth.LoginInfo;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.api.IMContactsApi;
import com.ss.android.im.helper.MessageHelper;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.model.UserTokenModel;
import com.ss.android.im.service.IMTokenRunnable;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.transition.ImSettings;
import com.ss.android.newmedia.transition.RefreshMessagesParser;
import com.ss.android.newmedia.ws.event.WsConnectionJsonEvent;

public class IMDepend implements IAuthObserver {
    /**
     * Gates the diagnostic toasts and some log lines; it is read once when the class loads.
     */
    static boolean DEBUG_IM = Logger.isDebug();
    private static final String TAG = IMDepend.class.getSimpleName();
    private MessageHelper mMessageHelper;
    private static IMDepend instance = null;
    /**
     * Seconds per retry step; retryService multiplies it by the retry count to get the delay.
     */
    private int delay = 3;
    /**
     * Each retry counter passes the check at values 0 through 5, so every path allows six retries
     * before it reports an error and stops.
     */
    private static final int RETRY_TIME = 5;
    /**
     * The last token fetched from the server; it is also written to the stored IM token.
     */
    String mToken;
    /**
     * Stops a second token request from starting while one is in flight. It is cleared on success,
     * when a retry is scheduled or the retry limit is reached, and on a thrown error.
     */
    boolean isTokenGetting = false;
    /**
     * Counts delayed token fetches; reset by init, logout and a successful fetch.
     */
    int retryGetTokenCount = 0;
    /**
     * Counts restarts after IM event 7; reset by init, logout and onAuthOnline.
     */
    private int retryDeviceCount = 0;
    /**
     * Counts restarts after IM event 1; reset by init, logout and onAuthOnline.
     */
    private int retryInvalidTokenCount = 0;
    /**
     * Set by onAuthOnline and cleared by onAuthOffline; it stays false until the SDK reports
     * online.
     */
    private boolean online = false;

    private IMDepend() {
        ServiceRouter.registerService(IIMClient.class, new IIMClientImpl());

        ServiceRouter.registerServiceCreator(IIMWSDepend.class, new ServiceCreator<IIMWSDepend>() {
            @Override
            public IIMWSDepend create() {
                return new WsDependImpl();
            }
        });

        EventBus.register(this);

        IIMClient iImClient = DependLocator.getService(IIMClient.class);
        if (iImClient != null) {
            iImClient.registerObserver(IAuthObserver.class, this);
            if (iImClient.getService(IIMSDKService.class) != null) {
                iImClient.getService(IIMSDKService.class).regIMLog(IMLogMonitorDepend.inst());
            }
        }
        mMessageHelper = new MessageHelper();
    }

    public MessageHelper getMessageHelper() {
        return mMessageHelper;
    }

    /**
     * Lazily creates the single instance. Because construction registers services and listeners,
     * the first call from any entry point performs that setup.
     */
    public static IMDepend inst() {
        if (instance == null) {
            synchronized (IMDepend.class) {
                if (instance == null) {
                    instance = new IMDepend();
                }
            }
        }
        return instance;
    }

    /**
     * True only when a user id is set and both the stored IM token and the device id are
     * non-empty.
     */
    public boolean hasIMLogin() {
        return AccountData.getInstance().getUserId() > 0 && !TextUtils.isEmpty(RefreshMessagesParser.getImToken()) && !TextUtils.isEmpty(AppLog.getDeviceId());
    }

    /**
     * With IM disabled, an online session is logged out. With IM enabled and a positive uid, the
     * device id is parsed as a long and passed with the uid and token to the auth service.
     * Otherwise nothing is sent.
     */
    public void login(final long uid, final String token, final String deviceId) {
        if (!ImSettings.getInstance().isImEnabled()) {
            IIMClient iImClient = DependLocator.getService(IIMClient.class);
            if (iImClient != null
                    && iImClient.getService(IIMSDKService.class).isIMOnline()) {
                imLogoutNotify();
            }
        } else if (uid > 0) {
            Logger.e(TAG, "IM begin login");
            if (DEBUG_IM) {
                ToastUtils
                        .showToastText(AppContextHolder.getContext(), "IM 准备登录 此时长连接状态: " + WsChannelHelper.isConnected());
            }
            // An empty device id is reported as a monitor error instead of attempting login.
            if (!TextUtils.isEmpty(deviceId)) {
                // A device id that is not a valid long throws here and is caught below, so no
                // login is sent.
                try {
                    LoginInfo loginInfo = new LoginInfo(uid, token, Long.parseLong(deviceId));
                    IIMClient iImClient = DependLocator.getService(IIMClient.class);
                    if (iImClient != null) {
                        iImClient.getService(IAuthService.class).login(loginInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                IMLogMonitorDepend.inst().monitorCMDError(-1012, -1012, "im login deviceId is empty", null);
            }
        } else if (DEBUG_IM) {
            Logger.e(TAG, "login rejected");
        }
    }

    /**
     * Sets the SDK options, starts the client, registers the message helper for both message and
     * chat callbacks and requests all conversations. It then resets every retry counter so a fresh
     * session gets the full retry budget.
     */
    public void init() {
        if (DEBUG_IM) {
            Logger.e(TAG, "IM init");
        }
        IMSDKOptions options = new IMSDKOptions();
        options.method = 1;
        options.service = 1;
        options.appid = AppLog.getAppId();
        options.fpid = 62;
        options.setLogLevel(Logger.isDebug() ? 3 : 7);
        options.setLogLevel(2);
        options.netType = RefreshMessagesParser.getNetType();
        IIMClient iImClient = DependLocator.getService(IIMClient.class);
        if (iImClient != null) {
            iImClient.getService(IAuthService.class).initIMClient(AppContextHolder.getApplication(), options);
            IMClient.registerObserver(IMsgObserver.class, mMessageHelper);
            IMClient.registerObserver(IChatObserver.class, mMessageHelper);
            IMClient.getService(IChatService.class).getAllConversation();
        }
        retryGetTokenCount = 0;
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;
    }

    /**
     * The server notification is fire-and-forget: both callbacks are empty, and logout runs at
     * once without waiting for the response.
     */
    public void imLogoutNotify() {
        IMContactsApi contactsApi = ApiFactory.create("http://im.example", IMContactsApi.class);
        if (contactsApi != null) {
            contactsApi.imLogoutNotify().enqueue(new Callback<AccountResponseModel<UserTokenModel>>() {
                @Override
                public void onResponse(Call<AccountResponseModel<UserTokenModel>> call,
                        Response<AccountResponseModel<UserTokenModel>> response) {

                }

                @Override
                public void onFailure(Call<AccountResponseModel<UserTokenModel>> call, Throwable t) {

                }
            });
        }
        logout();
    }

    /**
     * Clearing the stored token makes the next imLoginNotify take the token-fetch path, and
     * resetting the counters lets that path start with full retries.
     */
    private void logout() {
        RefreshMessagesParser.setImToken("");
        IIMClient iImClient = DependLocator.getService(IIMClient.class);
        if (iImClient != null) {
            iImClient.getService(IAuthService.class).logout();
        }
        retryGetTokenCount = 0;
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;
    }

    /**
     * Decision order: if IM is disabled, an online session is logged out; if already online, the
     * letter list is refreshed. Otherwise a positive uid logs in with the stored token or fetches
     * a new one, and a uid of zero or less does nothing.
     */
    public void imLoginNotify(final long uid, final String token, final String deviceId) {
        IIMClient iImClient = DependLocator.getService(IIMClient.class);
        if (!ImSettings.getInstance().isImEnabled()) {
            if (iImClient != null
                    && iImClient.getService(IIMSDKService.class).isIMOnline()) {
                imLogoutNotify();
            }
        } else if (iImClient != null
                && iImClient.getService(IIMSDKService.class).isIMOnline()) {
            LettersDepend.inst().queryList();
            if (DEBUG_IM) {
                ToastUtils.showToastText(AppContextHolder.getContext(),
                        "IM 已经登录成功，此时长连接状态：" + WsChannelHelper.isConnected());
            }
        } else if (uid > 0) {
            // A stored IM token selects this branch. login then reads the user id, token and
            // device id from the stores, not from the arguments.
            if (!TextUtils.isEmpty(RefreshMessagesParser.getImToken())) {
                if (DEBUG_IM) {
                    ToastUtils.showToastText(AppContextHolder.getContext(),
                            "IM 未在线，开始登录，此时长连接状态：" + WsChannelHelper.isConnected());
                }
                login(AccountData.getInstance().getUserId(), RefreshMessagesParser.getImToken(), AppLog.getDeviceId());
            } else {
                if (DEBUG_IM) {
                    ToastUtils.showToastText(AppContextHolder.getContext(),
                            "IM 从未登陆过，开始登录, 此时长连接状态：" + WsChannelHelper.isConnected());
                }
                // Without network no request starts and isTokenGetting is left as it is, so a
                // later call can try again.
                if (!NetworkInfoUtils.isNetworkAvailable(AppContextHolder.getContext())) return;
                try {
                    if (!isTokenGetting) {
                        if (DEBUG_IM) {
                            ToastUtils.showToastText(AppContextHolder.getContext(), "Token 开始获取");
                        }
                        // Set before the request so that overlapping calls skip the fetch until a
                        // callback or the catch clears it.
                        isTokenGetting = true;
                        IMContactsApi contactsApi = ApiFactory.create("http://im.example", IMContactsApi.class);
                        if (contactsApi != null) {
                            contactsApi.imLoginNotify(uid)
                                    .enqueue(new Callback<AccountResponseModel<UserTokenModel>>() {
                                        @Override
                                        public void onResponse(Call<AccountResponseModel<UserTokenModel>> call
                                                , Response<AccountResponseModel<UserTokenModel>> response) {
                                            // A missing body or a non-success result is treated
                                            // the same as a network failure and goes to
                                            // retryService.
                                            if (response.body() != null && response.body().isApiSuccess()) {
                                                if (DEBUG_IM) {
                                                    ToastUtils.showToastText(AppContextHolder.getContext(), "Token 获取成功");
                                                }
                                                UserTokenModel model = response.body().getData();
                                                if (model != null) {
                                                    // The token is stored before login, so hasIMLogin
                                                    // and later imLoginNotify calls see it. The fetch
                                                    // counter resets only after login is sent.
                                                    isTokenGetting = false;
                                                    mToken = model.getToken();
                                                    RefreshMessagesParser.setImToken(mToken);
                                                    login(uid, mToken, deviceId);
                                                    retryGetTokenCount = 0;
                                                } else {
                                                    // A successful response without data still counts as
                                                    // a failed fetch.
                                                    retryService();
                                                }
                                            } else {
                                                if (DEBUG_IM) {
                                                    ToastUtils.showToastText(AppContextHolder.getContext(), "Token 获取失败");
                                                }
                                                retryService();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<AccountResponseModel<UserTokenModel>> call, Throwable t) {
                                            if (DEBUG_IM) {
                                                ToastUtils.showToastText(AppContextHolder.getContext(), "Token 获取失败 onFailure");
                                            }
                                            retryService();
                                        }
                                    });
                        }
                    }
                } catch (Throwable e) {
                    isTokenGetting = false;
                }
            }
        }
    }

    /**
     * Worked example: counts 0 through 5 pass, and each call increments the count and posts
     * IMTokenRunnable after 3 s, 6 s, up to 18 s (delay × new count × 1000 ms). The seventh call
     * sees 6, reports the error and posts nothing.
     */
    final void retryService() {
        if (retryGetTokenCount > RETRY_TIME) {
            IMLogMonitorDepend.inst().monitorCMDError(2, 6,
                    " more than 7 times get token sever error", null);
            isTokenGetting = false;
            return;
        }
        retryGetTokenCount++;
        new Handler(Looper.getMainLooper())
                .postDelayed(new IMTokenRunnable(), delay * (retryGetTokenCount) * 1000L);
        // Cleared after posting so that the scheduled runnable, or any other caller, can start a
        // new fetch.
        isTokenGetting = false;
    }

    /**
     * If the app account is no longer logged in, the IM session is logged out instead of being
     * treated as online.
     */
    @Override
    public void onAuthOnline() {
        if (!AccountData.getInstance().isLogin()) {
            logout();
            return;
        }
        online = true;
        LettersDepend.inst().queryList();
        // The online time is written when none is stored or the stored one is more than 86400000
        // ms (one day) old; otherwise it is kept.
        if (RefreshMessagesParser.getImOnlineTime() == 0) {
            RefreshMessagesParser.setImOnlineTime(System.currentTimeMillis());
        } else if (System.currentTimeMillis() - RefreshMessagesParser.getImOnlineTime() > 86400000L) {
            RefreshMessagesParser.setImOnlineTime(System.currentTimeMillis());
        }
        IMClient.getService(IChatService.class).getAllConversation();
        if (DEBUG_IM) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "IM 已上线");
        }
        // Reaching online resets the two event-driven counters; retryGetTokenCount is left as it
        // is.
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;
    }

    @Override
    public void onAuthOffline(int reason) {
        online = false;
        if (DEBUG_IM) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "IM 已下线，错误码： (" + reason + ")");
        }
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Events 1 and 7 both clear the stored token and rerun imLoginNotify with the current user and
     * device id. Each has its own counter and the same six-retry limit. Event 3 always shows a
     * toast, and other events are ignored.
     */
    @Override
    public void onIMEvent(int eventType) {
        if (DEBUG_IM) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "IM Event 错误码：(" + eventType + ")");
        }
        switch (eventType) {
            case 1:
                if (retryInvalidTokenCount > RETRY_TIME) {
                    IMLogMonitorDepend.inst().monitorCMDError(2, 1,
                            " more than 7 times invalid token", null);
                    return;
                }
                retryInvalidTokenCount++;
                // Clearing the token first sends imLoginNotify down the token-fetch branch when
                // the client is offline.
                RefreshMessagesParser.setImToken("");
                imLoginNotify(AccountData.getInstance().getUserId(), "", AppLog.getDeviceId());
                break;
            case 7:
                if (retryDeviceCount > RETRY_TIME) {
                    IMLogMonitorDepend.inst().monitorCMDError(2, 7,
                            " more than 7 times device not bind", null);
                    return;
                }
                retryDeviceCount++;
                RefreshMessagesParser.setImToken("");
                imLoginNotify(AccountData.getInstance().getUserId(), "", AppLog.getDeviceId());
                break;
            case 3:
                ToastUtils.showToastText(AppContextHolder.getContext(), "联系人不存在，发送消息失败");
                break;
            default:
                break;
        }
    }

    /**
     * Converts the websocket message into the SDK's form and hands it to the SDK; without a client
     * the message is dropped.
     */
    public void onReceiveMsg(final WsChannelMsg wsChannelMsg) {
        IIMClient iImClient = DependLocator.getService(IIMClient.class);
        if (iImClient != null) {
            iImClient.getService(IIMSDKService.class).onReceiveWsMsg(WsDependImpl.tranformWsToIMMsg(wsChannelMsg));
        }
    }

    /**
     * On connect, the auth service is told the channel is up and the monitor's stored JSON is
     * cleared. The three lost states only show a debug toast.
     */
    @Subscriber
    public void onWsConnectionEvent(WsConnectionEvent event) {
        if (event.connectionState == ConnectionState.CONNECTED) {
            IIMClient iImClient = DependLocator.getService(IIMClient.class);
            if (iImClient != null) {
                iImClient.getService(IAuthService.class).onWsConnectChanged(true);
            }
            if (DEBUG_IM) {
                ToastUtils.showToastText(AppContextHolder.getContext(), "长连接事件回调，此时长连接处于连接状态");
            }
            IMLogMonitorDepend.inst().setJsonObj(null);
        } else if (event.connectionState == ConnectionState.CONNECTION_UNKNOWN
                || event.connectionState == ConnectionState.CONNECT_CLOSED
                || event.connectionState == ConnectionState.CONNECT_FAILED) {
            if (DEBUG_IM) {
                ToastUtils.showToastText(AppContextHolder.getContext(), "长连接事件回调，此时长连接失联状态");
            }
        }
    }

    /**
     * Keeps the latest connection JSON for the log monitor until the next connect clears it; a
     * null event is ignored.
     */
    @Subscriber
    public void onWsConnectionJsonEvent(WsConnectionJsonEvent jsonEvent) {
        if (null == jsonEvent) {
            return;
        }
        IMLogMonitorDepend.inst().setJsonObj(jsonEvent.json);
    }

}
