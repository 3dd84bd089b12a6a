/*
 * Bridges a V8 JavaScript core and native code in both directions. invoke either answers a call at
 * once through a synchronous controller or queues it as a NativeApiEvent on the jsmsg# looper
 * thread. invokeApi, invokeTimer and both sendMsgToJsCore overloads hop to the application's JS
 * thread and call functions read from V8. Timers run on a separate jstimer# looper: setTimer
 * records the id in v8Functions and posts a message, the handler fires only while the id is
 * recorded, and clearTimer removes it. Both loopers create their Handler inside run, so posters
 * wait until that field is set.
 */
package com.tt.appbrand.v8bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.IJsBridge;
import com.tt.appbrand.IRuntime;
import com.tt.appbrand.V8Runtime;
import com.tt.appbrand.msg.ApiInvokeCtrl;
import com.tt.appbrand.msg.sync.ApiRequestCtrl;
import com.tt.appbrand.msg.sync.ClearStorageSync;
import com.tt.appbrand.msg.sync.CreateAudioInstanceCtrl;
import com.tt.appbrand.msg.sync.CreateDownloadTaskCtrl;
import com.tt.appbrand.msg.sync.CreateSocketTaskSync;
import com.tt.appbrand.msg.sync.CreateUploadTaskCtrl;
import com.tt.appbrand.msg.sync.DestroyAudioInstanceCtrl;
import com.tt.appbrand.msg.sync.GetAudioStateCtrl;
import com.tt.appbrand.msg.sync.GetStorageInfoSyncCtrl;
import com.tt.appbrand.msg.sync.GetStorageSyncCtrl;
import com.tt.appbrand.msg.sync.GetSystemInfoSyncCtrl;
import com.tt.appbrand.msg.sync.OperateAudioCtrl;
import com.tt.appbrand.msg.sync.RemoveStorageSync;
import com.tt.appbrand.msg.sync.SetAudioStateSync;
import com.tt.appbrand.msg.sync.SetStorageSyncCtrl;
import com.tt.appbrand.msg.sync.SyncMsgCtrl;
import com.tt.appbrand.util.NetUtil;
import com.tt.appbrandhost.AppBrandLogger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 封装和JsCore 交互的功能。Native 调用的方法和JsCore提供的方法。
 */

public class V8JsBridge implements IJsBridge {
    private static final String TAG = "V8JsBridge";
    private static final String TYPE_INTERVAL = "Interval";
    private static final String TYPE_TIMEOUT = "Timeout";
    /**
     * MSG_API_EVENT is handled by the jsmsg# handler; the two timer codes are handled by the
     * jstimer# handler.
     */
    private static final int MSG_API_EVENT = 1;
    private static final int MSG_SET_TIMEOUT = 2;
    private static final int MSG_SET_INTERVAL = 3;
    /**
     * Written by the jsmsg# thread and polled by invoke on another thread; volatile makes the
     * write visible to that polling loop.
     */
    volatile Handler mJsMsgHandler;
    /**
     * Null until the jstimer# thread has run Looper.prepare and built it; setTimer waits briefly
     * for it.
     */
    Handler mTimerThreadHandler;
    /**
     * Cached subscribeHandler taken from ttJSBridge, looked up once on the JS thread and reused by
     * both sendMsgToJsCore overloads.
     */
    V8Function subscribeHandlerFunction;
    Thread jsMsgHandleThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Looper.prepare must come before the Handler is created, because the Handler binds to
            // this thread's looper; Looper.loop then blocks and dispatches messages for the rest
            // of the thread's life.
            Looper.prepare();
            mJsMsgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_API_EVENT:
                            // obj is the NativeApiEvent built in invoke; ApiInvokeCtrl performs
                            // the API on this thread, and a JSONException is only logged.
                            NativeApiEvent event = (NativeApiEvent) msg.obj;
                            try {
                                new ApiInvokeCtrl(event).doAct();
                            } catch (JSONException e) {
                                AppBrandLogger.e(TAG, "handle server msg error " + e);
                            }
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }, "jsmsg#");
    /**
     * Guards against starting the thread a second time, which Thread.start would reject.
     */
    boolean jsMsgThreadStart = false;
    Thread mTimerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            mTimerThreadHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_SET_TIMEOUT:
                            int id = msg.arg1;
                            // The id is still present unless clearTimer removed it; a timeout
                            // fires once and then deletes its own id.
                            synchronized (v8Functions) {
                                if (v8Functions.get(id) != null) {
                                    // Goes through the application's bridge, whose invokeTimer
                                    // posts the JS callback to the JS thread.
                                    AppbrandApplication.getInst().getV8JsBridge().invokeTimer(TYPE_TIMEOUT, id);
                                    v8Functions.delete(id);
                                }
                            }
                            break;
                        case MSG_SET_INTERVAL:
                            int id2 = msg.arg1;
                            int time = msg.arg2;
                            synchronized (v8Functions) {
                                // An interval re-posts itself with the period held in arg2 each
                                // time it fires, until clearTimer deletes the id; with a 1000 ms
                                // period it fires at about 0, 1000, 2000 ms and so on.
                                if (v8Functions.get(id2) != null) {
                                    AppbrandApplication.getInst().getV8JsBridge().invokeTimer(TYPE_INTERVAL, id2);
                                    mTimerThreadHandler.sendMessageDelayed(mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, id2, time),
                                            time);
                                }
                            }
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }, "jstimer#");
    boolean jsTimerThreadStart = false;
    /**
     * Set of live timer ids keyed by function id; the values are placeholder objects and only
     * presence matters. Access is synchronized on this object because setTimer, clearTimer and the
     * timer thread touch it from different threads.
     */
    SparseArray<Object> v8Functions = new SparseArray<>();

    /**
     * Starts only the jsmsg# thread; the timer thread starts on the first setTimer. The runtime
     * argument is not stored.
     */
    public V8JsBridge(IRuntime mRuntime) {
        ensureJsThreadStart();
    }

    /**
     * 保证处理ServerMsg 的 Thread 启动
     */
    private void ensureJsThreadStart() {
        if (!jsMsgThreadStart) {
            jsMsgHandleThread.start();
            jsMsgThreadStart = true;
        }
    }

    private void ensureJsTimerStart() {
        if (!jsTimerThreadStart) {
            mTimerThread.start();
            jsTimerThreadStart = true;
        }
    }

    /**
     * Removing the id turns any pending timeout or interval message for it into a no-op when it
     * arrives; the type is only logged.
     */
    public void clearTimer(String type, int id) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "clearTimer type " + type + " id " + id);
        }
        synchronized (v8Functions) {
            v8Functions.delete(id);
        }
    }

    @Override
    public String invoke(String event, String data, int id) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invoke event " + event + " param " + data + " callbackId " + id);
        }

        // Events named below are answered synchronously, and the controller's act result is
        // returned to JavaScript; any other name takes the asynchronous path.
        SyncMsgCtrl syncMsgCtrl = null;
        if (TextUtils.equals(event, "getStorageSync")) {
            syncMsgCtrl = new GetStorageSyncCtrl(data);
        } else if (TextUtils.equals(event, "setStorageSync")) {
            syncMsgCtrl = new SetStorageSyncCtrl(data);
        } else if (TextUtils.equals(event, "clearStorageSync")) {
            syncMsgCtrl = new ClearStorageSync(data);
        } else if (TextUtils.equals(event, "removeStorageSync")) {
            syncMsgCtrl = new RemoveStorageSync(data);
        } else if (TextUtils.equals(event, "getStorageInfoSync")) {
            syncMsgCtrl = new GetStorageInfoSyncCtrl(data);
        } else if (TextUtils.equals(event, "getSystemInfoSync")) {
            syncMsgCtrl = new GetSystemInfoSyncCtrl(data);
        } else if (TextUtils.equals(event, "createRequestTask")) {
            syncMsgCtrl = new ApiRequestCtrl(data);
        } else if (TextUtils.equals(event, "createUploadTask")) {
            syncMsgCtrl = new CreateUploadTaskCtrl(data);
        } else if (TextUtils.equals(event, "createDownloadTask")) {
            syncMsgCtrl = new CreateDownloadTaskCtrl(data);
        } else if (TextUtils.equals(event, "createSocketTask")) {
            syncMsgCtrl = new CreateSocketTaskSync(data);
        } else if (TextUtils.equals(event, "createAudioInstance")) {
            syncMsgCtrl = new CreateAudioInstanceCtrl(data);
        } else if (TextUtils.equals(event, "setAudioState")) {
            syncMsgCtrl = new SetAudioStateSync(data);
        } else if (TextUtils.equals(event, "destroyAudioInstance")) {
            syncMsgCtrl = new DestroyAudioInstanceCtrl(data);
        } else if (TextUtils.equals(event, "getAudioState")) {
            syncMsgCtrl = new GetAudioStateCtrl(data);
        } else if (TextUtils.equals(event, "operateAudio")) {
            syncMsgCtrl = new OperateAudioCtrl(data);
        }


        if (syncMsgCtrl != null) {
            String result = syncMsgCtrl.act();
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "invoke sync return " + result);
            }
            return result;
        } else {
            // On the asynchronous path, starts the jsmsg# thread if needed and polls every 10 ms
            // until its Handler exists, with no upper bound on the wait.
            ensureJsThreadStart();
            while (mJsMsgHandler == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
            // Event name, data and callback id travel together to the handler thread, while the
            // caller gets an empty string back immediately.
            Message msg = mJsMsgHandler.obtainMessage(MSG_API_EVENT,
                    new NativeApiEvent(event, data, id));
            msg.sendToTarget();
        }

        return "";
    }

    @Override
    public void invokeApi(final int callbackId, final String data) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invokeApi callbackID " + callbackId + " data " + data);
        }
        // V8 objects are used only on the JS thread, so the call is posted there instead of
        // running on the caller's thread.
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                // Calls ttJSBridge.invokeHandler(callbackId, data) only when ttJSBridge exists and
                // invokeHandler is a function; otherwise the data is dropped.
                V8Object ttJSBridge = v8.getObject("ttJSBridge");
                V8Object serverCallback = null;
                if(ttJSBridge != null) {
                    serverCallback = ttJSBridge.getObject("invokeHandler");
                }
                if (serverCallback != null && serverCallback instanceof V8Function) {
                    V8Array parameter = new V8Array(v8);
                    parameter.push(callbackId);
                    parameter.push(data);
                    ((V8Function) serverCallback).call(serverCallback, parameter);
                    // Each V8Array and V8Object handle obtained here is released afterwards, since
                    // J2V8 handles hold native memory until released.
                    parameter.release();
                }
                if (serverCallback != null) {
                    serverCallback.release();
                }
                if (ttJSBridge != null) {
                    ttJSBridge.release();
                }
            }
        });
    }

    @Override
    public void invokeTimer(final String type, final int functionID) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invokeTimer type " + type + " functionId " + functionID);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                // nativeInvokeTimer is a global function called as nativeInvokeTimer(type, id),
                // for example ("Timeout", 7); nothing is called if it is missing or not a
                // function.
                V8Object serverCallback = v8.getObject("nativeInvokeTimer");
                if (serverCallback != null && serverCallback instanceof V8Function) {
                    V8Array parameter = new V8Array(v8);
                    parameter.push(type);
                    parameter.push(functionID);
                    ((V8Function) serverCallback).call(serverCallback, parameter);
                    parameter.release();
                }
                if (serverCallback != null) {
                    serverCallback.release();
                }
            }
        });
    }

    public void onDocumentReady() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("jscorelog", "onDocumentReady");
        }
        // The ready flag is set before onJsCoreReady runs, so anything that call triggers already
        // sees the core as ready.
        AppbrandApplicationImpl.getInst().setJsCoreReady(true);
        AppbrandApplicationImpl.getInst().onJsCoreReady();
    }

    /**
     * 监听网络变化，在Native 注册网络变化监听
     */
    public void onNetworkStatusChange() {
        NetUtil.registerListener();
    }

    /**
     * JsCore 输出log 到 Native 日志中
     */
    public void print(String level, String content) {
        // The level string serves as the log tag, and output appears only when
        // AppBrandLogger.debug() is true.
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(level, content);
        }
    }

    /**
     * 将JsCore 的事件发布给对应的 WebView
     */
    public String publish(String event, String data, String webviewId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("jscorelog", "event " + event + " param " + data + " webviewIds " + webviewId);
        }
        // webviewId is a JSON array of ints, so "[1,3]" publishes the event to webview 1 and then
        // webview 3. Any exception, such as malformed JSON, silently ends the loop, and webviews
        // served before it keep the event. The method returns null either way.
        try {
            JSONArray webViewIds = new JSONArray(webviewId);
            int size = webViewIds.length();
            for (int i = 0; i < size; i++) {
                int id = webViewIds.getInt(i);
                AppbrandApplicationImpl.getInst().getWebViewManager().publish(id, event, data);
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void sendMsgToJsCore(final String event, final String data) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + data);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                // The lookup result is cached in subscribeHandlerFunction and not released, so
                // later calls skip the lookup. If ttJSBridge or subscribeHandler is missing or is
                // not a function, this message is dropped and the lookup is retried next time.
                if (subscribeHandlerFunction == null) {
                    V8Object ttJSBridge = v8.getObject("ttJSBridge");
                    V8Object nativeCallback = null;
                    if(ttJSBridge != null) {
                        nativeCallback = ttJSBridge.getObject("subscribeHandler");
                    }
                    if (!(nativeCallback instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) nativeCallback;
                }
                // Calls subscribeHandler(event, data) and releases the argument array right after
                // the call.
                V8Array v8Array = new V8Array(v8);
                v8Array.push(event);
                v8Array.push(data);
                subscribeHandlerFunction.call(subscribeHandlerFunction, v8Array);
                v8Array.release();
            }
        });
    }

    @Override
    public void sendMsgToJsCore(final String event, final String data, final int webviewId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + data);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                // Shares the cached subscribeHandler with the two-argument overload, so whichever
                // overload runs first fills the cache.
                if (subscribeHandlerFunction == null) {
                    V8Object ttJSBridge = v8.getObject("ttJSBridge");
                    V8Object nativeCallback = null;
                    if(ttJSBridge != null) {
                        nativeCallback = ttJSBridge.getObject("subscribeHandler");
                    }
                    if (!(nativeCallback instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) nativeCallback;
                }
                V8Array v8Array = new V8Array(v8);
                v8Array.push(event);
                v8Array.push(data);
                // The webview id goes in as a third argument: subscribeHandler(event, data,
                // webviewId).
                v8Array.push(webviewId);
                subscribeHandlerFunction.call(subscribeHandlerFunction, v8Array);
                v8Array.release();
            }
        });
    }

    /**
     * Schedules a timeout or an interval for functionId; time is the delay in milliseconds given
     * to sendMessageDelayed. Any other type records nothing and posts nothing.
     */
    public void setTimer(String type, int functionId, long time) {
        ensureJsTimerStart();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "setTimer type " + type + " functionId " + functionId + "time " + time);
        }

        // 定时器线程刚启动时mTimerThreadHandler可能还没有初始化完成
        // 这里对mTimerThreadHandler进行非空校验并短暂等待
        int sMaxRetryCnt = 10;
        // Waits at most ten rounds of 10 ms, about 100 ms in total, then continues whether or not
        // the handler exists.
        for (int i = 0; i < sMaxRetryCnt; i++) {
            if (mTimerThreadHandler != null) {
                break;
            } else {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
        }

        if (TextUtils.equals(type, TYPE_TIMEOUT)) {
            synchronized (v8Functions) {
                // The id is recorded before the message is posted, so the handler finds it when
                // the delay ends.
                v8Functions.put(functionId, new Object());
            }
            Message message = mTimerThreadHandler.obtainMessage(MSG_SET_TIMEOUT, functionId, 0);
            mTimerThreadHandler.sendMessageDelayed(message, time);
        } else if (TextUtils.equals(type, TYPE_INTERVAL)) {
            synchronized (v8Functions) {
                v8Functions.put(functionId, new Object());
            }
            // The period travels in arg2, narrowed from long to int, and the first message is sent
            // with zero delay. The first callback therefore fires at once, and later ones follow
            // every period.
            Message message = mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, functionId, (int) time);
            mTimerThreadHandler.sendMessageDelayed(message, 0);
        }
    }

    /**
     * Carries one asynchronous API call from invoke to the jsmsg# handler as Message.obj.
     */
    public static class NativeApiEvent {
        public int mCallbackId;
        public String mApi;
        public String mParams;

        public NativeApiEvent(String api, String data, int callbackId) {
            this.mApi = api;
            this.mParams = data;
            this.mCallbackId = callbackId;
        }
    }

}
