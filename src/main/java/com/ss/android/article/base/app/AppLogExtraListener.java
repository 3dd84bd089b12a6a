/*
 * Impression hook that copies parameters into the logged JSON and splits local-news channel names
 * into a separate city field.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.impression.manager.ImpressionManager;
import com.ss.android.model.CellRef;

import org.json.JSONObject;

class AppLogExtraListener implements ImpressionManager.ExtraListener {
    final AppBaseApplication application;
    AppLogExtraListener(AppBaseApplication application){
        this.application = application;
    }

    /**
     * No extra fields are added before or after an item is filled.
     */
    @Override
    public void beforeFillItem(JSONObject jsonObject, CellRef cellRef) {
    }

    @Override
    public void putParam(JSONObject data, String key, Object value) {
        // Null data, an empty key or a null value leaves data unchanged.
        if (data == null || StringUtils.isEmpty(key) || value == null) {
            return;
        }
        try {
            // Example: key_name news_local_abc stores city abc and key_name news_local; a bare
            // news_local_ stores only key_name news_local.
            if ("key_name".equals(key) && value instanceof String && ((String)value).startsWith("news_local_")) {
                int prefixLength = "news_local_".length();
                String keyName = (String)value;
                if (keyName.length() > prefixLength) {
                    data.put("city", (keyName.substring(prefixLength)));
                }
                data.put(key, "news_local");
            } else {
                data.put(key, value);
            }
        } catch (Exception e) {
            // A failing put is printed and skipped, so logging never throws to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void afterFillItem(JSONObject jsonObject, CellRef cellRef) {
    }
}
