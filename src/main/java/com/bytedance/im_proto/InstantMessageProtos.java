/*
 * Defines the IM request and response messages, their nested bodies and the command numbers; each
 * body is built through a builder that fills one mutable instance. Request and Response turn into
 * bytes with Java object serialization through encode, and parse back through decode plus a class
 * check. Nested bodies travel inside their frame's object graph, so every class reachable from a
 * frame implements Serializable and fixes its serialVersionUID.
 */
package com.bytedance.im_proto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.google.protobuf.InvalidProtocolBufferException;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM wire messages (requests the client sends, the response/notify frame it receives), with
 * the builder/getter shape of generated protocol classes and only the fields the SDK reads and
 * writes. Stand-in for the generated protobuf classes: a frame is encoded with Java
 * serialization, so toByteArray and parseFrom are each other's inverse; both ends of the stand-in
 * use this class.
 */
public final class InstantMessageProtos {
    private InstantMessageProtos() {
    }

    /**
     * Writes the whole object graph; closing the stream before toByteArray pushes out its buffered
     * bytes. An IOException, such as NotSerializableException for a field that cannot be
     * serialized, is rethrown as IllegalStateException, so callers need no checked handling.
     */
    static byte[] encode(Serializable o) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Any failure, whether corrupt bytes, a bad stream header or a class missing on this side, is
     * reported as InvalidProtocolBufferException, the type the parseFrom methods declare. The
     * result is only an Object, and the caller checks its class.
     */
    static Object decode(byte[] data) throws InvalidProtocolBufferException {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            throw new InvalidProtocolBufferException("not an IM frame: " + e);
        }
    }

    /** Command numbers of the frames. */
    public enum IMCMD {
        GET_MESSAGE(1),
        ONLINE(2),
        PING(3),
        GET_GROUP_IDS(4),
        SEND_MESSAGE(5),
        MARK_READ(7),
        READ_NOTIFY(9),
        DEL_MSG(11),
        GROUP_SEND_MESSAGE(13),
        GET_GROUP_MESSAGE(14),
        DEL_CONVERSATION(18),
        GET_MESSAGES_BY_INDEX(19);

        /**
         * The numbers have gaps and do not match declaration order, so the wire value comes from
         * getNumber, not from ordinal: MARK_READ has ordinal 5 but number 7.
         */
        private final int number;

        IMCMD(int number) {
            this.number = number;
        }

        /**
         * Request and Response carry cmd as a plain int, so callers pass getNumber() to setCmd;
         * the enum itself never goes over the wire.
         */
        public int getNumber() {
            return number;
        }
    }

    /** One chat message as sent. toId is the peer (user id or group id). */
    public static class Message implements Serializable {
        /**
         * A fixed serialVersionUID lets frames decode as long as both ends keep compatible class
         * shapes; with the same value, a field that exists on only one side is left at its default
         * on the other.
         */
        private static final long serialVersionUID = 1L;
        int type;
        long clientId;
        long deviceId;
        long messageId;
        long fromId;
        String toId;
        String content;
        long createTime;

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getType() { return type; }
        public long getClientId() { return clientId; }
        public long getDeviceId() { return deviceId; }
        public long getMessageId() { return messageId; }
        public long getFromId() { return fromId; }
        public String getToId() { return toId; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }

        public static class Builder {
            private final Message m = new Message();

            public Builder setType(int v) { m.type = v; return this; }
            public Builder setClientId(long v) { m.clientId = v; return this; }
            public Builder setDeviceId(long v) { m.deviceId = v; return this; }
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setFromId(long v) { m.fromId = v; return this; }
            public Builder setToId(String v) { m.toId = v; return this; }
            public Builder setContent(String v) { m.content = v; return this; }
            public Builder setCreateTime(long v) { m.createTime = v; return this; }

            /**
             * Returns the builder's own message, not a copy, so setter calls after build change
             * the message already returned.
             */
            public Message build() {
                return m;
            }
        }
    }

    /** A message as stored in a group (conversation): with its index there and server status. */
    public static class GroupMessage extends Message {
        private static final long serialVersionUID = 1L;
        /**
         * These fields are package-private and GroupMessage has no builder, so index and status
         * are set only from inside this package.
         */
        long index;
        int status;

        public long getIndex() { return index; }
        public int getStatus() { return status; }
    }

    public static class DeleteMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * No getters are declared, so outside this package these fields can only be written,
         * through the builder.
         */
        long messageId;
        long index;
        String conversationId;
        int type;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final DeleteMessage d = new DeleteMessage();

            public Builder setMessageId(long v) { d.messageId = v; return this; }
            public Builder setIndex(long v) { d.index = v; return this; }
            public Builder setConversationId(String v) { d.conversationId = v; return this; }
            public Builder setType(int v) { d.type = v; return this; }

            public DeleteMessage build() {
                return d;
            }
        }
    }

    public static class DeleteConversation implements Serializable {
        private static final long serialVersionUID = 1L;
        int type;
        long messageId;
        long index;
        String conversationId;
        long startIndex;
        long endIndex;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final DeleteConversation d = new DeleteConversation();

            public Builder setType(int v) { d.type = v; return this; }
            public Builder setMessageId(long v) { d.messageId = v; return this; }
            public Builder setIndex(long v) { d.index = v; return this; }
            public Builder setConversationId(String v) { d.conversationId = v; return this; }
            public Builder setStartIndex(long v) { d.startIndex = v; return this; }
            public Builder setEndIndex(long v) { d.endIndex = v; return this; }

            public DeleteConversation build() {
                return d;
            }
        }
    }

    /** How far a user has read in a group. */
    public static class ReadInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        String groupId;
        long index;

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getGroupId() { return groupId; }
        public long getIndex() { return index; }

        public static class Builder {
            private final ReadInfo r = new ReadInfo();

            public Builder setGroupId(String v) { r.groupId = v; return this; }
            public Builder setIndex(long v) { r.index = v; return this; }

            public ReadInfo build() {
                return r;
            }
        }
    }

    public static class MarkRead implements Serializable {
        private static final long serialVersionUID = 1L;
        long userId;
        /**
         * The list is final and filled through addReadInfo; getReadInfoList returns it live, so
         * callers can change it in place too.
         */
        final List<ReadInfo> readInfo = new ArrayList<ReadInfo>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserId() { return userId; }
        public List<ReadInfo> getReadInfoList() { return readInfo; }

        public static class Builder {
            private final MarkRead m = new MarkRead();

            public Builder setUserId(long v) { m.userId = v; return this; }
            /**
             * Calls build on the given builder, which hands over that builder's own ReadInfo, so
             * later setter calls on it change the entry already in the list.
             */
            public Builder addReadInfo(ReadInfo.Builder v) { m.readInfo.add(v.build()); return this; }
            public Builder addReadInfo(ReadInfo v) { m.readInfo.add(v); return this; }

            public MarkRead build() {
                return m;
            }
        }
    }

    /** Asks for the messages of each listed group after its last known index. */
    public static class GetMessagesByIndex implements Serializable {
        private static final long serialVersionUID = 1L;
        final List<MessageEntry> groupMessageId = new ArrayList<MessageEntry>();

        public static GetMessagesByIndexBuilder newBuilder() {
            return new GetMessagesByIndexBuilder();
        }

        public List<MessageEntry> getGroupMessageIdList() { return groupMessageId; }

        /**
         * This MessageEntry is a different class from the MessageEntry types nested in MessageList
         * and GroupMessageList, so the enclosing class has to be named when more than one of them
         * is in scope.
         */
        public static class MessageEntry implements Serializable {
            private static final long serialVersionUID = 1L;
            String groupId;
            long lastIndex;

            public static MessageEntryBuilder newBuilder() {
                return new MessageEntryBuilder();
            }

            public String getGroupId() { return groupId; }
            public long getLastIndex() { return lastIndex; }

            public static class MessageEntryBuilder {
                private final MessageEntry e = new MessageEntry();

                public MessageEntryBuilder setGroupId(String v) { e.groupId = v; return this; }
                public MessageEntryBuilder setLastIndex(long v) { e.lastIndex = v; return this; }

                public MessageEntry build() {
                    return e;
                }
            }
        }

        public static class GetMessagesByIndexBuilder {
            private final GetMessagesByIndex g = new GetMessagesByIndex();

            public GetMessagesByIndexBuilder addGroupMessageId(MessageEntry v) { g.groupMessageId.add(v); return this; }

            public GetMessagesByIndex build() {
                return g;
            }
        }
    }

    /** A client frame: command, sequence id, token and the body of its command. */
    public static class Request implements Serializable {
        private static final long serialVersionUID = 1L;
        int cmd;
        long sequenceId;
        String token;
        Message sendMessage;
        DeleteMessage deleteMessage;
        DeleteConversation deleteConversation;
        MarkRead markRead;
        GetMessagesByIndex getMessagesByIndex;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Decodes the bytes and checks the class, so a Response's bytes are rejected here with an
         * exception rather than cast wrongly.
         */
        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Object o = decode(data);
            if (!(o instanceof Request)) {
                throw new InvalidProtocolBufferException("not an IM request");
            }
            return (Request) o;
        }

        public int getCmd() { return cmd; }
        public long getSequenceId() { return sequenceId; }
        public String getToken() { return token; }
        public Message getSendMessage() { return sendMessage; }
        public DeleteMessage getDeleteMessage() { return deleteMessage; }
        public DeleteConversation getDeleteConversation() { return deleteConversation; }
        public MarkRead getMarkRead() { return markRead; }
        public GetMessagesByIndex getGetMessagesByIndex() { return getMessagesByIndex; }

        /**
         * Encodes the request with every body it holds; bodies that were never set go over as null
         * references and decode as null.
         */
        public byte[] toByteArray() {
            return encode(this);
        }

        public static class Builder {
            private final Request r = new Request();

            public Builder setCmd(int v) { r.cmd = v; return this; }
            public Builder setSequenceId(long v) { r.sequenceId = v; return this; }
            public Builder setToken(String v) { r.token = v; return this; }
            public Builder setSendMessage(Message v) { r.sendMessage = v; return this; }
            public Builder setDeleteMessage(DeleteMessage v) { r.deleteMessage = v; return this; }
            public Builder setDeleteConversation(DeleteConversation v) { r.deleteConversation = v; return this; }
            public Builder setMarkRead(MarkRead v) { r.markRead = v; return this; }
            public Builder setGetMessagesByIndex(GetMessagesByIndex v) { r.getMessagesByIndex = v; return this; }

            public Request build() {
                return r;
            }
        }
    }

    /** The server's silence order: level 1 blocks the command, 2 all commands, for duration seconds. */
    public static class DeliveSilence implements Serializable {
        private static final long serialVersionUID = 1L;
        public int level;
        public int duration;

        public int getLevel() { return level; }
        public int getDuration() { return duration; }
    }

    public static class DeleteConversationRsp implements Serializable {
        private static final long serialVersionUID = 1L;
        public long messageId;
        public long index;

        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
    }

    public static class GroupIds implements Serializable {
        private static final long serialVersionUID = 1L;
        public final List<String> groupId = new ArrayList<String>();

        public List<String> getGroupIdList() { return groupId; }
    }

    public static class GroupSendMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        public long messageId;
        public long index;
        public String statusMessage;

        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
        public String getStatusMessage() { return statusMessage; }
    }

    /** Messages by conversation (person-to-person pull). */
    public static class MessageList implements Serializable {
        private static final long serialVersionUID = 1L;
        public final List<MessageEntry> groupIdMessages = new ArrayList<MessageEntry>();
        public final List<String> groupIds = new ArrayList<String>();

        public List<MessageEntry> getGroupIdMessagesList() { return groupIdMessages; }
        public List<String> getGroupIdsList() { return groupIds; }

        /**
         * Holds plain Messages, while GroupMessageList.MessageEntry holds GroupMessages with index
         * and status; the two entry classes look alike but cannot stand in for each other.
         */
        public static class MessageEntry implements Serializable {
            private static final long serialVersionUID = 1L;
            public String groupId;
            public final List<Message> messages = new ArrayList<Message>();

            public String getGroupId() { return groupId; }
            public List<Message> getMessagesList() { return messages; }
        }
    }

    /** Messages by group, with their indexes (group pull). */
    public static class GroupMessageList implements Serializable {
        private static final long serialVersionUID = 1L;
        public final List<MessageEntry> groupIdMessages = new ArrayList<MessageEntry>();
        public final List<String> groupIds = new ArrayList<String>();

        public List<MessageEntry> getGroupIdMessagesList() { return groupIdMessages; }
        public List<String> getGroupIdsList() { return groupIds; }

        public static class MessageEntry implements Serializable {
            private static final long serialVersionUID = 1L;
            public String groupId;
            /**
             * Because GroupMessage extends Message, each element serializes with the inherited
             * fields plus index and status.
             */
            public final List<GroupMessage> messages = new ArrayList<GroupMessage>();

            public String getGroupId() { return groupId; }
            public List<GroupMessage> getMessagesList() { return messages; }
        }
    }

    /**
     * A server frame: the answer to a request (same cmd and sequence id) or a notify. Only the
     * part that belongs to its cmd is set.
     */
    public static class Response implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Response and its parts have public fields and no builders, so whoever produces a frame
         * assigns the fields directly and then calls toByteArray to encode the whole graph.
         */
        public int cmd;
        public long sequenceId;
        public int statusCode;
        /**
         * Null unless the frame carries this part; the other object-valued parts are likewise null
         * when not set, and the numeric ones read 0.
         */
        public DeliveSilence deliveSilence;
        public String config;
        public long messageId;
        public DeleteConversationRsp deleteConversationRsp;
        public GroupIds groupIds;
        public GroupSendMessage groupSendMessage;
        public MarkRead markRead;
        public MessageList messageList;
        public GroupMessageList groupMessageList;

        /**
         * Rejects any decoded object that is not a Response, including a Request's bytes, with
         * InvalidProtocolBufferException.
         */
        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Object o = decode(data);
            if (!(o instanceof Response)) {
                throw new InvalidProtocolBufferException("not an IM response");
            }
            return (Response) o;
        }

        /**
         * Uses the same encode as Request, so Response.parseFrom reads these bytes back into a new
         * Response with the same field values.
         */
        public byte[] toByteArray() {
            return encode(this);
        }

        public int getCmd() { return cmd; }
        public long getSequenceId() { return sequenceId; }
        public int getStatusCode() { return statusCode; }
        public DeliveSilence getDeliveSilence() { return deliveSilence; }
        public String getConfig() { return config; }
        public long getMessageId() { return messageId; }
        public DeleteConversationRsp getDeleteConversationRsp() { return deleteConversationRsp; }
        public GroupIds getGroupIds() { return groupIds; }
        public GroupSendMessage getGroupSendMessage() { return groupSendMessage; }
        public MarkRead getMarkRead() { return markRead; }
        public MessageList getMessageList() { return messageList; }
        public GroupMessageList getGroupMessageList() { return groupMessageList; }
    }
}
