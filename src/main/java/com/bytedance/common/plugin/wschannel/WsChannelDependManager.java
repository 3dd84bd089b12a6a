/*
 * Lazily created singleton that passes network type, library loading and debug logging calls on to
 * the IWsChannelDepend adapter given through setAdapter. Until an adapter is set, each call does
 * nothing or returns a default: network type 0 and debug logging off.
 */
package com.bytedance.common.plugin.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;

public class WsChannelDependManager implements IWsChannelDepend {

    private static WsChannelDependManager sWsChannelDependManager;

    private IWsChannelDepend mWsChannelDependAdapter;

    public static WsChannelDependManager inst(){
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each creating one.
        if (sWsChannelDependManager == null){
            synchronized (WsChannelDependManager.class){
                if (sWsChannelDependManager == null){
                    sWsChannelDependManager = new WsChannelDependManager();
                }
            }
        }
        return sWsChannelDependManager;
    }

    @Override
    public int getNetworkType(Context context) {
        if(mWsChannelDependAdapter!=null){
            return mWsChannelDependAdapter.getNetworkType(context);
        }
        return 0;
    }

    @Override
    public void loadLibrary(Context context,String library) {
        if(mWsChannelDependAdapter != null){
            mWsChannelDependAdapter.loadLibrary(context,library);
        }
    }

    @Override
    public void loggerD(String tag, String msg) {
        if(mWsChannelDependAdapter != null){
            mWsChannelDependAdapter.loggerD(tag,msg);
        }
    }

    @Override
    public boolean loggerDebug() {
        if(mWsChannelDependAdapter != null){
            return mWsChannelDependAdapter.loggerDebug();
        }
        return false;
    }

    @Override
    public void setAdapter(IWsChannelDepend adapter) {
        // Replaces any earlier adapter; passing null puts every call back to its default.
        mWsChannelDependAdapter = adapter;
    }

}
