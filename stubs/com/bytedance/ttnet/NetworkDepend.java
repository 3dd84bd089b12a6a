// Stands in for the network library's NetworkDepend: what the app provides to the network layer.
package com.bytedance.ttnet;

import android.content.Context;
import android.location.Address;

import org.json.JSONObject;

import java.util.Map;

public interface NetworkDepend {
    int getProviderInt(Context context, String name, int defaultValue);

    int checkHttpException(Throwable e, String[] apiList);

    Context getContext();

    Address getLocationAddress(Context context);

    String executeGet(int maxLen, String urlStr) throws Exception;

    void onEvent(Context context, String tag, String label);

    void saveMapToProvider(Context context, Map<String, ?> values);

    void onJsonEvent(Context context, JSONObject jsonObject);

    void sendMonitorLog(String s, JSONObject jsonObject);

    String getProviderString(Context context, String name, String defaultValue);

    boolean isCronetPluginInstalled();

    String[] getConfigServers();

    String getCookieDomain();

    String getApiHostPrefix();
}
