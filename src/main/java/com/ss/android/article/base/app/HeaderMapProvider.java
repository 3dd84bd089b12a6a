/*
 * Gives the crash log manager its common parameters. Each call has NetworkInfoUtils fill a
 * name/value list and copies it into a new map.
 */
package com.ss.android.article.base.app;

import android.text.TextUtils;

import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.crash.log.CrashLogManager;
import com.ss.android.http.legacy.message.NameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HeaderMapProvider implements CrashLogManager.CommonParamsProvider {
	
	final CrashLogInitTask owner;
	
	HeaderMapProvider(CrashLogInitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public Map<String, Object> getCommonParams() {
		Map<String, Object> headerMap = new HashMap<String, Object>();
		List<NameValuePair> commonParams = new ArrayList<NameValuePair>();
		NetworkInfoUtils.putCommonParams(commonParams, true);
		for (NameValuePair pair : commonParams) {

			String k = pair.getName();
			String v = pair.getValue();

			// Pairs with a null or empty name or value are dropped, and a later pair with a
			// repeated name overwrites the earlier one.
			if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
				headerMap.put(k, v);
			}
		}
		return headerMap;
	}
}
