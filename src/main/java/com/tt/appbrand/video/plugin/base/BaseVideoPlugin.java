/*
 * Default plugin behaviour: registering stores the host and unregistering clears it,
 * handleVideoEvent consumes nothing, and the plugin reports a UI at z-index 0. Subclasses reach
 * the host's context and plugin layer through the protected getters, which return null while the
 * plugin is not registered.
 */
package com.tt.appbrand.video.plugin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A plugin with a view in the player's plugin layer; events it does not handle are not consumed.
 */
public abstract class BaseVideoPlugin implements IVideoPlugin {
    private IVideoPluginHost mHost;

    @Override
    public void setHost(IVideoPluginHost owner) {
        mHost = owner;
    }

    @Override
    public IVideoPluginHost getHost() {
        return mHost;
    }

    @Override
    public void onRegister(IVideoPluginHost host) {
        setHost(host);
    }

    @Override
    public void onUnregister(IVideoPluginHost host) {
        setHost(null);
    }

    @Override
    public boolean handleVideoEvent(IVideoPluginEvent event) {
        // The plugins that end with super.handleVideoEvent return this value, so they never report
        // an event as consumed.
        return false;
    }

    @Override
    public boolean hasUI() {
        return true;
    }

    @Override
    public int getZIndex() {
        return 0;
    }

    protected Context getContext() {
        return mHost == null ? null : mHost.getContext();
    }

    protected LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    protected ViewGroup getPluginRootContainer() {
        return mHost == null ? null : mHost.getPluginContainer();
    }
}
