/*
 * Starts the IM plugin, and re-sends the IM login or restarts the websocket channel when either is
 * down. initPlugins runs only when ImSettings enables IM, and hands the shared listener to the IM
 * dependency. syncImAndWs checks the IM login and the websocket connection separately, so either
 * repair can happen without the other.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;

import com.bytedance.article.common.monitor.error.ErrorReporter;
import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.ss.android.account.AccountManager2;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.newmedia.im.IMStateListener;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.transition.ImSettings;

public class ImLoginHelper {

    /**
     * One MessageSyncListener for the whole process, given to IMDepend2.onCreate.
     */
    static IMStateListener listener = new MessageSyncListener();

    public static void initPlugins() {
        if (ImSettings.getInstance().isImEnabled()) {
            // IM SDK
            try {
                IMDepend2 proxy = DependLocator.getOrCreateProxy(IMDepend2.class);
                if (proxy != null) {
                    proxy.onCreate(listener);
                    proxy.registerObserver();
                }
            } catch (Exception e) {
                // Any failure, including in the proxy lookup, is reported and swallowed, so IM
                // problems do not reach the caller.
                ErrorReporter.report(e);
            }
        }
    }

    public static void syncImAndWs(Context context) {
        IMDepend2 imDepend2 = DependLocator.getOrCreateProxy(IMDepend2.class);
        IIMClient imClient = DependLocator.getService(IIMClient.class);
        // Login is re-sent only when both IM objects exist and the SDK service reports offline. It
        // uses the current account's user id and session key plus the device id.
        if (imDepend2 != null && imClient != null && !imClient.getService(IIMSDKService.class)
            .isIMOnline()) {
            imDepend2.imLoginNotify(
                AccountManager2.getInstance().getUserId(),
                AccountManager2.getInstance().getSessionKey(),
                AppLog.getDeviceId()
            );
        }
        // Unlike initPlugins, nothing here is caught, so exceptions reach the caller.
        if (!WsChannelHelper.isConnected()) {
            WsAppManager.getInstance().onPluginDownload(context);
            context.getContentResolver().notifyChange(
                WsChannelHelper.getDepend().getUri(context, "frontier_urls", String.class), null);
            MessageManager.getInstance().start();
        }
    }
}
