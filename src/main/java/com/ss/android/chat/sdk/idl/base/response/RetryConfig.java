/*
 * Parses a JSON config string into retry count, text length, timer and refresh interval, keeping
 * the parsed object in raw.
 */
package com.ss.android.chat.sdk.idl.base.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RetryConfig
{

	public JSONObject raw;
	public int retry = 0;
	public int textLength = 0;
	public int timer = 30;
	public int refreshInterval = DEFAULT_REFRESH_INTERVAL;
	public static int DEFAULT_REFRESH_INTERVAL = 90;

	public void parseConfig(String config)
	{
		if (TextUtils.isEmpty(config))
		{
			this.raw = null;
		} else
		{
			// Missing keys give 0 for retry, textLength and timer, while refreshInterval falls
			// back to DEFAULT_REFRESH_INTERVAL; a parse failure leaves every field unchanged.
			try
			{
				this.raw = new JSONObject(config);
				this.retry = this.raw.optInt("retry");
				this.textLength = this.raw.optInt("text_length");
				this.timer = this.raw.optInt("timer");
				this.refreshInterval = this.raw.optInt("refresh_interval", DEFAULT_REFRESH_INTERVAL);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
