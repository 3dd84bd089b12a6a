/*
 * Converts between SDK request and response messages and the IMChannelMsg frames of the channel.
 * encode writes cmd and seq_id headers, the service and method from IMManager options, and the
 * protobuf bytes of the request. decode parses the payload as a protobuf Response and lets
 * TransformFactory choose the ResponseMessage type from its cmd before filling it. Failures
 * surface as CoderException codes.
 */
package com.ss.android.chat.sdk.idl;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.im.IMManager;

/**
 * 消息解码器：将sdk的数据结构转换为IMClient的数据结构；
 * 反之将从IMClient接受的消息转换为sdk中的数据结构
 */
public class PacketCodec {

    /**
     * 编码
     */
    public static IMChannelMsg encode(RequestMessage instantMessage) throws CoderException {
        // A null request or a command of zero or below is rejected with -2002 before any frame is
        // built.
        if (instantMessage == null || instantMessage.getCommand() <= 0) {
            throw new CoderException(-2002);
        }
        IMChannelMsg msg = new IMChannelMsg();

        msg.addMsgHeader("cmd", instantMessage.getCommand() + "");
        msg.addMsgHeader("seq_id", instantMessage.getSequenceId() + "");

        IMSDKOptions options = IMManager.getInstance().getOptions();
        if (options != null) {
            msg.setService(options.service);
            msg.setMethod(options.method);
        }

        msg.setPayloadEncoding("pb");
        msg.setPayloadType("pb");

        byte[] payload = instantMessage.toBytes();


        // Payloads longer than the configured textLength are rejected with -2004; a null payload
        // passes this check.
        if (payload != null && payload.length > options.textLength) {
            throw new CoderException(-2004);
        }

        msg.setPayload(payload);

        return msg;
    }

    /**
     * protobuf解码
     */
    public static ResponseMessage decode(IMChannelMsg msg) throws CoderException {
        // An absent or empty payload yields null rather than an error.
        if (msg == null || msg.getPayload() == null || msg.getPayload().length == 0)
            return null;
        InstantMessageProtos.Response response;
        try {
            response = InstantMessageProtos.Response.parseFrom(msg.getPayload());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // Unparseable bytes become -2003, so callers handle a single exception type.
            throw new CoderException(-2003);
        }

        int cmd = response.getCmd();
        ResponseMessage responseMessage = TransformFactory.create(cmd);
        // An unsupported cmd leaves responseMessage null, and null is returned.
        if (responseMessage != null) {
            responseMessage.fromProto(response);
        }
        return responseMessage;
    }
}
