/*
 * Runs a share request from the mini-app. act() parses the JSON into a ShareBean, maps its
 * sharePlatform to a BiuManager share channel, saves the callback id under "wx_share_callid" and
 * starts the share from the current activity. For platforms 0 and 1, a ShareResultReceiver
 * registered here reads that saved id and delivers the result. For platforms 2 and 3, act() sets
 * awaitingResult, and handleActivityResult replies instead.
 */
package com.tt.appbrandimpl.handler;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.ss.android.biu.BiuManager;
import com.ss.android.storage.KeyValueStore;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.msg.ApiHandler;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

class ShareActionHandler extends ApiHandler {

    /**
     * Gates handleActivityResult and is set only by act(), so activity results that arrive before
     * act() are ignored.
     */
    boolean awaitingResult = false;
    final ShareHandler handler;
    final String shareParams;

    ShareActionHandler(ShareHandler shareHandler, String name, int callBackId,
        String json) {
        super(name, callBackId);
        this.handler = shareHandler;
        this.shareParams = json;
    }

    /**
     * Replies to the bridge with ok when z is true and with fail otherwise.
     */
    private void sendResult(boolean z) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", buildErrorMsg("shareAction", z ? "ok" : "fail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.mCallBackId, jsonObject.toString());
    }

    @Override
    public void act() {
        ShareHandler.ShareBean shareBean = ShareHandler.gson.fromJson(shareParams, ShareHandler.ShareBean.class);
        String title = shareBean.getTitle();
        String desc = shareBean.getDesc();
        String webUrl = shareBean.getWebUrl();
        String iconUrl = shareBean.getIconUrl();
        int sharePlatform = shareBean.getSharePlatform();
        Activity currentActivity = AppbrandContext.getInst().getCurrentActivity();
        // Channel passed to BiuManager.share. Platform 0 maps to 2, 1 to 1, 2 to 3 and 3 to 4; any
        // other value is passed through as it is.
        int i = 1;
        switch (sharePlatform) {
            case 0:
                // result comes back through ShareResultReceiver
                i = 2;
                awaitingResult = false;
                currentActivity.registerReceiver(new ShareResultReceiver(), new IntentFilter("com.zz.android.quanquan.WXShareBroadcastReceiver"));
                break;
            case 1:
                awaitingResult = false;
                currentActivity.registerReceiver(new ShareResultReceiver(), new IntentFilter("com.zz.android.quanquan.WXShareBroadcastReceiver"));
                break;
            case 2:
                i = 3;
                awaitingResult = true;
                break;
            case 3:
                sharePlatform = 4;
                awaitingResult = true;
                // fall through
            default:
                i = sharePlatform;
                break;
        }
        // Saved before the share starts so that the receiver can find the id when its broadcast
        // arrives.
        KeyValueStore.open(currentActivity, "app_brand_sp").putValue("wx_share_callid", this.mCallBackId);
        BiuManager.getInstance().share(currentActivity, i, "", title, iconUrl, desc, webUrl);
    }

    @Override
    public String getActionName() {
        return "shareAction";
    }

    @Override
    protected boolean handleActivityResult(int i, int i2, Intent intent) {
        // Only request codes 5656 to 6656 inclusive count, and only after platform 2 or 3. A
        // result code of 0 reports ok and any other code reports fail; for example, request 6000
        // with result 0 sends ok.
        if (awaitingResult && i >= 5656 && i <= 6656) {
            sendResult( i2 == 0);
            return true;
        }
        return false;
    }

    @Override
    protected boolean shouldHandleActivityResult() {
        // Always true; the filtering is left to handleActivityResult.
        return true;
    }
}
