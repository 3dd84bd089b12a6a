/*
 * Binds one update entry (an UpdateItemPage wrapping an UpdateItem) onto the views of a list row
 * and turns taps on those views into actions. The constructor gathers app-wide singletons and
 * settings, then setupView finds the child views and attaches the listener fields. bind fills the
 * views for each entry and sets item and itemHolder, which the click handlers read when a tap
 * happens. Digg, reply, item and avatar actions go to the UpdateItemListener passed in. Comment
 * clicks from UpdateDetailCallback either go to that listener or are routed to UpdateNotifier for
 * the user's own comments. Most taps also log an EventLogger event labelled by isTopicList or
 * statPage.
 */
package com.ss.android.article.base.feature.update.task;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.adholder.AdHolder;
import com.ss.android.article.base.feature.share.UpdateShareHandler;
import com.ss.android.article.base.feature.update.activity.UpdateDetailActivity;
import com.ss.android.article.base.feature.update.activity.UpdateDetailCallback;
import com.ss.android.article.base.feature.update.model.ActionModel;
import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.article.base.feature.update.model.UpdateItemPage;
import com.ss.android.article.base.feature.update.model.UserAvatar;
import com.ss.android.article.base.res.DimenIds;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.Ids;
import com.ss.android.article.base.res.StringIds;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.ui.DiggLayout;
import com.ss.android.article.base.ui.EllipsisTextView;
import com.ss.android.article.base.ui.PriorityLinearLayout;
import com.ss.android.article.base.ui.WatermarkImageView;
import com.ss.android.article.base.utils.TagUtils;
import com.ss.android.article.common.Pools;
import com.ss.android.article.common.entity.user.UserEntry;
import com.ss.android.common.stats.EventLogger;
import com.ss.android.image.AsyncImageView;
import com.ss.android.impression.holder.ImpressionItem2;
import com.ss.android.newmedia.transition.RelativeTimeFormatter;
import com.ss.android.night.NightModeResources;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public class UpdateItemViewHolder extends ImpressionItem2 implements UpdateDetailCallback.Listener{

    /**
     * Text sizes in sp, indexed by the app font level. Index 0 also serves as the fallback for
     * levels outside the array.
     */
    private static int[] FONT_SIZES = new int[] {16, 14, 18, 20};

    public interface UpdateItemListener {
        public void onAvatarClick(UserAvatar user, String name);

        public void onItemClick(long itemId, UpdateItemPage<UpdateItem> item, boolean showDetail);

        public void onDiggAction(ActionModel model);

        public void onReply(ActionModel model);
    }
    
    /**
     * Receives digg, reply and item-open actions. updateDigg skips its work when this is null, but
     * sendComment and the item click handler call it directly.
     */
    final UpdateItemListener listener;
    boolean nightMode;
    LayoutInflater inflater;
    AccountManager2 accountManager;
    AppContext app;
    Activity activity;
    Resources resources;
    boolean isPromoted;
    private String shareSource;
    private int position;
    private final int[] location = new int[2];

    Pools.Pool<RelativeLayout> relativePool;
    UpdateNotifier digHelper;
    int avatarSize;
    boolean linkEnabled = false;
    public boolean prevEnabled = false;
    private com.ss.android.article.base.utils.richtext.LinkClickListener linkSpanHandler;
    DiggAnimator diggAnimator;

    RelativeTimeFormatter timeFormatter;
    Pools.Pool<WatermarkImageView> watermarkPool;
    private AdHolder<View> viewPool;

    int fontLevel;
    
    /**
     * Shared flag whose value is copied into prevEnabled on every bind.
     */
    AtomicBoolean flagRef;
    /**
     * Set by bind. The item, avatar, name, digg and long-click handlers do nothing while it is
     * null.
     */
    public UpdateItem item;
    public UpdateItemPage<UpdateItem> itemHolder;
    View rootView;
    AsyncImageView avatarView;
    ImageView badgeView;
    TextView noticeText;
    DiggLayout diggLayout;
    View actionArea;
    TextView nameText;
    ImageView verifyIcon;
    TextView verifyText;
    PriorityLinearLayout tagLayout;
    TextView subtitleText;
    TextView timeText;
    TextView sourceText;
    View textContainer;
    TextView commentButton;
    ImageView shareButton;
    final UpdateDetailCallback.Listener detailCallback;
    
    View dividerView;
    
    EllipsisTextView ellipsisText;
    TextView summaryText;
    View bottomView;

    // config
    int pageType;
    String statPage;
    private com.ss.android.image.loader.ImageLoader imageLoader;
    boolean useSummary;

    boolean isFromTopic;
    boolean isTopicList;

    /**
     * The listener fields are created by field initializers, which run before this body.
     * diggAnimator and shareButton are assigned before setupView. findViews and bindListeners
     * therefore see them all set, and shareButton must not be null because bindListeners attaches
     * a listener to it.
     */
    public UpdateItemViewHolder(Activity activity, View view, UpdateItemListener listener, DiggAnimator diggAnimator, int pageType, 
            boolean useSummary, String statPage, AtomicBoolean clickReport, boolean isFromTopic, Pools.Pool<RelativeLayout> relativePool, boolean isTopicList,
            ImageView shareButton) {
        this.listener = listener;
        accountManager = AccountManager2.getInstance();
        this.app = AppContext.getInstance();
        this.activity = activity;
        resources = this.activity.getResources();
        
        timeFormatter = new RelativeTimeFormatter(activity);
        fontLevel = this.app.getFontLevel();
        this.detailCallback = this;
        this.useSummary = useSummary;
        this.pageType = pageType;
        this.statPage = statPage;
        fontLevel = this.app.getFontLevel();
        this.flagRef = clickReport;
        this.isFromTopic = isFromTopic;
        digHelper = UpdateNotifier.getInstance(this.activity);
        this.relativePool = relativePool;
        this.isTopicList = isTopicList;
        this.diggAnimator = diggAnimator;
        this.shareButton = shareButton;
        setupView(view);
    }

    /**
     * A logged-out user is sent to the login screen instead of the detail page, and a separate
     * logoff stat label is logged.
     */
    private void openAllComments(long itemId) {
        if (!accountManager.isLogin()) {
            sendStat("logoff_click_all_comments");
            accountManager.showLogin(activity);
        } else {
            sendStat("click_all_comments");
            UpdateDetailActivity.open(activity, itemId, 0L, true, itemHolder, pageType, -1, false);
        }
    }

    /**
     * initState comes first because nothing later depends on it being skipped. findViews must run
     * before bindListeners, which attaches listeners to the views it finds.
     */
    private void setupView(View view) {
        initState();
        findViews(view);
        bindListeners();
    }

    /**
     * Clamps the level to a valid index. Example: level 2 gives 18 sp, while level 5 or -1 gives
     * 16 sp.
     */
    private int getFontSize(int fontLevel) {
        if (fontLevel < 0 || fontLevel >= FONT_SIZES.length) {
            fontLevel = 0;
        }
        return FONT_SIZES[fontLevel];
    }
    /**
     * Replies go to the listener when there is no account manager, the user is logged out, or the
     * comment belongs to someone else. Only a logged-in user's own comment goes to
     * handleOwnComment. comment.user is dereferenced only in the logged-in case.
     */
    private void sendComment(long itemId, UserAvatar user, UpdateComment comment) {
        if (accountManager == null || !accountManager.isLogin() || accountManager.getUserId() != comment.user.mUserId) {
            ActionModel model = new ActionModel(itemId, user, comment, "", 0);
            listener.onReply(model);
        } else {
            digHelper.handleOwnComment(activity, item, comment, pageType);
        }

    }
    
    /**
     * The row view must contain each of these ids, because diggLayout is used immediately and
     * bindListeners uses the rest without null checks.
     */
    private void findViews(View view) {
        rootView = view.findViewById(Ids.item_root);
        avatarView = (AsyncImageView)view.findViewById(Ids.avatar);
        badgeView = (ImageView)view.findViewById(Ids.avatar_badge);
        noticeText = (TextView)view.findViewById(Ids.notice);
        diggLayout = (DiggLayout)view.findViewById(Ids.digg);
        diggLayout.setDiggAnimationView(diggAnimator);
        actionArea = view.findViewById(Ids.action_area);
        nameText = (TextView)view.findViewById(Ids.user_name);
        verifyText = (TextView)view.findViewById(Ids.verify_text);
        verifyIcon = (ImageView)view.findViewById(Ids.verify_icon);
        tagLayout = (PriorityLinearLayout)view.findViewById(Ids.tag_layout);
        subtitleText = (TextView)view.findViewById(Ids.subtitle);
        textContainer = view.findViewById(Ids.time_source_layout);
        timeText = (TextView)view.findViewById(Ids.time);
        sourceText = (TextView)view.findViewById(Ids.source);
        commentButton = (TextView)view.findViewById(Ids.comment);
        dividerView  = view.findViewById(Ids.divider);
        ellipsisText = (EllipsisTextView)view.findViewById(Ids.content);
        summaryText = (TextView)view.findViewById(Ids.summary);
        bottomView = view.findViewById(Ids.bottom_layout);
    }

    private void initState() {
        // Pool of up to 9 reusable watermark image views, created fresh for each holder.
        watermarkPool = new Pools.SimplePool<WatermarkImageView>(9);
        inflater = LayoutInflater.from(activity);
        // Used by bind as the badge's layout size when a badge is shown.
        avatarSize = activity.getResources().getDimensionPixelSize(DimenIds.avatar_badge_size);
    }

    /**
     * Created on the first bind that has content text, then reused for later binds of this holder.
     */
    private void initLinkHandler() {
        if (linkSpanHandler == null) {
            linkSpanHandler = new UpdateWebViewClient(this, activity);
        }
    }

    /**
     * Without a summary the content shows in full, with no line limit or ellipsis. With one, the
     * summary text gets the same size, in scaled pixels.
     */
    private void applyTextSize() {
        ellipsisText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(fontLevel));
        if (!useSummary) {
            ellipsisText.setMaxLines(Integer.MAX_VALUE);
            ellipsisText.setEllipsize(null);
        } else {
            summaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(fontLevel));
        }
    }
    private void clearState() {
    }

    private String getShareSource() {
        if (isPromoted) {
            return "share_update_post";
        } else if (isTopicList) {
             return "share_update_post";
        }
        return "share_update_post";
    }

    public void setPosition(int pos) {
        position = pos;
    }

    @Override
    public void onCommentClick(long id, UserAvatar user, UpdateComment comment) {
        sendComment(id, user, comment);
    }

    /**
     * Content text shares itemClickListener with the root view, and that handler requests the
     * detail view only for clicks on the content id. The ellipsis listener and the summary click
     * are attached only in summary mode.
     */
    public void bindListeners() {
        rootView.setOnClickListener(itemClickListener);
        nameText.setOnClickListener(titleClickListener);
        avatarView.setOnClickListener(avatarClickListener);
        shareButton.setOnClickListener(shareClickListener);
        diggLayout.setOnClickListener(diggClickListener);
        ellipsisText.setOnLongClickListener(longClickListener);
        ellipsisText.setOnClickListener(itemClickListener);
        if (useSummary) {
            ellipsisText.setOnEllipsisStatusChangeListener(ellipsisListener);
            summaryText.setOnClickListener(itemClickListener);
        }
    }

    public void setCommentClickListener(View.OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }
    
    /**
     * showDetail is true only for taps on the content text. Taps on the root or the summary pass
     * false.
     */
    final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (item != null) {
                statEvent("update_click", (isTopicList ? "topic" : "update_list"));
                boolean openAll = v.getId() == Ids.content;
                listener.onItemClick(item.itemId, itemHolder, openAll);
            }
        }
    };

    /**
     * Acts only for a known user with a positive id and logs the same two events as the name click
     * before opening that user's profile.
     */
    final View.OnClickListener avatarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (item != null && item.user != null && item.user.userId > 0) {
                statEvent("update_click", (isTopicList ? "topic_user" : "user"));
                statEvent("update_entry_show", (isTopicList ? "topic_list" : "original_list"));
                app.openUserProfile(activity, item.user.userId, item.user.userName, item.user.avatarUrl,
                        "update", true);
            }
        }
    };

    final View.OnClickListener titleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (item != null && item.user != null && item.user.userId > 0) {
                statEvent("update_click", (isTopicList ? "topic_user" : "user"));
                statEvent("update_entry_show", (isTopicList ? "topic_list" : "original_list"));
                app.openUserProfile(activity, item.user.userId, item.user.userName, item.user.avatarUrl, "update", true);
            }
        }
    };

    /**
     * Shows the count it is given and plays the animation only when the item was not digged
     * before. It then passes the model, with alreadyDigged set, to the listener. Nothing happens
     * without a model or a listener.
     */
    void updateDigg(ActionModel mode, boolean older, int olderDiggCount) {
        if (mode != null && listener != null) {
            mode.alreadyDigged = older;
            diggLayout.setText(DimensionUtils.getDisplayCount(olderDiggCount));
            if (!mode.alreadyDigged) {
                diggLayout.playDiggAnimation();
            }
            listener.onDiggAction(mode);
        }
    }

    final View.OnClickListener diggClickListener = new DiggClickListener(this);

    final View.OnLongClickListener longClickListener = new CopyTextLongClickListener(this);
    /**
     * In summary mode it switches between the two views. Once the content would be cut off, the
     * summary is shown and the full text hidden, and otherwise the reverse.
     */
    final EllipsisTextView.OnEllipsisStatusChangeListener ellipsisListener = new EllipsisTextView.OnEllipsisStatusChangeListener() {

        @Override
        public void onEllipsisStatusChanged(TextView textView, boolean ellipsised) {
            if (ellipsised) {
                summaryText.setVisibility(View.VISIBLE);
                ellipsisText.setVisibility(View.GONE);
            } else {
                summaryText.setVisibility(View.GONE);
                ellipsisText.setVisibility(View.VISIBLE);
            }
        }
    };

    public void setImageLoaderConfig(com.ss.android.image.loader.ImageLoader imageLoaderConfig) {
        imageLoader = imageLoaderConfig;
    }

    void statEvent(String tag, String label) {
        EventLogger.onEvent(activity, tag, label);
    }

    void sendStat(String label) {
        statEvent(statPage, label);
    }

    public void setCommentVisible(boolean visible) {
        if (visible) {
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    /**
     * Builds a flag set from the topic state, bit 1 for isFromTopic and bit 2 for isTopicList.
     * Example: both true gives 3, and only isTopicList gives 2. Promoted items use share type 204,
     * others 203.
     */
    public void onShare() {
        int shareType = isPromoted ? 204 : 203;
        int flags = 0;
        flags |= isFromTopic ? 1 : 0;
        flags |= isTopicList ? 2 : 0;
        UpdateShareHandler shareHandler = new UpdateShareHandler(activity, item, pageType, flags, shareType, getShareSource());
        shareHandler.showShareDialog();
    }
    final View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onShare();
        }
    };

    @Override
    public void onAllCommentsClick(long itemId) {
        openAllComments(itemId);
    }
    
    /**
     * Copies into the object already bound, so bind must have set item first. A null argument is
     * ignored.
     */
    public void setItem(UpdateItem item) {
        if (item != null) {
            this.item.copyFrom(item);
        }
    }

    /**
     * Does nothing unless both the model and its item are non-null. Each view is set on every
     * call, either shown with new data or hidden, so a recycled row keeps nothing from its
     * previous entry in these views.
     */
    public void bind(UpdateItemPage<UpdateItem> model) {
        if (model != null && model.item != null) {
            clearState();
            boolean prev = flagRef.get();
            itemHolder = model;
            item = model.item;
            boolean showBadge = false;

            // A cached user entry marked as following forces item.selected to true before the digg
            // button state is set below.
            UserEntry entry = AppContext.getInstance().userCache.get(item.getId());
            if (entry != null && entry.following) {
                if (item != null) {
                    item.selected = entry.following;
                }
            }
            if (item.user != null) {
                avatarView.setUrl(item.user.avatarUrl);
              // The badge appears only in topic lists and only for badgeType 1.
              showBadge = isTopicList && (item.user != null && item.user.badgeType == 1);
            }

            DimensionUtils.setViewVisibility(badgeView, showBadge ? View.VISIBLE : View.GONE);
            if (showBadge) {
                // Applies avatarSize to the badge layout and shifts it with small negative
                // margins, one given in dp and converted to pixels, and picks the day or night
                // drawable.
                DimensionUtils.updateLayout(badgeView, this.avatarSize, DimensionUtils.LAYOUT_PARAMS_KEEP);
                DimensionUtils.updateLayoutMargin(badgeView, -3, -3, 0, (int)DimensionUtils.dip2Px(this.activity, -5.5f));
                badgeView.setImageResource(NightModeResources.getResId(DrawableIds.avatar_badge, this.nightMode));
            }

            // A non-empty notice text replaces the time and source line entirely. The two are
            // never shown together.
            if (!StringUtils.isEmpty(model.text)) {
                DimensionUtils.setViewVisibility(noticeText, View.VISIBLE);
                noticeText.setText(model.text);
                DimensionUtils.setViewVisibility(textContainer, View.GONE);
            } else {
                DimensionUtils.setViewVisibility(textContainer, View.VISIBLE);
                DimensionUtils.setViewVisibility(noticeText, View.GONE);
                if (!StringUtils.isEmpty(item.source)) {
                    DimensionUtils.setViewVisibility(sourceText, View.VISIBLE);
                    sourceText.setText(item.source);
                } else {
                    DimensionUtils.setViewVisibility(sourceText, View.GONE);
                }
                // createTime is multiplied by 1000 as a long before relative formatting, which
                // turns seconds into milliseconds.
                timeText.setText(timeFormatter.formatRelative(model.item.createTime * 1000L));
            }

            // Tag views are recycled on every bind, even when the item has no user and no new tags
            // get bound.
            TagUtils.recycleTags(this.tagLayout, 3, this.imageLoader, this.viewPool);
            if(item.user != null) {
            nameText.setText(item.user.userName);
            if (item.user.verified && !TextUtils.isEmpty(item.user.verifyText)) {
              this.verifyText.setVisibility(View.VISIBLE);
              this.verifyIcon.setVisibility(View.VISIBLE);
              this.verifyText.setText(item.user.verifyText);
              // Posted so the check runs after layout, when the measured widths are known.
              // Example: an action area 900 px wide gives a limit of 300. If the icon's layout
              // width or the text's measured width exceeds 300, the text view is capped at 300.
              verifyText.post(new Runnable() {

                public void run() {
                    int widthLimit = UpdateItemViewHolder.this.actionArea.getMeasuredWidth() / 3;
                    if (verifyIcon.getLayoutParams().width > widthLimit || verifyText.getMeasuredWidth() > widthLimit) {
                        DimensionUtils.updateLayout(verifyText, widthLimit, -2);
                    }
                }
              });
            } else {
              this.verifyText.setVisibility(View.GONE);
              this.verifyIcon.setVisibility(View.GONE);
            }
            TagUtils.bindTags(this.activity, this.imageLoader, item.user.tags, (int)DimensionUtils.dip2Px(this.activity, 13.0f), this.tagLayout, this.viewPool,
                    this.activity.getResources().getDimensionPixelSize(DimenIds.tag_spacing));
            }
            if (!StringUtils.isEmpty(item.message)) {
                DimensionUtils.setViewVisibility(subtitleText, View.VISIBLE);
                subtitleText.setText(item.message);
            } else {
                DimensionUtils.setViewVisibility(subtitleText, View.GONE);
            }

            if (!StringUtils.isEmpty(item.content)) {
                initLinkHandler();
                // Content is parsed into rich text whose links call linkSpanHandler. The movement
                // method makes those spans clickable according to linkEnabled.
                ellipsisText.setText(TextUtils.concat(com.ss.android.article.base.utils.richtext.RichTextParser.parse(this.activity, item.content, this.linkSpanHandler)), TextView.BufferType.SPANNABLE);
                ellipsisText.setMovementMethod(new com.ss.android.article.base.utils.richtext.RichTextParser.ClickableMovementMethod(this.activity, this.linkEnabled));
                DimensionUtils.setViewVisibility(ellipsisText, View.VISIBLE);
            } else {
                DimensionUtils.setViewVisibility(ellipsisText, View.GONE);
            }

            diggLayout.setSelected(item.selected);
            // A zero count shows the placeholder digg string instead of "0".
            if (item.diggCount == 0) {
                diggLayout.setText(StringIds.digg_text);
            } else {
                diggLayout.setText(DimensionUtils.getDisplayCount(item.diggCount));
            }

            // Takes the flag value read at the start of this bind, not the value at the time of
            // this assignment.
            this.prevEnabled = prev;
            // Reapplied on every bind, so font level and summary-mode settings hold for each new
            // entry.
            applyTextSize();
        }
        return;
    }

    @Override
    public void onUserClick(UserAvatar user, int type) {
        if (activity != null && user != null && user.userId > 0) {
            String category = "";
            if (type == 1) {
                category = "feeddigg";
                if (accountManager.isLogin()) {
                    sendStat("click_digger");
                } else {
                    sendStat("logoff_click_digger");
                }
            } else if (type == 2) {
                category = "feedcom";
                if (accountManager.isLogin()) {
                    sendStat("click_replier");
                } else {
                    sendStat("logoff_click_replier");
                }
            }
            app.openUserProfile(activity, user.userId, user.userName, user.avatarUrl, category, true);
        }
    }

}
