/*
 * Owns the top toolbar over the video and maps player events onto it. The toolbar is built once,
 * hidden, on the init event if the plugin layer exists. Full-screen changes switch its full-screen
 * mode, the show and hide events toggle it, and release resets it.
 */
package com.tt.appbrand.video.plugin.feature.toolbar;

import com.tt.appbrand.video.plugin.base.BaseVideoPlugin;
import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;
import com.tt.appbrand.video.plugin.base.IVideoPluginType;
import com.tt.appbrand.video.plugin.event.FullScreenChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The top bar over the video: shown and hidden with the toolbar events, full-screen extras with
 * the full-screen change.
 */
public class ToolbarPlugin extends BaseVideoPlugin {
    /**
     * Dispatch filters on this list, so a new case in handleVideoEvent also needs its type added
     * here.
     */
    private final ArrayList<Integer> mSupportEvents = new ArrayList<>(Arrays.asList(
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_FULLSCREEN_CHANGE,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TOOLBAR_SHOW,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TOOLBAR_HIDE,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_VIDEO_RELEASE));
    private TopToolbarLayout mTopToolbar;

    @Override
    public int getPluginType() {
        return IVideoPluginType.PLUGIN_TYPE_TOOLBAR;
    }

    @Override
    public ArrayList<Integer> getSupportEvents() {
        return mSupportEvents;
    }

    @Override
    public boolean handleVideoEvent(IVideoPluginEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getType() == IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT) {
            // A second init event does not rebuild the toolbar.
            if (mTopToolbar == null && getPluginRootContainer() != null) {
                mTopToolbar = new TopToolbarLayout();
                mTopToolbar.initView(getContext(), getPluginRootContainer());
                // Starts hidden until a TOOLBAR_SHOW event.
                mTopToolbar.showToolBar(false);
            }
        } else if (mTopToolbar != null) {
            switch (event.getType()) {
                case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_FULLSCREEN_CHANGE:
                    // The cast relies on the controller creating every FULLSCREEN_CHANGE event as
                    // a FullScreenChangeEvent.
                    mTopToolbar.setFullScreen(((FullScreenChangeEvent) event).isFullScreen());
                    break;
                case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TOOLBAR_SHOW:
                    mTopToolbar.showToolBar(true);
                    break;
                case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TOOLBAR_HIDE:
                    mTopToolbar.showToolBar(false);
                    break;
                case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_VIDEO_RELEASE:
                    // Release resets the toolbar but keeps it, so the next video reuses it.
                    mTopToolbar.reset();
                    break;
                default:
                    break;
            }
        }
        // Returns false, so the event is not consumed.
        return super.handleVideoEvent(event);
    }
}
