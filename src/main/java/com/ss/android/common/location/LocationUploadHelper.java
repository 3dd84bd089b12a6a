package com.ss.android.common.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.common.location.LocationPreferences.AlertListener;
import com.ss.android.common.util.ApiConstants;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUploadHelper implements WeakHandler.IHandler {
    private static LocationUploadHelper sInstance;
    private static final WeakContainer<AlertListener> sListeners = new WeakContainer<>();
    boolean mGaodeEnabled = true;
    private final WeakHandler mHandler;
    long mLastLocationTime = 0;
    private long mLastAttemptTime = 0;
    final GaodeUploader mGaodeUploader;
    final LocaleHelper mLocaleHelper;
    final Context mContext;
    final LocationPreferences mPrefs;
    private boolean mRequestGps = false;
    private int mRetryCount = 0;
    private long mRetryWindowStart = 0;
    boolean mRetryPending = false;
    boolean mUploading = false;
    boolean mSysLocaleEnabled = true;
    final LocationHelper mSysLocaleUploader;
    private int mUploadIntervalSec = 600;

    private static class AlertInfo {
        int command;
        String city;
        String title;

        private AlertInfo() {
        }
    }

    public static synchronized LocationUploadHelper getInstance(Context context) {
        LocationUploadHelper locationUploadHelper;
        synchronized (LocationUploadHelper.class) {
            if (sInstance == null) {
                sInstance = new LocationUploadHelper(context.getApplicationContext());
            }
            locationUploadHelper = sInstance;
        }
        return locationUploadHelper;
    }

    private LocationUploadHelper(Context context) {
        this.mContext = context;
        this.mSysLocaleUploader = LocationHelper.getInstance(this.mContext);
        this.mGaodeUploader = GaodeUploader.getInstance(this.mContext);
        this.mPrefs = new LocationPreferences(this.mContext);
        this.mLocaleHelper = new LocaleHelper(this.mContext);
        this.mHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    // XORs the UTF-8 bytes and encodes them as URL-safe Base64 without line wrapping.
    public static String encodeString(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                byte[] b = jsonStr.getBytes("UTF-8");
                for (int i = 0; i < b.length; i++) {
                    b[i] = (byte) (b[i] ^ -99);
                }
                return Base64.encodeToString(b, 10);
            } catch (Exception e) {
            }
        }
        return null;
    }

    private void sendAlertMessage(AlertInfo info) {
        Message m = this.mHandler.obtainMessage(5);
        m.obj = info;
        this.mHandler.sendMessage(m);
    }

    public static String encodeJson(JSONObject jo) {
        if (jo == null || jo.length() == 0) {
            return null;
        }
        try {
            byte[] b = jo.toString().getBytes("UTF-8");
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (b[i] ^ -99);
            }
            return Base64.encodeToString(b, 10);
        } catch (Exception e) {
            return null;
        }
    }

    private void scheduleUpload() {
        if ((this.mSysLocaleEnabled || this.mGaodeEnabled) && NetworkInfoUtils.isNetworkAvailable(this.mContext) && !this.mUploading) {
            cancelUpload();
            if (this.mRetryPending || isUploadAllowed()) {
                this.mUploading = true;
                this.mHandler.sendEmptyMessage(2);
                return;
            }
            // Request a fresh location first and upload one minute later.
            this.mUploading = true;
            this.mHandler.sendEmptyMessage(1);
            this.mHandler.sendEmptyMessageDelayed(2, 60000);
        }
    }

    private boolean isUploadAllowed() {
        if (this.mSysLocaleEnabled && !this.mSysLocaleUploader.shouldUpload(this.mLastLocationTime)) {
            return false;
        }
        if (!this.mGaodeEnabled || this.mGaodeUploader.shouldUpload(this.mLastLocationTime)) {
            return true;
        }
        return false;
    }

    private void cancelUpload() {
        this.mUploading = false;
        this.mHandler.removeCallbacksAndMessages(null);
    }

    private void startUploadTask() {
        this.mLastAttemptTime = System.currentTimeMillis();
        new ThreadPlus(new UploadTask(this, this.mLastAttemptTime), "", true).start();
    }

    public void tryStartUploadJob() {
        if (Logger.debug()) {
            Logger.d("LocationUploadHelper", "tryStartUploadJob");
        }
        long now = System.currentTimeMillis();
        if (now >= this.mLastAttemptTime + (this.mUploadIntervalSec * 1000)) {
            scheduleUpload();
            this.mRetryPending = false;
        } else if (this.mRetryPending && now >= this.mLastAttemptTime + (60000L * ((long) this.mRetryCount))) {
            scheduleUpload();
        }
    }

    void updateRetryState(long now) {
        if (now > this.mRetryWindowStart + 900000) {
            this.mRetryPending = true;
            this.mRetryCount = 0;
            this.mRetryWindowStart = now;
        }
        if (this.mRetryCount < 3) {
            this.mRetryCount++;
            this.mRetryPending = true;
            return;
        }
        this.mRetryPending = false;
    }

    public void applyConfig(Bundle config) {
        boolean z;
        if (config.getBoolean("is_sys_locale_upload", true)) {
            z = true;
        } else {
            z = false;
        }
        this.mSysLocaleEnabled = z;
        if (config.getBoolean("is_gaode_locale_upload", true)) {
            z = true;
        } else {
            z = false;
        }
        this.mGaodeEnabled = z;
        this.mRequestGps = config.getBoolean("is_locale_request_gps", false);
        int interval = config.getInt("locale_upload_interval", 600);
        if (interval >= 600) {
            this.mUploadIntervalSec = interval;
        }
    }

    public void stop() {
        cancelUpload();
    }

    public void addListener(AlertListener listener) {
        if (listener != null && sListeners != null) {
            sListeners.add(listener);
        }
    }

    public void removeListener(AlertListener listener) {
        if (listener != null && sListeners != null) {
            sListeners.remove(listener);
        }
    }

    public long getLastLocationTime() {
        return this.mLastLocationTime;
    }

    public void uploadCityAsync(String cityName) {
        new ThreadPlus(new CityUploadTask(this, cityName), "", true).start();
    }

    public void reportCancelAlert() {
        if (NetworkInfoUtils.isNetworkAvailable(this.mContext)) {
            String alertId = this.mPrefs.getLastAlertId();
            if (!StringUtils.isEmpty(alertId)) {
                new ThreadPlus(new CityCancelTask(this, alertId), "", true).start();
            }
        }
    }

    void parseTimeField(JSONObject obj) {
        if (obj != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String time = obj.optString("", "");
                if (!StringUtils.isEmpty(time)) {
                    obj.put("", format.parse(time).getTime() / 1000);
                }
            } catch (Exception e) {
            }
        }
    }

    void convertTimeToSeconds(JSONObject obj) {
        if (obj != null) {
            try {
                long timeMs = obj.optLong("");
                if (timeMs > 0) {
                    obj.put("", timeMs / 1000);
                }
            } catch (Exception e) {
            }
        }
    }

    protected void processAlertJson(JSONObject obj) {
        if (obj != null) {
            try {
                int command = obj.optInt("cmd");
                String currCity = obj.optString("curr_city");
                String title = obj.optString("alert_title");
                String alertId = obj.optString("");
                this.mPrefs.saveLastAlertId(alertId);
                AlertInfo info = new AlertInfo();
                info.command = command;
                info.city = currCity;
                info.title = title;
                sendAlertMessage(info);
            } catch (Exception e) {
            }
        }
    }

    public boolean uploadCity(String cityName) {
        boolean z = false;
        int error_no = -1;
        if (!(StringUtils.isEmpty(cityName) || !NetworkInfoUtils.isNetworkAvailable(this.mContext))) {
            JSONObject body = new JSONObject();
            try {
                body.put("city_name", cityName);
                List<BasicNameValuePair> args = new ArrayList<>();
                args.add(new BasicNameValuePair("csinfo", encodeJson(body)));
                try {
                    String res = NetworkInfoUtils.executePost(20480, ApiConstants.USER_CITY_URL, args);
                    if (!StringUtils.isEmpty(res)) {
                        error_no = new JSONObject(res).optInt("err_no");
                    }
                } catch (Exception ex) {
                    Logger.d("LocationUploadHelper", "user city exception:" + ex.toString());
                }
                if (error_no == 0) {
                    z = true;
                }
            } catch (JSONException e) {
            }
        }
        return z;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.mSysLocaleEnabled) {
                    this.mSysLocaleUploader.startLocation(this.mRequestGps);
                }
                if (this.mGaodeEnabled) {
                    this.mGaodeUploader.startLocation(this.mRequestGps, false);
                    return;
                }
                return;
            case 2:
                startUploadTask();
                return;
            case 5:
                if (msg.obj instanceof AlertInfo) {
                    AlertInfo info = (AlertInfo) msg.obj;
                    int command = info.command;
                    String city = info.city;
                    String title = info.title;
                    Iterator<AlertListener> iterator = sListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onAlert(command, city, title);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
