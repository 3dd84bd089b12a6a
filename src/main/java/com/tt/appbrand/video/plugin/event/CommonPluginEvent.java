/*
 * Event that carries only a caller-supplied type code, for notifications that need no payload.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;

public class CommonPluginEvent implements IVideoPluginEvent {

    private int type;

    public CommonPluginEvent(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
