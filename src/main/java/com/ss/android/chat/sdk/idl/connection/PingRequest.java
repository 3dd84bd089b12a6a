/*
 * Ping request with command code 3. Its body carries only the inherited command, sequence id and
 * client token, serialized as an InstantMessageProtos.Request.
 */
package com.ss.android.chat.sdk.idl.connection;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;

public class PingRequest extends RequestMessage {
    public PingRequest() {
        super(3);
    }

    @Override
    public byte[] encodeBody() throws CoderException {
        try {
            InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
            builder.setCmd(this.command);
            builder.setSequenceId(this.sequenceId);
            builder.setToken(this.clientToken);
            byte[] bytes = builder.build().toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            // Building or serialization failures surface as CoderException code -2001, the same
            // code ConfigRequest uses.
            throw new CoderException(-2001);
        }
    }
}
