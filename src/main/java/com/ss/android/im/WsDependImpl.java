/*
 * Adapts the IM client's websocket interface to the app's websocket channel by converting message
 * objects between the two formats. Outgoing IM messages have their header map turned into a header
 * list and their service, method, encoding, type and payload copied. The reverse conversion copies
 * only the headers and the payload.
 */
package com.ss.android.im;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.chat.client.ws.IMChannelMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WsDependImpl implements IIMWSDepend {

    /**
     * Wraps one key/value pair as a channel header.
     */
    private static WsChannelMsg.MsgHeader buildMsgHeader(String key,String value){
        WsChannelMsg.MsgHeader msgHeader=new WsChannelMsg.MsgHeader();
        msgHeader.setKey(key);
        msgHeader.setValue(value);
        return msgHeader;
    }

    public static WsChannelMsg tranformImToWsMsg(IMChannelMsg imChannelMsg){
        if(imChannelMsg==null)
            return null;
        WsChannelMsg wsChannelMsg=new WsChannelMsg();

        // Headers are set only when present, leaving the channel message's header list unset for a
        // null or empty map.
        if(imChannelMsg.getMsgHeaders()!=null&&imChannelMsg.getMsgHeaders().size()>0){
            List<WsChannelMsg.MsgHeader> msgHeaders=new ArrayList<>();
            for(Map.Entry<String,String> entry :imChannelMsg.getMsgHeaders().entrySet()){
                msgHeaders.add(buildMsgHeader(entry.getKey(),entry.getValue()));
            }
            wsChannelMsg.setMsgHeaders(msgHeaders);
        }
        wsChannelMsg.setService(imChannelMsg.getService());
        wsChannelMsg.setMethod(imChannelMsg.getMethod());
        wsChannelMsg.setPayloadEncoding(imChannelMsg.getPayloadEncoding());
        wsChannelMsg.setPayloadType(imChannelMsg.getPayloadType());
        wsChannelMsg.setPayload(imChannelMsg.getPayload());
        return wsChannelMsg;
    }

    /**
     * Only headers and payload come back; service, method, encoding and type are not carried into
     * the IM message.
     */
    public static IMChannelMsg tranformWsToIMMsg(WsChannelMsg wsChannelMsg){
        if(wsChannelMsg==null)
            return null;
        IMChannelMsg imChannelMsg=new IMChannelMsg();

        if(wsChannelMsg.getMsgHeaders()!=null&&wsChannelMsg.getMsgHeaders().size()>0){
            for(WsChannelMsg.MsgHeader header:wsChannelMsg.getMsgHeaders()){
                imChannelMsg.addMsgHeader(header.getKey(),header.getValue());
            }
        }
        imChannelMsg.setPayload(wsChannelMsg.getPayload());
        return imChannelMsg;
    }

    @Override
    public boolean isWsConnected() {
        return WsChannelHelper.isConnected();
    }

    @Override
    public void sedWsMsg(Context context, IMChannelMsg msg) {
        // A null message or context is silently ignored, so nothing is sent and no error is
        // raised.
        if(msg==null||context==null)
            return;
        WsAppManager.getInstance().sendPayload(context,WsDependImpl.tranformImToWsMsg(msg));
    }
}
