/*
 * Gathers resource ids under the names its callers use, each field repeating a generated R id; an
 * upper-case field such as DAY_BACKGROUND points at the lower-case resource day_background. It
 * shares its simple name and the nested names color, id, layout and string with
 * com.ss.android.res.AppResources, so the import decides which set a caller sees, and a field
 * missing from the imported set fails to compile rather than resolving to another resource.
 */
package com.ss.android.resource;

/**
 * The resource ids that the article screens read, grouped as their callers name them.
 */
public final class AppResources {
    /**
     * Colour ids under two naming styles: DAY_BACKGROUND and NIGHT_BACKGROUND in upper case, the
     * others as the resource is named; both point at R.color entries.
     */
    public static final class ColorRes2 {
        public static final int DAY_BACKGROUND = R.color.day_background;
        public static final int NIGHT_BACKGROUND = R.color.night_background;
        public static final int activity_background = R.color.activity_background;
        public static final int tab_text_normal = R.color.tab_text_normal;
        public static final int tab_text_selected = R.color.tab_text_selected;
        public static final int title_right_button_text = R.color.title_right_button_text;
    }
    /**
     * Resolving DROP_DOWN_OFFSET through Resources gives pixels for the current density.
     */
    public static final class DimenRes {
        public static final int DROP_DOWN_OFFSET = R.dimen.drop_down_offset;
    }
    public static final class DrawableRes2 {
        public static final int SEARCH_ICON = R.drawable.search_icon;
    }
    /**
     * View ids; each field must name an id that the inflated layout declares, or findViewById
     * returns null for it.
     */
    public static final class IdRes {
        public static final int CANCEL_BUTTON = R.id.cancel_button;
        public static final int CLEAR_BUTTON = R.id.clear_button;
        public static final int ICON_VIEW = R.id.icon_view;
        public static final int LITE_CANCEL = R.id.lite_cancel;
        public static final int LITE_CONTAINER = R.id.lite_container;
        public static final int LITE_TITLE = R.id.lite_title;
        public static final int ROOT_CONTAINER = R.id.root_container;
        public static final int SEARCH_FRAGMENT_CONTAINER = R.id.search_fragment_container;
        public static final int SEARCH_ICON = R.id.search_icon;
        public static final int SEARCH_INPUT = R.id.search_input;
        public static final int SEARCH_TEXT = R.id.search_text;
        public static final int TITLE_CONTAINER = R.id.title_container;
        public static final int empty_container = R.id.empty_container;
        public static final int login_tip_action = R.id.login_tip_action;
        public static final int login_tip_close = R.id.login_tip_close;
        public static final int login_tip_layout = R.id.login_tip_layout;
        public static final int login_tip_text = R.id.login_tip_text;
        public static final int tab_clear_all = R.id.tab_clear_all;
        public static final int tab_favorite = R.id.tab_favorite;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_push_history = R.id.tab_push_history;
        public static final int tab_read_history = R.id.tab_read_history;
        public static final int view_pager = R.id.view_pager;
    }
    /**
     * Layout ids passed to setContentView or a LayoutInflater; for the upper-case fields the field
     * name and the layout file name differ only in case.
     */
    public static final class LayoutRes2 {
        public static final int FRAGMENT_LAYOUT = R.layout.fragment_layout;
        public static final int SEARCH_ACTIVITY = R.layout.search_activity;
        public static final int favorite_activity = R.layout.favorite_activity;
        public static final int favorite_empty_view = R.layout.favorite_empty_view;
    }
    public static final class StringIds {
        /** The media search page's layout (PgcSearchFragment inflates it; the name is the caller's). */
        public static final int search_hint = R.layout.pgc_search_fragment;
    }
    /**
     * String ids; CANCEL, CONFIRM, MESSAGE and TITLE resolve to the resources cancel, confirm,
     * message and title through Context.getString.
     */
    public static final class StringRes2 {
        public static final int CANCEL = R.string.cancel;
        public static final int CONFIRM = R.string.confirm;
        public static final int MESSAGE = R.string.message;
        public static final int SEARCH_TITLE = R.string.search_title;
        public static final int TITLE = R.string.title;
        public static final int edit = R.string.edit;
        public static final int favorite_title = R.string.favorite_title;
        public static final int finish_edit = R.string.finish_edit;
        public static final int platform_user_toast = R.string.platform_user_toast;
        public static final int spipe_user_toast = R.string.spipe_user_toast;
    }
    /**
     * Kept apart from IdRes and id, though it holds a view id of the same R.id type; any of the
     * three can be passed to findViewById.
     */
    public static final class ViewIds {
        public static final int web_container = R.id.web_container;
    }
    /**
     * Animation ids; a pair like detail_enter and detail_exit fits
     * Activity.overridePendingTransition, which takes the enter id first and the exit id second.
     */
    public static final class anim {
        public static final int detail_enter = R.anim.detail_enter;
        public static final int detail_exit = R.anim.detail_exit;
    }
    public static final class color {
        public static final int detail_background = R.color.detail_background;
        public static final int picgroup_background = R.color.picgroup_background;
        public static final int status_bar_default = R.color.status_bar_default;
        public static final int status_bar_picgroup = R.color.status_bar_picgroup;
        public static final int status_bar_video = R.color.status_bar_video;
    }
    /**
     * A second id group beside IdRes, reached as AppResources.id rather than AppResources.IdRes;
     * both hold plain R.id values.
     */
    public static final class id {
        public static final int delete_view = R.id.delete_view;
        public static final int detail_fragment_container = R.id.detail_fragment_container;
        public static final int detail_root = R.id.detail_root;
        public static final int detail_title_bar = R.id.detail_title_bar;
        public static final int detail_tool_bar = R.id.detail_tool_bar;
        public static final int error_view_stub = R.id.error_view_stub;
        public static final int presenter_tag = R.id.presenter_tag;
        public static final int swipe_back_layout = R.id.swipe_back_layout;
        public static final int swipe_overlay_layout = R.id.swipe_overlay_layout;
    }
    /**
     * The one layout id in this lower-case group; the other layouts of this class are under
     * LayoutRes2.
     */
    public static final class layout {
        public static final int new_detail_activity = R.layout.new_detail_activity;
    }
    public static final class string {
        public static final int detail_not_ready = R.string.detail_not_ready;
    }
}
