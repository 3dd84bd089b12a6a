/*
 * Returns the host's user profile, which it gets across processes. When the caller sets
 * "withCredentials" and a session is cached, it also adds encrypted user data fetched from a
 * server. Without credentials or a session, the reply is built at once on the calling thread.
 * Otherwise a background task issues the request and its listener replies. Every network outcome
 * (failure, null response, read error or success) ends in exactly one invokeApi call, and makeMsg
 * chooses ok or fail only from the profile's isLogin flag.
 */
package com.tt.appbrand.msg;

import android.text.TextUtils;

import com.async.core.Schedulers;
import com.async.core.Task;
import com.tt.appbrand.AcrossProcessBridge;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.net.download.RequestUtil;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import java.util.concurrent.Callable;

import okhttp3.Response;

import org.json.JSONObject;

public class ApiGetUserInfoCtrl extends ApiHandler {

    private static final String TAG = "ApiGetUserInfoCtrl";

    public ApiGetUserInfoCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        try {
            // optBoolean gives false when the key is absent, so a plain call skips the network
            // step.
            boolean withCredentials = new JSONObject(mArgs).optBoolean("withCredentials");
            // The profile is read before branching, so every path, including the background
            // listener, uses this same snapshot captured by the anonymous classes.
            final UserInfo info = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
            if (!withCredentials) {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, null));
            } else {
                // The cached value is cast to String, and a ClassCastException from a different
                // type lands in the catch at the end of act, with no reply.
                final String session = (String) AppbrandApplication.getInst().getMemoryCache().get("session");
                if (TextUtils.isEmpty(session)) {
                    AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, null));
                } else {
                    // fetch the encrypted user data in the background
                    Task.create(new Callable<String>() {
                        @Override
                        public String call() {
                            // The outcome arrives through the listener callbacks, which are the
                            // only place this branch answers the script.
                            RequestUtil.get("https://developer.miniapp.example/api/user/info?appid=YOUR_APP_ID&session=" + session, new RequestUtil.IRequestListener() {
                                @Override
                                public void onFail() {
                                    AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, null));
                                }

                                @Override
                                public void onSuccess(int i, Response response) {
                                    // A null response is handled like a failure: the profile is
                                    // still sent, without encrypted fields.
                                    if (response == null) {
                                        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, null));
                                        return;
                                    }

                                    try {
                                        // If reading the body throws, the catch below still
                                        // answers with the profile alone.
                                        String str = response.body().string();

                                        if (AppBrandLogger.debug()) {
                                            AppBrandLogger.d(TAG, "userInfo value = " + str);
                                        }
                                        // The raw body goes to makeMsg, which parses it as a JSON
                                        // object and copies its "encryptedData" and "iv" strings.
                                        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, str));
                                    } catch (Exception e) {
                                        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(info, null));
                                    }

                                }
                            });
                            // The task's return value is unused, because the reply is sent from
                            // the listener.
                            return null;
                        }
                    }).runOn(Schedulers.background()).start();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String getActionName() {
        return "getUserInfo";
    }

    String makeMsg(UserInfo userInfo, String encrypt) {
        final JSONObject data = new JSONObject();
        // A missing profile, or one with isLogin false, yields "getUserInfo:fail" whatever encrypt
        // holds.
        if (userInfo == null || !userInfo.isLogin) {
            try {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_FAIL));
                return data.toString();
            } catch (Exception e) {

            }
        } else {
            try {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));
                final JSONObject userinfo = new JSONObject();
                userinfo.put("nickName", userInfo.nickName);
                userinfo.put("avatarUrl", userInfo.avatarUrl);
                userinfo.put("gender", userInfo.gender);
                userinfo.put("country", userInfo.country);
                userinfo.put("language", userInfo.language);
                userinfo.put("userId", userInfo.userId);
                data.put("userInfo", userinfo);
                if (!TextUtils.isEmpty(encrypt)) {
                    // If encrypt is not valid JSON, this throws and the method falls to the
                    // empty-string return, so the profile is not sent either.
                    JSONObject jsonObject = new JSONObject(encrypt);
                    data.put("encryptedData", jsonObject.optString("encryptedData"));
                    data.put("iv", jsonObject.optString("iv"));
                }

                return data.toString();
            } catch (Exception e) {

            }
        }
        // Reached only when building or parsing JSON throws in either branch.
        return StringUtil.empty();
    }

    /**
     * Profile fields filled by AcrossProcessBridge.getUserInfo. isLogin decides whether any of
     * them are sent.
     */
    public static class UserInfo {
        public String nickName;
        public String avatarUrl;
        public String gender;
        public String country;
        public String language;
        public String userId;
        public boolean isLogin;
    }
}
