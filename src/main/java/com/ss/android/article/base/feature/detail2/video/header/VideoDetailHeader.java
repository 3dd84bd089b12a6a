/*
 * Drives the header of a video detail page: it binds an article's title, source line, comment
 * count, digg and bury buttons, subscription banner, optional partner banner, ad block and author
 * panel onto views found in a supplied layout. A host calls bindFeed first, then bindArticleInfo,
 * bindActionViews or bindAd as data arrives, and forwards visibility and theme changes.
 * Subscription state comes back asynchronously through the account-session and subscribe-manager
 * callbacks, which update the shared SubscribeInfo entry and redraw via refreshSubscribeState.
 * Taps are routed through shared click and touch listener objects that call back into the
 * package-private methods here. The night-mode flag is cached and only re-applied when
 * onThemeChanged sees it differ.
 */
package com.ss.android.article.base.feature.detail2.video.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.avatar.session.AccountSessionManager;
import com.ss.android.account.model.BaseUser;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.action.model.entity.UserAction;
import com.ss.android.ad.model.AdModel;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.DetailInfo;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.config.DetailThemeHelper;
import com.ss.android.article.base.feature.model.SubscribeInfo;
import com.ss.android.article.base.feature.subscribe.model.EntryEvent;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;
import com.ss.android.article.base.feature.video.ThirdVideoPartnerData;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.ui.DiggLayout;
import com.ss.android.article.base.ui.DrawableButton;
import com.ss.android.article.base.ui.TagImageSpan;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.article.base.utils.NumberFormatter;
import com.ss.android.article.base.utils.link.ClickableLinkMovement;
import com.ss.android.article.base.utils.link.LinkClickSpan;
import com.ss.android.article.common.ArticleSettings;
import com.ss.android.common.app.AppUtils;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.common.log.EventLogger;
import com.ss.android.common.ui.view.AlphaImageView;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.AvatarImageLoader;
import com.ss.android.image.loader.ImageLoader;
import com.ss.android.model.BaseItem;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.res.R;
import com.ss.android.theme.NightModeResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class VideoDetailHeader implements AccountSessionManager.UserListener, SubscribeManager.EntryListener,
        LinkClickSpan.Listener {

    /**
     * Callbacks to the hosting screen; within this class only onJumpAction (partner banner shown)
     * and onTrackEvent (link tapped in the source text) are invoked.
     */
    public interface HeaderListener {
        void onReset();
        void onActionView(View actionView);
        void onShow();
        void onDismiss();
        void onProgress(int progress);
        void onJumpAction(String source);
        void onTrackEvent(String tag);
    }

    TextView tipView;
    public TextView commentCountView;
    private View tipContainer;
    public TextView noticeView;
    public AlphaImageView moreButton;
    public TextView subscribeButton;
    public View bannerContainer;
    public AsyncImageView bannerImage;
    public TextView extraInfoView;
    public DrawableButton mFollowButton;
    public TextView mAuthorNameView;
    public ImageView mAuthorAvatarView;
    public TextView mDescriptionView;
    public ImageView mCoverImageView;
    public View mPanelView;

    public View rootView;
    public TextView sourceView;
    public ImageView expandIcon;

    public TextView nameView;
    public View footerView;
    public ImageView avatarView;
    private ImageView verifiedIcon;
    public ImageView subscribeIcon;
    public DiggLayout diggButton;
    public DiggLayout buryButton;
    public TextView titleView;
    public TextView subscribeTextView;
    public TextView subscribeLabelView;
    public AlphaImageView commentButton;
    public AlphaImageView shareButton;
    public View dividerTop;
    public View dividerBottom;
    public ProgressBar loadingBar;

    /**
     * Night-mode flag captured at construction and at each applied theme change; onThemeChanged
     * compares against it to skip redundant recoloring, and bindPartnerBanner refuses to show in
     * night mode.
     */
    private boolean nightMode;
    Context context;
    public DiggAnimator diggAnimationView;
    private AppContext appConfig;
    private AvatarImageLoader imageDisplayer;
    /**
     * Created lazily by ensureAdHelper on the first bindAd call, so it stays null until an ad is
     * bound; onThemeChanged checks for that.
     */
    public VideoAdHelper adHelper;
    private ArticleActionHelper actionHelper;
    private ImageLoader imageLoader;

    /**
     * Whether the source line is shown; setExpanded keeps this in step with the source view's
     * visibility.
     */
    boolean expanded;
    /**
     * Media id of the bound article, copied in bindArticleInfo; onSubscribeResult ignores results
     * for any other user id, and a value of 0 makes it ignore all results.
     */
    private long authorId;
    /**
     * Article currently bound by bindFeed; most handlers return early or do nothing while it is
     * null.
     */
    com.ss.android.article.base.feature.model.Article item;
    /**
     * Subscription info for the author, taken from ArticleInfo.subscribeInfo; its entry is shared
     * with the subscribe callbacks, which flip its subscribed and loading flags.
     */
    SubscribeInfo articleInfo;
    HeaderListener listener;

    /**
     * Registers this header with both the subscribe manager and the account session before any
     * view lookup, so subscription results can arrive as soon as construction ends. clickListener,
     * touchListener and altLabelMode are field initializers, which Java runs before this body even
     * though they are declared below it, so the listener objects already exist when they are
     * attached here.
     */
    public VideoDetailHeader(Context context, View convertView, ImageLoader imageLoader,
            AvatarImageLoader displayer, ArticleActionHelper actionHelper, DiggAnimator animator) {
        SubscribeManager.init(context.getApplicationContext());
        SubscribeManager.getInstance().addListener(this);
        AccountSessionManager.getInstance(context).addListener(this);
        this.context = context;
        appConfig = AppContext.getInstance();
        nightMode = appConfig.isNightMode();
        this.imageLoader = imageLoader;
        imageDisplayer = displayer;
        this.actionHelper = actionHelper;
        diggAnimationView = animator;
        rootView = convertView;

        // Tints the whole header with the header background color using theme slot 1 of
        // DetailThemeHelper.
        DetailThemeHelper.applyViewColor(1, convertView, this.context.getResources().getColor(R.color.header_background));

        this.titleView = (TextView) convertView.findViewById(R.id.title);
        this.titleView.setOnClickListener(clickListener);
        sourceView = (TextView) convertView.findViewById(R.id.source);
        expandIcon = (ImageView) convertView.findViewById(R.id.expand_icon);
        expandIcon.setOnClickListener(clickListener);
        this.commentCountView = (TextView) convertView.findViewById(R.id.comment_count);
        this.tipView = (TextView) convertView.findViewById(R.id.tip);
        this.tipContainer = convertView.findViewById(R.id.tip_container);

        this.diggButton = (DiggLayout) convertView.findViewById(R.id.digg);
        this.diggButton.setOnClickListener(clickListener);
        this.buryButton = (DiggLayout) convertView.findViewById(R.id.bury);
        this.buryButton.setOnClickListener(clickListener);
        this.diggButton.setDiggAnimationView(animator);
        this.buryButton.setDiggAnimationView(animator);
        // Bury uses its own icon pair, chosen for the night mode active at construction.
        buryButton.updateImageResources(R.drawable.bury_icon, R.drawable.bury_icon_selected, appConfig.isNightMode());

        this.footerView = convertView.findViewById(R.id.footer);
        this.noticeView = (TextView) convertView.findViewById(R.id.notice);
        this.moreButton = (AlphaImageView) convertView.findViewById(R.id.more);
        this.moreButton.setOnClickListener(clickListener);
        this.commentButton = (AlphaImageView) convertView.findViewById(R.id.comment);
        this.commentButton.setOnClickListener(clickListener);
        this.shareButton = (AlphaImageView) convertView.findViewById(R.id.share);
        this.shareButton.setOnClickListener(clickListener);
        this.subscribeButton = (TextView) convertView.findViewById(R.id.subscribe_button);
        this.subscribeButton.setOnClickListener(clickListener);

        this.dividerTop = convertView.findViewById(R.id.divider_top);
        this.dividerBottom = convertView.findViewById(R.id.divider_bottom);
        this.bannerContainer = convertView.findViewById(R.id.banner_container);
        this.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
        this.avatarView.setOnClickListener(clickListener);
        this.avatarView.setOnTouchListener(touchListener);
        this.bannerImage = (AsyncImageView) convertView.findViewById(R.id.banner_image);
        this.bannerImage.setOnClickListener(clickListener);
        this.bannerImage.setOnTouchListener(touchListener);
        this.nameView = (TextView) convertView.findViewById(R.id.name);
        this.nameView.setOnClickListener(clickListener);
        this.verifiedIcon = (ImageView) convertView.findViewById(R.id.verified_icon);

        this.subscribeLabelView = (TextView) convertView.findViewById(R.id.subscribe_label);
        this.subscribeIcon = (ImageView) convertView.findViewById(R.id.subscribe_icon);
        this.subscribeLabelView.setOnClickListener(clickListener);

        this.loadingBar = (ProgressBar) convertView.findViewById(R.id.loading);
        this.extraInfoView = (TextView) convertView.findViewById(R.id.extra_info);

        // Must run after subscribeLabelView is found, since alternate label mode rewrites its
        // text.
        initLabelMode();
    }

    /**
     * One shared listener for every tappable view; it dispatches by view back into this header.
     */
    private View.OnClickListener clickListener = new HeaderClickListener(this);

    private View.OnTouchListener touchListener = new HeaderTouchListener(this);

    /**
     * Argument order differs from the utility: this takes the icon first and the string second,
     * then swaps them for ToastUtils.
     */
    private void showToast(int resId, int strId) {
        ToastUtils.showToastResWithIcon(context, strId, resId);
    }

    /**
     * Swaps one span for another over exactly the same character range and with the same flags, so
     * link boundaries and inclusive/exclusive behavior are preserved.
     */
    private void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan oldSpan, ClickableSpan newSpan) {
        int start = ssb.getSpanStart(oldSpan);
        int end = ssb.getSpanEnd(oldSpan);

        int flags = ssb.getSpanFlags(oldSpan);
        ssb.setSpan(newSpan, start, end, flags);
        ssb.removeSpan(oldSpan);
    }

    /**
     * Parses the HTML, then replaces every URLSpan with a LinkClickSpan that reports back to this
     * header, so a tap reaches onLinkClick and then the host's onTrackEvent instead of opening the
     * URL directly. The custom movement method is what makes the spans respond to touches.
     */
    private void setHtmlText(TextView textView, String html) {
        int linkColor = context.getResources().getColor(R.color.link_text);
        int pressedBgColor = context.getResources().getColor(R.color.link_pressed_background);
        Spanned htmlText = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);
        // The span array is fetched before the loop and replaceUrlSpan edits the builder, not the
        // array, so removing spans while iterating is not an issue.
        URLSpan[] spans = ssb.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan oldSpan : spans) {
            LinkClickSpan clickSpan = new LinkClickSpan(oldSpan.getURL(), this, linkColor, pressedBgColor);
            replaceUrlSpan(ssb, oldSpan, clickSpan);
        }
        textView.setText(ssb);
        textView.setMovementMethod(new ClickableLinkMovement());
        textView.setLineSpacing(0, 1.0f);
    }

    /**
     * Fills the author panel found by bindActionViews; a null article hides the panel, otherwise
     * it is shown and filled.
     */
    private void bindItem(com.ss.android.article.base.feature.model.Article item) {
        if (item == null) {
            DimensionUtils.setVisibility(mPanelView, View.GONE);
        } else {
            DimensionUtils.setVisibility(mPanelView, View.VISIBLE);
            DimensionUtils.setText(mAuthorNameView, item.title);
            String followCountText = com.ss.android.article.base.utils.FeedUtils.getFollowCountText(item.followCount);
            // A follow count of exactly 0 hides the follow button entirely instead of showing a
            // zero count.
            if (item.followCount == 0) {
                mFollowButton.setVisibility(View.GONE);
            } else {
                mFollowButton.setVisibility(View.VISIBLE);
                mFollowButton.setText(followCountText, true);
            }
            DimensionUtils.setText(mDescriptionView, item.description);
            mAuthorAvatarView.setOnClickListener(clickListener);
            subscribeTextView.setOnClickListener(clickListener);
            imageLoader.displayImage(mCoverImageView, item.coverUrl, false);
        }
    }

    /**
     * Shows the partner app banner in place of the subscription row, but only when the package
     * name, open URL and download URL are all non-empty and night mode is off; otherwise nothing
     * is changed.
     */
    private void bindPartnerBanner(ThirdVideoPartnerData partnerData) {
        if (partnerData == null ||
                TextUtils.isEmpty(partnerData.packageName) ||
                TextUtils.isEmpty(partnerData.androidOpenUrl) ||
                TextUtils.isEmpty(partnerData.androidDownloadUrl) ||
                nightMode) {
            return;
        }

        DimensionUtils.setVisibility(bannerContainer, View.VISIBLE);
        // Avatar, name, subscribe label, icon and loading bar are hidden so the banner image takes
        // over the container.
        avatarView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
        subscribeLabelView.setVisibility(View.GONE);
        subscribeIcon.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);

        updateBannerLayout();

        // If the partner app is installed the open image is shown and "subscribe_show_jump"
        // reported; otherwise the download image and "subscribe_show_download".
        if (PathUtils.isPackageInstalled(context, partnerData.packageName)) {
            if (null != listener) {
                listener.onJumpAction("subscribe_show_jump");
            }
            bannerImage.setUrl(partnerData.belowBannerOpenImgUrl);
        } else {
            if (null != listener) {
                listener.onJumpAction("subscribe_show_download");
            }
            bannerImage.setUrl(partnerData.belowBannerDownloadImgUrl);
        }

        bannerImage.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a vote locally and broadcasts it: digg sets userDigg and increments diggCount
     * (action 1), bury sets userBury and increments buryCount (action 2). For example, diggCount 5
     * becomes 6 with userDigg true, and the pending update carries userDigg=1, diggCount=6.
     */
    private void recordDigg(com.ss.android.model.Article item, long groupId,
                            boolean digg) {
        int action;
        if (digg) {
            item.userDigg = true;
            item.diggCount++;
            action = 1;
        } else {
            item.userBury = true;
            item.buryCount++;
            action = 2;
        }

        com.ss.android.model.Article.PendingUpdate update = new com.ss.android.model.Article.PendingUpdate();
        update.userDigg = item.userDigg ? 1 : 0;
        update.diggCount = item.diggCount;
        update.userBury = item.userBury ? 1 : 0;
        update.buryCount = item.buryCount;

        // The state-change event is keyed by the article's own groupId, while recordAction below
        // receives the groupId argument, which onDiggClick passes as 0.
        EventDispatcher.sendEvent(BaseAppData.SPIPE_ITEM_STATE_CHANGED_TYPE, BaseAppData.SPIPE_ITEM_STATE_CHANGED_TYPE, item.groupId, update);

        if (actionHelper != null) {
            actionHelper.recordAction(action, item, groupId);
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise shows the tip area and defers filling the
     * text until the next layout pass, when the tip view's size is known.
     */
    private void showTips(List<UserAction> tips) {
        if (tips == null || tips.isEmpty()) {
            return;
        }

        tipContainer.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);

        final String format = context.getResources().getString(R.string.tips_format);

        tipView.getViewTreeObserver().addOnGlobalLayoutListener(new TipsLayoutListener(this, tips, format));
    }

    /**
     * Rewrites both counters from the article and sets each button's selected state from userDigg
     * and userBury; the digg flag only picks which button plays the animation. Returns without
     * changes if no article is bound or either layout is missing.
     */
    private void updateDiggCounts(boolean digg, DiggLayout diggLayout,
            DiggLayout buryLayout, boolean playAnimation) {
        DiggLayout targetLayout = digg ? diggLayout : buryLayout;
        if (item == null || diggLayout == null || buryLayout == null || targetLayout == null) {
            return;
        }

        diggLayout.setText(NumberFormatter.format(item.diggCount));
        buryLayout.setText(NumberFormatter.format(item.buryCount));

        if (playAnimation) {
            targetLayout.playDiggAnimation();
        }

        if (diggLayout != null) {
            diggLayout.setSelected(item.userDigg);
        }
        if (buryLayout != null) {
            buryLayout.setSelected(item.userBury);
        }
    }

    /**
     * Asks the account session to flip the author's subscription: current state comes from the
     * shared entry (false when absent), and nothing happens unless the article has a positive
     * media id.
     */
    final void togglePgcSubscribe() {
        boolean subscribed = articleInfo != null && articleInfo.entry != null ? articleInfo.entry.isSubscribed() : false;
        long itemId = item != null && item.getMediaId() > 0 ? item.getMediaId() : 0;
        if (itemId > 0) {
            BaseUser user = new BaseUser(itemId);
            // Source code sent with the subscribe request; passed through as is.
            user.mNewSource = "31";
            boolean processed = AccountSessionManager.getInstance(context)
                .subscribe(user, !subscribed, null, true);
            // Only when the session accepted the request is the entry marked loading, which
            // refreshSubscribeState shows optimistically as the target label plus a spinner until
            // onSubscribeResult clears it.
            if (processed && articleInfo != null && articleInfo.entry != null) {
                articleInfo.entry.mIsLoading = true;
                refreshSubscribeState();
                boolean postEvent = false;
                String tag = "detail_subscribe_pgc";
                // The boolean passed to logClick is true only when the tap was an unsubscribe.
                if (subscribed) {
                    tag = "detail_unsubscribe_pgc";
                    postEvent = true;
                }
                logClick(tag, postEvent);
            }
        }
    }

    /**
     * Applies a subscription result only when it is for this header's author, the shared entry
     * exists and the context is still active. The loading flag is cleared on any matching result;
     * the label and toast change only if the reported following state differs from the entry's.
     */
    @Override
    public void onSubscribeResult(int callerType, int error, BaseUser user) {
        if (item != null && user != null && authorId > 0 && user.mUserId > 0 && (authorId == user.mUserId)
            && articleInfo != null && articleInfo.entry != null
            && AppUtils.isActive(context)) {
            articleInfo.entry.mIsLoading = false;
            if (articleInfo.entry.isSubscribed() != user.isFollowing()) {
                articleInfo.entry.setSubscribed(user.isFollowing());
                refreshSubscribeState();
                // Caller type 1009 produces a success toast and broadcasts the add/delete event
                // with the author id; any other caller type shows the generic error toast.
                if (callerType == 1009) {
                    if (articleInfo.entry.isSubscribed()) {
                        EventDispatcher.sendEvent(BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, true, authorId);
                        showToast(NightModeResources.getResId(R.drawable.toast_success_icon, nightMode),
                            altLabelMode ? R.string.follow_success_alt : R.string.subscribe_success);
                    } else {
                        EventDispatcher.sendEvent(BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, false, authorId);
                        showToast(R.drawable.toast_icon, altLabelMode ? R.string.unfollow_success_alt : R.string.unsubscribe_success);
                    }
                } else {
                    showToast(R.drawable.toast_icon, R.string.subscribe_error);
                }
            }
        }
    }

    @Override
    public void onSubscribeError(int callerType, BaseUser user) {

    }

    /**
     * An empty source leaves the current source text and layout untouched.
     */
    public void setSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            setHtmlText(sourceView, source);
            DimensionUtils.setVisibility(expandIcon, View.VISIBLE);
            DimensionUtils.setMargins(titleView, -3, -3, 0, -3);
        }
    }

    /**
     * A second vote is refused: if the article already has a digg or a bury, the counters are just
     * redrawn and a toast says which one exists. Only the first vote is recorded, logged under
     * "xiangping" and animated.
     */
    void onDiggClick(boolean digg) {
        com.ss.android.article.base.feature.model.Article item = this.item;
        if (item != null) {
            if (item.userDigg) {
                updateDiggCounts(digg, diggButton, buryButton, false);
                showToast(R.drawable.toast_icon, R.string.already_digg);
            } else if (item.userBury) {
                updateDiggCounts(digg, diggButton, buryButton, false);
                showToast(R.drawable.toast_icon, R.string.already_bury);
            } else {
                recordDigg(item, 0, digg);
                EventLogger.onEvent(context, "xiangping", digg ? "video_detail_digg" : "video_detail_bury");
                updateDiggCounts(digg, diggButton, buryButton, true);
            }
        }
    }

    /**
     * True when the settings label mode is 2; switches subscribe labels and toasts to the
     * alternate follow wording.
     */
    public boolean altLabelMode = false;

    private void initLabelMode() {
        altLabelMode = ArticleSettings.getLabelMode() == 2;
        if (altLabelMode) {
            subscribeLabelView.setText(R.string.follow_alt);
        }
    }

    /**
     * Registers a fresh pre-draw listener on the title each time the header becomes visible; the
     * work itself lives in TitlePreDrawListener.
     */
    private void registerPreDrawListener() {
        titleView.getViewTreeObserver().addOnPreDrawListener(new TitlePreDrawListener(this));
    }

    /**
     * Reads the subscribe button's current visibility, so it has to run after that visibility is
     * set, as bindFeed does.
     */
    private void alignSubjectView() {
        // extra info sits next to the subscribe button while that button is shown
        if (subscribeButton != null && subscribeButton.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) extraInfoView.getLayoutParams();
            // addRule replaces any earlier RIGHT_OF anchor, so switching between the two branches
            // re-anchors the view rather than stacking rules.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.subscribe_button);
            layoutParams.leftMargin = (int) DimensionUtils.dp2px(context, 23);
            extraInfoView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) extraInfoView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.bury);
            layoutParams.leftMargin = 0;
            extraInfoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces both layout params outright: the container is wrapped below the top divider, and
     * the banner image spans the full width with the dimension-resource height and margins.
     */
    private void updateBannerLayout() {
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.divider_top);
        bannerContainer.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            context.getResources().getDimensionPixelOffset(R.dimen.banner_height));
        layoutParams.setMargins(0,
            context.getResources().getDimensionPixelOffset(R.dimen.banner_margin_top), 0,
            context.getResources().getDimensionPixelOffset(R.dimen.banner_margin_bottom));
        bannerImage.setLayoutParams(layoutParams);
    }

    /**
     * Creates and attaches the ad helper only once; later calls reuse it.
     */
    private void ensureAdHelper() {
        if (adHelper == null && context != null) {
            adHelper = new VideoAdHelper(context);
            adHelper.attach(rootView);
        }
    }

    /**
     * Returns null for empty text. Otherwise appends the four-character placeholder "icon" and
     * covers it with the image span; for "Hot" the text becomes "Hoticon" with the span over
     * indices 3 to 7. If building the span throws, the plain text is returned with no icon.
     */
    SpannableString buildIconText(String text, int iconResId) {
        SpannableString spannable = null;
        if (StringUtils.isEmpty(text)) {
            return spannable;
        }

        spannable = new SpannableString(text + "icon");
        try {
            TagImageSpan span = new TagImageSpan(context, iconResId);
            span.setDrawablePadding((int) DimensionUtils.dp2px(context, 6));
            spannable.setSpan(span, text.length(),
                text.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            spannable = new SpannableString(text);
        }

        return spannable;
    }

    /**
     * Looks up the author panel's views and hides the panel until bindItem decides whether to show
     * it; bindItem with a non-null article and the panel branch of onThemeChanged both use these
     * fields.
     */
    public void bindActionViews(View panelView) {
        mPanelView = panelView;
        mAuthorNameView = (TextView) panelView.findViewById(R.id.author_name);
        mAuthorAvatarView = (ImageView) panelView.findViewById(R.id.author_avatar);
        mFollowButton = (DrawableButton) panelView.findViewById(R.id.follow_button);
        mDescriptionView = (TextView) panelView.findViewById(R.id.description);
        mCoverImageView = (ImageView) panelView.findViewById(R.id.cover);
        subscribeTextView = (TextView) panelView.findViewById(R.id.panel_subscribe);
        panelView.setVisibility(View.GONE);
    }

    /**
     * Reads the author id from the article already bound by bindFeed, so bindFeed should run first
     * or authorId stays at its previous value.
     */
    public void bindArticleInfo(ArticleInfo articleInfo) {
        if (item != null && item.getMediaId() > 0) {
            authorId = item.getMediaId();
        }
        this.articleInfo = (articleInfo != null) ? articleInfo.subscribeInfo : null;
        if (this.articleInfo != null) {
            // set nameView, avatarView, verifiedIcon
            nameView.setText(this.articleInfo.name);
            imageDisplayer.displayAvatar(avatarView, this.articleInfo.avatarUrl);
            if (this.articleInfo.verified) {
                // Verified authors get zero padding on the name so the verified icon sits right
                // beside it.
                nameView.setPadding(0, 0, 0, 0);
                DimensionUtils.setVisibility(verifiedIcon, View.VISIBLE);
            } else {
                DimensionUtils.setVisibility(verifiedIcon, View.GONE);
            }
        }
        // The partner banner is bound after this refresh because refreshSubscribeState may hide
        // the banner container, and bindPartnerBanner can then show it again.
        refreshSubscribeState();
        if (articleInfo != null && articleInfo.partnerData != null) {
            bindPartnerBanner(articleInfo.partnerData);
        }
    }

    /**
     * Binds a new article and host listener; a null article hides the whole header and leaves the
     * rest of the views as they were.
     */
    public void bindFeed(com.ss.android.article.base.feature.model.Article article, ArticleDetailContext detailContext,
            HeaderListener headerListener) {
        this.item = article;
        this.listener = headerListener;
        if (this.item == null) {
            DimensionUtils.setVisibility(rootView, View.GONE);
            return;
        }

        DimensionUtils.setVisibility(rootView, View.VISIBLE);
        titleView.setText(this.item.title);
        DetailThemeHelper.applyTextSize(2, titleView);
        DetailThemeHelper.applyTextFont(2, titleView);
        // Video articles use the video-specific comment count string; both are formatted with the
        // comment count.
        String countText = context.getString(this.item.isVideoType() ? R.string.video_comment_count : R.string.comment_count,
            this.item.commentCount);
        DimensionUtils.setText(commentCountView, countText);
        bindPartnerBanner(this.item.partnerData);
        String source = this.item.sourceName;
        // A source made only of "..." (after trimming) is treated as empty.
        if (!StringUtils.isEmpty(source) && "...".equals(source.trim())) {
            source = "";
        }
        // publishTime is in seconds, hence the multiply by 1000. With source "News" the line
        // becomes the formatted date, a middle dot, then "News"; with an empty source it is just
        // the date.
        if (this.item.publishTime > 0) {
            SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.date_format));
            String time = format.format(new Date(this.item.publishTime * 1000L));
            if (StringUtils.isEmpty(source)) {
                source = time;
            } else {
                source = time + "·" + source;
            }
        }
        sourceView.setText(source);
        boolean isEmty = StringUtils.isEmpty(source);
        // With no source line the expand arrow is hidden and the title gets an extra top margin
        // from resources instead of 0.
        DimensionUtils.setVisibility(expandIcon, isEmty ? View.GONE : View.VISIBLE);
        int topMargin = isEmty ? context.getResources().getDimensionPixelOffset(R.dimen.title_top_margin) : 0;
        DimensionUtils.setMargins(titleView, -3, -3, topMargin, -3);

        diggButton.setText(NumberFormatter.format(this.item.diggCount));
        buryButton.setText(NumberFormatter.format(this.item.buryCount));
        // Called with animation off, so it only syncs the selected state of the digg and bury
        // buttons with the article.
        updateDiggCounts(false, diggButton, buryButton, false);

        // alignSubjectView right after depends on this visibility, so the two must stay in this
        // order.
        DimensionUtils.setVisibility(subscribeButton, detailContext != null && detailContext.showExtraInfo ? View.VISIBLE : View.GONE);
        alignSubjectView();
        bindItem(article);
    }

    /**
     * Collapses the source line (with its arrow animation) and clears the cover image so a
     * recycled header shows no stale cover.
     */
    public void reset() {
        expanded = false;
        setExpanded(expanded);
        if (mCoverImageView != null) {
            mCoverImageView.setImageBitmap(null);
        }
    }

    /**
     * Handles subscribe-manager events of types 3 and 1 while the context is active, and only for
     * an entry with the same id as this header's.
     */
    @Override
    public void onEntryEvent(EntryEvent event) {
        if (event != null && (event.type == 3
                || event.type == 1)
                && AppUtils.isActive(context)) {
            EntryItem entry = (event.payload instanceof EntryItem) ? (EntryItem) event.payload : null;
            if (articleInfo == null || entry == null || articleInfo.entry == null
                    || entry.mId != articleInfo.entry.mId) {
                return;
            }
            // results are only reported when the event carries this header's own entry
            boolean sync = true;
            if (articleInfo.entry != entry) {
                sync = false;
                if (articleInfo.entry.isSubscribed() == entry.isSubscribed()) {
                    return;
                }
                articleInfo.entry.setSubscribed(entry.isSubscribed());
            }
            refreshSubscribeState();

            if (sync) {
                // notify other parts of status change event.
                if (event.position == 0) {
                    // toast
                    if (entry.isSubscribed()) {
                        EventDispatcher.sendEvent(BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, true, entry.mId);
                        showToast(NightModeResources.getResId(R.drawable.toast_success_icon, nightMode),
                            altLabelMode ? R.string.follow_success_alt : R.string.subscribe_success);
                    } else {
                        EventDispatcher.sendEvent(BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, BaseAppData.SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE, false, entry.mId);
                        showToast(R.drawable.toast_icon, altLabelMode ? R.string.unfollow_success_alt : R.string.unsubscribe_success);
                    }
                } else {
                    showToast(R.drawable.toast_icon, R.string.subscribe_error);
                }
            }
        }
    }

    /**
     * Creates the ad helper on first use, then hands it the ad and detail info.
     */
    public void bindAd(final AdModel ad, final DetailInfo ddc) {
        ensureAdHelper();
        if (adHelper != null) {
            adHelper.bind(ad, ddc);
        }
    }

    /**
     * Called by the LinkClickSpans installed in setHtmlText.
     */
    @Override
    public void onLinkClick(String source) {
        if (listener != null) {
            listener.onTrackEvent(source);
        }
    }

    /**
     * AppLog 上报逻辑
     */
    void logClick(String tag, boolean isSubscript) {
        if (item.logInfo != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                // A failure to add item_id is printed and the event is still sent without it.
                jsonObj.put("item_id", item.itemId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppContext.getInstance().getAppLogConfig().isAppLogOld()) {
                EventLogger.onEvent(context, "video", tag, item.logInfo.eventTag, 0, jsonObj);
            }

            if (AppContext.getInstance().getAppLogConfig().isAppLogNew()) {
                EventDispatcher.sendEvent(
                        BaseAppData.VIDEO_SUB_OR_UNSUB_TYPE,
                        BaseAppData.VIDEO_SUB_OR_UNSUB_TYPE,
                        isSubscript,
                        item);
            }
        }
    }

    /**
     * Only a change to visible does anything; each such change adds another pre-draw listener.
     */
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            registerPreDrawListener();
        }
    }

    /**
     * Re-colors every view for the new night mode, but only if the mode actually changed since
     * last applied. The cached flag is updated first, so later refreshSubscribeState calls pick
     * the matching colors.
     */
    public void onThemeChanged() {
        boolean nightMode = appConfig.isNightMode();
        if (this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;

        int dividerColor = NightModeResources.getColor(context, R.color.divider, nightMode);

        DetailThemeHelper.applyTextColor(2, titleView, NightModeResources.getColor(context, R.color.title_text, nightMode));
        sourceView.setTextColor(NightModeResources.getColor(context, R.color.secondary_text, nightMode));
        expandIcon.setImageResource(NightModeResources.getResId(R.drawable.expand_arrow, nightMode));
        commentCountView.setTextColor(NightModeResources.getColor(context, R.color.secondary_text, nightMode));
        // These two use the plain color resources rather than night-mode variants.
        tipContainer.setBackgroundColor(context.getResources().getColor(R.color.tip_background));
        tipView.setTextColor(context.getResources().getColor(R.color.secondary_text));
        dividerTop.setBackgroundColor(dividerColor);
        dividerBottom.setBackgroundColor(dividerColor);
        // The avatar is grayed with a color filter in night mode; the filter is removed in day
        // mode.
        avatarView.setColorFilter(nightMode ? TTUtils.getGrayColorFilter() : null);
        nameView.setTextColor(NightModeResources.getColorStateList(context, R.color.name_text, nightMode));
        verifiedIcon.setImageResource(NightModeResources.getResId(R.drawable.verified_icon, nightMode));
        subscribeLabelView.setTextColor(NightModeResources.getColorStateList(context, R.color.subscribe_text, nightMode));
        subscribeIcon.setImageResource(NightModeResources.getResId(R.drawable.subscribe_icon, nightMode));
        subscribeButton.setCompoundDrawablesWithIntrinsicBounds(NightModeResources.getResId(R.drawable.subscribe_button_icon, nightMode), 0, 0, 0);
        subscribeButton.setTextColor(NightModeResources.getColorStateList(context, R.color.subscribe_button_text, nightMode));
        diggButton.applyNightMode(nightMode);
        buryButton.applyNightMode(nightMode);
        Drawable loadingDrawable = NightModeResources.getDrawable(context, R.drawable.loading_progress, nightMode);
        loadingBar.setIndeterminateDrawable(loadingDrawable);
        extraInfoView.setCompoundDrawablesWithIntrinsicBounds(NightModeResources.getResId(R.drawable.extra_info_icon, nightMode), 0, 0, 0);

        // Panel views exist only after bindActionViews, so they are skipped until then.
        if (mPanelView != null) {
            mAuthorNameView.setTextColor(
                    NightModeResources.getColor(context, R.color.panel_text, this.nightMode));
            mDescriptionView.setTextColor(
                    NightModeResources.getColor(context, R.color.panel_text, this.nightMode));
            mFollowButton.setTextColor(NightModeResources.getColorStateList(context, R.color.follow_button_text, this.nightMode), false);
            mFollowButton.setBackgroundResource(
                    NightModeResources.getResId(R.drawable.follow_button_background, this.nightMode));
            mAuthorAvatarView.setImageResource(
                    NightModeResources.getResId(R.drawable.author_avatar, this.nightMode));
            mCoverImageView.setColorFilter(nightMode ? TTUtils.getGrayColorFilter() : null);
            subscribeTextView.setCompoundDrawablesWithIntrinsicBounds(NightModeResources.getResId(R.drawable.panel_subscribe_icon, this.nightMode), 0, 0, 0);
        }
        if (adHelper != null) {
            adHelper.onThemeChanged();
        }
    }

    void logEvent(String tag) {
        EventLogger.onEvent(context, "video", tag);
    }

    /**
     * Shows or hides the source line and rotates the arrow over 200 ms: from 0 to 180 degrees when
     * expanding, from 180 to 0 when collapsing.
     */
    void setExpanded(boolean exp) {
        this.expanded = exp;
        DimensionUtils.setVisibility(this.sourceView, exp ? View.VISIBLE : View.GONE);
        ObjectAnimator.ofFloat(expandIcon, "rotation", new float[] { exp ? 0f : 180f, !exp ? 0 : 180})
                .setDuration(200).start();
    }

    /**
     * Hides the banner container and both dividers when there is no subscription entry, no
     * article, or subscription is disabled for the article; otherwise shows them and draws the
     * label for the current state.
     */
    void refreshSubscribeState() {
        if (articleInfo == null || articleInfo.entry == null || item == null ||
                !item.subscribeEnabled) {
            DimensionUtils.setVisibility(bannerContainer, View.GONE);
            DimensionUtils.setVisibility(dividerTop, View.GONE);
            DimensionUtils.setVisibility(dividerBottom, View.GONE);
            return;
        }

        DimensionUtils.setVisibility(bannerContainer, View.VISIBLE);
        DimensionUtils.setVisibility(dividerTop, View.VISIBLE);
        DimensionUtils.setVisibility(dividerBottom, View.VISIBLE);

        boolean subscribed = articleInfo.isSubscribed();
        boolean loading = articleInfo.isLoading();
        // The spinner shows whenever a request is in flight, whatever the current subscribed
        // state.
        DimensionUtils.setVisibility(loadingBar, loading ? View.VISIBLE : View.GONE);
        if (subscribed) {
            subscribeLabelView.setText(
                    altLabelMode ? R.string.followed_alt : R.string.subscribed);
            subscribeLabelView.setTextColor(
                    NightModeResources.getColorStateList(
                            context, R.color.subscribed_text, nightMode));
            subscribeIcon.setVisibility(View.GONE);
        }
        // While loading, an unsubscribed entry already shows the subscribed label, color and icon,
        // so the button looks done before the result arrives; onSubscribeResult or onEntryEvent
        // later settles the real state.
        if (!subscribed) {
            if (altLabelMode) {
                subscribeLabelView.setText(loading ? R.string.followed_alt : R.string.follow_alt);
            } else {
                subscribeLabelView.setText(loading ? R.string.subscribed : R.string.subscribe);

            }
            subscribeLabelView.setTextColor(
                    NightModeResources.getColorStateList(context,
                            loading ? R.color.subscribed_text : R.color.subscribe_text, nightMode));
            subscribeIcon.setVisibility(View.VISIBLE);
            subscribeIcon.setImageResource(
                    NightModeResources.getResId(loading ? R.drawable.subscribed_icon : R.drawable.subscribe_icon, nightMode));
        }
    }
}
