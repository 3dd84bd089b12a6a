/*
 * Re-exports resource ids from the R class of this package as static int constants, in nested
 * holder classes. The camel-case holders group ids by screen feature. The lower-case holders copy
 * the names of R's own nested classes, so code written against R.color, R.id and the like can
 * switch to this class by changing only the outer name. Each constant is read from R once, when
 * its holder class initialises.
 */
package com.ss.android.resources;

/**
 * The resource ids that the article screens read, grouped as their callers name them.
 */
public final class AppResources {
    /**
     * Colours of the active, completed and failed row states, the title, and the footer, notify
     * bar and pull-refresh texts. Its divider reads R.color.divider, as color.divider below does,
     * so both hold the same id and change together.
     */
    public static final class ColorRes2 {
        public static final int activeBackground = R.color.activeBackground;
        public static final int activeText = R.color.activeText;
        public static final int completedText = R.color.completedText;
        public static final int divider = R.color.divider;
        public static final int failedText = R.color.failedText;
        public static final int titleText = R.color.titleText;
        public static final int footer_text_color = R.color.footer_text_color;
        public static final int notify_divider_color = R.color.notify_divider_color;
        public static final int notify_text_color = R.color.notify_text_color;
        public static final int notify_view_bg = R.color.notify_view_bg;
        public static final int pull_refresh_text_color = R.color.pull_refresh_text_color;
    }
    /**
     * Two dimensions: the dislike popup's margin and the feed section's height.
     */
    public static final class DimenRes {
        public static final int dislike_popup_margin = R.dimen.dislike_popup_margin;
        public static final int feed_section_height = R.dimen.feed_section_height;
    }
    /**
     * Backgrounds for the ad, completed and failed rows, plus the pop, title-tag, favourite-toast
     * and notify-cancel drawables.
     */
    public static final class DrawableRes2 {
        public static final int adBackground = R.drawable.adBackground;
        public static final int completedBackground = R.drawable.completedBackground;
        public static final int failedBackground = R.drawable.failedBackground;
        public static final int popIcon = R.drawable.popIcon;
        public static final int titleTag = R.drawable.titleTag;
        public static final int favor_toast_icon = R.drawable.favor_toast_icon;
        public static final int notify_cancel_icon = R.drawable.notify_cancel_icon;
    }
    /**
     * View ids of the list footer, the notify bar and its cancel button, the pull-refresh list,
     * the two flash masks and the row views. dividerView is a different id from id.divider further
     * down.
     */
    public static final class IdRes {
        public static final int adBackgroundView = R.id.adBackgroundView;
        public static final int dividerView = R.id.dividerView;
        public static final int empty_load_view = R.id.empty_load_view;
        public static final int firstFlashMask = R.id.firstFlashMask;
        public static final int footer_content = R.id.footer_content;
        public static final int footer_load_more = R.id.footer_load_more;
        public static final int footer_loading_text = R.id.footer_loading_text;
        public static final int item_reuse_tag = R.id.item_reuse_tag;
        public static final int notify_view = R.id.notify_view;
        public static final int notify_view_cancel = R.id.notify_view_cancel;
        public static final int notify_view_cancel_layout = R.id.notify_view_cancel_layout;
        public static final int notify_view_divider = R.id.notify_view_divider;
        public static final int notify_view_text = R.id.notify_view_text;
        public static final int popIconView = R.id.popIconView;
        public static final int pull_refresh_list = R.id.pull_refresh_list;
        public static final int secondFlashMask = R.id.secondFlashMask;
        public static final int titleView = R.id.titleView;
    }
    /**
     * Only the list footer layout.
     */
    public static final class LayoutRes2 {
        public static final int list_footer = R.layout.list_footer;
    }
    /**
     * Shares its simple name with com.ss.android.resource.string.StringRes2, but the two classes
     * hold different ids. A file that imports both must qualify one of them.
     */
    public static final class StringRes2 {
        public static final int activeLabel = R.string.activeLabel;
        public static final int activeProgressPrefix = R.string.activeProgressPrefix;
        public static final int activeStatus = R.string.activeStatus;
        public static final int completedStatus = R.string.completedStatus;
        public static final int failedLabel = R.string.failedLabel;
        public static final int failedStatus = R.string.failedStatus;
        public static final int installedLabel = R.string.installedLabel;
        public static final int notInstalledLabel = R.string.notInstalledLabel;
        public static final int waitingLabel = R.string.waitingLabel;
        public static final int waitingProgressPrefix = R.string.waitingProgressPrefix;
        public static final int default_ads_tip = R.string.default_ads_tip;
        public static final int dislike_notify_cancel = R.string.dislike_notify_cancel;
        public static final int dislike_notify_tip = R.string.dislike_notify_tip;
        public static final int dislike_notify_tip_login = R.string.dislike_notify_tip_login;
        public static final int no_data_tip = R.string.no_data_tip;
        public static final int no_network_tip = R.string.no_network_tip;
        public static final int toast_favor_success = R.string.toast_favor_success;
        public static final int toast_unfavor_success = R.string.toast_unfavor_success;
    }
    /**
     * Colours of the related-article list and of the admire, digg, avatar and secondary texts.
     */
    public static final class color {
        public static final int admire_text = R.color.admire_text;
        public static final int avatar_border = R.color.avatar_border;
        public static final int digg_highlight_text = R.color.digg_highlight_text;
        public static final int divider = R.color.divider;
        public static final int related_divider = R.color.related_divider;
        public static final int related_label_text = R.color.related_label_text;
        public static final int related_title = R.color.related_title;
        public static final int related_title_visited = R.color.related_title_visited;
        public static final int secondary_text = R.color.secondary_text;
    }
    /**
     * Only the avatar size, for code that reads R.dimen by name.
     */
    public static final class dimen {
        public static final int avatar_size = R.dimen.avatar_size;
    }
    /**
     * Icons and backgrounds for the admire, digg and related-article views, the avatar placeholder
     * and the vip badge.
     */
    public static final class drawable {
        public static final int admire_icon = R.drawable.admire_icon;
        public static final int avatar_placeholder = R.drawable.avatar_placeholder;
        public static final int digg_icon_active = R.drawable.digg_icon_active;
        public static final int digg_icon_normal = R.drawable.digg_icon_normal;
        public static final int related_label_bg = R.drawable.related_label_bg;
        public static final int related_list_bg = R.drawable.related_list_bg;
        public static final int vip_badge = R.drawable.vip_badge;
    }
    /**
     * View ids of the admire bar, the avatar list items, the digg layout, the report view and the
     * related-article rows.
     */
    public static final class id {
        public static final int admire_button = R.id.admire_button;
        public static final int admire_num = R.id.admire_num;
        public static final int avatar = R.id.avatar;
        public static final int avatar_container = R.id.avatar_container;
        public static final int avatar_list = R.id.avatar_list;
        public static final int digg_layout = R.id.digg_layout;
        public static final int divider = R.id.divider;
        public static final int related_item = R.id.related_item;
        public static final int related_label = R.id.related_label;
        public static final int related_title = R.id.related_title;
        public static final int report = R.id.report;
        public static final int vip_badge = R.id.vip_badge;
    }
    /**
     * The admire reward bar, the related-article row and the reward avatar item layouts.
     */
    public static final class layout {
        public static final int admire_reward_bar = R.layout.admire_reward_bar;
        public static final int item_related_article = R.layout.item_related_article;
        public static final int item_reward_avatar = R.layout.item_reward_avatar;
    }
    /**
     * The admire count format, the default digg text and the texts of a download button's states.
     */
    public static final class string {
        public static final int admire_num_format = R.string.admire_num_format;
        public static final int digg_default = R.string.digg_default;
        public static final int download_failed = R.string.download_failed;
        public static final int download_install = R.string.download_install;
        public static final int download_open = R.string.download_open;
        public static final int download_paused = R.string.download_paused;
        public static final int download_start = R.string.download_start;
        public static final int downloading = R.string.downloading;
    }
}
