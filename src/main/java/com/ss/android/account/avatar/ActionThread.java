/*
 * Sends an item action, optionally naming platforms to repost to, as a POST to
 * AccountManager2.ITEM_ACTION_URL on a worker thread, and reports back through a Handler. The
 * constructor wraps its arguments in one ActionData. run passes it to doAction, which fills the
 * data's result fields from the JSON reply. run then posts a message whose what is 1005 on success
 * or 1006 otherwise, with the ActionData as obj. In batch mode each item of pendingList goes
 * through doAction and gets its own 1005 or 1006 in mMsgValue, and the whole list is posted once
 * as message 1033.
 */
package com.ss.android.account.avatar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.ActionData;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.common.ApiThread;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.model.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ActionThread extends ApiThread {
    private final Handler handler;
    private final Context appContext;
    private ActionData actionData;
    private boolean batchMode = false;
    private ActionBatch pendingList;
    /**
     * Number of attempts doAction makes; with 0 no request is sent and doAction returns false
     * without touching mError.
     */
    private int retryCount = 1;

    public ActionThread(Context context, Handler handler, String action, long groupId, Article article, long adId, List<PlatformItem> plats, int retryCount) {
        super("ActionThread2");
        // Keeping the application context avoids holding the caller's context for as long as the
        // thread runs.
        this.appContext = context.getApplicationContext();
        this.handler = handler;
        this.actionData = new ActionData(action, groupId, article, plats);
        this.actionData.mAdId = adId;
        this.retryCount = retryCount;
    }

    /**
     * Joins the mName of each platform with commas; for example, names a and b give "a,b". A null
     * or empty list gives an empty string, which doAction treats as no platform parameter. Each
     * name is appended in the loop's update step, after its separator.
     */
    private static String joinPlatforms(List<PlatformItem> plats) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;

        if(plats != null) {
            PlatformItem p;
            for(Iterator iter = plats.iterator(); iter.hasNext(); sb.append(p.mName)) {
                p = (PlatformItem)iter.next();
                if(!isFirst) {
                    sb.append(",");
                }
                isFirst = false;
            }
        }

        return sb.toString();
    }

    /**
     * Returns true once a reply is parsed and either platforms were sent or the API reported
     * success. Every other outcome returns false, with the reason left in d.mError or d.mSuccess.
     */
    private static boolean doAction(ActionData d, Context appContext, int retryCount) {
        String action = d.mAction;
        boolean succeeded = false;

        for(int i = 0; i < retryCount; ++i) {
            boolean retry = false;
            // Each attempt starts with error 18. It stays if the action is empty, the reply is
            // empty, or retryable failures use up every attempt.
            d.mError = 18;

            try {
                // An empty action sends nothing and falls through to the break, so it is never
                // retried.
                if(!StringUtils.isEmpty(action)) {
                    List<BasicNameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("action", action));
                    params.add(new BasicNameValuePair("group_id", String.valueOf(d.mItem.groupId)));
                    params.add(new BasicNameValuePair("item_id", String.valueOf(d.mItem.itemId)));

                    params.add(new BasicNameValuePair("aggr_type", String.valueOf(d.mItem.itemType)));
                    String tag = d.mItem.getTag();

                    if(!StringUtils.isEmpty(tag)) {
                        params.add(new BasicNameValuePair("tag", tag));
                    }

                    if(d.mAdId > 0L) {
                        params.add(new BasicNameValuePair("ad_id", String.valueOf(d.mAdId)));
                    }

                    boolean joinedPlatform = false;
                    String platforms = joinPlatforms(d.mPlats);

                    if(!StringUtils.isEmpty(platforms)) {
                        params.add(new BasicNameValuePair("platform", platforms));
                        joinedPlatform = true;
                    }

                    // The reply body is what is named errorReason here; an empty body ends the
                    // loop with a false result and error 18.
                    String errorReason = NetworkInfoUtils.executePost(20480, AccountManager2.ITEM_ACTION_URL, params);
                    if(errorReason != null && errorReason.length() != 0) {
                        JSONObject retry1 = new JSONObject(errorReason);
                        boolean postErrorVal = isApiSuccess(retry1);
                        // mSuccess starts true. It is cleared when the reply names an existing
                        // action in action_exist, or when no platforms were sent and the API
                        // status is failure.
                        d.mSuccess = true;
                        d.mExistAction = retry1.optString("action_exist");
                        if(!StringUtils.isEmpty(d.mExistAction)) {
                            d.mSuccess = false;
                        }

                        // Counts missing from the reply read as -1.
                        d.mDiggCount = retry1.optInt("digg_count", -1);
                        d.mBuryCount = retry1.optInt("bury_count", -1);
                        d.mRepinCount = retry1.optInt("repin_count", -1);
                        d.mCommentCount = retry1.optInt("comment_count", -1);
                        d.mLikeCount = retry1.optInt("like_count", -1);
                        // Without platforms, an API failure is a failed action. With platforms,
                        // the call counts as succeeded, and the repost outcome is recorded in
                        // mRepostSuccess and mPostError instead.
                        if(!joinedPlatform && !postErrorVal) {
                            d.mSuccess = false;
                        } else {
                            if(joinedPlatform) {
                                d.mRepostSuccess = postErrorVal;
                                d.mExpiredPlatform = retry1.optString("expired_platform", null);
                                if(!d.mRepostSuccess) {
                                    // The repost error defaults to 18. A data.name of
                                    // session_expired gives 108 when the reply names an expired
                                    // platform and 105 when it does not; any other name is only
                                    // logged.
                                    d.mPostError = 18;
                                    JSONObject platformData = retry1.optJSONObject("data");
                                    if(platformData != null) {
                                        String value = platformData.optString("name");
                                        if("session_expired".equals(value)) {
                                            if(!StringUtils.isEmpty(d.mExpiredPlatform)) {
                                                d.mPostError = 108;
                                            } else {
                                                d.mPostError = 105;
                                            }
                                        } else {
                                            Logger.e("snssdk", "item action error: " + errorReason);
                                        }
                                    }
                                }
                            }

                            succeeded = true;
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Exceptions mapped to codes 13 or 14 start another attempt without recording
                // mError; for example, with retryCount 3, a 13 followed by a parsed reply makes
                // two requests. Any other code is stored in mError and ends the loop.
                int errorCode = AccountConfig.getInstance().getErrorCode(appContext, throwable);
                retry = errorCode == 13 || errorCode == 14;
                if(retry) {
                    continue;
                }

                d.mError = AccountConfig.getInstance().getErrorCode(appContext, throwable);
            }

            // Only the retryable errors above go round again
            break;
        }

        return succeeded;
    }

    @Override
    public void run() {
        int msgValue;
        Message msg;
        // In batch mode the items are sent in order on this thread, each with the same retryCount,
        // and the handler gets a single message carrying the whole list.
        if(this.batchMode) {
            msgValue = this.pendingList.items.size();

            for(int j = 0; j < msgValue; ++j) {
                ActionData val = this.pendingList.items.get(j);
                int msgId1 = 1005;
                if(!doAction(val, this.appContext, this.retryCount)) {
                    msgId1 = 1006;
                }

                val.mMsgValue = msgId1;
            }

            // With no handler, results are still written into the ActionData objects, but no
            // message is sent.
            if(this.handler != null) {
                msg = this.handler.obtainMessage(1033, this.pendingList);
                this.handler.sendMessage(msg);
            }

        } else {
            msgValue = 1005;
            if(!doAction(this.actionData, this.appContext, this.retryCount)) {
                msgValue = 1006;
            }

            if(this.handler != null) {
                msg = this.handler.obtainMessage(msgValue, this.actionData);
                this.handler.sendMessage(msg);
            }

        }
    }
}
