/*
 * Copies the api name, its JSON params and the callback id out of one bridge event, then doAct
 * hands the call to the first kind of handler that claims it. Route apis and the navigation bar
 * title run later on the main handler. Handlers from createHandler or the host act on their own.
 * Native modules answer through invokeModule. The status replies built here carry an errMsg of the
 * form api + ":" + status, and every reply goes out through reply with the stored callback id.
 */
package com.tt.appbrand.msg;

import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.AppbrandConstant;
import com.tt.appbrand.AppbrandRouter;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.v8bridge.V8JsBridge;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.ExtenApiHandlerCreatror;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Runs one asynchronous api call of the JS core: a page route, an api handler of this package, a
 * native module registered under the api's name, or one the host's extension creator makes, in
 * that order. The reply reaches JS through invokeApi with the call's callback id.
 */
public class ApiInvokeCtrl {
    private final String mApi;
    private final String mParams;
    private final int mCallbackId;

    public ApiInvokeCtrl(V8JsBridge.NativeApiEvent event) {
        mApi = event.mApi;
        mParams = event.mParams;
        mCallbackId = event.mCallbackId;
    }

    /**
     * The order of the checks sets precedence. A name listed in createHandler is served there even
     * if a native module is also registered under it. The host's extension creator is asked only
     * when nothing built in matches.
     */
    public void doAct() throws JSONException {
        if (isRoute(mApi)) {
            route();
            return;
        }
        // The title is handled here: it is posted to the main thread and set on the current page.
        if (TextUtils.equals(mApi, AppbrandConstant.AppApi.API_SETNAVIGATIONBARTITLE)) {
            setNavigationBarTitle();
            return;
        }
        ApiHandler handler = createHandler(mApi, mParams, mCallbackId);
        if (handler != null) {
            handler.act();
            return;
        }
        NativeModule module = ModeManager.getInst().get(mApi);
        if (module != null) {
            invokeModule(module);
            return;
        }
        ExtenApiHandlerCreatror creator = AppbrandContext.getInst().getExtensionApiCreator();
        handler = creator == null ? null : creator.create(mApi, mParams, mCallbackId);
        if (handler != null) {
            handler.act();
            return;
        }
        // Reached only when nothing matched. For example, an api named "foo" gets
        // {"errMsg":"foo:fail not supported"}.
        reply(status("fail not supported"));
    }

    /**
     * Maps each built-in api name to its handler, which gets the raw params and callback id. Any
     * other name gives null, and doAct then moves on to modules.
     */
    static ApiHandler createHandler(String api, String params, int id) {
        switch (api) {
            case "login": return new ApiLoginCtrl(params, id);
            case "checkSession": return new ApiCheckSessionCtrl(params, id);
            case "getUserInfo": return new ApiGetUserInfoCtrl(params, id);
            case "getSystemInfo": return new ApiGetSystemInfoCtrl(params, id);
            case "getNetworkType": return new ApiGetNetworkTypeCtrl(params, id);
            case "getLocation": return new ApiGetLocationCtrl(params, id);
            case "getImageInfo": return new ApiGetImageInfoCtrl(params, id);
            case "chooseVideo": return new ApiChooseVideoCtrl(params, id);
            case "clearStorage": return new ApiClearStorageCtrl(params, id);
            case "getSavedFileList": return new ApiGetSavedFileListCtrl(params, id);
            case "getSavedFileInfo": return new ApiGetSavedFileInfo(params, id);
            case "hideToast": return new ApiHideToastCtrl(params, id);
            case "operateRequestTask": return new ApiOperateRequestTask(params, id);
            case "operateDownloadTask": return new ApiOperateDownloadCtrl(params, id);
            case "startPullDownRefresh": return new ApiStartPullDownRefreshCtrl(params, id);
            case "stopPullDownRefresh": return new ApiStopPullDownRefreshCtrl(params, id);
            case "vibrateLong": return new ApiVibrateLongCtrl(params, id);
            case "vibrateShort": return new ApiVibrateShortCtrl(params, id);
            case "setKeepScreenOn": return new ApisetKeepScreenOnCtrl(params, id);
            case "shareAppMessageDirectly": return new ApishareAppMessageDirectlyCtrl(params, id);
            case "hackathonPayment": return new ApiHacksonPaymentCtrl(params, id);
            default: return null;
        }
    }

    private static boolean isRoute(String api) {
        return TextUtils.equals(api, AppbrandConstant.AppRouter.API_NAVIGATETO)
                || TextUtils.equals(api, AppbrandConstant.AppRouter.API_REDIRECTTO)
                || TextUtils.equals(api, AppbrandConstant.AppRouter.API_RELAUNCH)
                || TextUtils.equals(api, AppbrandConstant.AppRouter.API_SWITCHTAB)
                || TextUtils.equals(api, AppbrandConstant.AppRouter.API_NAVIGATEBACK);
    }

    /**
     * Pages change on the main thread; the route's status is the reply.
     */
    private void route() {
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AppbrandRouter router = AppbrandApplicationImpl.getInst().getAppRouter();
                // With no router the status is null and the reply is api + ":fail". Otherwise the
                // router's own errorMsg is passed through unchanged.
                AppbrandRouter.RouterStatus status = router == null ? null : router.route(mApi, mParams);
                try {
                    if (status == null) {
                        reply(status("fail"));
                    } else {
                        JSONObject json = new JSONObject();
                        json.put("errMsg", status.errorMsg);
                        reply(json.toString());
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    private void setNavigationBarTitle() throws JSONException {
        // The title is read before posting, and a missing "title" gives "". Malformed params throw
        // JSONException out of doAct.
        final String title = new JSONObject(mParams).optString("title");
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
                try {
                    // When no page is current, the reply is a fail and no title is set.
                    if (render != null) {
                        render.setNavigationBarTitle(title);
                        reply(status("ok"));
                    } else {
                        reply(status("fail"));
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    /**
     * A module answers at once through its return value, or later through the callback: with a
     * JSON object, with a list of file paths, or with null when the user cancelled.
     */
    private void invokeModule(NativeModule module) {
        try {
            String result = module.invoke(mParams, new NativeModule.NativeModuleCallback<Object>() {
                @Override
                public void onNativeModuleCall(Object data) {
                    try {
                        reply(toReply(data));
                    } catch (JSONException ignored) {
                    }
                }
            });
            // A null or empty result means the module will answer through the callback. A
            // non-empty result is replied right away.
            if (!TextUtils.isEmpty(result)) {
                reply(toReply(result));
            }
        } catch (Exception e) {
            try {
                // An exception from the module becomes a fail reply carrying its message; for
                // example, the message "timeout" gives api + ":fail timeout".
                reply(status("fail " + e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Turns what a module returns into a reply. null becomes a cancel failure, and a Collection
     * becomes {"tempFilePaths":[...]}. Text that starts with "{" after trimming is parsed as an
     * object, and any other text is wrapped as {"data": text}. An ok errMsg is added only when the
     * data has none. Example: the list ["a.mp4"] for api "chooseVideo" gives
     * {"tempFilePaths":["a.mp4"],"errMsg":"chooseVideo:ok"}.
     */
    private String toReply(Object data) throws JSONException {
        if (data == null) {
            return status("fail cancel");
        }
        JSONObject json;
        if (data instanceof Collection) {
            json = new JSONObject();
            json.put("tempFilePaths", new JSONArray((Collection<?>) data));
        } else {
            String text = String.valueOf(data);
            // Text that starts with a brace but is not valid JSON throws JSONException to the
            // caller.
            json = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject().put("data", text);
        }
        if (!json.has("errMsg")) {
            json.put("errMsg", mApi + ":ok");
        }
        return json.toString();
    }

    private String status(String status) throws JSONException {
        return new JSONObject().put("errMsg", mApi + ":" + status).toString();
    }

    private void reply(String data) {
        // Every reply for this call goes to the JS core's invokeApi under the same callback id.
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallbackId, data);
    }
}
