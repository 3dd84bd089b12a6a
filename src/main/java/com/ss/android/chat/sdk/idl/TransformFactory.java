/*
 * Chooses the empty ResponseMessage subtype that PacketCodec.decode fills for a given response
 * command. Each supported cmd maps to one class. Commands that share a class pass cmd to its
 * constructor, so the instance keeps which one it was built for. Unsupported commands are logged
 * and produce null, which decode returns unchanged.
 */
package com.ss.android.chat.sdk.idl;

import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.idl.delete.DeleteConversationResponse;
import com.ss.android.chat.sdk.idl.delete.DeleteMessageResponse;
import com.ss.android.chat.sdk.idl.groupids.GroupIdsResponse;
import com.ss.android.chat.sdk.idl.groupsend.GroupSendResponse;
import com.ss.android.chat.sdk.idl.markread.MarkReadNotify;
import com.ss.android.chat.sdk.idl.messagelist.MessageListResponse;
import com.ss.android.chat.sdk.idl.messagelist2.MessageListIdl;
import com.ss.android.chat.sdk.idl.readall.AllReadResponse;
import com.ss.android.chat.sdk.idl.send.SendMessageResponse;
import com.ss.android.chat.sdk.idl.connection.ConfigResponse;
import com.ss.android.chat.sdk.idl.connection.PingResponse;
import com.ss.android.chat.sdk.log.Logger;

public class TransformFactory {

    public static ResponseMessage create(int cmd) {
        ResponseMessage response = null;
        switch (cmd) {
            case 1: {
                response = new MessageListIdl();
                break;
            }
            case 2: {
                response = new ConfigResponse();
                break;
            }
            case 3: {
                response = new PingResponse();
                break;
            }
            case 4: {
                response = new GroupIdsResponse();
                break;
            }
            case 5: {
                response = new SendMessageResponse();
                break;
            }
            // 7 and 9 share MarkReadNotify, which is given the cmd.
            case 7:
            case 9: {
                response = new MarkReadNotify(cmd);
                break;
            }
            case 11: {
                response = new DeleteMessageResponse();
                break;
            }
            case 13: {
                response = new GroupSendResponse();
                break;
            }
            // 14 and 19 share MessageListResponse in the same way; with 1, these are also the
            // commands HttpSender posts to PullMessage.
            case 14:
            case 19: {
                response = new MessageListResponse(cmd);
                break;
            }
            case 17: {
                response = new AllReadResponse();
                break;
            }
            case 18: {
                response = new DeleteConversationResponse();
                break;
            }

            // Logging without throwing means decode returns null for an unknown command instead of
            // failing.
            default: {
                Logger.error("createIDLTransform....cmd is " + cmd + " not support");
            }
        }
        return response;
    }
}
