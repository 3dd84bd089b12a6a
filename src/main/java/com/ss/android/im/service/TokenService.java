package com.ss.android.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.account.AccountData;
import com.ss.android.common.applog.AppLog;
import com.ss.android.im.IMDepend;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

/**
 * Runs the IM login again for the signed-in account ("action_im_token", sent by IMTokenRunnable
 * when an earlier token request failed): with no stored token this fetches a new one.
 */
public class TokenService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "action_im_token".equals(intent.getAction())) {
            IMDepend.inst().imLoginNotify(AccountData.getInstance().getUserId(),
                    RefreshMessagesParser.getImToken(), AppLog.getDeviceId());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
