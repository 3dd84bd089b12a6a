package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks app-log events against the test demand chosen on the verify screens: an event passes while
 * verifying is on, when the demand names it (or the demand does not filter by event) and it carries
 * every parameter the demand asks for. Nothing is sent: the verify url, app id, demand id and user
 * are only kept as set.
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

    public void setApplicationContext(Context context) {
        mContext = context;
    }

    public void setVerifyUrl(String url) {
        mVerifyUrl = url;
    }

    public void setVerifyEnable(boolean enable) {
        mVerifyEnable = enable;
    }

    public void setAppId(String appId) {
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

    /**
     * True when the event passes. A failure is also shown on the verify result screen while a
     * context is set (the verify menu passes one when it is configured to).
     */
    public synchronized boolean verify(String event, JSONObject params) {
        if (!mVerifyEnable || TextUtils.isEmpty(event)) {
            return false;
        }
        String error = null;
        if (mFilterEvents && !mEvents.contains(event)) {
            error = "event not in demand " + mDemandName + ": " + event;
        } else {
            List<String> missing = new ArrayList<>();
            for (String key : mParamKeys) {
                if (!"demandFilterSwitch".equals(key) && (params == null || !params.has(key))) {
                    missing.add(key);
                }
            }
            if (!missing.isEmpty()) {
                error = "missing params: " + TextUtils.join(", ", missing);
            }
        }
        if (error != null && mContext != null) {
            showResult(error, event, params);
        }
        return error == null;
    }

    private void showResult(String error, String event, JSONObject params) {
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            json.put("parameter", params != null ? params : new JSONObject());
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.ss.android.module.verify_applog.ApplogEventVerifyShowActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("toast", error);
            intent.putExtra("json", json.toString());
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
