/*
 * Gives the article screens' code its resource ids under one class: each nested class mirrors an R
 * resource type and each field repeats the generated id under the same name, so callers depend on
 * AppResources rather than R directly. Changing a resource's name means changing the right-hand
 * side here; the field name the callers use can stay as it is.
 */
package com.ss.android.res;

/**
 * The resource ids that the article screens read, grouped as their callers name them.
 */
public final class AppResources {
    /**
     * Colour ids; several come as a plain entry and a _picgroup entry, so code choosing between
     * the two looks picks the field by suffix, for example comment_count_text or
     * comment_count_text_picgroup.
     */
    public static final class color {
        public static final int comment_count_text = R.color.comment_count_text;
        public static final int comment_count_text_picgroup = R.color.comment_count_text_picgroup;
        public static final int picgroup_native_bg = R.color.picgroup_native_bg;
        public static final int picgroup_wap_bg = R.color.picgroup_wap_bg;
        /**
         * The progress_ colours (base, reached, idle text, download text) share one prefix, and
         * progress_idle_bg and progress_finish_bg in drawable share it too.
         */
        public static final int progress_base = R.color.progress_base;
        public static final int progress_download_text = R.color.progress_download_text;
        public static final int progress_idle_text = R.color.progress_idle_text;
        public static final int progress_reached = R.color.progress_reached;
        public static final int serial_catalog_bg = R.color.serial_catalog_bg;
        public static final int serial_catalog_divider = R.color.serial_catalog_divider;
        public static final int serial_catalog_text = R.color.serial_catalog_text;
        public static final int write_comment_text = R.color.write_comment_text;
        public static final int write_comment_text_picgroup = R.color.write_comment_text_picgroup;
    }
    /**
     * Resolving this id through Resources gives a size in pixels for the current density.
     */
    public static final class dimen {
        public static final int comment_icon_margin = R.dimen.comment_icon_margin;
    }
    /**
     * Drawable ids; favor icons come in normal and selected states, each with a _picgroup form, so
     * the shown icon depends on two choices, selected or not and picgroup or not, four fields in
     * all.
     */
    public static final class drawable {
        public static final int comment_count_bg = R.drawable.comment_count_bg;
        public static final int comment_count_bg_picgroup = R.drawable.comment_count_bg_picgroup;
        public static final int detail_tool_bar_bg = R.drawable.detail_tool_bar_bg;
        public static final int ic_bottom_share_default = R.drawable.ic_bottom_share_default;
        public static final int ic_bottom_share_way_1 = R.drawable.ic_bottom_share_way_1;
        public static final int ic_bottom_share_way_3 = R.drawable.ic_bottom_share_way_3;
        public static final int ic_comment = R.drawable.ic_comment;
        public static final int ic_comment_picgroup = R.drawable.ic_comment_picgroup;
        public static final int ic_favor_normal = R.drawable.ic_favor_normal;
        public static final int ic_favor_normal_picgroup = R.drawable.ic_favor_normal_picgroup;
        public static final int ic_favor_selected = R.drawable.ic_favor_selected;
        public static final int ic_favor_selected_picgroup = R.drawable.ic_favor_selected_picgroup;
        public static final int ic_related = R.drawable.ic_related;
        public static final int ic_share = R.drawable.ic_share;
        public static final int ic_share_picgroup = R.drawable.ic_share_picgroup;
        /**
         * Toast icons come one per outcome, done, error and fail, so a caller picks the field by
         * result.
         */
        public static final int ic_toast_done = R.drawable.ic_toast_done;
        public static final int ic_toast_error = R.drawable.ic_toast_error;
        public static final int ic_toast_fail = R.drawable.ic_toast_fail;
        public static final int progress_finish_bg = R.drawable.progress_finish_bg;
        public static final int progress_idle_bg = R.drawable.progress_idle_bg;
        public static final int write_comment_bg = R.drawable.write_comment_bg;
        public static final int write_comment_bg_picgroup = R.drawable.write_comment_bg_picgroup;
    }
    /**
     * View ids; the mixed naming (backBtn, title_address_edit) is kept because each right-hand
     * side must match the generated R name exactly.
     */
    public static final class id {
        public static final int action_back = R.id.action_back;
        public static final int action_bottom_share = R.id.action_bottom_share;
        public static final int action_favor = R.id.action_favor;
        public static final int action_share = R.id.action_share;
        public static final int backBtn = R.id.backBtn;
        public static final int backWebBtn = R.id.backWebBtn;
        public static final int catalog = R.id.catalog;
        public static final int catalog_divider = R.id.catalog_divider;
        public static final int closeBtn = R.id.closeBtn;
        public static final int comment_count = R.id.comment_count;
        public static final int comment_icon = R.id.comment_icon;
        public static final int comment_layout = R.id.comment_layout;
        public static final int moreBtn = R.id.moreBtn;
        public static final int next_group = R.id.next_group;
        public static final int pre_group = R.id.pre_group;
        public static final int refreshBtn = R.id.refreshBtn;
        public static final int related_icon = R.id.related_icon;
        public static final int related_layout = R.id.related_layout;
        public static final int shareBtn = R.id.shareBtn;
        public static final int titleHome = R.id.titleHome;
        public static final int titleReplyButton = R.id.titleReplyButton;
        public static final int title_address_edit = R.id.title_address_edit;
        /**
         * The webview_tag_ ids are resource ids, so they can serve as keys for View.setTag(int,
         * Object), which accepts only ids declared as resources.
         */
        public static final int webview_tag_extra = R.id.webview_tag_extra;
        public static final int webview_tag_page = R.id.webview_tag_page;
        public static final int webview_tag_url = R.id.webview_tag_url;
        public static final int write_comment = R.id.write_comment;
    }
    /**
     * Layout ids, passed to a LayoutInflater or setContentView to build the views.
     */
    public static final class layout {
        public static final int detail_tool_bar = R.layout.detail_tool_bar;
        public static final int serial_catalog_view = R.layout.serial_catalog_view;
    }
    /**
     * String ids, resolved with Context.getString or Resources.getString to the text for the
     * current locale.
     */
    public static final class string {
        public static final int article_deleted = R.string.article_deleted;
        public static final int detail_load_error = R.string.detail_load_error;
        public static final int video_play = R.string.video_play;
        public static final int download_text = R.string.download_text;
        public static final int favor_success = R.string.favor_success;
        public static final int large_image_dialog_cancel = R.string.large_image_dialog_cancel;
        public static final int large_image_dialog_confirm = R.string.large_image_dialog_confirm;
        public static final int large_image_dialog_message = R.string.large_image_dialog_message;
        public static final int large_image_dialog_title = R.string.large_image_dialog_title;
        public static final int login_failed = R.string.login_failed;
        public static final int serial_catalog_count = R.string.serial_catalog_count;
        public static final int transcode_error_tip = R.string.transcode_error_tip;
        public static final int unfavor_success = R.string.unfavor_success;
    }
    /**
     * Attribute ids for ProgressTextView: the array lists its attributes and
     * ProgressTextView_idleBackground is the index of that attribute in the TypedArray returned by
     * obtainStyledAttributes with this array.
     */
    public static final class styleable {
        public static final int[] ProgressTextView = R.styleable.ProgressTextView;
        /**
         * Pass this index, not an attribute id, to the TypedArray getter, e.g.
         * getDrawable(ProgressTextView_idleBackground).
         */
        public static final int ProgressTextView_idleBackground = R.styleable.ProgressTextView_idleBackground;
    }
}
