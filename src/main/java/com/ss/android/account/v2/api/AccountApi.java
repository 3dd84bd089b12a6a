/*
 * Builds form parameters for each phone request and passes them through post, answer and deliver.
 * post runs the request on the RetrofitUtils executor, answer moves to the main thread, and
 * deliver chooses success or failure from the reply's message field. Each request method supplies
 * a Result that turns the data object into its typed callback forms. RetrofitUtils.callStarted and
 * callEnded bracket every request.
 */
package com.ss.android.account.v2.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.mobile.response.SendCodeResponse;
import com.ss.android.account.api.UserApi;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in service's phone requests: send an SMS code, log in with number and code, refresh the
 * captcha image. Each request posts its form on a background thread and answers its ApiCallback
 * on the main thread. A failed answer carries a SendCodeResponse (error code, description and the
 * captcha image when the service asks for one); a request that does not get through gets the
 * AccountConfig error code and message "网络错误".
 */
public class AccountApi {
    /**
     * These endpoints build on AccountManager2.API_HOST; logout uses AccountManager2.LOGOUT_URL
     * instead.
     */
    public static final String SEND_CODE_URL = AccountManager2.API_HOST + "/passport/mobile/send_code/";
    public static final String LOGIN_URL = AccountManager2.API_HOST + "/passport/mobile/login/";
    public static final String BIND_URL = AccountManager2.API_HOST + "/passport/mobile/bind/";
    public static final String REFRESH_CAPTCHA_URL = AccountManager2.API_HOST + "/passport/mobile/refresh_captcha/";

    private final Context context;
    /**
     * Main-looper handler, so every callback runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AccountApi(Context context) {
        // Only the application context is kept, so the background task does not hold on to a
        // screen; null stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void sendAuthCode(String mobile, String captcha, int scene, ApiCallback<Void> callback) {
        sendCode(mobile, captcha, scene, false, callback);
    }

    public void sendCode(String mobile, String captcha, int scene, ApiCallback<Void> callback) {
        sendCode(mobile, captcha, scene, false, callback);
    }

    /**
     * The scene is sent to the service as type and is used again to parse a failure reply; voice
     * is sent as 1 or 0.
     */
    public void sendCode(String mobile, String captcha, int scene, boolean voice, final ApiCallback<Void> callback) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("type", String.valueOf(scene)));
        params.add(new BasicNameValuePair("voice", voice ? "1" : "0"));
        // A null captcha is left out of the form rather than sent empty.
        if (captcha != null) {
            params.add(new BasicNameValuePair("captcha", captcha));
        }
        post(SEND_CODE_URL, params, scene, new Result() {
            @Override
            public void onSuccess(JSONObject data) {
                // Both success forms are called so a caller can implement either; the second one
                // carries the reply's description, or null.
                callback.onSuccess((Void) null);
                callback.onSuccess(0, data.optString("description", null), null);
            }
        }, callback);
    }

    public void mobileLogin(String mobile, String code, String captcha, ApiCallback<? super UserApi.Result> callback) {
        login(LOGIN_URL, mobile, code, captcha, callback);
    }

    /** Binds the number to the signed-in account once its SMS code checks out. */
    public void bindMobile(String mobile, String code, String captcha, ApiCallback<? super UserApi.Result> callback) {
        login(BIND_URL, mobile, code, captcha, callback);
    }

    /**
     * Login and bind share one form and the same reply handling; failures are parsed with scene
     * 24.
     */
    private void login(String url, String mobile, String code, String captcha, final ApiCallback<? super UserApi.Result> callback) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("code", code));
        if (captcha != null) {
            params.add(new BasicNameValuePair("captcha", captcha));
        }
        post(url, params, 24, new Result() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(JSONObject data) {
                // The data object is parsed into a user result, which then goes to both success
                // forms; the cast lets a callback typed for a supertype receive it.
                UserApi.Result result = UserApi.Result.parse(data);
                ((ApiCallback<UserApi.Result>) callback).onSuccess(result);
                callback.onSuccess(0, null, result);
            }
        }, callback);
    }

    /** Ends the session on the service; the answer is not waited for. */
    public void logout() {
        // The empty Result and callback discard whatever comes back.
        post(AccountManager2.LOGOUT_URL, new ArrayList<BasicNameValuePair>(), 0, new Result() {
            @Override
            public void onSuccess(JSONObject data) {
            }
        }, new ApiCallback<Void>() {
        });
    }

    /** Asks for a new captcha image for the scene; success passes the base64 image. */
    public void refreshCaptcha(final int scene, final ApiCallback<String> callback) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", String.valueOf(scene)));
        // On success the reply is parsed with the same SendCodeResponse parser used for failures,
        // and its captcha field goes to onSuccess(result).
        post(REFRESH_CAPTCHA_URL, params, scene, new Result() {
            @Override
            public void onSuccess(JSONObject data) {
                SendCodeResponse response = SendCodeResponse.parse(data, scene);
                callback.onSuccess(response.captcha);
                callback.onSuccess(0, response.description, response);
            }
        }, callback);
    }

    private interface Result {
        void onSuccess(JSONObject data);
    }

    private void post(final String url, final List<BasicNameValuePair> params, final int scene, final Result result,
                      final ApiCallback<?> callback) {
        // callStarted is paired with callEnded in answer's finally block, which still runs when
        // deliver throws or the callback was cancelled.
        RetrofitUtils.callStarted();
        RetrofitUtils.executor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                int errorCode;
                try {
                    // Any throwable, including a body that is not JSON, leaves json null and
                    // becomes an error code from AccountConfig.
                    String body = NetworkInfoUtils.executePost(20480, url, params);
                    json = new JSONObject(body);
                    errorCode = 0;
                } catch (Throwable t) {
                    errorCode = AccountConfig.getInstance().getErrorCode(context, t);
                }
                // A null json is how the network-error case reaches deliver.
                answer(json, errorCode, scene, result, callback);
            }
        });
    }

    private void answer(final JSONObject json, final int networkError, final int scene, final Result result,
                        final ApiCallback<?> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(json, networkError, scene, result, callback);
                } finally {
                    RetrofitUtils.callEnded();
                }
            }
        });
    }

    private static void deliver(JSONObject json, int networkError, int scene, Result result, ApiCallback<?> callback) {
        // A callback cancelled before delivery gets no calls at all.
        if (callback.isCanceled()) {
            return;
        }
        if (json == null) {
            // A network failure gets onError with the mapped code and no response, then onFailure
            // with the same fixed message.
            callback.onError(networkError, "网络错误", null);
            callback.onFailure("网络错误");
            return;
        }
        JSONObject data = json.optJSONObject("data");
        // A missing data object becomes an empty one, so the Result and the parser never see null.
        if (data == null) {
            data = new JSONObject();
        }
        // Only a message of exactly "success" counts; any other or missing message is a failure,
        // parsed from data with the request's scene.
        if ("success".equals(json.optString("message"))) {
            result.onSuccess(data);
        } else {
            SendCodeResponse response = SendCodeResponse.parse(data, scene);
            callback.onError(response.errorCode, response.description, response);
            callback.onFailure(response.description);
        }
    }
}
