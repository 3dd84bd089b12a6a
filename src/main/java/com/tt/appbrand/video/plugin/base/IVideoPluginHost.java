package com.tt.appbrand.video.plugin.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What a video plugin gets from the player it is added to.
 */
public interface IVideoPluginHost {
    Context getContext();

    /**
     * The layer over the video where plugins put their views.
     */
    ViewGroup getPluginContainer();
}
