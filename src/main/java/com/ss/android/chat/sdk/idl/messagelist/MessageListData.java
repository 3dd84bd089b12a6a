/*
 * Turns a message-list reply, from proto or JSON, into ChatMessage lists keyed by group id plus a
 * separate list of group ids. Both decoders create the map lazily and put each group's list under
 * its id, so a repeated id keeps the last list. Every decoded message has markSendStatus called
 * before it is stored.
 */
package com.ss.android.chat.sdk.idl.messagelist;

import android.text.TextUtils;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.ProtoConverter;
import com.ss.android.chat.sdk.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListData
{
	private HashMap<String, LinkedList<ChatMessage>> messagesByGroup = null;
	private List<String> groupIds = null;

	public HashMap<String, LinkedList<ChatMessage>> getMessagesByGroup()
	{
		return messagesByGroup;
	}

	public void fromProto(InstantMessageProtos.Response response)
	{
		if ((response != null) && (response.getMessageList() != null))
		{
			if (this.messagesByGroup == null)
			{
				this.messagesByGroup = new HashMap();
			}
			for (InstantMessageProtos.GroupMessageList.MessageEntry messageEntries : response.getGroupMessageList().getGroupIdMessagesList())
			{
				// Groups without an id or without messages are skipped here, whereas fromJson
				// stores an empty list for them.
				if (messageEntries.getGroupId() == null)
				{
					continue;
				}
				if ((messageEntries.getMessagesList() == null) || (messageEntries.getMessagesList().size() == 0))
				{
					continue;
				}
				// Messages keep the order they have in the reply.
				LinkedList list = new LinkedList();
				for (InstantMessageProtos.GroupMessage message : messageEntries.getMessagesList())
				{

					ChatMessage msg = ProtoConverter.fromGroupProto(message);
					msg.markSendStatus();
					list.add(msg);
				}
				this.messagesByGroup.put(messageEntries.getGroupId(), list);
			}

			// The proto's list replaces any group ids held before, whereas fromJson appends to
			// them.
			groupIds = response.getGroupMessageList().getGroupIdsList();
		} else
		{
			Logger.debugWithTag("imsdk", "MsgListIDL response is null");
		}
	}

	/**
	 * Reads group_message_list; when it or one of its arrays is absent, the matching field is left
	 * as it was.
	 */
	public void fromJson(JSONObject json)
	{
		if (json != null)
		{
			JSONObject msgListJs = json.optJSONObject("group_message_list");
			if (msgListJs != null)
			{

				//group messages
				JSONArray sessionMsgsJsArr = msgListJs.optJSONArray("group_id_messages");

				if (sessionMsgsJsArr != null)
				{
					if (this.messagesByGroup == null)
					{
						this.messagesByGroup = new HashMap();
					}

					for (int idx = 0; idx < sessionMsgsJsArr.length(); idx++)
					{

						// Items that are not objects are skipped; a missing group_id falls back to
						// optString's default key.
						JSONObject sessionMsgsJsObj = sessionMsgsJsArr.optJSONObject(idx);
						if (sessionMsgsJsObj == null)
						{
							continue;
						}
						String sessionSymbolId = sessionMsgsJsObj.optString("group_id");
						LinkedList<ChatMessage> msgList = new LinkedList();
						JSONArray bizContentArray = sessionMsgsJsObj.optJSONArray("messages");
						if (bizContentArray != null)
						{

							for (int i = 0; i < bizContentArray.length(); i++)
							{
								ChatMessage message = new ChatMessage();
								message.decodeJson(bizContentArray.optJSONObject(i));
								message.markSendStatus();
								msgList.add(message);
							}
						}
						this.messagesByGroup.put(sessionSymbolId, msgList);
					}
				}

				//group ids
				JSONArray sessionIdsJsArr = msgListJs.optJSONArray("group_ids");
				if (sessionIdsJsArr != null)
				{
					// Ids are appended, so decoding twice into the same object repeats them; empty
					// or missing entries are dropped.
					if (this.groupIds == null)
					{
						this.groupIds = new ArrayList();
					}

					for (int idx = 0; idx < sessionIdsJsArr.length(); idx++)
					{
						if (!TextUtils.isEmpty(sessionIdsJsArr.optString(idx)))
						{
							this.groupIds.add(sessionIdsJsArr.optString(idx));
						}
					}
				}
			}
		}
	}

	public List<String> getGroupIds()
	{
		return groupIds;
	}

	public boolean hasGroupIds()
	{
		// True only when at least one group id was decoded.
		return groupIds != null && groupIds.size() > 0;
	}
}
