/*
 * WeChat entry activity that receives share results from the WeChat SDK. For each response it
 * broadcasts a status string and the transaction. When a share is tracked and the response type is
 * 2, it copies the share's ids and title into a fresh JSON and logs done or fail events. The
 * events are chosen by chat versus moments and by extend-share mode, after which it clears the
 * current share state and finishes. The source label and the two ids attached to each logged event
 * are derived from the share's source type.
 */
package com.ss.android.article.base.feature.share;

import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.activity.BaseWxEntryActivity;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.share.helper.PlatformShareHelper;
import com.ss.android.article.common.share.model.ShareInfo;
import com.ss.android.article.share.weixin.WeixinShareState;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShareActivity extends BaseWxEntryActivity {
    /**
     * An explicit eventSource wins over the source-type table. A null share gives null and an
     * unlisted type gives an empty string. For example, type 208 yields detail_share just as 200
     * does, and 207 yields share_topic_post just as 204 does.
     */
    private String getShareSource(ShareInfo shareInfo) {
        String source = "";
        if (shareInfo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(shareInfo.eventSource)) {
            return shareInfo.eventSource;
        }
        switch (shareInfo.sourceType) {
            case 199:
                return "detail_mid_share";
            case 200:
            case 208:
                return "detail_share";
            case 201:
                return "list_share";
            case 202:
                return "share_topic";
            case 203:
                return "share_update_post";
            case 204:
                return "share_topic_post";
            case 205:
                return "pgc_profile";
            case 207:
                return "share_topic_post";
            case 209:
                return "share_concern";
            case 211:
                return "share_answer_list";
            case 212:
                return "share_live_chat";
            case 213:
                return "list_share";
            default:
                return source;
        }
    }

    /**
     * The event is skipped for a null share or an empty event name. Its label and its two ids come
     * from getShareSource, getPrimaryId and getSecondaryId.
     */
    private void sendShareEvent(ShareInfo shareInfo, String eventName, JSONObject extra) {
        if (shareInfo != null && !TextUtils.isEmpty(eventName)) {
            EventLogger.onEvent(this, getShareSource(shareInfo), eventName, getPrimaryId(shareInfo), getSecondaryId(shareInfo), extra);
        }
    }

    private void handleWxResult(BaseResp resp) {
        String status;
        // SDK codes 0, -2 and -4 become ok, cancel and reject, and any other code is reported as
        // back.
        switch (resp.errCode) {
            case -4:
                status = "reject";
                break;
            case -2:
                status = "cancel";
                break;
            case 0:
                status = "ok";
                break;
            default:
                status = "back";
                break;
        }
        Intent intent = new Intent("com.zz.android.quanquan.WXShareBroadcastReceiver");
        intent.putExtra("wx_share_result_key", status);
        intent.putExtra("wx_shre_time_key", resp.transaction);
        sendBroadcast(intent);
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {
        if (!(req.message.mediaObject instanceof WXAppExtendObject)) {
        }
    }

    /**
     * Rewrites the given JSON in place before tracking it. The source field is removed and turned
     * into enter_from: click_headline for headline, click_category when the source equals the
     * category name, and click_ plus the source otherwise. For example, source feed with category
     * news gives click_feed. A staging flag is added when app-log staging is on, and a JSON error
     * skips only the remaining fields.
     */
    private void logPlatformEvent(String eventName, String platform, JSONObject extraJson) {
        if (!StringUtils.isEmpty(eventName)) {
            String source = extraJson.optString("source");
            String category = extraJson.optString("category_name");
            String enterFrom = source.equals("headline") ? "click_headline" : source.equals(category) ? "click_category" : "click_" + source;
            try {
                extraJson.remove("source");
                extraJson.put("share_platform", platform);
                extraJson.put("enter_from", enterFrom);
                extraJson.put("category_name", category);
                if (AppContext.getInstance().getAppSettings().isApplogStaging()) {
                    extraJson.put("_staging_flag", 1);
                }
            } catch (JSONException e) {
            }
            EventTracker.onEvent(eventName, extraJson);
        }
    }

    /**
     * Types 199, 200, 201 and 213 use the group id, 203 and 204 the post id, 205 the profile id,
     * 209 the concern id, 211 the answer list id and 212 the live id. Any other type, including
     * 208, gives 0.
     */
    private long getPrimaryId(ShareInfo shareInfo) {
        long primaryId = 0;
        if (shareInfo == null) {
            return 0;
        }
        switch (shareInfo.sourceType) {
            case 199:
            case 200:
            case 201:
            case 213:
                return shareInfo.groupId;
            case 203:
            case 204:
                return shareInfo.postId;
            case 205:
                return shareInfo.profileId;
            case 209:
                return shareInfo.concernId;
            case 211:
                return shareInfo.answerListId;
            case 212:
                return shareInfo.liveId;
            default:
                return primaryId;
        }
    }

    /**
     * Only types 199 to 201 carry a secondary id, which is the share's extValue, and all other
     * types give 0.
     */
    private long getSecondaryId(ShareInfo shareInfo) {
        long secondaryId = 0;
        if (shareInfo == null) {
            return 0;
        }
        switch (shareInfo.sourceType) {
            case 199:
            case 200:
            case 201:
                return shareInfo.extValue;
            default:
                return secondaryId;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq != null) {
            super.onReq(baseReq);
            // Only type 4 requests, which carry a message shown from WeChat, get further handling
            // after the base class.
            switch (baseReq.getType()) {
                case 4:
                    handleShowMessage((ShowMessageFromWX.Req) baseReq);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            // The result is broadcast for every response, before the base class handles it and
            // whether or not a share is being tracked.
            handleWxResult(baseResp);
            super.onResp(baseResp);
            int type = baseResp.getType();
            ShareInfo sharedInfo = PlatformShareHelper.getCurrentShareInfo();
            if (sharedInfo != null) {
                // type 2 is the response to a send-message (share) request
                if (type == 2) {
                    // The ids and title go into the share's own extra JSON. shareInfoJson is a
                    // copy of that JSON with the error code added, so the share's extra never
                    // gains the code. The copy stays null if building it throws.
                    JSONObject shareInfoJson = null;
                    boolean isOk = true;
                    try {
                        if (sharedInfo.extraJson == null) {
                            sharedInfo.extraJson = new JSONObject();
                        }
                        sharedInfo.extraJson.put("group_id", sharedInfo.groupId);
                        sharedInfo.extraJson.put("title", sharedInfo.title);
                        sharedInfo.extraJson.put("gtype", sharedInfo.groupType);
                        sharedInfo.extraJson.put("item_id", sharedInfo.itemId);
                        shareInfoJson = new JSONObject(sharedInfo.extraJson.toString());
                        shareInfoJson.put("weixin_share_error_code", baseResp.errCode);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (baseResp.errCode != 0) {
                        isOk = false;
                    }
                    boolean isExtendMode = AppContext.getInstance().isExtendShareMode();
                    // A wxScene of 0 is treated as a chat share and any other value as a moments
                    // share. Platform events are tracked only outside extend-share mode.
                    if (sharedInfo.wxScene == 0) {
                        if (isExtendMode) {
                            sendShareEvent(sharedInfo,
                                    isOk ? "share_weixin_extend_done" : "share_weixin_extend_fail",
                                    shareInfoJson);
                        } else {
                            sendShareEvent(sharedInfo,
                                    isOk ? "share_weixin_done" : "share_weixin_fail", shareInfoJson);
                            logPlatformEvent(isOk ? "share_to_platform_success" : "share_to_platform_fail", "weixin", shareInfoJson);
                        }
                    } else {
                        if (isExtendMode) {
                            sendShareEvent(sharedInfo, isOk ? "share_weixin_moment_extend_done" : "share_weixin_moment_extend_fail", shareInfoJson);
                        } else {
                            sendShareEvent(sharedInfo, isOk ? "share_weixin_moment_done" : "share_weixin_moment_fail", shareInfoJson);
                            logPlatformEvent(isOk ? "share_to_platform_success" : "share_to_platform_fail", "weixin_moments", shareInfoJson);
                        }
                    }
                    // All three pieces of current share state are cleared so that a later response
                    // does not log against this share.
                    WeixinShareHelper.shareEntry = null;
                    WeixinShareState.current = null;
                    PlatformShareHelper.clearCurrentShareInfo();
                    finish();
                }
            }
        }
    }
}
