package com.ss.android.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import java.util.List;

public class LocationPreferences {
    private Context mContext;
    private long mLocaleShowTime;
    private int mLocaleInterval = 7200;
    private final SharedPreferences mPrefs;
    private long mUseCityShowTime;
    private int mUseCityInterval = 7200;

    public interface AlertListener {
        void onAlert(int command, String city, String title);
    }

    public void setDialogShowInterval(int seconds) {
        if (seconds >= 600) {
            this.mUseCityInterval = seconds;
            this.mLocaleInterval = seconds;
            this.mPrefs.edit().putInt("dialog_show_interval", seconds).commit();
        }
    }

    public LocationPreferences(Context context) {
        this.mContext = context;
        this.mPrefs = this.mContext.getSharedPreferences("ss_location", Context.MODE_PRIVATE);
        this.mUseCityShowTime = this.mPrefs.getLong("use_city_show_last_time", 0);
        this.mLocaleShowTime = this.mPrefs.getLong("locale_setting_show_last_time", 0);
        this.mUseCityInterval = this.mPrefs.getInt("dialog_show_interval", 7200);
        this.mLocaleInterval = this.mPrefs.getInt("dialog_show_interval", 7200);
    }

    public void saveLastAlert(int alert, long alertTime) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putInt("last_alert_command", alert);
        editor.putLong("last_alert_time", alertTime);
        editor.commit();
    }

    public void saveLastAlertId(String id) {
        this.mPrefs.edit().putString("last_alert_id", id).commit();
    }

    public String getLastAlertId() {
        return this.mPrefs.getString("last_alert_id", "");
    }

    public int getLastAlertCommand() {
        return this.mPrefs.getInt("last_alert_command", 0);
    }

    public long getLastAlertTime() {
        return this.mPrefs.getLong("last_alert_time", 0);
    }

    public void saveLastOp(int alert, long alertTime) {
        SharedPreferences.Editor editor = this.mPrefs.edit();
        editor.putInt("last_op_command", alert);
        editor.putLong("last_op_time", alertTime);
        editor.commit();
    }

    public int getLastOpCommand() {
        return this.mPrefs.getInt("last_op_command", 0);
    }

    public long getLastOpTime() {
        return this.mPrefs.getLong("last_op_time", 0);
    }

    public void setUseCityShowTime(long time) {
        this.mUseCityShowTime = time;
        this.mPrefs.edit().putLong("use_city_show_last_time", time).commit();
    }

    public boolean shouldShowUseCityDialog() {
        return System.currentTimeMillis() > this.mUseCityShowTime + ((long) (this.mUseCityInterval * 1000));
    }

    public void setLocaleShowTime(long time) {
        this.mLocaleShowTime = time;
        this.mPrefs.edit().putLong("locale_setting_show_last_time", time).commit();
    }

    public boolean shouldShowLocaleDialog() {
        LocationManager mgr = (LocationManager) this.mContext.getSystemService("location");
        if (mgr != null) {
            List<String> providers = mgr.getProviders(true);
            if (providers == null || (providers.isEmpty() && System.currentTimeMillis() > this.mLocaleShowTime + ((long) (this.mLocaleInterval * 1000)))) {
                return true;
            }
        }
        return false;
    }
}
