/*
 * Contract for a plugin attached to a video host: it registers and unregisters, handles events,
 * lists the event codes it supports, and reports its UI, z-order and type.
 */
package com.tt.appbrand.video.plugin.base;

import java.util.ArrayList;

public interface IVideoPlugin {

    void setHost(IVideoPluginHost owner);

    IVideoPluginHost getHost();

    void onRegister(IVideoPluginHost host);

    void onUnregister(IVideoPluginHost host);

    boolean handleVideoEvent(IVideoPluginEvent event);

    ArrayList<Integer> getSupportEvents();

    boolean hasUI();

    int getZIndex();

    int getPluginType();
}
