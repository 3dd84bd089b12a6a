/*
 * Drives a bottom progress bar from video plugin events. The bar is inflated lazily on the first
 * code 200 event. After that, code 111 sets primary progress from position and duration, 106 sets
 * buffered secondary progress, 101 resets progress to zero, and 206 and 205 show and hide the bar.
 * Every event also goes to the base handler unless it triggered the view build.
 */
package com.tt.appbrand.video.plugin.feature.progressbar;

import android.content.Context;
import android.view.View;

import com.tt.appbrand.R;
import com.tt.appbrand.util.UIUtils;
import com.tt.appbrand.video.common.utils.VideoUtils;
import com.tt.appbrand.video.plugin.base.BaseVideoPlugin;
import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;
import com.tt.appbrand.video.plugin.event.BufferUpdateEvent;
import com.tt.appbrand.video.plugin.event.ProgressChangeEvent;
import com.tt.appbrand.video.view.widget.SSProgressBar;

import java.util.ArrayList;

public class ProgressBarPlugin extends BaseVideoPlugin {
    private View mSelfRootView;
    private SSProgressBar mProgressBar;
    /**
     * Event codes this plugin is registered for; 104 and 103 have no branch here and reach only
     * the base handler.
     */
    private ArrayList<Integer> mSupportEvents = new ArrayList<Integer>() {{
        add(101);
        add(104);
        add(103);
        add(106);
        add(111);
        add(200);
        add(205);
        add(206);
    }};

    @Override
    public int getPluginType() {
        return 205;
    }

    @Override
    public ArrayList<Integer> getSupportEvents() {
        return mSupportEvents;
    }


    @Override
    public boolean handleVideoEvent(IVideoPluginEvent event) {
        if (event != null) {
            // The first 200 event builds the view and returns true without calling the base
            // handler; later 200 events fall through to it.
            if (event.getType() == 200 && !isViewReady()) {
                initView(getContext());
                return true;
            }

            if (event.getType() == 206) {
                UIUtils.setViewVisibility(mProgressBar, View.VISIBLE);
            }
            if (event.getType() == 205) {
                UIUtils.setViewVisibility(mProgressBar, View.GONE);
            }
            if (event.getType() == 111) {
                // An event of type 111 must be a ProgressChangeEvent, or this cast throws
                // ClassCastException.
                ProgressChangeEvent event1 = (ProgressChangeEvent) event;
                if (event1 != null && mProgressBar != null) {
                    mProgressBar.setProgress(VideoUtils.timeToPercent(event1.getPosition(), event1.getDuration()));
                }
            }
            if (event.getType() == 106) {
                BufferUpdateEvent event1 = (BufferUpdateEvent) event;
                if (event1 != null && mProgressBar != null) {
                    mProgressBar.setSecondaryProgress(event1.getPercent());
                }
            }
            if (event.getType() == 101 && mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
        }
        return super.handleVideoEvent(event);
    }


    protected void initView(Context context) {
        // With a non-null container, inflate attaches the layout and returns the container itself,
        // so the bar is looked up inside it.
        mSelfRootView = getInflater(context).inflate(R.layout.appbrand_plugin_bottom_progress, getPluginRootContainer());
        if (mSelfRootView != null) {
            mProgressBar = (SSProgressBar) mSelfRootView.findViewById(R.id.video_bottom_progressbar);
        }
    }

    protected boolean isViewReady() {
        return mProgressBar != null;
    }
}
