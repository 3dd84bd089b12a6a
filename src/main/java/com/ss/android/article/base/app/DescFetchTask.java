/*
 * Fetches a JSON document from DESC_URL and stores its data.desc value in AppContext together with
 * the current time. An empty response leaves both fields unchanged, and any error is only printed.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.app.constant.AppConstants;
import com.ss.android.common.util.NetworkInfoUtils;

import org.json.JSONObject;

class DescFetchTask implements Runnable {
	
	final AppContext appData;
	
	DescFetchTask(AppContext appData) {
		this.appData = appData;
	}
	
	@Override
	public void run() {
		try{
			String content = NetworkInfoUtils.executeGet(20480, AppConstants.DESC_URL);
			if(StringUtils.isEmpty(content)) {
				return;
			}

			JSONObject j = new JSONObject(content);

			j = j.optJSONObject("data");

			// optString returns an empty string when desc is absent, and that empty string is
			// still stored with a fresh timestamp.
			String desc = j.optString("desc");

			this.appData.desc = desc;
			this.appData.descUpdateTime = System.currentTimeMillis();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
