/*
 * Bridges app processes and a websocket push channel, managed by a push manager taken from a
 * proxy. Control arrives as Messages in handleMsg (codes 0 to 7) and as Intents in onStartCommand.
 * Apps that register are kept in a map, saved to preferences as JSON, and used to open, stop or
 * reconfigure the connection. Incoming frames go from onMessage into a queue, and a single-thread
 * dispatcher decodes them and forwards each to every component whose accepted service and method
 * match. onCreate must initialise the plugin, start the dispatcher, load the enabled flag and
 * stored apps, and only then send code 7 to open the connection.
 */
package com.bytedance.common.wschannel.server;

import android.content.ComponentName;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.newmedia.wschannel.model.WsApi;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.plugin.faces.WsChannelProxy;
import com.bytedance.common.plugin.framework.update.PluginUpdater;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsPushManager;
import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.async.TaskExecutor;
import com.bytedance.common.wschannel.app.AbsMessengerService;
import com.bytedance.common.wschannel.app.IWsApp;
import com.bytedance.common.wschannel.model.SsWsApp;
import com.bytedance.common.wschannel.model.WsChannelProtocol;
import com.bytedance.common.wschannel.model.WsComponent;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 消息交换 服务:
 *
 * 主进程向service 发送消息: 应用信息、建连请求
 * service向主进程发送消息: 各种建连状态、服务端下发的消息数据
 *
 *
 */
public class WsChannelService extends AbsMessengerService implements IMessageHandler {

    /**
     * Static, so it is shared by every instance; the dispatcher sets it true on each loop pass and
     * false when it exits, and onMessage reads it to decide whether a new dispatcher must be
     * submitted.
     */
    static AtomicBoolean mDispatcherAlive = new AtomicBoolean(true);  // 消息分发循环是否正在运行

    /**
     * Keyed by getClientKey, so two apps with the same device, app and install ids replace each
     * other. The dispatcher thread iterates it while handleMsg changes it, which the concurrent
     * map allows.
     */
    private Map<String, IWsApp> mWsAppMap = new ConcurrentHashMap<>();  //  接入PushSdk的应用列表  key 为 deviceId_appId_installId
    /**
     * Rebuilt from the frontier_urls JSON array in handleFrontierUrls and passed as-is to
     * openConnection and onParameterChange.
     */
    private CopyOnWriteArrayList<String> mUrls = new CopyOnWriteArrayList<>();  //  服务端地址列表

    /**
     * Lets only the first background open task load the stored URLs.
     */
    boolean mIsFirstStart = true;

    /**
     * Incremented before use, so the first encoded outgoing frame gets seqid 1; incoming seqids
     * are only logged.
     */
    protected AtomicLong mCounter = new AtomicLong(0); // 请求序列号

    /**
     * Last raw preference string, kept so an unchanged value is not parsed again.
     */
    private String mFrontierUrls = "";  //  frontier urls
    /**
     * Stays -1 until loadPushSdkEnabled reads the preference; doOpenConnection only proceeds when
     * it is above 0.
     */
    private int mPushSdkEnabled = -1;  //  0 关闭  1 开启    ws 通道是否开启

    /**
     * Unbounded queue: onMessage offers without blocking, and the dispatcher blocks on take until
     * data arrives.
     */
    BlockingQueue<byte[]> mMessageQueue = new LinkedBlockingQueue<>(); // 接收消息队列
    /**
     * A single thread, so queued frames are handled one at a time in arrival order.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private Runnable mMessageDispatcher = createMessageDispatcher(); //  消息分发执行器
    /**
     * Kept so onDestroy can cancel the running dispatcher with an interrupt.
     */
    private Future<?> mMessageDispatcherFeature = null;

    /**
     * Type, state and url are cached from the last onConnection call so tryOpenConnection can
     * replay them to newly registered apps; a state of -1 means no status has arrived yet.
     */
    private int mConnectionType = -1;   //  建连类型
    private int mConnectionState = -1;  // 连接状态
    private String mConnectionUrl = ""; // 连接地址

    /**
     * Set only once the plugin exists and init has run, and cleared in onDestroy; tryInitWsChannel
     * does nothing while it is true.
     */
    private boolean mWsChannelInitSuccess = false;

    /**
     * Stops a second background open task from starting while one is still running.
     */
    AtomicBoolean isOpening = new AtomicBoolean(false); // 是否正在建连中

    private IWsPushManager mWsPushManager;

    /**
     * Runs on mHandler's thread whenever the observed frontier_urls entry changes, then rereads
     * the URL list.
     */
    private ContentObserver mPushSdkUrlsObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            if (Logger.debug()) {
                Logger.d("WsChannelService", "KEY_FRONTIER_URLS");
            }
            handleFrontierUrls();
        }
    };

    /**
     * Runs when frontier_enabled changes; it reloads the flag and then stops or opens the
     * connection to match it.
     */
    private ContentObserver mPushSdkEnabledObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            if (Logger.debug()) {
                Logger.d("WsChannelService", "KEY_FRONTIER_ENABLED");
            }
            handlePushSdkEnabled();
        }
    };

    /**
     * 消息循环 分发
     */
    private Runnable createMessageDispatcher() {
        // The loop stops when the thread is interrupted. cancel(true) in onDestroy interrupts the
        // blocking take, which throws; the catch absorbs it, and the flag is then cleared.
        return new Runnable() {

            public void run() {
                try {
                    Thread.currentThread().setName("MessageDispatcher");

                    while (!Thread.interrupted()) {

                        // Set again on each pass, so a dispatcher submitted after an exit marks
                        // itself alive once it starts.
                        mDispatcherAlive.getAndSet(true);

                        // Blocks until onMessage offers data, so an idle dispatcher uses no CPU.
                        byte[] data = mMessageQueue.take();
                        handleMessage(data);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // Reached after an exception or an interrupt; onMessage sees false and submits a
                // fresh dispatcher.
                mDispatcherAlive.getAndSet(false);
            }
        };
    }

    /**
     * 发起建连
     */
    private void doOpenConnection() {
        // Opens the connection in the background, at most one attempt at a time.
        if (Logger.debug()) {
            Logger.d("WsChannelService", "doOpenConnection");
        }

        /**
         * 服务端ws开关 0 关闭 1开启
         * 是否是正在建连中:如果是正在建连中 就不启动新的建连任务
         *  防止重复启动任务
         */
        if (mPushSdkEnabled > 0 && !isOpening.get()) {
            // Set before the task is queued, so calls made while it runs return at once until the
            // task clears it.
            isOpening.getAndSet(true);
            // The open work runs off the handler thread because loading URLs and opening the
            // connection may block.
            TaskExecutor.execute(new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    /**
                     * frontier 第一次启动的处理
                     */
                    if (mIsFirstStart) {
                        // Cleared before loading, so only the first task reads the stored URLs;
                        // later URL changes arrive through the observer.
                        mIsFirstStart = false;
                        tryGetServerUrls();   //  尝试加载 服务端地址 urls
                    }

                    /**
                     * 尝试建连
                     */
                    try {
                        // Failures are caught here so the flag reset below always runs; without
                        // the reset no later open would ever start.
                        tryOpenConnection();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    isOpening.getAndSet(false);
                    return null;
                }
            }, new Void[]{});
        }
    }

    /**
     * 编码payload
     *
     * @return byte[] wsChannel 协议 序列化 后的数据
     */
    private byte[] encodePayload(WsChannelMsg msg) {
        // A null message yields null, which is still passed on to sendMessage in handleMsg case 5.
        if (msg == null) {
            return null;
        }

        WsChannelProtocol.Frame.Builder builder = WsChannelProtocol.Frame.newBuilder();

        builder.setLogid(msg.getLogId());
        // Each outgoing frame takes the next number, e.g. the third message sent gets seqid 3.
        builder.setSeqid(mCounter.incrementAndGet());
        builder.setService(msg.getService());
        builder.setMethod(msg.getMethod());

        List<WsChannelMsg.MsgHeader> headers = msg.getMsgHeaders();
        if (headers != null) {
            for (WsChannelMsg.MsgHeader header : headers) {
                // Each message header becomes one ExtendedEntry, added in list order.
                WsChannelProtocol.Frame.ExtendedEntry.Builder extBuilder = WsChannelProtocol.Frame.ExtendedEntry.newBuilder();
                extBuilder.setKey(header.getKey()).setValue(header.getValue());
                builder.addHeaders(extBuilder.build());
            }
        }
        builder.setPayloadEncoding(msg.getPayloadEncoding());
        builder.setPayloadType(msg.getPayloadType());
        // copyFrom copies the payload bytes into the frame.
        builder.setPayload(ByteString.copyFrom(msg.getPayload()));

        // Returns the protobuf wire form that the push manager sends.
        return builder.build().toByteArray();
    }

    private String getClientKey(IWsApp wsApp) {
        // A null app maps to the empty key.
        if (wsApp == null) {
            return "";
        }
        // E.g. device "d1", app id 13 and install "i9" give the key "d1_13_i9".
        return wsApp.getDeviceId() + "_" + wsApp.getAppId() + "_" + wsApp.getInstallId();
    }

    /**
     * 由服务端下发服务端地址
     */
    final void handleFrontierUrls() {
        // Any parse or preference failure is swallowed, so the current URL list stays in use.
        try {
            String urls = WsChannelHelper.getDepend().getPreferences(this).getString("frontier_urls", "");
            // Empty or unchanged strings are skipped, e.g. the same JSON arriving twice rebuilds
            // nothing.
            if (!TextUtils.isEmpty(urls) && !urls.equals(mFrontierUrls)) {
                //更新urls
                mFrontierUrls = urls;
                // mFrontierUrls already holds the new string here, so a string that fails to parse
                // is not parsed again until the preference changes.
                JSONArray array = new JSONArray(urls);
                mUrls.clear();
                for (int i = 0; i < array.length(); i++) {
                    // optString turns each element into a string, so an array of two entries gives
                    // two URLs in the same order.
                    String url = array.optString(i);
                    // 更新服务端地址
                    mUrls.add(url);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通知 更改状态
     * <p>
     * 消息类型:
     * 1。应用前台后台状态切换
     * 2。网络状态改变
     * 3。插件下载完成
     * <p>
     * 触发ws 建连  更改状态  等操作
     */
    private void handleIntent(Intent intent) {
        // Maps each recognised action to a handleMsg code: app state to 2, network state to 3 and
        // plugin download to 6. Other actions are ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if ("com.bytedance.article.wschannel.appstate".equals(action)) {
            // A missing extra gives -1 in arg1, which is passed on unchanged.
            int appState = intent.getIntExtra("app_state", -1);
            // The Message is only built from the handler; handleMsg runs at once on the calling
            // thread.
            Message msg = mHandler.obtainMessage(2);
            msg.arg1 = appState;
            handleMsg(msg);
        } else if ("com.bytedance.article.wschannel.networkstate".equals(action)) {
            int networkState = intent.getIntExtra("network_state", -1);
            Message msg = mHandler.obtainMessage(3);
            msg.arg1 = networkState;
            handleMsg(msg);
        } else if ("com.bytedance.article.wschannel.plugindownload".equals(action)) {
            Message msg = mHandler.obtainMessage(6);
            handleMsg(msg);
        }
    }

    /**
     * 接收数据后的处理
     *
     * @param data 接收的数据  byte[] 类型
     */
    final void handleMessage(byte[] data) {
        // Runs on the dispatcher thread for each queued frame; a null entry is skipped.
        if (data == null) {
            return;
        }

        // A frame that fails to parse throws into the outer catch, so it is dropped and the
        // dispatcher keeps running.
        try {
            if (Logger.debug()) {
                Logger.d("WsChannelService", "data = " + WsChannelHelper.getDepend().bytesToString(data) + " data.length = " + data.length);
            }
            /**
             * wschannel 定义的 序列化类 解析
             */
            WsChannelProtocol.Frame frame = WsChannelProtocol.Frame.parseFrom(data);

            /**
             * seqid:请求序列号
             * logid:请求id
             * service:接口
             * method: 方法
             * headers(list): 消息头
             * payloadEncoding: 编码方式
             * payloadType: 数据类型
             * payload：数据(二进制)
             */
            long seqId = frame.getSeqid();
            long logId = frame.getLogid();
            int service = frame.getService();
            int method = frame.getMethod();
            List<WsChannelProtocol.Frame.ExtendedEntry> headers = frame.getHeadersList();
            String payloadEncoding = frame.getPayloadEncoding();
            String payloadType = frame.getPayloadType();
            byte[] payload = null;
            // payload stays null when the frame carries none.
            if (frame.hasPayload()) {
                ByteString byteString = frame.getPayload();
                payload = byteString.toByteArray();
            }

            /**
             * 初始化消息体 msg
             */
            WsChannelMsg wsChannelMsg = new WsChannelMsg();
            // Marks this service as the reply target for the rebuilt message.
            wsChannelMsg.setReplayToComponentName(new ComponentName(this, WsChannelService.class));

            wsChannelMsg.setLogId(logId);

            wsChannelMsg.setService(service);

            wsChannelMsg.setMethod(method);

            // 判断参数信息是否为空
            if (headers != null && headers.size() >= 0) {
                // Converts each protobuf entry back into a MsgHeader, keeping their order.
                List<WsChannelMsg.MsgHeader> msgHeaders = new ArrayList<>();
                for (WsChannelProtocol.Frame.ExtendedEntry extEntry : headers) {
                    WsChannelMsg.MsgHeader msgHeader = new WsChannelMsg.MsgHeader();
                    msgHeader.setKey(extEntry.getKey());
                    msgHeader.setValue(extEntry.getValue());
                    msgHeaders.add(msgHeader);
                }
                // 添加参数信息
                wsChannelMsg.setMsgHeaders(msgHeaders);
            }
            // 编码方式
            wsChannelMsg.setPayloadEncoding(payloadEncoding);
            // 数据类型
            wsChannelMsg.setPayloadType(payloadType);
            wsChannelMsg.setPayload(payload);

            if (Logger.debug()) {
                Logger.d("WsChannelService", "version =  seqId = " + seqId + " logId = " + logId + " wsChannelMsg = " + wsChannelMsg.toString());
            }

            /**
             * 没有接入的应用时 不分发
             */
            if (mWsAppMap == null || mWsAppMap.size() <= 0) {
                // With no registered app the frame is dropped, not kept for later.
                return;
            }

            /**
             * 消息回调
             */
            for (Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
                // Each app's component list is walked so the frame can reach every interested
                // component.
                IWsApp wsApp = entry.getValue();

                if (wsApp == null) {
                    continue;
                }

                List<WsComponent> components = wsApp.getComponentList();
                if (components == null || components.size() <= 0) {
                    continue;
                }

                for (WsComponent component : components) {
                    if (component.getAcceptApis() == null || component.getAcceptApis().size() <= 0) {
                        continue;
                    }

                    ComponentName componentName = component.getComponentName();
                    for (WsApi wsApi : component.getAcceptApis()) {
                        // Both numbers must match. E.g. a frame with service 5 and method 1
                        // reaches only components listing the pair (5, 1), once for each time the
                        // pair appears.
                        if (service == wsApi.getService() && method == wsApi.getMethod()) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("com.bytedance.article.wschannel.receive.payload");
                                intent.setComponent(componentName);
                                intent.putExtra("payload", wsChannelMsg);
                                // One Intent per match; a failed start is logged and the remaining
                                // components are still tried.
                                startService(intent);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                        }
                    }
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 由服务端配置是否要启用push-sdk
     */
    final void handlePushSdkEnabled() {
        // Disabled stops the connection; enabled opens it only when a manager exists and is not
        // already connected.
        try {
            loadPushSdkEnabled();

            // The -1 default also counts as off.
            if (mPushSdkEnabled <= 0) {//  push-sdk 关闭中

                if (mWsPushManager != null) {
                    mWsPushManager.stopConnection();  // 断开连接
                }
            } else {//  push-sdk 开启中

                if (mWsPushManager != null) {

                    if (!mWsPushManager.isConnected()) { // 未建连
                        doOpenConnection(); // 发起建连
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Copies the stored frontier_enabled value into mPushSdkEnabled; a missing key gives -1 and
     * read errors keep the old value.
     */
    private void loadPushSdkEnabled() {
        try {
            /**
             * 是否开启ws
             * 0 关闭
             * 1 开启
             */
            int enabled = WsChannelHelper.getDepend().getPreferences(this).getInt("frontier_enabled", -1);

            if (Logger.debug()) {
                Logger.d("WsChannelService", "pushSdkEnabled = " + enabled);
            }
            if (enabled != mPushSdkEnabled) {
                /**
                 * frontier_enabled 参数变更
                 */
                mPushSdkEnabled = enabled;
            }
        } catch (Throwable t) {

        }
    }

    private void loadWsApps() {
        if (mWsAppMap == null) {
            mWsAppMap = new LinkedHashMap<>();
        }

        try {
            // Reads the JSON array that saveWsApps writes; an empty value leaves the map
            // unchanged.
            String wsAppsString = WsChannelHelper.getDepend().getPreferences(this).getString("ws_apps", "");
            if (TextUtils.isEmpty(wsAppsString)) {
                return;
            }

            JSONArray wsApps = new JSONArray(wsAppsString);
            if (wsApps != null) {
                int len = wsApps.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject wsAppJson = wsApps.optJSONObject(i);
                        // Each object is rebuilt into an app and keyed by getClientKey, so
                        // duplicate keys keep the later entry.
                        IWsApp wsApp = new SsWsApp.SsWsAppBuilder().buildFromJson(wsAppJson);
                        mWsAppMap.put(getClientKey(wsApp), wsApp);
                    }
                }
            }

        } catch (Exception e) {
            // A parse failure keeps the apps already put into the map.
            e.printStackTrace();
        }
    }

    /**
     * 注册服务端配置数据变化的监听
     */
    private void registerContentObservers() {
        // Watches the content URIs of the frontier_urls and frontier_enabled keys, including their
        // descendants; failures are ignored.
        try {
            getContentResolver().registerContentObserver(
                    WsChannelHelper.getDepend().getContentUri(WsChannelService.this, "frontier_urls", String.class), true, mPushSdkUrlsObserver);
            getContentResolver().registerContentObserver(
                    WsChannelHelper.getDepend().getContentUri(WsChannelService.this, "frontier_enabled", int.class), true, mPushSdkEnabledObserver);
        } catch (Throwable tr) {

        }
    }

    private void saveWsApps() {
        // Nothing is written when the map is empty.
        if (mWsAppMap == null || mWsAppMap.size() <= 0) {
            return;
        }

        JSONArray wsApps = new JSONArray();
        // Same class lock that handleMsg holds when it calls this method; Java locks are
        // reentrant, so that nesting does not deadlock.
        synchronized (WsChannelService.class) // 加锁
        {
            for (Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
                try {
                    // An app whose toJson throws is left out and the rest are still saved.
                    JSONObject wsApp = entry.getValue().toJson();
                    wsApps.put(wsApp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The whole array replaces the stored ws_apps value.
            WsChannelHelper.getDepend().getPreferences(this).putString("ws_apps", wsApps.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载存储的连接地址
     */
    final void tryGetServerUrls() {
        /**
         * 第一次 依赖于  存储的 frontier_url
         */
        handleFrontierUrls();
    }

    /**
     * 尝试建连
     */
    final void tryOpenConnection() {

        // Runs on the background task from doOpenConnection.
        if (Logger.debug()) {
            Logger.d("WsChannelService", "tryOpenConnection");
        }

        // 检查是否存在需要接入PushSdk的application
        if (mWsAppMap == null || mWsAppMap.size() <= 0) {
            // Nothing is opened until at least one app is registered.
            return;
        }


        // When the manager is null the loop below does nothing; when connected, only the cached
        // status is sent out.
        if (mWsPushManager == null || !mWsPushManager.isConnected()) {
            /**
             * 循环建连
             */
            for (Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
                // openConnection is called once for each registered app, with the shared URL list.
                IWsApp wsApp = entry.getValue();

                if (wsApp != null) {
                    if (mWsPushManager != null) {

                        if (Logger.debug()) {
                            Logger.d("WsChannelService", "mWsPushManager.openConnection");
                        }

                        try {

                            Map<String, Object> param = WsChannelHelper.getCommonParams();
                            // A null parameter map is turned into an exception so the catch below
                            // falls back to the overload without it.
                            if (param == null) {
                                throw new IllegalArgumentException("configMap is empty !!!");
                            }

                            mWsPushManager.openConnection(param, wsApp, mUrls);

                        } catch (Throwable tr) {
                            tr.printStackTrace();
                            // Fallback for both a null map and a failing three-argument call; if
                            // this throws, the error reaches the catch in doOpenConnection.
                            mWsPushManager.openConnection(wsApp, mUrls);
                        }
                    }
                }
            }
        } else {

            // Already connected: the saved status is sent again so newly registered components
            // learn it.
            Logger.d("WsChannelService", "state = " + mConnectionState + " url = " + mConnectionUrl);

            try {
                // Skipped while no status has arrived yet (-1).
                if (mConnectionState != -1) {
                    JSONObject connection = new JSONObject();

                    connection.put("type", mConnectionType);
                    connection.put("state", mConnectionState);
                    connection.put("url", mConnectionUrl);

                    // onConnection saves the same values again and sends them to every component.
                    onConnection(connection);  // 把当前连接状态回调给应用
                }
            } catch (Throwable t) {

            }
        }
    }

    private void tryStopConnection() {

        // Stops only after the last app has been removed.
        if (mWsAppMap != null && mWsAppMap.size() > 0) {
            return;
        }

        if (mWsPushManager != null) {
            if (Logger.debug()) {
                Logger.d("WsChannelService", "mWsPushManager.stopConnection");
            }
            mWsPushManager.stopConnection();
        }
    }


    private void unRegisterContentObservers() {
        try {
            // Undoes registerContentObservers; errors are ignored.
            getContentResolver().unregisterContentObserver(mPushSdkUrlsObserver);
            getContentResolver().unregisterContentObserver(mPushSdkEnabledObserver);
        } catch (Throwable t) {

        }
    }

    /**
     * 消息监听事件 监听发往service的消息
     */
    @Override
    public void handleMsg(Message msg) {
        // The superclass handles the message first.
        super.handleMsg(msg);

        if (msg == null) {
            return;
        }

        if (Logger.debug()) {
            Logger.d("WsChannelService", "handleMsg msg.what = " + msg.what);
        }

        try {
            // 0 add app, 1 remove app, 2 app state, 3 network state, 4 app update, 5 send payload,
            // 6 plugin downloaded, 7 initialise and open; other codes do nothing.
            switch (msg.what) {

                // 保存ws应用并建连
                case 0: {

                    // The class loader must be set before getParcelable so SsWsApp can be
                    // unmarshalled from the bundle.
                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    Parcelable parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) {  // 判断是否为 IWsApp

                        IWsApp wsApp = (IWsApp) parcelable;

                        String key = getClientKey(wsApp);
                        synchronized (WsChannelService.class) //  加锁
                        {
                            // Put and save happen under one lock so the stored JSON matches the
                            // map.
                            mWsAppMap.put(key, wsApp);  // 保存当前应用信息: device app installid
                            saveWsApps();  // 存储保存应用
                        }
                    }

                    // Runs even when the bundle held no app; with no apps tryOpenConnection
                    // returns early.
                    doOpenConnection();  // 启动ws建连
                }
                break;

                // 删除ws应用并断连
                case 1: {

                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    Parcelable parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) { //  判断是否为 IWsApp

                        IWsApp wsApp = (IWsApp) parcelable;
                        String key = getClientKey(wsApp);

                        synchronized (WsChannelService.class)// 加锁
                        {
                            // Removing a key that is absent leaves the map as it was.
                            mWsAppMap.remove(key);  // 删除当前应用
                            saveWsApps();  // 存储应用信息
                        }
                    }

                    // Has an effect only when the map is now empty.
                    tryStopConnection();  // 断连
                }
                break;

                // 前后台状态变化
                case 2: {
                    int appState = msg.arg1;
                    if (Logger.debug()) {
                        Logger.d("WsChannelService", "appState = " + appState);
                    }

                    if (mWsPushManager != null) {
                        // Passes arg1 unchanged, including -1 when the Intent had no extra.
                        mWsPushManager.onAppStateChanged(appState);
                    }
                }
                break;

                // 网络切换
                case 3: {
                    int networkState = msg.arg1;
                    if (Logger.debug()) {
                        Logger.d("WsChannelService", "networkState = " + networkState);
                    }


                    if (mWsPushManager != null) {
                        // Passes arg1 unchanged to the manager.
                        mWsPushManager.onNetworkStateChanged(networkState);
                    }
                }
                break;

                // 应用信息改变
                case 4: {

                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    Parcelable parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) {

                        IWsApp wsApp = (IWsApp) parcelable;
                        String key = getClientKey(wsApp);
                        synchronized (WsChannelService.class) {
                            // An equal app exits handleMsg at once, so onParameterChange runs only
                            // when the stored copy really differs.
                            IWsApp existedWsApp = mWsAppMap.get(key);
                            if (!wsApp.equals(existedWsApp)) {
                                mWsAppMap.put(key, wsApp);
                                saveWsApps();
                            } else {
                                return; //  no parameters changed, just break
                            }
                        }

                        // 改变建连参数
                        try {
                            // Same pattern as tryOpenConnection: a null common map leads to the
                            // overload without it.
                            Map<String, Object> param = WsChannelHelper.getCommonParams();
                            if (param == null) {
                                throw new IllegalArgumentException("configMap is empty !!!");
                            }
                            mWsPushManager.onParameterChange(param, wsApp, mUrls);

                        } catch (Throwable t) {
                            t.printStackTrace();
                            // Called when the three-argument call throws or the common map is
                            // null.
                            mWsPushManager.onParameterChange(wsApp, mUrls);  // 当应用修改参数时 通知服务端
                        }
                    }
                }
                break;

                // 发送信息
                case 5: {
                    // Uses WsChannelMsg's class loader so the payload parcel can be read.
                    msg.getData().setClassLoader(WsChannelMsg.class.getClassLoader());
                    Parcelable parcelable = msg.getData().getParcelable("payload");
                    if (parcelable instanceof WsChannelMsg) {
                        WsChannelMsg wsChannelMsg = (WsChannelMsg) parcelable;

                        if (mWsPushManager != null) {
                            // 向服务端发送数据
                            boolean success = mWsPushManager.sendMessage(encodePayload(wsChannelMsg)); // 发送信息
                            if (Logger.debug()) {
                                Logger.d("WsChannelService", "send payload success = " + success);
                            }

                            // The sender's component named in the message gets the result.
                            ComponentName replayToComponent = wsChannelMsg.getReplayToComponentName();
                            if (replayToComponent != null) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("com.bytedance.article.wschannel.send.payload");
                                    intent.setComponent(replayToComponent);
                                    intent.putExtra("send_result", success); // 发送结果返回
                                    // The payload's MD5 lets the sender match this result to the
                                    // message it sent.
                                    intent.putExtra("payload_md5", Md5Utils.md5Hex(wsChannelMsg.getPayload()));  // 发送数据md5
                                    if (Logger.debug()) {
                                        Logger.d("WsChannelService", "send result = " + success + " payloadMd5 = " + intent.getStringExtra("payload_md5"));
                                    }
                                    startService(intent);  // 返回是否发送成功及md5(校验)
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;

                // 插件下载完成
                case 6: {
                    // Marks the plugin downloaded so tryInitWsChannel can finish if it failed
                    // before.
                    PluginUpdater.getInstance().setPluginDownloaded(true);
                    tryInitWsChannel(); //  尝试初始化 ws
                    doOpenConnection();   // 发起建连
                }
                break;

                // 初始化并建连
                case 7: {
                    // Sent by onCreate; init runs before the open so the manager exists for it.
                    tryInitWsChannel(); //  尝试初始化 ws
                    doOpenConnection(); //  发起建连
                }
                break;

                default:
                    break;

            }
        } catch (Throwable t) {
            // An error in any case is logged and the rest of the service keeps working.
            t.printStackTrace();
        }
    }

    /**
     * 状态建连回调 回调给应用
     *
     * @param connection json
     */
    @Override
    public void onConnection(JSONObject connection) {

        // Called by the push manager as a status callback and by tryOpenConnection to replay
        // cached status.
        if (connection == null) {
            return;
        }

        try {
            // Missing fields default to -1 and the empty string and overwrite the cache.
            mConnectionType = connection.optInt("type", -1);
            mConnectionState = connection.optInt("state", -1);
            mConnectionUrl = connection.optString("url", "");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // 判断是否存在接入PushSdk的Application
        if (mWsAppMap == null || mWsAppMap.size() <= 0) {
            return;
        }

        // Status goes to every component of every app, whatever APIs they accept.
        for (Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
            IWsApp wsApp = entry.getValue();

            if (wsApp == null) {
                continue;
            }

            List<WsComponent> components = wsApp.getComponentList();  // 应用 组件
            if (components == null || components.size() <= 0) {
                continue;
            }

            for (WsComponent component : components) {

                ComponentName componentName = component.getComponentName();
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bytedance.article.wschannel.receive.connection"); // 连接信息响应 给各个component 方便监听服务状态
                    intent.setComponent(componentName);
                    // Sent as a JSON string so the receiver can parse it.
                    intent.putExtra("connection", connection.toString()); // 不同状态 建连json格式
                    startService(intent);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // The order below matters: each step relies on the state set by the one before it.
        if (Logger.debug()) {
            Logger.d("WsChannelService", "onCreate");
        }

        super.onCreate();

        // Sets up the manager before any message can use it.
        tryInitWsChannel();  // 尝试加载ws

        try {
            // Starts draining the queue so frames from the new connection are handled.
            mMessageDispatcherFeature = mExecutorService.submit(mMessageDispatcher);  // 启动消息分发
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Loaded before code 7 so doOpenConnection sees the stored flag.
        loadPushSdkEnabled();  // 加载 ws是否开启

        registerContentObservers();  // 监听服务端配置变化

        // Stored apps are needed before code 7, or tryOpenConnection finds none and returns.
        loadWsApps(); // 加载本地保存的应用

        try {
            // Handled synchronously on this thread, not queued on the handler.
            handleMsg(mHandler.obtainMessage(7));  // 初始化 wschannel 并建连
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: connection, dispatcher, executor, observers.
        super.onDestroy();

        try {
            if (mWsPushManager != null) {
                // The proxy is destroyed and the init flag cleared, so a new instance initialises
                // again.
                WsChannelProxy.inst().destroy(); // 此服务销毁 取消socket 持续连接
                mWsPushManager = null;
                mWsChannelInitSuccess = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            // 停止接收消息
            if (mMessageDispatcherFeature != null) {
                // true interrupts the blocked take so the loop exits.
                mMessageDispatcherFeature.cancel(true);
                mMessageDispatcherFeature = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            if (mExecutorService != null) {
                // Lets the executor's thread end after the cancelled task.
                mExecutorService.shutdown();  //  停止任务
                mExecutorService = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Stops config changes from calling into the destroyed service.
        unRegisterContentObservers();  //  取消 服务端数据变更的监听
    }

    /**
     * 消息队列接收 消息
     *
     * @param data 二进制 消息体
     */
    @Override
    public void onMessage(final byte[] data) {
        // Called by the push manager with raw frame bytes; null is ignored.
        if (data == null) {
            return;
        }
        try {
            // offer always succeeds on the unbounded queue, so no frame is rejected here.
            mMessageQueue.offer(data);
            // A dispatcher that exited is replaced, so the queued frame is still handled.
            if (!mDispatcherAlive.get()) {
                mMessageDispatcher = createMessageDispatcher(); // 消息分发线程 已销毁
                try {
                    mMessageDispatcherFeature = mExecutorService.submit(mMessageDispatcher);  // 执行 消息分发任务
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Logger.debug()) {
            Logger.d("WsChannelService", "onStartCommand");
        }

        // stopSelf only asks for the service to stop; the Intent below is still handled.
        if (mWsPushManager == null) {
            stopSelf();  // 停止服务
        }

        handleIntent(intent);  // 处理应用状态、网络状态等通知

        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    /**
     * 初始化 wschannel 插件
     */
    void tryInitWsChannel() {
        // Retried from codes 6 and 7 until the plugin is present; once it succeeds, later calls do
        // nothing.
        try {
            if (!mWsChannelInitSuccess) {
                mWsPushManager = WsChannelProxy.inst();
                if (WsChannelProxy.inst().getPlugin() != null) {
                    mWsPushManager.init(this, this);  // 初始化ws plugin 插件信息
                    mWsChannelInitSuccess = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
