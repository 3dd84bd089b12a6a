/*
 * Encodes and decodes one channel frame in protobuf wire format by hand, using CodedOutputStream
 * and CodedInputStream. A caller fills a Frame through Frame.Builder, with headers built through
 * ExtendedEntry.Builder, and calls toByteArray to get the bytes. The other side gets the Frame
 * back with parseFrom. Each header travels as a nested length-delimited message that ExtendedEntry
 * writes and reads itself. Parsing goes on until readTag returns 0 at the end of input, and fields
 * with an unknown number are skipped, so frames that carry extra fields still parse.
 */
package com.bytedance.common.wschannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The frame of the websocket channel in protobuf wire format:
 * <pre>
 * message Frame {
 *   message ExtendedEntry { string key = 1; string value = 2; }
 *   uint64 seqid = 1; uint64 logid = 2; int32 service = 3; int32 method = 4;
 *   repeated ExtendedEntry headers = 5; string payload_encoding = 6; string payload_type = 7;
 *   bytes payload = 8;
 * }
 * </pre>
 */
public final class WsChannelProtocol {

    /**
     * The private constructor keeps this holder of nested message classes from being instantiated
     * from outside.
     */
    private WsChannelProtocol() {
    }

    public static final class Frame {

        public static final class ExtendedEntry {
            /**
             * Key and value start as empty strings and the builder maps null to empty, so the
             * isEmpty checks in toByteArray never meet null.
             */
            private String key = "";
            private String value = "";

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            /**
             * Writes only non-empty fields, so an entry with empty key and value encodes to zero
             * bytes. Frame still writes it as a field 5 of length 0, which parses back as an entry
             * with both strings empty.
             */
            byte[] toByteArray() throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                CodedOutputStream output = CodedOutputStream.newInstance(out);
                if (!key.isEmpty()) {
                    output.writeString(1, key);
                }
                if (!value.isEmpty()) {
                    output.writeString(2, value);
                }
                output.flush();
                return out.toByteArray();
            }

            /**
             * Reads fields until readTag returns 0, which happens at the end of the bytes
             * Frame.parseFrom hands over for one header. A repeated key or value field overwrites
             * the earlier one, and invalid UTF-8 makes readStringRequireUtf8 throw.
             */
            static ExtendedEntry parseFrom(CodedInputStream input) throws IOException {
                ExtendedEntry entry = new ExtendedEntry();
                int tag;
                while ((tag = input.readTag()) != 0) {
                    // The low three bits of a tag are the wire type, so shifting them off leaves
                    // the field number: tag 10 (field 1, length-delimited) gives 10 >>> 3 = 1.
                    switch (tag >>> 3) {
                        case 1:
                            entry.key = input.readStringRequireUtf8();
                            break;
                        case 2:
                            entry.value = input.readStringRequireUtf8();
                            break;
                        default:
                            input.skipField(tag);
                            break;
                    }
                }
                return entry;
            }

            public static final class Builder {
                private final ExtendedEntry entry = new ExtendedEntry();

                public Builder setKey(String key) {
                    entry.key = key == null ? "" : key;
                    return this;
                }

                public Builder setValue(String value) {
                    entry.value = value == null ? "" : value;
                    return this;
                }

                /**
                 * Hands out the builder's own entry, not a copy, so setter calls made on this
                 * builder afterwards change the entry already returned.
                 */
                public ExtendedEntry build() {
                    return entry;
                }
            }
        }

        /**
         * The four numeric fields default to 0 and, unlike the string fields, are written even
         * when they are 0.
         */
        private long seqid;
        private long logid;
        private int service;
        private int method;
        private final List<ExtendedEntry> headers = new ArrayList<>();
        private String payloadEncoding = "";
        private String payloadType = "";
        /**
         * Null means no payload: hasPayload tells the cases apart, and getPayload turns null into
         * ByteString.EMPTY.
         */
        private ByteString payload;

        public long getSeqid() {
            return seqid;
        }

        public long getLogid() {
            return logid;
        }

        public int getService() {
            return service;
        }

        public int getMethod() {
            return method;
        }

        /**
         * A read-only view of the live list, so headers added later through the builder show up in
         * it.
         */
        public List<ExtendedEntry> getHeadersList() {
            return Collections.unmodifiableList(headers);
        }

        public String getPayloadEncoding() {
            return payloadEncoding;
        }

        public String getPayloadType() {
            return payloadType;
        }

        public boolean hasPayload() {
            return payload != null;
        }

        public ByteString getPayload() {
            return payload == null ? ByteString.EMPTY : payload;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Fields go out in number order. Fields 1 to 4 are always written, the strings only when
         * non-empty, and the payload whenever it is set, even when empty, so hasPayload survives a
         * round trip. An IOException is rethrown unchecked, which keeps checked exceptions out of
         * the signature.
         */
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                CodedOutputStream output = CodedOutputStream.newInstance(out);
                output.writeUInt64(1, seqid);
                output.writeUInt64(2, logid);
                output.writeInt32(3, service);
                output.writeInt32(4, method);
                for (ExtendedEntry header : headers) {
                    // Each header is serialized on its own and written as a length-delimited field
                    // 5, one per header, in list order.
                    output.writeByteArray(5, header.toByteArray());
                }
                if (!payloadEncoding.isEmpty()) {
                    output.writeString(6, payloadEncoding);
                }
                if (!payloadType.isEmpty()) {
                    output.writeString(7, payloadType);
                }
                if (payload != null) {
                    output.writeBytes(8, payload);
                }
                output.flush();
                return out.toByteArray();
            } catch (IOException e) {
                throw new RuntimeException("Serializing a Frame to a byte array threw an IOException", e);
            }
        }

        /**
         * An IOException that is not already an InvalidProtocolBufferException is turned into one,
         * so callers handle a single exception type for bad input.
         */
        public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Frame frame = new Frame();
            try {
                CodedInputStream input = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = input.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1:
                            frame.seqid = input.readUInt64();
                            break;
                        case 2:
                            frame.logid = input.readUInt64();
                            break;
                        case 3:
                            frame.service = input.readInt32();
                            break;
                        case 4:
                            frame.method = input.readInt32();
                            break;
                        case 5:
                            // readByteArray takes the length-prefixed header bytes, and a fresh
                            // stream over just those bytes bounds ExtendedEntry.parseFrom, whose
                            // loop stops at their end. Headers are appended in the order they
                            // arrive.
                            frame.headers.add(ExtendedEntry.parseFrom(CodedInputStream.newInstance(input.readByteArray())));
                            break;
                        case 6:
                            // A later occurrence of a singular field replaces the earlier value,
                            // as for fields 1 to 4, 7 and 8.
                            frame.payloadEncoding = input.readStringRequireUtf8();
                            break;
                        case 7:
                            frame.payloadType = input.readStringRequireUtf8();
                            break;
                        case 8:
                            frame.payload = input.readBytes();
                            break;
                        default:
                            input.skipField(tag);
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrown as it is, so the specific parse error is not rewrapped by the branch
                // below.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return frame;
        }

        public static final class Builder {
            private final Frame frame = new Frame();

            public Builder setSeqid(long seqid) {
                frame.seqid = seqid;
                return this;
            }

            public Builder setLogid(long logid) {
                frame.logid = logid;
                return this;
            }

            public Builder setService(int service) {
                frame.service = service;
                return this;
            }

            public Builder setMethod(int method) {
                frame.method = method;
                return this;
            }

            public Builder addHeaders(ExtendedEntry header) {
                frame.headers.add(header);
                return this;
            }

            public Builder setPayloadEncoding(String payloadEncoding) {
                frame.payloadEncoding = payloadEncoding == null ? "" : payloadEncoding;
                return this;
            }

            public Builder setPayloadType(String payloadType) {
                frame.payloadType = payloadType == null ? "" : payloadType;
                return this;
            }

            /**
             * Null is accepted and clears the payload, which makes hasPayload return false.
             */
            public Builder setPayload(ByteString payload) {
                frame.payload = payload;
                return this;
            }

            /**
             * Returns the builder's own frame, not a copy, so later setter calls on this builder
             * change the frame already built.
             */
            public Frame build() {
                return frame;
            }
        }
    }
}
