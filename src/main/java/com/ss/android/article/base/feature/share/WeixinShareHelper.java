/*
 * Shares a local image to WeChat through its open SDK from one app-wide instance. shareImage first
 * checks that WeChat is installed, then calls ensureRegistered to create and register the SDK API
 * with the configured app id, and only then builds a message with a size-limited thumbnail and
 * sends it. isWxInstalled and ensureRegistered both fill the shared wxApi field, so the order of
 * those calls decides which API object is used. When registration fails, a diagnostic event is
 * logged with the signature hash and the result of a reflective signature check.
 */
package com.ss.android.article.base.feature.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.ToastUtils;
import com.bytedance.common.utility.reflect.ReflectUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.entry.ShareEntry;
import com.ss.android.article.share.config.ShareConfig;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventLogger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONObject;

public class WeixinShareHelper {
    public static int shortDelayMs = 500;
    public static int longDelayMs = 1000;
    public static int thumbnailMaxBytes = 32768;
    private static final Object lock = new Object();
    private static WeixinShareHelper sInstance;

    /**
     * Loaded by name in loadWxApiClass. It stays null if the class cannot be found, and loading is
     * tried again on the next call.
     */
    public static Class<?> wxApiImplClass; // WXApiImplComm类，方便进行反射
    public static ShareEntry shareEntry;

    /**
     * Set by isWxInstalled without registering, or by ensureRegistered with registering.
     * ensureRegistered sets it back to null on failure.
     */
    private IWXAPI wxApi; // 微信SDK的一个对象

    private Context appContext;
    private String cachedAppId = "";
    private long lastRegisterTime = 0L;
    private AppContext appConfig = AppContext.getInstance();

    private boolean wxReady = true;

    /**
     * Keeps only the application context, so the singleton never holds an activity.
     */
    private WeixinShareHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Created on first call under the lock. The context passed on later calls is ignored.
     */
    public static WeixinShareHelper getInstance(Context context) {
        synchronized (lock) {
            if (sInstance == null)
                sInstance = new WeixinShareHelper(context);
        }
        return sInstance;
    }

    /**
     * @param shareType <br>
     *            0: Session <br>
     *            1: TimeLine
     */
    public static String getChannelName(int shareType) {
        // Any share type other than 0 maps to the moments channel.
        return shareType == 0 ? "share_weixin" : "share_weixin_moments";
    }

    public static synchronized void loadWxApiClass() {
        if (wxApiImplClass == null) {
            try {
                wxApiImplClass = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplComm");
            } catch (Throwable e) {
            }
        }
    }

    public void shareImage(String imgPath, int shareType){
        if (appContext != null) {
            // Checks in a fixed order: installed, registered, then arguments. Each failure shows a
            // toast or logs a warning and returns without sending.
            if (!isWxInstalled()) {
                if(ShareConfig.useAlternateTip()) {
                    ToastUtils.showToastWithIcon(appContext, R.drawable.close_popup_textpage, R.string.weixin_fallback_tip_text2);
                } else {
                    ToastUtils.showToastWithIcon(appContext, R.drawable.close_popup_textpage, R.string.weixin_fallback_tip_text);
                }
                return;
            }
            if (!ensureRegistered()) {
                ToastUtils.showToastWithIcon(appContext, R.drawable.close_popup_textpage, R.string.weixin_share_not_supported_text);
                return;
            }
            if (TextUtils.isEmpty(imgPath) || (wxApi == null) ||  (appConfig == null)) {
                Logger.warn("WeixinShareHelper", "share weixin init parameters is null");
                return;
            }
            // A missing file is reported with a long toast. An undecodable one is only logged.
            File file = new File(imgPath);
            if (!file.exists()){
                Toast.makeText(appContext, "图片不存在", Toast.LENGTH_LONG).show();
                return;
            }

            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            if (bitmap == null) {
                Logger.warn("WeixinShareHelper", "share weixin image cannot be decoded");
                return;
            }
            // 缩略图缩放到32KB以内
            Bitmap thumb = bitmap;
            // Scales both sides by the square root of the byte ratio, so the area drops below
            // 32768 bytes. For example, a 1000x1000 bitmap at 4 bytes per pixel is 4,000,000
            // bytes, and sqrt(4000000/32768) ≈ 11.05 gives 90x90, which is 32,400 bytes.
            if (bitmap.getByteCount() > 32768){
                double sub = Math.sqrt(1.0 * bitmap.getByteCount() / 32768.0);
                thumb = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/sub), (int)(bitmap.getHeight()/sub), true);
            }
            msg.setThumbImage(thumb);
            bitmap.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the transaction id of the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Scene 0 is a chat session and any other share type becomes 1, the timeline.
            req.scene = (shareType == 0) ? 0 : 1;
            wxApi.sendReq(req);
        }
    }

    /**
     * 确保是否已经注册到微信中
     *
     * @return
     */
    public boolean ensureRegistered() {
        // A new API object is created and registered when none exists or isRegisterExpired reports
        // expiry. Otherwise the existing one counts as registered.
        if ((wxApi == null) || isRegisterExpired()) {
            String wxAppId = appConfig.getWeixinAppId();
            boolean registerResult = false;
            // With an empty app id nothing is created, registerResult stays false, and the failure
            // diagnostics below still run.
            if (!StringUtils.isEmpty(wxAppId)){
                long start = System.currentTimeMillis();
                try {
                    wxApi = WXAPIFactory.createWXAPI(appContext, wxAppId, true);
                    registerResult = wxApi.registerApp(wxAppId);
                } catch(Throwable throwable) {
                    throwable.printStackTrace();
                    wxApi = null;
                }

                // A failed registerApp or a thrown error both leave wxApi null, so the return
                // value reflects success.
                if (!registerResult){
                    wxApi = null;
                }
                Logger.debug("WeixinShareHelper", "init Wx: " + (System.currentTimeMillis() - start));
            }

            // Logs why registration failed: the outcome of the signature check, the register
            // result, the app signature hash (or a marker when it cannot be read) and the app id.
            if (wxApi == null) {
                String AppSignatureHash = AppLog.getSignatureHash(appContext);
                String validateResult = validateSignature();
                String signatureHash = (AppSignatureHash == null)
                        ? "failed_to_get_signature_hash" : "signature_hash " + AppSignatureHash;

                JSONObject extJson = new JSONObject();
                try {
                    extJson.put("validateAppSignatureResult", validateResult);
                    extJson.put("registerResult", registerResult);
                    extJson.put("signatureHash", signatureHash);
                    extJson.put("wxAppId", wxAppId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                EventLogger.onEvent(appContext, "weixin_share",
                        "wei_share_check", 0, 0, extJson);
            }
            return wxApi != null;
        }
        else {
            return true;
        }
    }

    private boolean isRegisterExpired() {
        // A zero timestamp always counts as expired. Past 1,800,000 ms (30 minutes) it is also
        // expired. Otherwise the timestamp is moved to now, so every non-expired check extends the
        // window.
        if (lastRegisterTime == 0L) {
            return true;
        }
        if (System.currentTimeMillis() - lastRegisterTime >= 1800000L) {
            return true;
        }
        lastRegisterTime = System.currentTimeMillis();
        return false;
    }

    /**
     * With no API object yet, one is created from the configured app id without registering and
     * kept in wxApi. An empty app id returns false.
     */
    public boolean isWxInstalled() {
        if (wxApi != null) {
            return wxApi.isWXAppInstalled();
        }
        String wxAppId = appConfig.getWeixinAppId();
        if (!StringUtils.isEmpty(wxAppId)){
            wxApi = WXAPIFactory.createWXAPI(appContext, wxAppId, true);
            return wxApi.isWXAppInstalled();
        }
        return false;
    }

    /**
     * Calls the SDK's signature check reflectively and turns the outcome into a readable string
     * for the diagnostic event.
     */
    private String validateSignature() {
        loadWxApiClass();
        if (wxApiImplClass == null) {
            return "cannot get WXApiImplComm class";
        }

        Object result = ReflectUtils
                .invokeStaticMethod(wxApiImplClass, "validateAppSignatureForPackage",
                        new Class[] {Context.class, String.class, boolean.class},
                        new Object[] {appContext, "com.tencent.mm", true}, new Object[0]);

        // Any result that is not a Boolean, including a failed reflective call, gives the fixed
        // non-boolean message.
        if ((result instanceof Boolean)) {
            return ((Boolean) result).booleanValue() ? "validateAppSignature success"
                    : "validateAppSignature failure";
        }
        return "validateAppSignatureForPackage doesnot return boolean type";
    }

}
