package com.ss.android.chat.sdk.idl.readall;

import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

/** The answer to "mark everything read" (cmd 17): status only. */
public class AllReadResponse extends ResponseMessage {
    public AllReadResponse() {
        super(17);
    }
}
