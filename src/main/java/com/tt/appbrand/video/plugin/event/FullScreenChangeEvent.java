/*
 * Event with the fixed type code 202 carrying a full-screen flag; the constructor always
 * overwrites the field's initial false.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;

public class FullScreenChangeEvent implements IVideoPluginEvent {
    boolean isFullScreen = false;
    public FullScreenChangeEvent(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }
    @Override
    public int getType() {
        return 202;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }
}
