/*
 * Enum singleton that buffers upload log events in a JSONArray. addEvent appends under a
 * class-wide lock, and popAllEvents swaps in a fresh array under the same lock, returning
 * everything queued so far.
 */
package com.ss.ttuploader;

import org.json.JSONArray;
import org.json.JSONObject;

public enum UploadEventManager {
	instance;
	private static final String TAG = UploadEventManager.class
			.getSimpleName();
	public static final String mLogType = "video_upload";
	private JSONArray mJsonArray;

	private UploadEventManager() {
		mJsonArray = new JSONArray();
	}

	protected void addEvent(JSONObject jSONObject) {
		synchronized (UploadEventManager.class) {
			mJsonArray.put(jSONObject);
		}
	}

	public JSONArray popAllEvents() {
		JSONArray tmp = null;

		synchronized (UploadEventManager.class) {
			tmp = mJsonArray;
			mJsonArray = new JSONArray();
		}

		return tmp;
	}

}
