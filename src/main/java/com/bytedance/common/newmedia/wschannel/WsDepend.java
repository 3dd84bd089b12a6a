package com.bytedance.common.newmedia.wschannel;

import android.content.Context;
import android.net.Uri;

/**
 * What the long-connection channel needs of the host app: its keys and the settings every
 * process shares.
 */
public interface WsDepend {

    /** Settings of the channel that every process reads. */
    interface Preferences {
        String getString(String key, String defaultValue);

        int getInt(String key, int defaultValue);

        void putString(String key, String value);
    }

    String getAppKey();

    int getFPid();

    Preferences getPreferences(Context context);

    /** The URI whose change notifications tell of a change of the setting. */
    Uri getContentUri(Context context, String key, Class<?> type);

    Uri getUri(Context context, String key, Class<?> type);

    String bytesToString(byte[] data);
}
