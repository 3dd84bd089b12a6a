/*
 * Event with the fixed type code 106 carrying a buffered percentage; handlers that match 106 cast
 * to this class to read it.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;

public class BufferUpdateEvent implements IVideoPluginEvent {
    private int percent;

    public BufferUpdateEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public int getType() {
        return 106;
    }
}
