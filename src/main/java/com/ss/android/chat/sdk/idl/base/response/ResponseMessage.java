/*
 * Base for decoded server replies: fromProto or fromJson fills the sequence id, status code and an
 * optional silence setting, and subclasses call these before reading their own payload.
 */
package com.ss.android.chat.sdk.idl.base.response;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.BaseMessage;

import org.json.JSONObject;

public abstract class ResponseMessage extends BaseMessage
{
	protected int statusCode = 0;

	private DeliverSilence deliverSilence = null;


	public ResponseMessage(final int command)
	{
		super(command);
	}

	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public void fromProto(InstantMessageProtos.Response response)
	{
		if (response != null)
		{
			this.setSequenceId(response.getSequenceId());
			this.setStatusCode(response.getStatusCode());

			// A fresh DeliverSilence replaces any earlier one each time the proto reports one.
			if (response.getDeliveSilence() != null)
			{
				this.deliverSilence = new DeliverSilence();
				this.deliverSilence.updateFromProto(response.getDeliveSilence());
			}
		}
		return;
	}

	public void fromJson(JSONObject json)
	{
		if (json != null)
		{
			this.statusCode = json.optInt("status_code");
			// optString returns "" for a missing key, so a sequence_id that is absent or not
			// numeric leaves sequenceId as it was.
			try
			{
				this.sequenceId = Long.valueOf(json.optString("sequence_id")).longValue();
			}
			catch (NumberFormatException e)
			{
				// keep the current sequenceId
			}
			// The key's presence alone creates the object; if its value is not a JSON object,
			// updateFromJson gets null and level and duration stay 0.
			if (json.has("delive_silence"))
			{
				this.deliverSilence = new DeliverSilence();
				this.deliverSilence.updateFromJson(json.optJSONObject("delive_silence"));
			}
		}
	}

	public int getStatusCode()
	{
		return this.statusCode;
	}

	public DeliverSilence getDeliverSilence()
	{
		return this.deliverSilence;
	}
}
