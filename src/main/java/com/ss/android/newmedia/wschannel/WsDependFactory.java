/*
 * Builds the long-connection channel's depend for one app context. The app id serves as both the
 * key, as text, and the pid, as a number. Settings are read and written through the multi-process
 * shared provider. Content URIs are built under the package's ".wschannel" authority. The returned
 * object keeps the app context it was made from and reads it on each call.
 */
package com.ss.android.newmedia.wschannel;

import android.content.Context;
import android.net.Uri;

import com.bytedance.common.newmedia.wschannel.WsDepend;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.MultiProcessSharedProvider;

import java.nio.charset.StandardCharsets;

/**
 * Makes the app's depend of the long-connection channel: the app id is its key, and its settings
 * live in the settings every process shares.
 */
public class WsDependFactory {

    public static WsDepend create(final AppContext app) {
        return new WsDepend() {
            @Override
            public String getAppKey() {
                return String.valueOf(app.getAid());
            }

            @Override
            public int getFPid() {
                return app.getAid();
            }

            @Override
            public Preferences getPreferences(final Context context) {
                // Nothing is cached here: each get and put goes to the multi-process provider for
                // this context, and putString uses apply, so the write is not waited on.
                return new Preferences() {
                    @Override
                    public String getString(String key, String defaultValue) {
                        return MultiProcessSharedProvider.getReader(context).getString(key, defaultValue);
                    }

                    @Override
                    public int getInt(String key, int defaultValue) {
                        return MultiProcessSharedProvider.getReader(context).getInt(key, defaultValue);
                    }

                    @Override
                    public void putString(String key, String value) {
                        MultiProcessSharedProvider.edit(context).putString(key, value).apply();
                    }
                };
            }

            @Override
            public Uri getContentUri(Context context, String key, Class<?> type) {
                return Uri.parse("content://" + context.getPackageName() + ".wschannel/"
                        + key + "/" + type.getSimpleName());
            }

            @Override
            public Uri getUri(Context context, String key, Class<?> type) {
                return getContentUri(context, key, type);
            }

            @Override
            public String bytesToString(byte[] data) {
                return data != null ? new String(data, StandardCharsets.UTF_8) : null;
            }
        };
    }
}
