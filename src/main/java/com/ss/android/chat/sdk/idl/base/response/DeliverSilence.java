/*
 * Holds a silence level and duration read from either the proto or a JSON object; a null source
 * leaves both fields as they were, and missing JSON keys give 0.
 */
package com.ss.android.chat.sdk.idl.base.response;

import com.bytedance.im_proto.InstantMessageProtos;

import org.json.JSONObject;

public class DeliverSilence
{

	public int level;
	public int duration;

	public void updateFromProto(InstantMessageProtos.DeliveSilence silence)
	{
		if (silence != null)
		{
			this.level = silence.getLevel();
			this.duration = silence.getDuration();
		}
	}


	public void updateFromJson(JSONObject json)
	{
		if (json != null)
		{
			this.level = json.optInt("level");
			this.duration = json.optInt("duration");
		}
	}

}
