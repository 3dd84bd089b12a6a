package com.tt.appbrand.msg.sync;

/**
 * Synchronous "createSocketTask", served as {@link ApiRequestCtrl} serves its task, by the native module
 * registered under that name; its later state changes go to the JS core as "onSocketTaskStateChange".
 */
public class CreateSocketTaskSync extends ApiRequestCtrl {

    public CreateSocketTaskSync(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "createSocketTask";
    }

    @Override
    protected String getStateChangeEvent() {
        return "onSocketTaskStateChange";
    }
}
