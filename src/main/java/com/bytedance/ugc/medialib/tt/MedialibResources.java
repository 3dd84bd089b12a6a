/*
 * Gives the media library code its own names for app resource ids. Each nested class mirrors one R
 * resource type, and each field copies the id of the R field with the same name. Because every
 * field reads R directly, renaming or removing one of these resources makes this class fail to
 * compile rather than fail at run time.
 */
package com.bytedance.ugc.medialib.tt;

// The resource ids below are those aapt makes for this package; importing its R names the package for R generation.
import com.bytedance.ugc.medialib.tt.R;

/**
 * The media library's own names for the app resources it reads.
 */
public final class MedialibResources {
    /**
     * Mirrors R.raw under a different class name; the single entry names a raw resource that is
     * opened by its id.
     */
    public static final class RawResources {
        public static final int license = R.raw.license;
    }

    /**
     * Animation resource ids, mirroring R.anim under the same lowercase class name.
     */
    public static final class anim {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
        public static final int loading = R.anim.loading;
        public static final int preview_enter = R.anim.preview_enter;
        public static final int preview_exit = R.anim.preview_exit;
        public static final int template_slide_in = R.anim.template_slide_in;
        public static final int template_slide_out = R.anim.template_slide_out;
    }

    /**
     * Color resource ids copied from R.color; the color value itself is resolved through Resources
     * wherever the id is read.
     */
    public static final class color {
        public static final int focus_background = R.color.focus_background;
        public static final int link_color = R.color.link_color;
        public static final int privacy_status_bar = R.color.privacy_status_bar;
        public static final int progress_background = R.color.progress_background;
        public static final int progress_mark = R.color.progress_mark;
        public static final int progress_recorded = R.color.progress_recorded;
        public static final int seek_frame_cover = R.color.seek_frame_cover;
        public static final int seek_frame_outer = R.color.seek_frame_outer;
        public static final int template_item_bg = R.color.template_item_bg;
        public static final int template_panel_bg = R.color.template_panel_bg;
        public static final int thumb_stroke = R.color.thumb_stroke;
        public static final int title_bar_text = R.color.title_bar_text;
    }

    /**
     * The one dimension id; it is converted to pixels by the Resources call that reads it, not
     * here.
     */
    public static final class dimen {
        public static final int cover_thumb_width = R.dimen.cover_thumb_width;
    }

    /**
     * Drawable ids copied from R.drawable; the numeric suffixes of the ic_template entries are
     * part of the resource names.
     */
    public static final class drawable {
        public static final int dialog_background = R.drawable.dialog_background;
        public static final int ic_beauty_night = R.drawable.ic_beauty_night;
        public static final int ic_privacy_public = R.drawable.ic_privacy_public;
        public static final int ic_privacy_restricted = R.drawable.ic_privacy_restricted;
        public static final int ic_shoot_close_night = R.drawable.ic_shoot_close_night;
        public static final int ic_sticker_night = R.drawable.ic_sticker_night;
        public static final int ic_switch_camera_night = R.drawable.ic_switch_camera_night;
        public static final int ic_template_1024 = R.drawable.ic_template_1024;
        public static final int ic_template_256 = R.drawable.ic_template_256;
        public static final int ic_template_512 = R.drawable.ic_template_512;
        public static final int ic_template_768 = R.drawable.ic_template_768;
        public static final int loading_progress = R.drawable.loading_progress;
        public static final int template_none = R.drawable.template_none;
        public static final int template_selected_bg = R.drawable.template_selected_bg;
        public static final int thumb_indicator = R.drawable.thumb_indicator;
    }

    /**
     * View ids copied from R.id. Near-duplicates such as back_btn and back_button are distinct
     * ids, so each must match the id used in the layout that declares it.
     */
    public static final class id {
        public static final int back_btn = R.id.back_btn;
        public static final int back_button = R.id.back_button;
        public static final int beauty_button = R.id.beauty_button;
        public static final int beauty_icon = R.id.beauty_icon;
        public static final int beauty_red_dot = R.id.beauty_red_dot;
        public static final int beauty_select_view = R.id.beauty_select_view;
        public static final int beauty_tab = R.id.beauty_tab;
        public static final int bottom_panel = R.id.bottom_panel;
        public static final int bottom_panel_mask = R.id.bottom_panel_mask;
        public static final int confirm_button = R.id.confirm_button;
        public static final int content_layout = R.id.content_layout;
        public static final int control_layout = R.id.control_layout;
        public static final int control_panel = R.id.control_panel;
        public static final int cover_frame_image = R.id.cover_frame_image;
        public static final int cover_image = R.id.cover_image;
        public static final int cover_layout = R.id.cover_layout;
        public static final int drag_layout = R.id.drag_layout;
        public static final int edit_cover_text = R.id.edit_cover_text;
        public static final int editor_layout = R.id.editor_layout;
        public static final int effect_icon = R.id.effect_icon;
        public static final int emoji_board = R.id.emoji_board;
        public static final int emoji_container = R.id.emoji_container;
        public static final int emoji_icon = R.id.emoji_icon;
        public static final int emoji_layout = R.id.emoji_layout;
        public static final int emoji_text = R.id.emoji_text;
        public static final int enlarge_eye_tab = R.id.enlarge_eye_tab;
        public static final int finish_button = R.id.finish_button;
        public static final int focus_view = R.id.focus_view;
        public static final int fragment_container = R.id.fragment_container;
        public static final int image_action_button = R.id.image_action_button;
        public static final int image_badge = R.id.image_badge;
        public static final int image_check = R.id.image_check;
        public static final int image_disabled_mask = R.id.image_disabled_mask;
        public static final int image_index = R.id.image_index;
        public static final int image_thumb = R.id.image_thumb;
        /**
         * The six numbered level ids and level_group are separate constants, so code that handles
         * the levels must name each one.
         */
        public static final int level_0 = R.id.level_0;
        public static final int level_1 = R.id.level_1;
        public static final int level_2 = R.id.level_2;
        public static final int level_3 = R.id.level_3;
        public static final int level_4 = R.id.level_4;
        public static final int level_5 = R.id.level_5;
        public static final int level_group = R.id.level_group;
        public static final int loading_layout = R.id.loading_layout;
        public static final int loading_progress_bar = R.id.loading_progress_bar;
        public static final int loading_view = R.id.loading_view;
        public static final int mention_layout = R.id.mention_layout;
        public static final int next_button = R.id.next_button;
        public static final int pause_hint = R.id.pause_hint;
        public static final int paused_overlay = R.id.paused_overlay;
        public static final int play_button = R.id.play_button;
        public static final int play_video_text = R.id.play_video_text;
        public static final int preview_content = R.id.preview_content;
        public static final int preview_layout = R.id.preview_layout;
        public static final int preview_surface = R.id.preview_surface;
        public static final int privacy_all_check = R.id.privacy_all_check;
        public static final int privacy_all_item = R.id.privacy_all_item;
        public static final int privacy_follow_check = R.id.privacy_follow_check;
        public static final int privacy_follow_item = R.id.privacy_follow_item;
        public static final int privacy_friend_check = R.id.privacy_friend_check;
        public static final int privacy_friend_item = R.id.privacy_friend_item;
        public static final int privacy_icon = R.id.privacy_icon;
        public static final int privacy_layout = R.id.privacy_layout;
        public static final int privacy_self_check = R.id.privacy_self_check;
        public static final int privacy_self_item = R.id.privacy_self_item;
        public static final int privacy_text = R.id.privacy_text;
        public static final int progress_message = R.id.progress_message;
        public static final int progress_percent = R.id.progress_percent;
        public static final int progress_view = R.id.progress_view;
        public static final int publish_btn = R.id.publish_btn;
        public static final int record_button = R.id.record_button;
        public static final int record_time = R.id.record_time;
        public static final int root_layout = R.id.root_layout;
        public static final int seek_alpha_image = R.id.seek_alpha_image;
        public static final int seek_background = R.id.seek_background;
        public static final int seek_frame_background = R.id.seek_frame_background;
        public static final int seek_thumb = R.id.seek_thumb;
        public static final int selector_layout = R.id.selector_layout;
        public static final int status_text = R.id.status_text;
        public static final int sticker_button = R.id.sticker_button;
        public static final int sticker_hint = R.id.sticker_hint;
        public static final int sticker_red_dot = R.id.sticker_red_dot;
        public static final int style_hidden_layout = R.id.style_hidden_layout;
        public static final int surface_view = R.id.surface_view;
        public static final int switch_camera_button = R.id.switch_camera_button;
        public static final int template_grid = R.id.template_grid;
        public static final int template_select_view = R.id.template_select_view;
        public static final int thumbnail_container = R.id.thumbnail_container;
        public static final int thumbnail_image = R.id.thumbnail_image;
        public static final int tip_text = R.id.tip_text;
        public static final int title_bar = R.id.title_bar;
        public static final int title_edit = R.id.title_edit;
        public static final int title_text = R.id.title_text;
        public static final int toolbar = R.id.toolbar;
        public static final int touch_intercept_layout = R.id.touch_intercept_layout;
        public static final int undo_button = R.id.undo_button;
        public static final int video_container = R.id.video_container;
        public static final int video_duration = R.id.video_duration;
        public static final int video_overlay = R.id.video_overlay;
        public static final int video_thumb = R.id.video_thumb;
        public static final int video_type_icon = R.id.video_type_icon;
        public static final int word_count = R.id.word_count;
    }

    /**
     * Layout ids copied from R.layout, used to inflate the library's screens, dialogs and list
     * items.
     */
    public static final class layout {
        public static final int activity_choose_cover = R.layout.activity_choose_cover;
        public static final int activity_fragment_container = R.layout.activity_fragment_container;
        public static final int activity_privacy_setting_dark = R.layout.activity_privacy_setting_dark;
        public static final int activity_video_preview = R.layout.activity_video_preview;
        public static final int activity_video_process = R.layout.activity_video_process;
        public static final int album_image_item = R.layout.album_image_item;
        public static final int album_video_item = R.layout.album_video_item;
        public static final int beauty_select_view = R.layout.beauty_select_view;
        public static final int cover_frame_item = R.layout.cover_frame_item;
        public static final int fragment_video_publish = R.layout.fragment_video_publish;
        public static final int fragment_video_shoot = R.layout.fragment_video_shoot;
        public static final int loading_dialog = R.layout.loading_dialog;
        public static final int template_item = R.layout.template_item;
        public static final int template_select_view = R.layout.template_select_view;
        public static final int thumbnail_item = R.layout.thumbnail_item;
    }

    /**
     * String ids copied from R.string; the text is looked up in the app's resources at run time,
     * so it follows the device locale.
     */
    public static final class string {
        public static final int abandon_cancel = R.string.abandon_cancel;
        public static final int abandon_confirm = R.string.abandon_confirm;
        public static final int abandon_dialog_title = R.string.abandon_dialog_title;
        public static final int abandon_video_alert = R.string.abandon_video_alert;
        public static final int answer_editor_done = R.string.answer_editor_done;
        public static final int audio_permission_denied = R.string.audio_permission_denied;
        public static final int camera_open_failed = R.string.camera_open_failed;
        public static final int camera_permission_denied = R.string.camera_permission_denied;
        public static final int cancel = R.string.cancel;
        public static final int cancel_publish = R.string.cancel_publish;
        public static final int cellular_publish_alert = R.string.cellular_publish_alert;
        public static final int checking_title = R.string.checking_title;
        public static final int choose_cover_failed = R.string.choose_cover_failed;
        public static final int confirm = R.string.confirm;
        public static final int continue_publish = R.string.continue_publish;
        public static final int delete_segment_confirm = R.string.delete_segment_confirm;
        public static final int delete_segment_title = R.string.delete_segment_title;
        public static final int edit_page_tip = R.string.edit_page_tip;
        public static final int emoji = R.string.emoji;
        public static final int file_not_found = R.string.file_not_found;
        public static final int image_action_label = R.string.image_action_label;
        public static final int init_video_graph_failed = R.string.init_video_graph_failed;
        public static final int keyboard = R.string.keyboard;
        public static final int native_init_failed = R.string.native_init_failed;
        public static final int network_error = R.string.network_error;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int permission_dialog_confirm = R.string.permission_dialog_confirm;
        public static final int post_fail = R.string.post_fail;
        public static final int privacy_cancel = R.string.privacy_cancel;
        public static final int privacy_confirm = R.string.privacy_confirm;
        public static final int privacy_followers = R.string.privacy_followers;
        public static final int privacy_friends = R.string.privacy_friends;
        public static final int privacy_private = R.string.privacy_private;
        public static final int privacy_public = R.string.privacy_public;
        public static final int publish_page_tip = R.string.publish_page_tip;
        public static final int sdcard_unavailable = R.string.sdcard_unavailable;
        public static final int service_error = R.string.service_error;
        public static final int shoot_toast_message = R.string.shoot_toast_message;
        public static final int storage_not_enough = R.string.storage_not_enough;
        public static final int storage_permission_denied = R.string.storage_permission_denied;
        public static final int title_overstate_message = R.string.title_overstate_message;
        public static final int title_too_long = R.string.title_too_long;
        public static final int video_init_failed = R.string.video_init_failed;
        public static final int video_processing = R.string.video_processing;
        public static final int video_too_many = R.string.video_too_many;
    }
}
