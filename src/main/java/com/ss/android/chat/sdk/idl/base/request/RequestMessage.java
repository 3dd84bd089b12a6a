/*
 * Base for outgoing requests, which capture the current client token when built, encode to bytes
 * through a subclass's encodeBody, and can also render as JSON. The JSON form carries the command,
 * the sequence id as a string, an RSA-encrypted, Base64-encoded signature built from token,
 * sequence id and a subclass suffix, and device fields from the IM manager. Subclasses shape the
 * signature only by overriding getSignSuffix.
 */
package com.ss.android.chat.sdk.idl.base.request;

import android.text.TextUtils;
import android.util.Base64;

import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.sdk.token.TokenProvider;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.RsaCipher;
import com.ss.android.chat.sdk.idl.base.BaseMessage;
import com.ss.android.chat.sdk.im.IMManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestMessage extends BaseMessage
{

	protected String clientToken = "";

	public RequestMessage(final int command)
	{
		super(command);
		// The token is read once here, so a request built before the token changes keeps the old
		// one unless setClientToken is called.
		String token = TokenProvider.getInstance().getToken();
		setClientToken(token);
	}

	private static void addDeviceInfo(JSONObject bizObj, RequestMessage request)
	{
		if (bizObj == null || request == null)
		{
			return;
		}

		try
		{
			IMSDKOptions sdkOption = IMManager.getInstance().getOptions();
			if (sdkOption != null)
			{
				bizObj.put("fpid", sdkOption.fpid);
				bizObj.put("appid", sdkOption.appid);
			}

			String deviceId = "" + IMManager.getInstance().getDeviceId();
			bizObj.put("device_id", deviceId);
		} catch (JSONException e)
		{
		}
	}

	public void setClientToken(String token)
	{
		clientToken = token;
	}

	public String getClientToken()
	{
		return this.clientToken;
	}

	public byte[] toBytes()
			throws CoderException
	{
		return encodeBody();
	}

	public byte[] encodeBody()
			throws CoderException
	{
		return null;
	}

	public JSONObject toJson()
	{
		JSONObject jsonObj = new JSONObject();
		try
		{
			jsonObj.put("cmd", this.command);
			jsonObj.put("sequence_id", "" + this.sequenceId);

			// signed token: clientToken:sequenceId[:suffix]
			String original = this.clientToken + ':' + this.sequenceId;
			String suffix = getSignSuffix();
			if(!TextUtils.isEmpty(suffix)){
				original = original + ':' + suffix;
			}

			// Example: token "t", sequence id 7 and suffix "d" give "t:7:d"; any failure from here
			// on is swallowed, leaving the object with only cmd and sequence_id.
			byte[] encrypt = RsaCipher.encrypt(original.getBytes());
			String content = Base64.encodeToString(encrypt, 0);
			if (!TextUtils.isEmpty(content))
			{
				jsonObj.put("token", content);
			}

			addDeviceInfo(jsonObj, this);

		} catch (Throwable e)
		{
		}
		return jsonObj;
	}

	protected String getSignSuffix(){
		return "";
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		return "RequestMessage";
	}
}
