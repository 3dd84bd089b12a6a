/*
 * Serves the "login" API by checking, across processes, whether the host user is logged in and, if
 * not, asking the host to log in first and waiting for its callback. Once a logged-in user is
 * known, platformLogin sends a GET carrying that user's id on a background task, keeps any
 * returned session in the app memory cache and answers the JS caller through the V8 bridge under
 * mCallBackId. mHostCallId ties the host's reply to the callback registered in clientLogin.
 */
package com.tt.appbrand.msg;

import android.text.TextUtils;

import com.async.core.Action;
import com.async.core.Schedulers;
import com.async.core.Task;
import com.tt.appbrand.AcrossProcessBridge;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.net.download.RequestUtil;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.HostCallBackManager;
import com.tt.appbrandhost.IDCreator;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLoginCtrl extends ApiHandler {
  private static final String TAG = "ApiLoginCtrl";

  public ApiLoginCtrl(String argString, int callbackId) {
    super(argString, callbackId);
  }

  @Override
  public void act() {
    // A null result and a non-logged-in user are treated alike: both go through the host login
    // first.
    ApiGetUserInfoCtrl.UserInfo userInfo = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
    if (userInfo == null || !userInfo.isLogin) {
      AppBrandLogger.d(TAG, "1233");
      clientLogin();
    } else {
      platformLogin(userInfo);
    }
  }

  int mHostCallId;

  // Asks the host app to log in; the platform login is retried once the host calls back.
  void clientLogin() {
    AppBrandLogger.d(TAG, "1234");
    // A fresh id is taken on every call, before the activity check, so mHostCallId always holds
    // the latest request.
    mHostCallId = IDCreator.create();
    if (AppbrandContext.getInst().getCurrentActivity() == null) {
      // Nothing is sent to the JS side on this path, so the caller gets no reply.
      return;
    }
    NativeModule nativeModule = ModeManager.getInst().get("logclient");

    // With no "logclient" module registered, neither the host action nor a callback happens.
    if (nativeModule != null) {
      try {
        // Any exception here is dropped, so the host login request below is still made.
        nativeModule.invoke(null, null);
      } catch (Exception e) {

      }
      AcrossProcessBridge.hostAction("doLogin",  "123", mHostCallId);

      HostCallBackManager.getInst().registerHostCallback(
          new HostCallBackManager.HostCallback() {
        @Override
        public int getCallbackId() {
          return mHostCallId;
        }

        @Override
        public void onHostCall(String result) {
          if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "client login result " + result);
          }
          // The callback removes itself first, so it runs at most once per registration.
          HostCallBackManager.getInst().unRegisterHostCallback(this);
          // Passing null makes platformLogin read the user info again, picking up the state the
          // host login left.
          platformLogin(null);
        }
      });
    }
  }

  final void platformLogin(final ApiGetUserInfoCtrl.UserInfo userInfo) {
    AppBrandLogger.d(TAG, "22222");
    // A passed-in user is reused as is; otherwise the user info is fetched fresh.
    final ApiGetUserInfoCtrl.UserInfo real = (userInfo != null ? userInfo : AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext()));
    if (real != null && real.isLogin) {
      AppBrandLogger.d(TAG, "444444");
      final String url = "https://developer.login.example/api/apps/login?appid=YOUR_APP_ID&uid=" + real.userId;

      // The network call runs on the background scheduler, and each listener branch replies to JS
      // with the same mCallBackId.
      Task.create(
              new Action() {
                @Override
                public void act() {
                  RequestUtil.get(url, new RequestUtil.IRequestListener() {
                    @Override
                    public void onFail() {
                      AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(false, null));
                    }

                    @Override
                    public void onSuccess(int code, Response httpResponse) {
                      try {
                        String body = httpResponse.body().string();
                        JSONObject bodyObject = new JSONObject(body);
                        // When "data" is missing, makeMsg gets null and reports failure, even if a
                        // session was stored just below.
                        JSONObject data = bodyObject.optJSONObject("data");
                        String session = bodyObject.optString("session");
                        // An empty or absent session leaves any earlier cached "session" value in
                        // place.
                        if (!TextUtils.isEmpty(session)) {
                          AppbrandApplication.getInst().getMemoryCache().put("session", session);
                        }
                        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(true, data));
                      } catch (Exception e) {
                        AppBrandLogger.e(TAG, "", e);
                        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(false, null));
                      }
                    }
                  });
                }
              }
      ).runOn(Schedulers.background()).start();
    } else {
      AppBrandLogger.d(TAG, "333333");
      AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(false, null));
    }
  }

  @Override
  public String getActionName() {
    return "login";
  }


  /**
   * Success needs both result true and a non-null object; errMsg is put into the caller's own
   * object, so the data from the response is changed in place. A JSONException leaves msg at
   * StringUtil.empty().
   */
  String makeMsg(boolean result, JSONObject userInfo) {
    String msg = StringUtil.empty();
    try {
      if (result && userInfo != null) {
        userInfo.put("errMsg", buildErrorMsg("login", "ok"));
        msg = userInfo.toString();
      } else {
        JSONObject error = new JSONObject();
        error.put("errMsg", buildErrorMsg("login", "fail"));
        msg = error.toString();
      }
    } catch (JSONException e) {

    }
    return msg;
  }
}
