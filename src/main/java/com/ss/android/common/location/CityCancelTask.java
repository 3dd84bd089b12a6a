package com.ss.android.common.location;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.ApiConstants;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

class CityCancelTask implements Runnable {
    final String mAlertId;
    final LocationUploadHelper mOwner;

    CityCancelTask(LocationUploadHelper owner, String alertId) {
        this.mOwner = owner;
        this.mAlertId = alertId;
    }

    @Override
    public void run() {
        try {
            List<BasicNameValuePair> args = new ArrayList<>();
            args.add(new BasicNameValuePair("", this.mAlertId));
            NetworkInfoUtils.executePost(10240, ApiConstants.USER_CITY_CANCEL_URL, args);
        } catch (Exception ex) {
            Logger.d("LocationUploadHelper", "user city cancle exception:" + ex.toString());
        }
    }
}
