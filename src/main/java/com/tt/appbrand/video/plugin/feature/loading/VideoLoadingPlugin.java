/*
 * Shows a centered spinner in the plugin layer while the player tries to play or buffers, and
 * hides it on any other event it listens to. The spinner is created once, hidden, when the init
 * event arrives and a plugin layer exists. Before that, visibility changes do nothing, because
 * UIUtils ignores a null view. Dispatch filters on the event list, so a new case in
 * handleVideoEvent also needs its type added there.
 */
package com.tt.appbrand.video.plugin.feature.loading;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tt.appbrand.util.UIUtils;
import com.tt.appbrand.video.plugin.base.BaseVideoPlugin;
import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;
import com.tt.appbrand.video.plugin.base.IVideoPluginType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A spinner over the video while it buffers or is about to play.
 */
public class VideoLoadingPlugin extends BaseVideoPlugin {
    /**
     * PLAY_PREPARED is not listed, so preparation alone leaves the spinner up; playback start
     * hides it.
     */
    private final ArrayList<Integer> mSupportEvents = new ArrayList<>(Arrays.asList(
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TRY_PLAY,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_BUFFER_START,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_BUFFER_END,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_START,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_ERROR,
            IVideoPluginEvent.VIDEO_PLUGIN_EVENT_VIDEO_RELEASE));
    private ProgressBar mLoading;

    @Override
    public int getPluginType() {
        return IVideoPluginType.PLUGIN_TYPE_VIDEO_LOADING;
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
        switch (event.getType()) {
            case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT:
                // Stops a second init event from adding a second spinner.
                if (mLoading == null && getPluginRootContainer() != null) {
                    mLoading = new ProgressBar(getContext());
                    mLoading.setVisibility(View.GONE);
                    getPluginRootContainer().addView(mLoading, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                break;
            // A play attempt or buffering start shows the spinner at once.
            case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TRY_PLAY:
            case IVideoPluginEvent.VIDEO_PLUGIN_EVENT_BUFFER_START:
                UIUtils.setViewVisibility(mLoading, View.VISIBLE);
                break;
            // Buffer end, play start, play error and release all land here and hide the spinner.
            default:
                UIUtils.setViewVisibility(mLoading, View.GONE);
                break;
        }
        // Always false, so the event is never reported as consumed.
        return super.handleVideoEvent(event);
    }
}
