package com.ss.android.article.common.share.helper;

import android.app.Activity;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.ToastUtils;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.common.share.model.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Shares an article's link to WeChat, to a chat (share type 0) or to the moments (1), and keeps the
 * share that is waiting for WeChat's answer, so the screen that receives the answer can log it.
 */
public class PlatformShareHelper {
    private static ShareInfo currentShareInfo;

    private final Activity activity;
    private final AppContext appContext;
    private final int shareType;
    private IWXAPI wxApi;
    private JSONObject logParams;
    private long groupId;
    private ArticleActionHelper actionHelper;
    private int pageType;
    private int shareMode;
    private String answerUser;
    private String answerTitle;

    private PlatformShareHelper(Activity activity, AppContext appContext, int shareType) {
        this.activity = activity;
        this.appContext = appContext;
        this.shareType = shareType;
    }

    public static PlatformShareHelper getInstance(Activity activity, AppContext appContext) {
        return new PlatformShareHelper(activity, appContext, 0);
    }

    public static PlatformShareHelper getInstance(Activity activity, AppContext appContext, int shareType) {
        return new PlatformShareHelper(activity, appContext, shareType);
    }

    public static PlatformShareHelper create(Activity activity, AppContext appContext, int shareType) {
        return new PlatformShareHelper(activity, appContext, shareType);
    }

    public static ShareInfo getCurrentShareInfo() {
        return currentShareInfo;
    }

    public static void setCurrentShareInfo(ShareInfo shareInfo) {
        currentShareInfo = shareInfo;
    }

    public static void clearCurrentShareInfo() {
        currentShareInfo = null;
    }

    private String getAppId() {
        return appContext != null ? appContext.getWeixinAppId() : null;
    }

    /** Whether WeChat can take a share: the app has a WeChat id and WeChat is installed. */
    public boolean isAvailable() {
        prepare();
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /** Makes the link to WeChat, once. */
    public void prepare() {
        String appId = getAppId();
        if (wxApi == null && activity != null && !StringUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(activity, appId, true);
        }
    }

    public void init() {
        prepare();
    }

    public void setExtra(JSONObject extra) {
        setLogParams(extra);
    }

    public void setLogParams(JSONObject logParams) {
        this.logParams = logParams;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setActionHelper(ArticleActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** 1 or 2: which of the page's two share wordings the message uses. */
    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    /** An answer is shared with its author's name and its question as the title. */
    public void setAnswerInfo(String userName, String title) {
        this.answerUser = userName;
        this.answerTitle = title;
    }

    /**
     * Sends the article's link; without WeChat a tip says so and nothing is sent. The share waits
     * for WeChat's answer as the current share.
     */
    public void share(Article article, Object... args) {
        if (activity == null || article == null) {
            return;
        }
        String from = shareType == 0 ? "weixin" : "weixin_moments";
        send(article.buildShareUrl(from, from), StringUtils.isEmpty(answerTitle) ? article.title : answerTitle,
                StringUtils.isEmpty(answerUser) || shareMode == 2 ? article.abstractText : answerUser,
                article.groupId, article.itemId);
    }

    /**
     * Sends an update's link, its author as the title and its text as the description; as for an
     * article, without WeChat a tip says so, and the share waits for WeChat's answer.
     */
    public void share(com.ss.android.article.base.feature.update.model.UpdateItem item, Object... args) {
        if (activity == null || item == null) {
            return;
        }
        send(item.shareUrl, item.user != null ? item.user.userName : null, item.content, item.id, item.itemId);
    }

    private void send(String url, String title, String description, long ownGroupId, long itemId) {
        prepare();
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtils.showToastWithIcon(activity, R.drawable.close_popup_textpage, R.string.weixin_fallback_tip_text);
            return;
        }
        if (!wxApi.registerApp(getAppId())) {
            ToastUtils.showToastWithIcon(activity, R.drawable.close_popup_textpage, R.string.weixin_share_not_supported_text);
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = page;
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = shareType == 0 ? 0 : 1;

        ShareInfo info = new ShareInfo();
        info.groupId = groupId > 0 ? groupId : ownGroupId;
        info.itemId = itemId;
        info.title = message.title;
        info.wxScene = req.scene;
        info.sourceType = pageType;
        info.extraJson = logParams;
        setCurrentShareInfo(info);
        wxApi.sendReq(req);
    }
}
