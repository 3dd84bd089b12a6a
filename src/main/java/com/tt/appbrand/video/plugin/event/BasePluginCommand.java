/*
 * Immutable after construction: pairs an integer command code with an untyped parameter object,
 * read back through the video plugin command interface.
 */
package com.tt.appbrand.video.plugin.event;

import com.tt.appbrand.video.plugin.base.IVideoPluginCommand;

public class BasePluginCommand implements IVideoPluginCommand {
    private int command;
    private Object params;

    public BasePluginCommand(int command, Object params) {
        this.command = command;
        this.params = params;
    }

    @Override
    public int getCommand() {
        return command;
    }

    @Override
    public Object getParams() {
        return params;
    }
}
