/*
 * Decodes a delete-message reply, which carries only the base sequence id, status code and silence
 * setting.
 */
package com.ss.android.chat.sdk.idl.delete;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

public class DeleteMessageResponse extends ResponseMessage
{

	public DeleteMessageResponse()
	{
		super(11);
	}

	@Override
	public void fromProto(InstantMessageProtos.Response response)
	{
		super.fromProto(response);
	}
}
