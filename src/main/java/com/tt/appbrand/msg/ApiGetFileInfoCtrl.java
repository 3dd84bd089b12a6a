/*
 * Builds a handler from the raw argument string and callback id, handing both to ApiHandler.
 */
package com.tt.appbrand.msg;

public class ApiGetFileInfoCtrl extends ApiHandler{

    public ApiGetFileInfoCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {

    }

    @Override
    public String getActionName() {
        return null;
    }
}
