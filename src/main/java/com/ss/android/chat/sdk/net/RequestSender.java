/*
 * A singleton shortcut: send hands the request to RequestManager, which uses
 * RequestOption.getInstance() as the option, numbers the request, transmits it and times it out.
 */
package com.ss.android.chat.sdk.net;

import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.request.RequestManager;

/** Sends a request with the default option; see RequestManager. */
public final class RequestSender {
    private static final RequestSender instance = new RequestSender();

    private RequestSender() {
    }

    public static RequestSender getInstance() {
        return instance;
    }

    public void send(RequestMessage request) {
        RequestManager.getInstance().send(request);
    }
}
