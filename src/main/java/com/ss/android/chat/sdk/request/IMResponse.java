package com.ss.android.chat.sdk.request;

import com.ss.android.chat.sdk.idl.base.request.RequestMessage;

/** The exchange as the request layer makes it; see transport.IMResponse. */
public class IMResponse extends com.ss.android.chat.sdk.transport.IMResponse {
    public IMResponse(RequestMessage request, RequestOption option) {
        super(request, option);
    }
}
