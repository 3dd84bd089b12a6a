/*
 * Response wrapper that decodes the base fields and then a fresh MessageListData from the same
 * proto or JSON; the second constructor takes any command.
 */
package com.ss.android.chat.sdk.idl.messagelist;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse extends ResponseMessage
{
	protected MessageListData data = null;

	public MessageListResponse()
	{
		super(14);
	}


	public MessageListResponse(int command)
	{
		super(command);
	}

	@Override
	public void fromProto(InstantMessageProtos.Response response)
	{
		super.fromProto(response);
		if (response != null)
		{
			data = new MessageListData();
			data.fromProto(response);
		}
	}

	@Override
	public void fromJson(JSONObject json)
	{
		super.fromJson(json);
		// A null JSON still yields an empty data object here, while fromProto leaves data
		// unchanged on a null response.
		data = new MessageListData();
		data.fromJson(json);
	}

	public MessageListData getData()
	{
		return data;
	}

	@Override
	public String toString()
	{
		if ((data != null) && (data.getMessagesByGroup() != null))
		{
			// Example: groups with 3 and 2 messages give {"getSize":5}; with no messages the
			// result is an empty string.
			int pSize = 0;
			for (String groupId : data.getMessagesByGroup().keySet())
			{
				LinkedList<ChatMessage> list = data.getMessagesByGroup().get(groupId);
				pSize += list.size();
			}
			if (pSize > 0)
			{
				try
				{
					JSONObject pResult = new JSONObject();
					pResult.put("getSize", pSize);
					return pResult.toString();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		return "";
	}
}
