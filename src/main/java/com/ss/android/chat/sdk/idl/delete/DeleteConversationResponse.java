/*
 * Reads a delete-conversation reply: after the base fields, the message id and index come from the
 * reply's delete-conversation part.
 */
package com.ss.android.chat.sdk.idl.delete;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

public class DeleteConversationResponse extends ResponseMessage
{
	private long messageId;
	private long index;

	public DeleteConversationResponse()
	{
		super(18);
	}

	@Override
	public void fromProto(InstantMessageProtos.Response response)
	{
		super.fromProto(response);
		// Runs only for a non-null response, matching the base call, which skips everything on
		// null.
		if (response != null)
		{
			setMessageId(response.getDeleteConversationRsp().getMessageId());
			setIndex(response.getDeleteConversationRsp().getIndex());
		}
	}

	public void setMessageId(long pMsgId)
	{
		messageId = pMsgId;
	}

	public void setIndex(long pIndex)
	{
		index = pIndex;
	}
}
