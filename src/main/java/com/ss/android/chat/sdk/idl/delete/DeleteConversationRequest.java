/*
 * Request to delete a conversation or part of it: the setters fill conversation id, type, message
 * id, index and an index range, and encodeBody packs them into the request proto with the sequence
 * id and token.
 */
package com.ss.android.chat.sdk.idl.delete;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.log.Digest;

import org.json.JSONObject;

public class DeleteConversationRequest extends RequestMessage
{
	private long messageId;
	private long index;
	private String conversationId;
	private int type;
	private long startIndex;
	private long endIndex;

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

	public void setStartIndex(long startIndex)
	{
		this.startIndex = startIndex;
	}

	public void setEndIndex(long endIndex)
	{
		this.endIndex = endIndex;
	}

	public DeleteConversationRequest()
	{
		super(18);
	}

	@Override
	public byte[] encodeBody()
			throws CoderException
	{
		// Any exception while building is printed and turned into a CoderException, so this
		// override returns bytes or throws, never null.
		try
		{
			InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
			builder.setCmd(18);
			builder.setSequenceId(sequenceId);
			builder.setToken(clientToken);
			InstantMessageProtos.DeleteConversation deleteCon = InstantMessageProtos.DeleteConversation.newBuilder()
					.setType(type).setMessageId(messageId).setIndex(index).setConversationId(conversationId).setStartIndex(startIndex).setEndIndex(endIndex).build();
			builder.setDeleteConversation(deleteCon);
			return builder.build().toByteArray();
		} catch (Exception e)
		{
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
		// Example: index 12 and conversation id "c9" digest "12c9"; the result is appended to the
		// JSON signature after the token and sequence id.
		return Digest.digest(String.valueOf(index) + conversationId);
	}

	@Override
	public String toString()
	{
		return super.toString();
	}
}
