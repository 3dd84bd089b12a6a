/*
 * Response for command code 3 that adds nothing beyond the fields the base ResponseMessage parses
 * from the protobuf response.
 */
package com.ss.android.chat.sdk.idl.connection;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

public class PingResponse extends ResponseMessage {
    public PingResponse() {
        super(3);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
    }
}
