/*
 * Carries one progress sample from the controller's ticker to the plugins, with position and
 * duration in ms.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;

/**
 * Play position moved; both times in ms.
 */
public class ProgressChangeEvent implements IVideoPluginEvent {
    private final long position;
    private final long duration;

    public ProgressChangeEvent(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Dispatch matches plugins on this type, so a plugin gets these samples only if
     * PROGRESS_CHANGE is in its support events.
     */
    @Override
    public int getType() {
        return VIDEO_PLUGIN_EVENT_PROGRESS_CHANGE;
    }
}
