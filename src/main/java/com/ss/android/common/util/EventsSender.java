package com.ss.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks app-log events against the test demand chosen on the verify screens: an event passes while
 * verifying is on, when the demand names it (or the demand does not filter by event) and it carries
 * every parameter the demand asks for.
 */
public class EventsSender {

    private static final EventsSender sInstance = new EventsSender();

    private Context mContext;
    private String mVerifyUrl;
    private String mAppId;
    private boolean mVerifyEnable;
    private String mDemandId;
    private String mDemandName;
    private String mUser;
    private boolean mFilterEvents;
    private List<String> mParamKeys = new ArrayList<>();
    private List<String> mEvents = new ArrayList<>();

    public static EventsSender inst() {
        return sInstance;
    }

    void setApplicationContext(Context context) {
        mContext = context;
    }

    void setVerifyUrl(String url) {
        mVerifyUrl = url;
    }

    void setVerifyEnable(boolean enable) {
        mVerifyEnable = enable;
    }

    void setAppId(String appId) {
        mAppId = appId;
    }

    public synchronized void setTestVerifyDemandItem(String demandId, String demandName, List<String> paramKeys,
                                                     List<String> events, boolean filterEvents, String user) {
        mDemandId = demandId;
        mDemandName = demandName;
        mParamKeys = paramKeys != null ? new ArrayList<>(paramKeys) : new ArrayList<String>();
        mEvents = events != null ? new ArrayList<>(events) : new ArrayList<String>();
        mFilterEvents = filterEvents;
        mUser = user;
    }

    public synchronized boolean verify(String event, JSONObject params) {
        if (!mVerifyEnable || TextUtils.isEmpty(event)) {
            return false;
        }
        if (mFilterEvents && !mEvents.contains(event)) {
            return false;
        }
        for (String key : mParamKeys) {
            if ("demandFilterSwitch".equals(key)) {
                continue;
            }
            if (params == null || !params.has(key)) {
                return false;
            }
        }
        return true;
    }
}
