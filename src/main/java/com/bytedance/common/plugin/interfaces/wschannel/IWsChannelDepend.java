package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

/** What the channel plugin needs from the host app: network type, native libraries, logging. */
public interface IWsChannelDepend {
    int getNetworkType(Context context);

    void loadLibrary(Context context, String library);

    void loggerD(String tag, String msg);

    boolean loggerDebug();

    /** Lets a forwarding implementation take the app's own implementation. */
    void setAdapter(IWsChannelDepend adapter);
}
