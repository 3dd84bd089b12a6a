/*
 * A RelativeLayout that hosts a plugin-based video player. initView creates the controller through
 * an overridable factory, attaches the loading, toolbar and progress-bar plugins, then builds the
 * media view inside this layout and shows it. Playback calls such as play, start, pause, URI, size
 * and release are passed on to that controller, and they do nothing until initView has run.
 */
package com.tt.appbrand.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tt.appbrand.video.base.ITTVideoController;
import com.tt.appbrand.video.core.PluginVideoController;
import com.tt.appbrand.video.plugin.feature.loading.VideoLoadingPlugin;
import com.tt.appbrand.video.plugin.feature.progressbar.ProgressBarPlugin;
import com.tt.appbrand.video.plugin.feature.toolbar.ToolbarPlugin;

public class TTVideoView extends RelativeLayout {
    private PluginVideoController mVideoController;

    public TTVideoView(Context context) {
        this(context, null, 0);
    }

    public TTVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TTVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Subclasses may override this to supply a different controller. If it returns null, every
     * forwarding method does nothing and plugin registration returns false.
     */
    protected PluginVideoController createVideoController() {
        return new PluginVideoController();
    }

    /**
     * Null until initView has been called.
     */
    public PluginVideoController getVideoController() {
        return this.mVideoController;
    }

    protected void initVideoController() {
        // The order matters here: the controller must exist before plugins are registered, and
        // plugins are added before the media view is created and shown.
        this.mVideoController = this.createVideoController();
        this.initVideoPlugin();
        if (this.mVideoController != null) {
            this.mVideoController.initMediaView(this.getContext(), this);
            this.mVideoController.showMediaView();
        }
    }

    protected void initVideoPlugin() {
        // Registers the loading (207), toolbar (204) and progress bar (205) plugins in that order.
        // With a null controller, each call returns false and nothing is added.
        this.registerPlugin(this.mVideoController, 207);
        this.registerPlugin(this.mVideoController, 204);
        this.registerPlugin(this.mVideoController, 205);
    }

    /**
     * Calling this again replaces the controller with a fresh one and registers a new set of
     * plugins on it.
     */
    public void initView() {
        this.initVideoController();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void pauseVideo() {
        if (this.mVideoController != null) {
            this.mVideoController.pauseVideo();
        }
    }

    public void play(ITTVideoController.PlayerEntity playerEntity) {
        if (this.mVideoController != null) {
            this.mVideoController.play(playerEntity);
        }
    }

    // Plugin types: 204 toolbar, 205 progress bar, 207 loading indicator.
    public boolean registerPlugin(PluginVideoController pluginVideoController, int pluginType) {
        if (pluginVideoController != null) {
            switch (pluginType) {
                // An unknown type code adds nothing and reports false.
                default: {
                    return false;
                }
                case 207: {
                    pluginVideoController.addPlugin(new VideoLoadingPlugin());
                    return true;
                }
                case 205: {
                    pluginVideoController.addPlugin(new ProgressBarPlugin());
                    return true;
                }
                // There is no return here, so control leaves the switch and reaches the shared
                // return true below.
                case 204: {
                    pluginVideoController.addPlugin(new ToolbarPlugin());
                }
            }
            return true;
        }
        return false;
    }

    public void releaseMedia() {
        if (this.mVideoController != null) {
            this.mVideoController.releaseMedia();
        }
    }

    public void setVideoSize(int width, int height) {
        // Both the controller and its inner video view must exist; otherwise the size is dropped.
        if (this.mVideoController != null && this.mVideoController.getVideoView() != null) {
            this.mVideoController.getVideoView().setVideoSize(width, height);
        }
    }

    public void setVideoUri(String uri) {
        if (this.mVideoController != null) {
            this.mVideoController.setVideoUri(uri);
        }
    }

    public void startVideo() {
        if (this.mVideoController != null) {
            this.mVideoController.startVideo();
        }
    }

    public boolean unregisterPlugin(PluginVideoController pluginVideoController, int pluginType) {
        if (pluginVideoController == null) {
            return false;
        }
        // Returns true whenever the controller is non-null, whether or not findPlugin located a
        // plugin of that type.
        pluginVideoController.removePlugin(pluginVideoController.findPlugin(pluginType));
        return true;
    }
}
