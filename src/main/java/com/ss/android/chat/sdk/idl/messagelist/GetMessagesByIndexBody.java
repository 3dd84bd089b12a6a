/*
 * Holds per-group last indexes and a count for a fetch-by-index call, and renders them either as
 * the proto message or as JSON.
 */
package com.ss.android.chat.sdk.idl.messagelist;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.log.Logger;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessagesByIndexBody
{

	protected int count = 0;

	/**
	 * Maps group id to the last index already held; it must be set before toProto or toJson, and
	 * its values must be non-null for toProto.
	 */
	protected Map<String, Long> lastIndexes = null;

	public InstantMessageProtos.GetMessagesByIndex toProto()
	{
		InstantMessageProtos.GetMessagesByIndex.GetMessagesByIndexBuilder by = InstantMessageProtos.GetMessagesByIndex
				.newBuilder();
		Iterator<String> iter = lastIndexes.keySet().iterator();
		while (iter.hasNext())
		{
			// One entry per map key, in the map's iteration order, each logged as it is encoded.
			InstantMessageProtos.GetMessagesByIndex.MessageEntry.MessageEntryBuilder entry = InstantMessageProtos.GetMessagesByIndex.MessageEntry.newBuilder();
			String key = iter.next();
			entry.setGroupId(key);
			entry.setLastIndex(lastIndexes.get(key).longValue());
			Logger.info("GetMessagesByIndex encode sessionId " + key + " lastIndex " + lastIndexes.get(key));
			by.addGroupMessageId(entry.build());
		}
		return by.build();
	}


	public void setCount(int count)
	{
		this.count = count;
	}

	public void setLastIndexes(Map<String, Long> lastIndexes)
	{
		this.lastIndexes = lastIndexes;
	}

	public JSONObject toJson()
	{
		JSONObject jsonObj = new JSONObject();
		try
		{
			jsonObj.put("count", this.count);
			JSONArray sessionJsArr = new JSONArray();
			// This form also writes count, and last_index goes out as a string; a null map is
			// swallowed by the catch, leaving only count.
			for (String sessionId : lastIndexes.keySet())
			{
				JSONObject sessionJsObj = new JSONObject();
				sessionJsObj.put("group_id", sessionId);
				sessionJsObj.put("last_index", "" + lastIndexes.get(sessionId));
				sessionJsArr.put(sessionJsObj);
			}
			jsonObj.put("group_message_id", sessionJsArr);
		} catch (Exception e)
		{
		}
		return jsonObj;
	}

	public Map<String, Long> getLastIndexes()
	{
		return lastIndexes;
	}
}
