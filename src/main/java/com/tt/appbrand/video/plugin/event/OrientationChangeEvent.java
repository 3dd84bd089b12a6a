/*
 * Event with the fixed type code 401 carrying an integer orientation value, stored unchanged from
 * the constructor and returned by getOrientation.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;

public class OrientationChangeEvent implements IVideoPluginEvent {
    private int orientation;

    public OrientationChangeEvent(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getType() {
        return 401;
    }
}
