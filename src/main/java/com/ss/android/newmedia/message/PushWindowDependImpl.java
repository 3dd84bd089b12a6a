package com.ss.android.newmedia.message;

import android.content.Context;

import com.ss.android.push.window.oppo.OppoPushWindowHelper;

/**
 * Push windows may show while the app is allowed to notify.
 */
public class PushWindowDependImpl implements OppoPushWindowHelper.Depend {

    @Override
    public boolean isAllowShowWindow(Context context) {
        return MessageConfig.isNotifyEnabled(context);
    }
}
