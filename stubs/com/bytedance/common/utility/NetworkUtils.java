// Stands in for the utility library's NetworkUtils: the network state and plain GET/POST/upload
// helpers, sent with okhttp to the server that the system property api.base.url names (see
// com.bytedance.ttnet.utils.RetrofitUtils). A reply whose status is not 2xx throws
// HttpResponseException; maxLength above 0 caps the reply's size.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkUtils {
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, WIFI, MOBILE_4G
    }

    public enum CompressType {
        NONE, GZIP
    }

    private static final NetworkUtils INSTANCE = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public String doGet(String url) throws Exception {
        return executeGet(-1, url);
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return NetworkType.MOBILE_2G;
            default:
                return NetworkType.MOBILE;
        }
    }

    public static String executeGet(int maxLength, String url) throws Exception {
        return new String(downloadBytes(maxLength, url), "UTF-8");
    }

    public static byte[] downloadBytes(int maxLength, String url) throws Exception {
        return send(maxLength, new Request.Builder().url(RetrofitUtils.toServer(url)).build());
    }

    /** POSTs the parameters as a form. */
    public static String executePost(int maxLength, String url, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        return post(maxLength, url, form.build());
    }

    /** POSTs the bytes as they are, or gzipped, with the given content type. */
    public static String executePost(int maxLength, String url, byte[] data, CompressType compress,
                                     String contentType) throws Exception {
        byte[] body = data == null ? new byte[0] : data;
        Request.Builder req = new Request.Builder().url(RetrofitUtils.toServer(url));
        if (compress == CompressType.GZIP) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(body);
            }
            body = bos.toByteArray();
            req.header("Content-Encoding", "gzip");
        }
        req.post(RequestBody.create(MediaType.parse(contentType == null ? "application/octet-stream" : contentType), body));
        return new String(send(maxLength, req.build()), "UTF-8");
    }

    /** POSTs the file at filePath as the part named name, with the parameters as text parts. */
    public static String uploadFile(int maxLength, String url, String name, String filePath,
                                    Map<String, String> params) throws Exception {
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    mb.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        File file = new File(filePath);
        mb.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return post(maxLength, url, mb.build());
    }

    private static String post(int maxLength, String url, RequestBody body) throws Exception {
        return new String(send(maxLength, new Request.Builder().url(RetrofitUtils.toServer(url)).post(body).build()), "UTF-8");
    }

    private static byte[] send(int maxLength, Request request) throws IOException {
        try (Response response = RetrofitUtils.client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response.code(), response.message());
            }
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            if (maxLength > 0 && bytes.length > maxLength) {
                throw new IOException("response longer than " + maxLength + " bytes");
            }
            return bytes;
        }
    }
}
