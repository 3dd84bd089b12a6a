/*
 * Request that fetches messages for several groups from given last indexes: setLastIndexes builds
 * the body, encodeBody sends it as proto, and toJson adds it under get_messages_by_index after the
 * signed base fields. The signature suffix and hashCode both derive from the group ids alone.
 */
package com.ss.android.chat.sdk.idl.messagelist;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.gson.annotations.SerializedName;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.log.Digest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessagesByIndexRequest extends RequestMessage
{

	@SerializedName(value = "get_messages_by_index")
	private GetMessagesByIndexBody messagesByIndex = null;


	public GetMessagesByIndexRequest()
	{
		super(19);
	}


	public void setLastIndexes(Map<String, Long> lastIndexes)
	{
		// Each call replaces the body, and the count is always 200.
		GetMessagesByIndexBody body = new GetMessagesByIndexBody();
		body.setLastIndexes(lastIndexes);
		body.setCount(200);
		this.messagesByIndex = body;
	}

	@Override
	public byte[] encodeBody()
			throws CoderException
	{
		try
		{
			InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
			builder.setCmd(command);
			builder.setSequenceId(sequenceId);
			builder.setToken(clientToken);
			// If setLastIndexes was never called the body is null, and the resulting exception
			// becomes a CoderException.
			InstantMessageProtos.GetMessagesByIndex index = messagesByIndex.toProto();
			builder.setGetMessagesByIndex(index);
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
		JSONObject jsonObj = super.toJson();
		try
		{
			if (messagesByIndex != null)
			{
				jsonObj.put("get_messages_by_index", messagesByIndex.toJson());
			}
		} catch (JSONException ex)
		{

		}
		return jsonObj;
	}

	@Override
	protected String getSignSuffix()
	{
		// Example: group ids "g1" and "g2" in iteration order give a digest of "g1g2"; the last
		// indexes do not enter the signature.
		StringBuilder sb = new StringBuilder();
		if (messagesByIndex != null && messagesByIndex.getLastIndexes() != null)
		{
			for (String s : messagesByIndex.getLastIndexes().keySet())
			{
				sb.append(s);
			}
		}
		return Digest.digest(sb.toString());
	}

	@Override
	public int hashCode()
	{
		StringBuilder sb = new StringBuilder();
		if (messagesByIndex != null
				&& messagesByIndex.getLastIndexes() != null)
		{
			for (String s : messagesByIndex.getLastIndexes().keySet())
			{
				sb.append(s);
			}
		}

		// Requests for the same group ids in the same iteration order hash alike, whatever their
		// indexes.
		int value = sb.toString().hashCode();
		return value;
	}

}
