/*
 * Request to delete one message, identified by message id, index, conversation id and type, which
 * encodeBody packs into the request proto together with the sequence id and token.
 */
package com.ss.android.chat.sdk.idl.delete;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.log.Digest;

import org.json.JSONObject;

public class DeleteMessageRequest extends RequestMessage
{
	private long messageId;
	private long index;
	private String conversationId;
	private int type;

	public void setType(int type)
	{
		this.type = type;
	}

	public void setMessageId(long pMsgId)
	{
		messageId = pMsgId;
	}

	public void setConversationId(String sessionId)
	{
		conversationId = sessionId;
	}

	public void setIndex(long pIndex)
	{
		index = pIndex;
	}

	public DeleteMessageRequest()
	{
		super(11);
	}

	@Override
	public byte[] encodeBody()
			throws CoderException
	{
		try
		{
			InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
			// The header command comes from the DEL_MSG enum value, not from the command field set
			// in the constructor.
			builder.setCmd(InstantMessageProtos.IMCMD.DEL_MSG.getNumber());
			builder.setSequenceId(sequenceId);
			builder.setToken(clientToken);
			InstantMessageProtos.DeleteMessage deleteMessage = InstantMessageProtos.DeleteMessage.newBuilder().setMessageId(messageId).setIndex(index).setConversationId(conversationId).setType(type).build();
			builder.setDeleteMessage(deleteMessage);
			return builder.build().toByteArray();
		} catch (Exception e)
		{
			// Failures are printed and rethrown as a CoderException.
			e.printStackTrace();
		}
		throw new CoderException(-2001);
	}

	@Override
	public JSONObject toJson()
	{
		return super.toJson();
	}

	@Override
	protected String getSignSuffix()
	{
		// Example: message id 42 and index 3 digest "423", which toJson appends to the signed
		// token string.
		return Digest.digest(String.valueOf(messageId) + index);
	}

	@Override
	public String toString()
	{
		return super.toString();
	}
}
