/*
 * Fetches keyword suggestions from the server as a list of strings. It never returns null: empty
 * input, an empty response, a message other than "success" or any exception yield the entries
 * collected so far, possibly none.
 */
package com.ss.android.article.base.feature.search;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.app.constant.Constants;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ParamsEditor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class provides methods to query suggestion information.
 */
public class SuggestionApi {

	public static List<String> getSuggestions(String keyword, int searchType) {
		return querySuggestions(keyword, searchType);
	}

	public static List<String> querySuggestions(String keyword, int searchType) {
		List<String> resultList = new ArrayList<String>();
		if (StringUtils.isEmpty(keyword)) {
			return resultList;
		}

		try {
			ParamsEditor paramsEditor = new ParamsEditor(Constants.SEARCH_SUGGESTION_URL);
			paramsEditor.addParam("keyword", keyword);
			// searchType 2 adds from=media to the request; other values send only the keyword.
			if(searchType == 2) {
			    paramsEditor.addParam("from", "media");
			}
			String result = NetworkInfoUtils.executeGet(-1, paramsEditor.build());
			if (StringUtils.isEmpty(result)) {
				return resultList;
			}
			JSONObject jSON = new JSONObject(result);
			// getString throws when "message" is missing, which the catch turns into an empty
			// result.
			if ("success".equals(jSON.getString("message"))) {
				JSONArray dataArray = jSON.optJSONArray("data");
				int arrayLength = dataArray == null ? 0 : dataArray.length();
				// Each data element must be an object; a missing "keyword" field adds an empty
				// string.
				for (int i = 0; i < arrayLength; i++) {
					resultList.add(dataArray.getJSONObject(i).optString(
							"keyword"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

}
