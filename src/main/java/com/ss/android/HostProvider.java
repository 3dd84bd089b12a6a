/*
 * Declares what a host must supply: preference access and int saving, item lookup and update by
 * type, a reset, and channel, app name and JSON config accessors.
 */
package com.ss.android;

import android.content.SharedPreferences;

import com.ss.android.item.ItemHolder;
import com.ss.android.model.Article;
import com.ss.android.model.ItemType;

import org.json.JSONObject;

public interface HostProvider {

    void saveInt(String key, int value);

    SharedPreferences getPreferences();

    void updateItem(int type, Article change);

    ItemHolder findItem(ItemType itemType);

    void reset();

    String getChannel();

    String getAppName3();

    JSONObject getJsonConfig();
}
