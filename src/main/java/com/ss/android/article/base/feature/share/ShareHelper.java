/*
 * Builds and shows the share and action dialog for an article, then carries out the share,
 * favourite, report or publisher action the user picks from it. Each show entry point stores the
 * article, group id and display mode on the helper. It then derives the dialog's control flags and
 * event tag, logs an open event and shows a ShareDialog wired to shareListener. ShareMenuListener
 * calls back into the package-private methods, which read that stored state plus the category,
 * source, position and log params set through the setters. buildLogParams keeps one JSONObject
 * that the dialog, the events and the share actions reuse. shown tracks whether the dialog is on
 * screen until ShareDismissListener clears it.
 */
package com.ss.android.article.base.feature.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.LayoutIds;
import com.ss.android.article.base.res.StringIds;
import com.ss.android.article.base.res.StyleIds;
import com.ss.android.article.base.app.AppBaseApplication;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.detail.presenter.DetailPresenter;
import com.ss.android.article.base.feature.detail.view.ArticleActionListener;
import com.ss.android.article.base.feature.detail.view.ShareDialog;
import com.ss.android.article.base.feature.detail2.helper.PlatformChecker;
import com.ss.android.article.base.feature.feed.FeedCallback2;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.SubscribeInfo;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.depend.TopicDependManager;
import com.ss.android.article.common.model.ShareLabel;
import com.ss.android.article.common.share.action.ContentShareAction;
import com.ss.android.article.common.share.action.QqShareAction;
import com.ss.android.article.common.share.action.QzoneShareAction;
import com.ss.android.article.common.share.helper.PlatformShareHelper;
import com.ss.android.article.common.share.action.SystemShareAction;
import com.ss.android.article.share.adapter.ShareAdapter;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.panel.SharePanel;
import com.ss.android.common.app.AppUtils;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.log.EventLogger;
import com.ss.android.common.log.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.theme.NightModeResources;
import com.ss.android.newmedia.BaseAppData;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * Passed as the label by showVideoMoreDialog, showVideoMoreWithDigg, showVideoMoreNoPgc,
     * showVideoSubject and showVideoMoreDigg, so their event tag and label come from
     * getEventTag/getEventLabel instead of the plain defaults.
     */
    public static final ShareLabel videoListShareLabel = new ShareLabel(null, "video_list_share_button");
    Activity activity;
    /**
     * Overwritten by every dialog show (the article also by shareByType), so later menu actions
     * always act on whatever was stored last.
     */
    Article article;

    ArticleInfo articleInfo;
    ArticleActionHelper statsTracker;
    public DetailHelper reportPresenter;
    long groupId;

    public boolean alternateMode;
    private DetailPresenter detailPresenter;
    private ImageManager platformHelper;
    protected WeakReference<Dialog> dialogRef = null;
    private JSONObject logParams;
    private String category;
    private String source;
    /**
     * Empty by default; showVideoMoreWithDigg and showVideoSubject set it to "list" and no shown
     * code resets it, so later events from this helper keep reporting "list" until setPosition
     * changes it.
     */
    String position = "";
    /**
     * Only the value 1 matters: shareToWeixin then passes a mode chosen by alternateMode.
     */
    private int shareMode;
    ArticleActionListener externalListener;

    private boolean isAnswerDetail = false;

    /**
     * Becomes true right after the dialog is shown and false again in ShareDismissListener; read
     * through isShown.
     */
    boolean shown = false;

    private PlatformChecker platformChecker;

    /**
     * Blocks the hasHtmlShare flag even for an article whose articleType is 0.
     */
    private boolean disableHtmlShare;
    private FeedCallback2 feedCallback;

    public interface ItemIdCallback {
        public void onItemId(long itemId);
    }

    private ItemIdCallback itemCallback;
    private int pageType;
    private String shareTag;

    /**
     * Mode of the last dialog shown; sendShareEvent uses it to pick the event tag and
     * ShareMenuListener to pick the publisher page's last-page argument.
     */
    BaseActionDialog.DisplayMode displayMode;
    /**
     * Rebuilt from empty on every dialog show, so flags never carry over from one dialog to the
     * next.
     */
    EnumSet<BaseActionDialog.CtrlFlag> ctrlFlags;
    String fromTag;
    private AppContext appContext;
    private String shareKey;
    private boolean favorFlag;
    private ArticleDetailContext detailContext;

    public ShareHelper(Activity baseActivity, ArticleActionHelper statsTracker,
            DetailHelper reportPresenter, int pageType) {
        this(baseActivity, statsTracker, reportPresenter, pageType, false);
    }

    public ShareHelper(Activity baseActivity, ArticleActionHelper statsTracker,
            DetailHelper reportPresenter, int pageType, boolean isAnswerDetail) {
        this.isAnswerDetail = isAnswerDetail;
        activity = baseActivity;
        this.statsTracker = statsTracker;
        this.reportPresenter = reportPresenter;
        this.pageType = pageType;
        appContext = AppContext.getInstance();
        this.platformHelper = new ImageManager(activity);
        // Example: pageType 200 gives "detail_share", any other value (208 included) gives
        // "list_share". setPageType does not recompute it, and an answer-detail dialog replaces it
        // with "answer_detail".
        shareTag =  this.pageType == 200 ? "detail_share" : "list_share";
    }

    /**
     * Same as showShareDialogWithLabel with a null label, so every event tag and label keeps its
     * default.
     */
    private void showShareDialog(Article article, long groupId, boolean favorFlag,
            BaseActionDialog.DisplayMode displayMode, boolean hasTfDisplayDialog) {
        showShareDialogWithLabel(article, groupId, favorFlag, displayMode, hasTfDisplayDialog, null);
    }

    /**
     * Central path for every dialog. hasTfDisplayDialog true suppresses the display-setting entry;
     * all shown callers pass true except showDetailMenuWithFlag, which forwards its own flag.
     */
    private void showShareDialogWithLabel(Article article, long groupId, boolean favorFlag,
            BaseActionDialog.DisplayMode displayMode, boolean hasTfDisplayDialog, ShareLabel label) {
        // A null or deleted article shows nothing and leaves the stored article, group id and
        // flags untouched.
        if (article == null || article.deleted) {
            return;
        }

        // With an invalid activity nothing is stored or shown either; no field changes before this
        // check passes.
        if (activity != null && AppUtils.isActivityValid(activity)) {
            EventDispatcher.dispatch(BaseAppData.SHARE_MINI_VIDEO_TYPE, false);
            this.favorFlag = favorFlag;
            this.article = article;
            this.groupId = groupId;

            // Weixin and HTML-share availability are computed only for SHARE, SHARE_VIDEO_DETAIL,
            // DETAIL_MENU and DETAIL_ALL; the VIDEO_MORE modes and any other mode leave both
            // false, so those dialogs never get hasWeixin or hasHtmlShare.
            boolean hasWeixin = false;
            boolean hasHtmlShare = false;
            ctrlFlags = EnumSet.noneOf(BaseActionDialog.CtrlFlag.class);
            this.displayMode = displayMode;
            // source handed to the dialog
            String dialogSource = "";
            switch (this.displayMode) {
            case SHARE:
            case SHARE_VIDEO_DETAIL: {
                hasWeixin = PlatformShareHelper.getInstance(activity, appContext).isAvailable();
                hasHtmlShare = this.article.articleType == 0;
                // Example: pageType 200 gives "detail", 208 gives "slide_detail", anything else
                // "list_share"; a label may then rewrite both this tag and the "share_button"
                // event label.
                String fromType =
                        this.pageType == 200 ? "detail"
                                : (this.pageType == 208 ? "slide_detail"
                                        : "list_share");
                fromType = label == null ? fromType : label.getEventTag(fromType);
                String eventLabel = label == null ? "share_button" : label.getEventLabel("share_button");
                EventLogger.onEvent(activity, fromType, eventLabel,
                        this.article.groupId, this.groupId, buildLogParams());
                // The same tag is handed to the ShareDialog as its source.
                dialogSource = fromType;
                break;
            }
            case DETAIL_MENU: {
                hasWeixin = PlatformShareHelper.getInstance(activity, appContext).isAvailable();
                hasHtmlShare = this.article.articleType == 0;

                // Unlike the other listed modes, the detail menu logs no open event here; its
                // source stays empty unless the label supplies a tag.
                dialogSource = "";
                dialogSource = label == null ? dialogSource : label.getEventTag(dialogSource);
                // For answer details that allow banning comments, exactly one toggle is offered:
                // allow when comments are already banned, ban otherwise.
                if (isAnswerDetail && articleInfo != null && articleInfo.answerInfo != null
                        && articleInfo.answerInfo.canBanComment) {
                    if (articleInfo.answerInfo.commentBanned) {
                        ctrlFlags.add(BaseActionDialog.CtrlFlag.hasAskAllowComment);
                    } else {
                        ctrlFlags.add(BaseActionDialog.CtrlFlag.hasAskBanComment);
                    }
                }
                if (isAnswerDetail && articleInfo != null && articleInfo.answerInfo != null
                        && articleInfo.answerInfo.canDelete) {
                    ctrlFlags.add(BaseActionDialog.CtrlFlag.hasAskDeleteAnswer);
                }
                // Answer details always get the disableWeiBo and disableTencent flags, regardless
                // of the answer's permissions.
                if (isAnswerDetail) {
                    ctrlFlags.add(BaseActionDialog.CtrlFlag.disableWeiBo);
                    ctrlFlags.add(BaseActionDialog.CtrlFlag.disableTencent);
                }
                break;
            }
            case VIDEO_MORE_NO_PGC:
            case VIDEO_MORE:
            case VIDEO_MORE_WITH_DIGG: {
                // Here the favourite flag follows the article alone, whereas DETAIL_ALL also
                // requires favorFlag.
                if (this.article.favorited) {
                    ctrlFlags.add(BaseActionDialog.CtrlFlag.hasFavor);
                }
                // Unlike SHARE, pageType 208 maps to "list_share" here, not "slide_detail".
                String fromType2 = this.pageType == 200 ? "detail" : "list_share";
                fromType2 = label == null ? fromType2 : label.getEventTag(fromType2);
                String eventLabel2 = label == null ? "share_button" : label.getEventLabel("share_button");
                EventLogger.onEvent(activity, fromType2, eventLabel2,
                        this.article.groupId, this.groupId, buildLogParams());
                dialogSource = fromType2;
                break;
            }
            case DETAIL_ALL: {
                hasWeixin = PlatformShareHelper.getInstance(activity, appContext).isAvailable();
                hasHtmlShare = this.article.articleType == 0;
                if (favorFlag) {
                    if (this.article.favorited) {
                        ctrlFlags.add(BaseActionDialog.CtrlFlag.hasFavor);
                    }
                }
                String fromType3 = this.pageType == 200 ? "detail"
                        : "list_share";
                fromType3 = label == null ? fromType3 : label.getEventTag(fromType3);
                String eventLabel3 = label == null ? "share_button" : label.getEventLabel("share_button");
                EventLogger.onEvent(activity, fromType3, eventLabel3,
                        this.article.groupId, this.groupId, buildLogParams());
                dialogSource = fromType3;
                break;
            }
            // Any other mode, such as VIDEO_SUBJECT from showVideoSubject, logs no open event and
            // passes an empty source. Since its caller passes hasTfDisplayDialog true, a
            // non-answer page ends up with only the hasReport flag.
            default:
                break;
            }

            if (hasWeixin) {
                ctrlFlags.add(BaseActionDialog.CtrlFlag.hasWeixin);
            }

            if (hasHtmlShare && !disableHtmlShare) {
                ctrlFlags.add(BaseActionDialog.CtrlFlag.hasHtmlShare);
            }

            if (!hasTfDisplayDialog) {
                ctrlFlags.add(BaseActionDialog.CtrlFlag.hasDisplaySetting);
            }
            // Non-answer dialogs offer a report entry. Answer dialogs instead switch shareTag to
            // "answer_detail", which then stays for every later event from this helper.
            if (!isAnswerDetail) {
                ctrlFlags.add(BaseActionDialog.CtrlFlag.hasReport);
            } else {
                shareTag =  "answer_detail";
            }

            // Clicks go to shareListener, a ShareMenuListener unless the public field was
            // replaced, which reads the fields stored above.
            ShareDialog shareDialog =
                new ShareDialog(activity, shareListener, pageType, dialogSource,
                    displayMode, ctrlFlags);
            shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            shareDialog.setGroupId(this.groupId);
            // Only the digg variant gets the video-more title and the article itself.
            if (this.displayMode == BaseActionDialog.DisplayMode.VIDEO_MORE_WITH_DIGG) {
                shareDialog.setTitleRes(StringIds.videoMoreTitle);
                shareDialog.setArticle(article);
            }
            // Publisher info comes from articleInfo first and falls back to the article's own
            // pgcUser; with neither, the dialog gets no publisher.
            if (articleInfo != null && articleInfo.pgcUser != null) {
                SubscribeInfo subscribeInfo = new SubscribeInfo(articleInfo.pgcUser.userId);
                subscribeInfo.avatarUrl = articleInfo.pgcUser.avatarUrl;
                subscribeInfo.name = articleInfo.pgcUser.name;
                shareDialog.setPgcInfo(subscribeInfo.name, subscribeInfo.entry.isSubscribed(), subscribeInfo.avatarUrl);
            } else if (this.article != null && this.article.pgcUser != null) {
                shareDialog.setPgcInfo(this.article.pgcUser.name,
                        this.article.pgcUser == null ? this.article.isPgcSubscribed() : this.article.pgcUser.entry
                            .isSubscribed(),
                        this.article.pgcUser.avatarUrl);
            }
            if(this.article != null){
                shareDialog.setArticleGroupId(this.article.groupId);
            }
            // The dialog receives the log params object that buildLogParams has just refreshed
            // with the current source, position and item fields.
            shareDialog.setLogParams(buildLogParams());
            // Each show installs a new dismiss listener bound to this helper, which is what clears
            // shown.
            shareDialog.setOnDismissListener(new ShareDismissListener(this));

            shareDialog.show();
            // Set only after show(), so isShown stays false after any early return above.
            shown = true;
        }
    }

    /** Share 点击事件 */
    public ArticleActionListener shareListener = new ShareMenuListener(this);
    /**
     * Handles the item chosen in the display menu that showMenuDialog builds.
     */
    DialogInterface.OnClickListener clickListener = new DisplayMenuClickListener(this);

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void showToast(int icon, int text) {
        if (activity != null) {
            ToastUtils.showToastResWithIcon(activity, text, icon);
        }
    }

    /**
     * Shares directly, without a dialog. Type 1 calls shareToWeixin(1) ("weixin_moments"), 2 calls
     * shareToWeixin(0) ("weixin"), 3 calls shareToQq and 4 shareToQzone; negative or other types
     * do nothing. Only the article is replaced, so groupId keeps the value from the last dialog,
     * or 0 if none was shown.
     */
    public void shareByType(final int type, final Article article) {
        if (type < 0 || article == null) {
            return;
        }
        this.article = article;
        switch (type) {
        case 1: {
            this.shareToWeixin(1);
            break;
        }
        case 2: {
            this.shareToWeixin(0);
            break;
        }
        case 3: {
            this.shareToQq();
            break;
        }
        case 4: {
            this.shareToQzone();
            break;
        }
        default:
            break;
        }
    }

    /**
     * The cancel button has no listener, and item selections go to clickListener.
     */
    public void showMenuDialog(Context context) {
        if (context != null) {
            AlertDialogs.Builder builder = AppContext.getInstance().createDialogBuilder(context);
            builder.setTitle(StringIds.displayMenuTitle);
            builder.setNegativeButton(StringIds.cancel, null);
            builder.setItems(StringIds.displayMenuItems, clickListener);
            builder.show();
        }
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setExternalListener(ArticleActionListener externalListener) {
        this.externalListener = externalListener;
    }

    public void setPlatformChecker(PlatformChecker platformChecker) {
        this.platformChecker = platformChecker;
    }

    public void setItemCallback(ItemIdCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void showVideoMoreDialog(Article article, long groupId) {
        showShareDialogWithLabel(article, groupId, false, BaseActionDialog.DisplayMode.VIDEO_MORE, true,
                videoListShareLabel);
    }

    /**
     * feedCallback is stored after the dialog is shown; it is read only when the menu later fires
     * item 38 through notifyFeedCallback.
     */
    public void showVideoMoreWithDigg(Article article, long groupId, FeedCallback2 callback) {
        position = "list";
        showShareDialogWithLabel(article, groupId, false, BaseActionDialog.DisplayMode.VIDEO_MORE_WITH_DIGG, true,
            videoListShareLabel);
        feedCallback = callback;
    }

    public void showDialogForArticle(Article article, long groupId, boolean favor) {
        showShareDialogForArticle(article, groupId, favor, null);
    }

    /**
     * Video articles get the SHARE_VIDEO_DETAIL mode and all others SHARE; a null article shows
     * nothing.
     */
    public void showShareDialogForArticle(Article article, long groupId, boolean favor,
            ShareLabel label) {
        if (article != null) {
            if (article.hasVideo()) {
                showShareDialogWithLabel(article, groupId, favor, BaseActionDialog.DisplayMode.SHARE_VIDEO_DETAIL,
                        true, label);
            } else {
                showShareDialogWithLabel(article, groupId, favor, BaseActionDialog.DisplayMode.SHARE, true, label);
            }
        }
    }

    /**
     * articleInfo has to be stored before the show because the answer-comment flags and publisher
     * info read it while the dialog is built.
     */
    public void showDetailMenu(Article article, ArticleInfo articleInfo, long groupId) {
        this.articleInfo = articleInfo;
        showShareDialog(article, groupId, true, BaseActionDialog.DisplayMode.DETAIL_MENU, true);
    }

    /**
     * tfFlag false adds the display-setting entry that the other detail menus leave out.
     */
    public void showDetailMenuWithFlag(Article article, ArticleInfo articleInfo, long groupId,
            boolean tfFlag) {
        this.articleInfo = articleInfo;
        showShareDialog(article, groupId, true, BaseActionDialog.DisplayMode.DETAIL_MENU, tfFlag);
    }

    /**
     * A platformChecker that intercepts "qq" cancels both the share and its events; otherwise the
     * events are logged after share() is called.
     */
    void shareToQq() {
        if (platformChecker != null && platformChecker.interceptShare("qq")) {
            return;
        } else {
            QqShareAction shareAction = new QqShareAction(activity);
            shareAction.setGroupId(groupId);
            shareAction.setCategory(this.category);
            shareAction.setActionHelper(statsTracker);
            shareAction.setLogParams(logParams);
            shareAction.setPageType(pageType);
            shareAction.share(article);
            sendShareEvent("share_qq");
            trackShareEvent("rt_share_to_platform", position, "qq");
        }

    }

    /**
     * Same flow as shareToQq, using a QzoneShareAction and the "qzone" tag.
     */
    final void shareToQzone() {
        if (platformChecker != null && platformChecker.interceptShare("qzone")) {
            return;
        } else {
            QqShareAction shareAction = new QzoneShareAction(activity);
            shareAction.setGroupId(groupId);
            shareAction.setCategory(this.category);
            shareAction.setActionHelper(statsTracker);
            shareAction.setLogParams(logParams);
            shareAction.setPageType(pageType);
            shareAction.share(article);
            sendShareEvent("share_qzone");
            trackShareEvent("rt_share_to_platform", position, "qzone");
        }
    }

    /**
     * Flips the stored article's favourite state locally and reports the item action: 5 when
     * removing, 4 when adding. It shows the matching toast, updates the tapped item's text and
     * selection, and closes the panel in both cases. Expects an article to be stored.
     */
    public void toggleFavor(ShareItem item, View view, SharePanel sharePanel) {
        if (article.favorited) {
            article.favorited = false;
            article.favorCount = article.favorCount - 1;
            // The count never goes below zero: a favourited article with favorCount 0 drops to -1
            // and is clamped back to 0.
            if (article.favorCount < 0) {
                article.favorCount = 0;
            }
            statsTracker.sendItemAction(5, article, groupId);
            showToast(0, StringIds.toastUnfavor);
            logEvent(Integer.valueOf(2), article, ShareHelper.this);
            item.selected = false;
            item.text = AppBaseApplication.getInst().getString(StringIds.favorLabel);
            // The view is refreshed only when its tag is a ShareViewHolder; otherwise only the
            // ShareItem changes.
            Object obj = view.getTag();
            if (obj instanceof ShareAdapter.ShareViewHolder) {
                ShareAdapter.ShareViewHolder holder = (ShareAdapter.ShareViewHolder)obj;
                holder.label.setText(item.text);
                holder.icon.setSelected(false);
            }
        } else {
            article.favorited = true;
            article.favorCount = article.favorCount + 1;
            statsTracker.sendItemAction(4, article, groupId);
            showToast(NightModeResources.getResId(DrawableIds.favorToastIcon,
                    AppContext.getInstance().isNightMode()), StringIds.toastFavor);
            logEvent(Integer.valueOf(1), article, ShareHelper.this);
            item.selected = true;
            item.text = AppBaseApplication.getInst().getString(StringIds.favoredLabel);
            Object obj = view.getTag();
            if (obj instanceof ShareAdapter.ShareViewHolder) {
                ShareAdapter.ShareViewHolder holder = (ShareAdapter.ShareViewHolder)obj;
                holder.label.setText(item.text);
                holder.icon.setSelected(true);
            }
        }
        sharePanel.close();

    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCategoryName(String category) {
        this.category = category;
    }

    public void setLogParams(JSONObject obj) {
        this.logParams = obj;
    }

    public void setAlternateMode(boolean alternateMode) {
        this.alternateMode = alternateMode;
    }

    /**
     * Applies only to answer details; without answerInfo nothing is sent. favor true sends action
     * 0 and false sends 1, and ShareActionCallback receives the flag and the panel to handle the
     * result.
     */
    public void requestFavorAction(boolean favor,
            final SharePanel sharePanel) {
        if (articleInfo == null || articleInfo.answerInfo == null) {
            return;
        }
        TopicDependManager.getInstance().doAction(
                favor ? 0 : 1,
                articleInfo.answerInfo.answerId, shareKey, new ShareActionCallback(this, favor, sharePanel));
    }

    /**
     * The varargs reach EventDispatcher as one array: toggleFavor sends (1 or 2, article, helper)
     * and the publisher item sends (3, extra, helper).
     */
    void logEvent(Object... args) {
        EventDispatcher.dispatch(BaseAppData.FEED_ARTICLE_UMENG_TYPE, args);
    }

    /**
     * Needs both a stored article and a reportPresenter; otherwise no report is filed.
     */
    private void reportArticle() {
        if (article != null && reportPresenter != null) {
            reportPresenter.handleReport(article, null, groupId);
        }
    }

    /**
     * shareType 0 means the "weixin" tag and any other value "weixin_moments", both for
     * interception and for event logging. Events are logged before the platform share is prepared,
     * so they are already sent if the share later throws. Any exception is caught and logged, not
     * propagated to the menu.
     */
    void shareToWeixin(int shareType) {
        if (activity == null || article == null) {
            return;
        } else {
            try {
                if(platformChecker != null){
                    String shareNameString = (shareType == 0) ? "weixin": "weixin_moments";
                    if(platformChecker.interceptShare(shareNameString)){
                        return;
                    }
                }
                sendShareEvent(WeixinShareHelper.getChannelName(shareType));
                trackShareEvent("rt_share_to_platform", position, (shareType == 0) ? "weixin" : "weixin_moments");
                PlatformShareHelper platformShare =
                    PlatformShareHelper.getInstance(activity, AppContext.getInstance(), shareType);
                platformShare.prepare();
                platformShare.setLogParams(logParams);
                platformShare.setGroupId(groupId);
                platformShare.setActionHelper(statsTracker);
                platformShare.setPageType(pageType);
                // setShareMode is called only when shareMode is 1: alternateMode true passes 1,
                // false passes 2.
                if (shareMode == 1) {
                    int mode = alternateMode ? 1 : 2;
                    platformShare.setShareMode(mode);
                }
                // The answer title and the author's screen name are added only for answer details
                // when answerInfo and detailContext.mediaUser are both present.
                if (isAnswerDetail && articleInfo != null && articleInfo.answerInfo != null
                        && detailContext != null && detailContext.mediaUser != null) {
                    platformShare.setAnswerInfo(detailContext.mediaUser.mScreenName, articleInfo.answerInfo.title);
                }
                // shareType is passed again as the single extra argument of share.
                platformShare.share(article, new Object[] { shareType });

            } catch (Exception e) {
                Logger.e("ArticleShareHelper", "weixin share exception: " + e.toString());
            }
        }
    }

    /**
     * Requires a non-empty shareUrl; without one, no event is logged and nothing is shared.
     */
    void shareToSystem() {
        if (activity == null || article == null || StringUtils.isEmpty(this.article.shareUrl)) {
            return;
        } else {
            sendShareEvent("share_system");
            trackShareEvent("rt_share_to_platform", position, "system");
            new SystemShareAction(activity).share(this.article);
        }
    }

    /**
     * Sends a tracker event built on top of buildLogParams: the group id, the given position
     * label, the platform, an enter_from derived from source, the category and, when present, the
     * article's user id.
     */
    void trackShareEvent(String event, String label, String type) {
        if (StringUtils.isEmpty(this.shareTag)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Falls back to 0 when no article is stored.
        long gid = 0;
        if (article != null) {
            gid = article.groupId;
        }
        // params is the shared logParams object itself, so the keys added below stay on it and go
        // out with later events and shares.
        JSONObject params = buildLogParams();
        String cataName = params.optString("source");
        String otherType = "";
        // Example: source "headline" gives "click_headline", a source equal to the current
        // category gives "click_category", and any other source s gives "click_" + s.
        if (cataName.equals("headline")) {
            otherType = "click_headline";
        } else if (cataName.equals(category)) {
            otherType = "click_category";
        } else {
            otherType = "click_" + cataName;
        }
        try {
            // A JSONException is swallowed here, and the event is still sent with whatever keys
            // were added before it.
            params.put("group_id", gid);
            params.put("position", label);
            params.put("share_platform", type);
            params.put("enter_from", otherType);
            params.put("category_name", category);
            if (article != null) {
                params.put("user_id", article.getUserId());
            }
            // When the app settings report applog staging, the event also carries _staging_flag 1.
            if (AppContext.getInstance().getAppSettings().isApplogStaging()) {
                params.put("_staging_flag", 1);
            }

        } catch (JSONException e) {
        }
        EventTracker.onEvent(event, params);
    }

    /**
     * Logs a click event whose tag follows a priority order: answer details always use
     * "answer_detail", DETAIL_MENU uses "detail_more_share", and everything else uses shareTag.
     * The article's group id (0 without an article) and the helper's groupId are sent as separate
     * values.
     */
    private void sendShareEvent(String label) {
        if (StringUtils.isEmpty(this.shareTag)) {
            return;
        }
        if (activity == null) {
            return;
        }
        long gid = 0;
        if (article != null) {
            gid = article.groupId;
        }
        String tag = shareTag;
        if (displayMode == BaseActionDialog.DisplayMode.DETAIL_MENU) {
            tag = "detail_more_share";
        }

        if (isAnswerDetail) {
            tag = "answer_detail";
        }
        EventLogger.onEvent(activity, tag, label, gid, groupId, buildLogParams());
    }

    /**
     * Lazily creates logParams and rewrites source and position on that same object on every call,
     * plus item_id and aggr_type when an article is stored. Keys from setLogParams or
     * trackShareEvent are kept. Under org.json, a null source or position removes that key instead
     * of storing null.
     */
    private JSONObject buildLogParams() {
        if (logParams == null) {
            logParams = new JSONObject();
        }
        try {
            logParams.put("source", source);
            logParams.put("position", position);
            if (article != null) {
                logParams.put("item_id", article.itemId);
                logParams.put("aggr_type", article.aggrType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logParams;
    }

    /**
     * True from show() until the dialog's dismiss listener runs.
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * Reports only when showVideoMoreWithDigg or showVideoSubject supplied a callback, and passes
     * the current category.
     */
    public void notifyFeedCallback() {
        if (feedCallback != null) {
            feedCallback.onMoreAction(category);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void showVideoMoreNoPgc(Article article, long groupId) {
        showShareDialogWithLabel(article, groupId, false, BaseActionDialog.DisplayMode.VIDEO_MORE_NO_PGC, true,
                videoListShareLabel);
    }

    public void showVideoSubject(Article article, long groupId, FeedCallback2 callback) {
        position = "list";
        showShareDialogWithLabel(article, groupId, false, BaseActionDialog.DisplayMode.VIDEO_SUBJECT, true,
            videoListShareLabel);
        feedCallback = callback;
    }

    /**
     * hasFavor is added only because favorFlag is passed as true here and the article is already
     * favourited.
     */
    public void showDetailAll(Article article, ArticleInfo articleInfo, long groupId) {
        this.articleInfo = articleInfo;
        showShareDialog(article, groupId, true, BaseActionDialog.DisplayMode.DETAIL_ALL, true);
    }

    public void setPosition(String obj) {
        this.position = obj;
    }

    /**
     * A null params leaves everything unchanged. Otherwise the freshly refreshed params are copied
     * into a new JsonBuilder, followed by params, and the built object becomes the new logParams.
     */
    public void appendLogParams(JSONObject params) {
        if (params != null) {
            JSONObject origin = buildLogParams();
            JsonBuilder builder = new JsonBuilder();
            builder.putAll(origin);
            builder.putAll(params);
            setLogParams(builder.build());
        }
    }

    public void setDisableHtmlShare(boolean disableHtmlShare) {
        this.disableHtmlShare = disableHtmlShare;
    }

    /**
     * Logs "report_button" through sendShareEvent before delegating to reportArticle.
     */
    public void onReportClick() {
        if (article != null) {
            sendShareEvent("report_button");
            reportArticle();
        }
    }

    /**
     * Same as showVideoMoreWithDigg, but leaves position and feedCallback unchanged.
     */
    public void showVideoMoreDigg(Article article, long groupId) {
        showShareDialogWithLabel(article, groupId, false, BaseActionDialog.DisplayMode.VIDEO_MORE_WITH_DIGG, true,
            videoListShareLabel);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Content sharing needs either a detailPresenter or an itemCallback; with neither, nothing
     * happens. A detailPresenter takes priority: a cancelable loading dialog is shown and the
     * share content is requested. Otherwise itemCallback receives the article's group id. In both
     * cases ContentShareAction runs at once and "share_content" is logged.
     */
    void showShareContentDialog() {
        if (activity == null || article == null) {
            return;
        }

        if (detailPresenter != null || itemCallback != null) {
            if (detailPresenter != null) {
                Dialog topDialog = new Dialog(activity, StyleIds.loadingDialogStyle);
                topDialog.setCancelable(true);
                topDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                topDialog.getWindow().setGravity(Gravity.CENTER);
                topDialog.setContentView(LayoutIds.loadingDialogLayout);
                // Held only through a weak reference, so this helper does not keep the dialog
                // alive.
                dialogRef = new WeakReference<Dialog>(topDialog);
                topDialog.show();
                detailPresenter.loadShareContent(article.getItemKey(), article, article);
            } else {
                itemCallback.onItemId(article.groupId);
            }
            ContentShareAction action = new ContentShareAction(activity);
            action.share(article);
            sendShareEvent("share_content");
        }
    }

    /**
     * Loads action info only for answer details; other pages return early. ActivityFinishCallback
     * receives this helper.
     */
    public void loadItemInfo() {
        if (articleInfo == null || articleInfo.answerInfo == null) {
            return;
        }
        TopicDependManager.getInstance().loadActionInfo(articleInfo.answerInfo.answerId, shareKey,
            new ActivityFinishCallback(this));
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

}
