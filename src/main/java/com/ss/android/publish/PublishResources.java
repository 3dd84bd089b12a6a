/*
 * Gives the publish module's code short names for its Android resources: each nested class mirrors
 * one R resource type, and each field holds the generated id of the resource named with a publish_
 * prefix, so callers write PublishResources.id.close_button where R would need
 * R.id.publish_close_button. The styleable fields use a Publish prefix with no underscore instead.
 * Renaming a resource means changing the matching right-hand side here, while the left-hand name
 * the callers use can stay.
 */
package com.ss.android.publish;

/**
 * The resource ids that the publish screens use, under the names their code reads.
 */
public final class PublishResources {

    /**
     * Colour ids; a field is an int id to resolve, for example through Context.getColor or
     * Resources.getColor, not a colour value itself.
     */
    public static final class color {
        public static final int entry_title_text = R.color.publish_entry_title_text;
        public static final int footer_background = R.color.publish_footer_background;
        public static final int night_background = R.color.publish_night_background;
        public static final int status_bar = R.color.publish_status_bar;
        public static final int title_button_active = R.color.publish_title_button_active;
        public static final int title_button_inactive = R.color.publish_title_button_inactive;
    }

    /**
     * Dimension ids; resolving one through Resources yields a size in pixels for the current
     * density, not the raw dp or sp number.
     */
    public static final class dimen {
        public static final int entry_slide_distance = R.dimen.publish_entry_slide_distance;
        public static final int entry_width = R.dimen.publish_entry_width;
        public static final int footer_padding = R.dimen.publish_footer_padding;
        public static final int screen_padding = R.dimen.publish_screen_padding;
    }

    /**
     * The entry icons are keyed by type suffix, and the entry_text_type strings below use the same
     * suffixes 1, 2, 3, 5 and 6.
     */
    public static final class drawable {
        public static final int close_icon = R.drawable.publish_close_icon;
        public static final int entry_icon_type1 = R.drawable.publish_entry_icon_type1;
        public static final int entry_icon_type2 = R.drawable.publish_entry_icon_type2;
        public static final int entry_icon_type3 = R.drawable.publish_entry_icon_type3;
        public static final int entry_icon_type5 = R.drawable.publish_entry_icon_type5;
        public static final int entry_icon_type6 = R.drawable.publish_entry_icon_type6;
        public static final int ic_back = R.drawable.publish_ic_back;
        public static final int ic_publish_blocked = R.drawable.publish_ic_publish_blocked;
        public static final int ic_search = R.drawable.publish_ic_search;
    }

    /**
     * View ids for findViewById in the publish layouts; an id only finds a view when the inflated
     * layout declares it.
     */
    public static final class id {
        public static final int close_button = R.id.publish_close_button;
        public static final int content_layout = R.id.publish_content_layout;
        public static final int entry_icon = R.id.publish_entry_icon;
        public static final int entry_list = R.id.publish_entry_list;
        public static final int entry_title = R.id.publish_entry_title;
        /**
         * Options come as check and line pairs sharing a prefix (fans, friend, only_self, public);
         * code handling one option uses both ids of its pair.
         */
        public static final int fans_check = R.id.publish_fans_check;
        public static final int fans_line = R.id.publish_fans_line;
        public static final int footer = R.id.publish_footer;
        public static final int fragment_container = R.id.publish_fragment_container;
        public static final int friend_check = R.id.publish_friend_check;
        public static final int friend_line = R.id.publish_friend_line;
        public static final int only_self_check = R.id.publish_only_self_check;
        public static final int only_self_line = R.id.publish_only_self_line;
        /**
         * The poi ids cover a check, a divider, the list, and the title and snippet that share the
         * poi_ prefix.
         */
        public static final int poi_check = R.id.publish_poi_check;
        public static final int poi_divider = R.id.publish_poi_divider;
        public static final int poi_list = R.id.publish_poi_list;
        public static final int poi_snippet = R.id.publish_poi_snippet;
        public static final int poi_title = R.id.publish_poi_title;
        public static final int public_check = R.id.publish_public_check;
        public static final int public_line = R.id.publish_public_line;
        public static final int publish_post_fragment = R.id.publish_publish_post_fragment;
        public static final int search_back = R.id.publish_search_back;
        public static final int search_button = R.id.publish_search_button;
        public static final int search_clear = R.id.publish_search_clear;
        public static final int search_input = R.id.publish_search_input;
        public static final int title_bar = R.id.publish_title_bar;
    }

    /**
     * Layout ids for inflation; a field names an XML layout, and inflating it creates the views it
     * declares.
     */
    public static final class layout {
        public static final int activity_geo_loc_choose = R.layout.publish_activity_geo_loc_choose;
        public static final int activity_zz_select_private = R.layout.publish_activity_zz_select_private;
        public static final int footer_poi_list = R.layout.publish_footer_poi_list;
        public static final int fragment_location = R.layout.publish_fragment_location;
        public static final int fragment_search_location = R.layout.publish_fragment_search_location;
        public static final int header_no_location = R.layout.publish_header_no_location;
        public static final int item_poi = R.layout.publish_item_poi;
        public static final int publish_post_activity = R.layout.publish_publish_post_activity;
        public static final int publisher_dialog = R.layout.publish_publisher_dialog;
        public static final int publisher_entry_item = R.layout.publish_publisher_entry_item;
    }

    /**
     * String ids; the permission-denied texts come one per permission (camera, record audio,
     * storage), and the entry texts reuse the entry icon suffixes.
     */
    public static final class string {
        public static final int camera_permission_denied = R.string.publish_camera_permission_denied;
        public static final int cancel = R.string.publish_cancel;
        public static final int choose_location_title = R.string.publish_choose_location_title;
        public static final int confirm = R.string.publish_confirm;
        public static final int entry_text_type1 = R.string.publish_entry_text_type1;
        public static final int entry_text_type2 = R.string.publish_entry_text_type2;
        public static final int entry_text_type3 = R.string.publish_entry_text_type3;
        public static final int entry_text_type5 = R.string.publish_entry_text_type5;
        public static final int entry_text_type6 = R.string.publish_entry_text_type6;
        public static final int give_up = R.string.publish_give_up;
        public static final int no_location_action = R.string.publish_no_location_action;
        public static final int no_location_desc = R.string.publish_no_location_desc;
        public static final int no_location_title = R.string.publish_no_location_title;
        public static final int no_more_poi = R.string.publish_no_more_poi;
        public static final int post_failed = R.string.publish_post_failed;
        public static final int post_with_new_topic = R.string.publish_post_with_new_topic;
        public static final int post_with_topic = R.string.publish_post_with_topic;
        public static final int publish_blocked_tip = R.string.publish_publish_blocked_tip;
        public static final int record_audio_permission_denied = R.string.publish_record_audio_permission_denied;
        public static final int retry = R.string.publish_retry;
        public static final int send = R.string.publish_send;
        public static final int storage_permission_denied = R.string.publish_storage_permission_denied;
    }

    /**
     * Style ids, applied where a style resource is expected, such as a dialog theme or a window's
     * animations.
     */
    public static final class style {
        public static final int publisher_dialog = R.style.publish_publisher_dialog;
        public static final int publisher_dialog_animation = R.style.publish_publisher_dialog_animation;
    }

    /**
     * Attribute ids for the rating bar view: the array lists its attributes and each TTRatingBar_
     * field is an index into that array, the position at which obtainStyledAttributes returns that
     * attribute's value in the TypedArray.
     */
    public static final class styleable {
        public static final int[] TTRatingBar = R.styleable.PublishTTRatingBar;
        public static final int TTRatingBar_maxRating = R.styleable.PublishTTRatingBar_maxRating;
        public static final int TTRatingBar_rating = R.styleable.PublishTTRatingBar_rating;
        /**
         * Read with the TypedArray getter for the attribute's format, passing this index, e.g.
         * getInt(TTRatingBar_starCount, default); used with another array it reads a different
         * attribute.
         */
        public static final int TTRatingBar_starCount = R.styleable.PublishTTRatingBar_starCount;
        public static final int TTRatingBar_starEmpty = R.styleable.PublishTTRatingBar_starEmpty;
        public static final int TTRatingBar_starFilled = R.styleable.PublishTTRatingBar_starFilled;
        public static final int TTRatingBar_starMargin = R.styleable.PublishTTRatingBar_starMargin;
        public static final int TTRatingBar_touchEnabled = R.styleable.PublishTTRatingBar_touchEnabled;
    }
}
