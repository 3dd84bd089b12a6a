/*
 * Builds the request with command code 2. encodeBody serializes the inherited command, sequence id
 * and client token into an InstantMessageProtos.Request and returns the resulting bytes.
 */
package com.ss.android.chat.sdk.idl.connection;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;

import org.json.JSONObject;

public class ConfigRequest extends RequestMessage {
    public ConfigRequest() {
        super(2);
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
            // Any builder or serialization failure is printed and rethrown as CoderException with
            // code -2001, so callers only have to handle one checked type.
            throw new CoderException(-2001);
        }
    }

    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the command, so every ConfigRequest instance hashes to the same
        // value.
        return this.command;
    }
}
