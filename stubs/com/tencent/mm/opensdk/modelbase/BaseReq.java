// Stands in for the WeChat SDK's BaseReq: a request sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The command type; each request kind gives its own. */
    public int getType() {
        return 0;
    }
}
