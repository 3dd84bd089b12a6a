/*
 * Extends the plugin app-adapter contract with one more call that hands a WsChannelMsg to the app
 * with a Context.
 */
package com.bytedance.common.newmedia.wschannel;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.plugin.interfaces.wschannel.IWsAppAdapter;

public interface WsAppBridge extends IWsAppAdapter {

    void sendPayload(Context context, WsChannelMsg msg);
}
