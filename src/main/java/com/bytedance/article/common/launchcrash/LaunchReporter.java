/*
 * Uploads crash reports as gzip-compressed JSON POSTs. send wraps one crash object in a payload
 * with a data array and a header that describes the app and device. ensureHeader builds the header
 * once through fillHeaderFields, which reads package info, build constants, display metrics,
 * locale, time zone, manifest meta-data and a channel value from an asset properties file.
 * buildUrl also appends every header field to the request URL as a query parameter. A failure
 * while gathering one field is swallowed so the other fields are still gathered, and any failure
 * in send is dropped silently.
 */
package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchReporter {

    /**
     * Static but assigned in the constructor, so every instance uses the context passed to the
     * most recently built LaunchReporter.
     */
    private static Context appContext;
    private JSONObject header;
    /**
     * Marks the header as built. After that it is reused, and each send changes it further.
     */
    private volatile boolean headerReady;
    private volatile Properties channelProps;

    LaunchReporter(Context context) {
        appContext = context;
    }

    /**
     * A null charset means UTF-8; an unsupported charset is rethrown as IllegalArgumentException.
     */
    private static String urlEncode(String value, String charset) {
        try {
            value = URLEncoder.encode(value,
                    charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return value;
    }

    /**
     * Each group of fields has its own try block, so a failure (for example, a package lookup
     * error) drops only the fields in that group.
     */
    private void fillHeaderFields(JSONObject json) {
        try {
            String packageName = appContext.getPackageName();
            Bundle bundle = appContext.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            json.put("package", appContext.getPackageName());
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if ((packageInfo.applicationInfo != null)
                    && (packageInfo.applicationInfo.labelRes > 0)) {
                json.put("display_name",
                        appContext.getString(packageInfo.applicationInfo.labelRes));
            }
        } catch (Exception e) {
        }
        try {
            // A fixed aid; send overwrites it with the provider's value when a provider is given.
            json.put("aid", 13);
            json.put("sdk_version", 1);
            json.put("os", "Android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("os_api", Build.VERSION.SDK_INT);
            json.put("device_model", Build.MODEL);
            json.put("device_brand", Build.BRAND);
            json.put("device_manufacturer", Build.MANUFACTURER);
        } catch (Exception e) {
        }
        try {
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            String density;
            // Only 120, 240 and 320 dpi get their own labels. Every other density, including 160
            // and 480, is reported as mdpi.
            switch (metrics.densityDpi) {
                case 120:
                    density = "ldpi";
                    break;
                case 240:
                    density = "hdpi";
                    break;
                case 320:
                    density = "xhdpi";
                    break;
                default:
                    density = "mdpi";
                    break;
            }
            json.put("display_density", density);
            // Height comes first: a display 1080 wide and 1920 tall gives "1920x1080".
            json.put("resolution", metrics.heightPixels + "x"
                    + metrics.widthPixels);
        } catch (Exception e) {
        }
        try {
            String language = appContext.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                json.put("language", language);
            }
            // raw offset in whole hours, clamped to [-12, 12]
            int hours = TimeZone.getDefault().getRawOffset() / 3600000;
            // The integer division above truncates toward zero: an offset of +5:30 (19800000 ms)
            // gives 5, and -3:30 gives -3.
            if (hours < -12) {
                hours = -12;
            }
            int timezone = hours;
            if (hours > 12) {
                timezone = 12;
            }
            json.put("timezone", timezone);
        } catch (Exception e) {
        }
        addVersionInfo(json);
        addChannel(json);
    }

    /**
     * Copies top-level keys only, and nested objects are stored as they are. Does nothing when the
     * JSON is null or empty or the map is null.
     */
    private void copyToMap(JSONObject json, Map<String, Object> map) {
        if ((json != null) && (json.length() != 0) && (map != null)) {
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                map.put(key, json.opt(key));
            }
        }
    }

    /**
     * Properties are loaded from the asset file on every call into the same reused object. If the
     * file or the key is missing, no channel field is written.
     */
    private void addChannel(JSONObject json) {
        Object channel = null;
        try {
            if (channelProps == null)
                channelProps = new Properties();
            channelProps.load(appContext.getApplicationContext().getAssets()
                    .open("ss.properties"));
            if (channelProps.containsKey("meta_umeng_channel"))
                channel = channelProps.get("meta_umeng_channel");
            if (channel != null)
                json.put("channel", channel);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns null when the context is null, the app has no meta-data bundle, or the key is
     * absent; lookup errors are swallowed.
     */
    private Object readMetaData(Context context, String key) {
        Object value = null;
        if (context != null)
            try {
                value = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA).metaData.get(key);
            } catch (Exception e) {
            }
        return value;
    }

    /**
     * Each field is tried separately, so a missing meta-data key skips only that field.
     */
    private void addVersionInfo(JSONObject json) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            json.put("app_version",
                    readMetaString(appContext.getApplicationContext(), "SS_VERSION_NAME"));
        } catch (Exception e) {
        }
        try {
            json.put("version_code",
                    readMetaInt(appContext.getApplicationContext(), "SS_VERSION_CODE"));
        } catch (Exception e) {
        }
        try {
            json.put("update_version_code",
                    readMetaInt(appContext.getApplicationContext(), "UPDATE_VERSION_CODE"));
        } catch (Exception e) {
        }
        if (packageInfo != null)
            try {
                header.put("manifest_version_code", packageInfo.versionCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Casts the meta-data value: a missing key gives null, and a non-string value throws
     * ClassCastException.
     */
    public String readMetaString(Context context, String key) {
        return (String) readMetaData(context, key);
    }

    /**
     * Adds sdk_version=1 first, then each parameter with a non-null value as a URL-encoded
     * key=value pair, using "?" or "&" depending on whether the URL already ends in "?". For
     * example, a URL without "?" and params {aid=5} gives the URL plus "?sdk_version=1&aid=5". A
     * digits-only URL, or null or empty params, returns the URL unchanged.
     */
    public String buildUrl(String url, Map<String, Object> params) {
        String result;
        if ((!TextUtils.isDigitsOnly(url)) && (params != null) && (!params.isEmpty())) {
            if (url.indexOf("?") < 0)
                url = url + "?";
            if (url.endsWith("?"))
                result = url
                        + urlEncode("sdk_version", "UTF-8")
                        + "="
                        + urlEncode(String.valueOf(1), "UTF-8");
            else
                result = url
                        + "&"
                        + urlEncode("sdk_version", "UTF-8")
                        + "="
                        + urlEncode(String.valueOf(1), "UTF-8");
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (params.get(entry.getKey()) != null) {
                        if (result.endsWith("?"))
                            result = result + urlEncode(entry.getKey().toString(), "UTF-8")
                                    + "="
                                    + urlEncode(params.get(entry.getKey()).toString(), "UTF-8");
                        else
                            result = result + "&"
                                    + urlEncode(entry.getKey().toString(), "UTF-8")
                                    + "="
                                    + urlEncode(params.get(entry.getKey()).toString(), "UTF-8");
                    }
                }
            }
        } else {
            result = url;
        }

        return result;
    }


    /**
     * Builds the header on the first call only. Later calls reuse the same object, so fields added
     * by send carry over to later sends.
     */
    void ensureHeader() {
        if (!headerReady) {
            this.header = new JSONObject();
            fillHeaderFields(this.header);
            headerReady = true;
        }
    }

    /**
     * Unboxes the meta-data value: a missing key throws NullPointerException and a non-integer
     * value throws ClassCastException; the callers in addVersionInfo catch both.
     */
    public int readMetaInt(Context context, String key) {
        return ((Integer) readMetaData(context, key)).intValue();
    }

    /**
     * A null or empty crash object is ignored. The header gets the provider's aid and, when
     * non-empty, its device id, and a fresh launch_did is set on every call. The payload has the
     * form {data: [crash], header}. Every Throwable, including network errors, is swallowed.
     */
    public void send(JSONObject crash, LaunchCrashHandler.AppInfoProvider provider) {
        if ((crash != null) && (crash.length() > 0))
            try {
                ensureHeader();
                if(provider != null) {
                    header.put("aid", provider.getAid());
                    if (!TextUtils.isEmpty(provider.getDeviceId())) {
                        header.put("device_id", provider.getDeviceId());
                    }
                }
                JSONObject payload = new JSONObject();
                JSONArray data = new JSONArray();
                data.put(crash);

                payload.put("data", data);
                header.put("launch_did", LaunchDidProvider.getLaunchDid(appContext));
                payload.put("header", header);

                // The header fields double as query parameters, so the same app and device data
                // appear in both the URL and the body.
                HashMap<String, Object> params = new HashMap<String, Object>();
                copyToMap(header, params);
                launchNetUtils.executePost(2097152L,
                        buildUrl("https://launch-log.example/collect/", params),
                        payload.toString().getBytes(), launchNetUtils.CompressType.GZIP,
                        "application/json; charset=utf-8", true);
            } catch (Throwable e) {
            }

    }

}
