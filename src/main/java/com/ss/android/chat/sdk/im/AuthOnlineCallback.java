/*
 * Reacts to a successful login: notifies IAuthObserver listeners, increments the manager's
 * getMsgRetryCount, then reloads the session list only if more than protocolType seconds have
 * passed since the manager's lastActiveTime.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.task.Callback;

class AuthOnlineCallback implements Callback {

    final IMManager manager;

    AuthOnlineCallback(IMManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallback(Object obj) {

        // 登陆成功通知.
        IMClient.notifyObserves(IAuthObserver.class).onAuthOnline();

        manager.getMsgRetryCount++;

        final long now = System.currentTimeMillis();
        // 是否允许刷新定义的刷新间隔.
        final boolean allowGetLatest = ((now - manager.lastActiveTime) / 1000 > manager.protocolType);
        if (allowGetLatest) {
            Logger.info("initSessionList last time is " + manager.lastActiveTime +
                    ", current time is " + now + ",refreshInterval is " + manager.protocolType);
            // 更新时间
            manager.lastActiveTime = now;
            manager.initSessionList();
        } else {
            Logger.warn("initSessionList called frequently, ignore!");
        }
    }
}
