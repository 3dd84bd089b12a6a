/*
 * Sends IM requests over HTTP with OkHttp through one process-wide instance. dispatch picks an API
 * path from the message's command. postPayload then serializes the request to JSON and enqueues an
 * asynchronous POST against the host from IMManager's options. The outcome arrives later in a
 * ResponseCallback bound to the same message. Static helpers check connectivity through the
 * IMManager context.
 */
package com.ss.android.chat.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.transport.IMResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpSender {

    private OkHttpClient client;

    private static HttpSender instance = null;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Double-checked locking: the outer check skips synchronization once the instance exists, and
     * the inner recheck stops two racing threads from both constructing a client.
     */
    public static HttpSender getInstance() {
        if (instance == null) {
            synchronized (HttpSender.class) {
                if (instance == null) {
                    instance = new HttpSender();
                }
            }
        }

        return instance;
    }

    private HttpSender() {
        client = new OkHttpClient();
    }

    /**
     * A null or empty host falls back to the built-in default. apiName is appended directly, so a
     * configured host needs its trailing slash, e.g. "h/" plus "im/v1/SendOnline" gives
     * "h/im/v1/SendOnline".
     */
    private static String buildUrl(String host, String apiName) {
        if (TextUtils.isEmpty(host)) {
            host = "https://i.snssdk.com/";
        }
        return host + apiName;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Any failure getting the system service or the network info is reported as no network.
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false without sending if the request, its JSON, the API name or the SDK options are
     * missing. True means only that the call was enqueued, not that the server accepted it.
     */
    private boolean postPayload(String apiName, IMResponse message) {
        if (message.getRequest() == null || TextUtils.isEmpty(apiName))
            return false;

        JSONObject jsonObject = message.getRequest().toJson();
        if (jsonObject == null)
            return false;

        IMSDKOptions options = IMManager.getInstance().getOptions();
        if (options == null) {
            return false;
        }

        Logger.debug("send msg by http with api=" + apiName);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonObject.toString());
        Request request = new Request.Builder().url(buildUrl(options.host, apiName)).post(body).build();
        client.newCall(request).enqueue(new ResponseCallback(this, message));
        return true;
    }

    /**
     * Commands 5, 7 and 13 post to SendMessage, 1, 14 and 19 to PullMessage, and 2 to SendOnline.
     * A null message or any other command returns false.
     */
    public boolean dispatch(IMResponse message) {
        boolean dispatched = false;
        if (message == null)
            return false;
        switch (message.getCmd()) {
            case 1:
                dispatched = postPayload("im/v1/PullMessage", message);
                break;
            case 2:
                dispatched = postPayload("im/v1/SendOnline", message);
                break;
            case 5:
                dispatched = postPayload("im/v1/SendMessage", message);
                break;
            case 7:
                dispatched = postPayload("im/v1/SendMessage", message);
                break;
            case 13:
                dispatched = postPayload("im/v1/SendMessage", message);
                break;
            case 14:
            case 19:
                dispatched = postPayload("im/v1/PullMessage", message);
                break;
            default:
                break;
        }
        return dispatched;
    }

    /**
     * The result is only the connectivity check for the IMManager context; nothing is sent here.
     */
    public static boolean sendPending() {
        final Context context = IMManager.getInstance().getContext();
        return isNetworkAvailable(context);
    }
}
