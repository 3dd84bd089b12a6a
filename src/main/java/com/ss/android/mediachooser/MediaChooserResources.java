/*
 * Maps the resource ids that the media chooser screens use onto constants grouped by kind
 * (animations, icons, view ids, layouts, colours and backgrounds, texts), so their code reads them
 * under these names. Every animation, drawable, layout, colour and string behind them is named
 * with a chooser_ prefix, while the view ids keep their plain names. A few constants are second
 * names for the same resource, so either spelling gives the same id.
 */
package com.ss.android.mediachooser;

import com.ss.android.quanquan.R;

/**
 * The resource ids that the media chooser screens use, under the names their code reads.
 */
public final class MediaChooserResources {

    /** Animations of the media chooser. */
    public static final class AnimRes {
        /**
         * Each constant holds just the R.anim id; callers load the animation from it.
         */
        public static final int album_list_enter = R.anim.chooser_album_list_enter;
        public static final int album_list_exit = R.anim.chooser_album_list_exit;
        /**
         * fragment_enter and fragment_exit are separate animations from the album list pair, each
         * with its own resource.
         */
        public static final int fragment_enter = R.anim.chooser_fragment_enter;
        public static final int fragment_exit = R.anim.chooser_fragment_exit;
    }

    /** Icons of the media chooser. */
    public static final class IconDrawables {
        public static final int album_load_failed = R.drawable.chooser_album_load_failed;
        /**
         * backIcon, closeIcon and deleteIcon are separate icons. close and closeIcon point to two
         * different drawables, chooser_close and chooser_close_icon, so they are not
         * interchangeable.
         */
        public static final int backIcon = R.drawable.chooser_back_icon;
        public static final int close = R.drawable.chooser_close;
        public static final int closeIcon = R.drawable.chooser_close_icon;
        public static final int deleteIcon = R.drawable.chooser_delete_icon;
        /**
         * icChecked, icHighlighted and icUnchecked are three distinct drawables. StringIds has
         * matching texts for the checked and unchecked states.
         */
        public static final int icChecked = R.drawable.chooser_ic_checked;
        public static final int icHighlighted = R.drawable.chooser_ic_highlighted;
        public static final int icUnchecked = R.drawable.chooser_ic_unchecked;
        public static final int toast_icon = R.drawable.chooser_toast_icon;
    }

    /** Ids of the media chooser views. */
    public static final class IdRes {
        /**
         * Each constant has the same name as the view id it holds, so it equals R.id of that name.
         */
        public static final int album_count = R.id.album_count;
        public static final int album_list_container = R.id.album_list_container;
        public static final int album_name = R.id.album_name;
        public static final int album_selected = R.id.album_selected;
        public static final int album_thumbnail = R.id.album_thumbnail;
        public static final int animatedView = R.id.animatedView;
        public static final int backButton = R.id.backButton;
        /**
         * bottomBar and bottom_bar are two different view ids, not aliases, so a lookup must use
         * the one the inflated layout declares.
         */
        public static final int bottomBar = R.id.bottomBar;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int button_send = R.id.button_send;
        public static final int checkIcon = R.id.checkIcon;
        public static final int checkText = R.id.checkText;
        public static final int close = R.id.close;
        public static final int closeButton = R.id.closeButton;
        public static final int confirmButton = R.id.confirmButton;
        public static final int controlPanel = R.id.controlPanel;
        public static final int countBadge = R.id.countBadge;
        public static final int coverImage = R.id.coverImage;
        public static final int coverView = R.id.coverView;
        public static final int deleteButton = R.id.deleteButton;
        public static final int doneButton = R.id.doneButton;
        /**
         * Likewise dragLayout and drag_layout are separate ids, and so are fragmentContainer and
         * fragment_container below.
         */
        public static final int dragLayout = R.id.dragLayout;
        public static final int drag_layout = R.id.drag_layout;
        public static final int empty_view = R.id.empty_view;
        public static final int fragmentContainer = R.id.fragmentContainer;
        public static final int fragment_container = R.id.fragment_container;
        public static final int grid = R.id.grid;
        public static final int header = R.id.header;
        public static final int header_content = R.id.header_content;
        /**
         * hint and hintText are separate ids, as are subtitle and subtitleText, and title and
         * titleText.
         */
        public static final int hint = R.id.hint;
        public static final int hintText = R.id.hintText;
        public static final int icButton = R.id.icButton;
        public static final int icContainer = R.id.icContainer;
        public static final int image = R.id.image;
        public static final int image_check = R.id.image_check;
        public static final int image_gif_label = R.id.image_gif_label;
        public static final int image_grid = R.id.image_grid;
        public static final int image_mask = R.id.image_mask;
        public static final int image_select_count = R.id.image_select_count;
        public static final int image_selected_icon = R.id.image_selected_icon;
        public static final int image_thumbnail = R.id.image_thumbnail;
        public static final int mask = R.id.mask;
        public static final int media_chooser_actionbar = R.id.media_chooser_actionbar;
        public static final int pageIndex = R.id.pageIndex;
        public static final int photoView = R.id.photoView;
        public static final int preview_button = R.id.preview_button;
        public static final int progressBar = R.id.progressBar;
        public static final int rootLayout = R.id.rootLayout;
        public static final int search_button = R.id.search_button;
        public static final int search_clear = R.id.search_clear;
        public static final int search_input = R.id.search_input;
        public static final int selectBox = R.id.selectBox;
        public static final int selectToggle = R.id.selectToggle;
        public static final int selectedIcon = R.id.selectedIcon;
        public static final int selectedText = R.id.selectedText;
        public static final int shadow = R.id.shadow;
        public static final int shoot_button_for_photo = R.id.shoot_button_for_photo;
        public static final int subtitle = R.id.subtitle;
        public static final int subtitleText = R.id.subtitleText;
        public static final int tabStrip = R.id.tabStrip;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int topBar = R.id.topBar;
        public static final int videoView = R.id.videoView;
        public static final int video_duration = R.id.video_duration;
        public static final int video_invalid_cover = R.id.video_invalid_cover;
        public static final int video_thumbnail = R.id.video_thumbnail;
        public static final int viewPager = R.id.viewPager;
    }

    /** Layouts of the media chooser. */
    public static final class LayoutIds {
        /**
         * Each constant is an R.layout id to inflate. The layout names behind them all start with
         * chooser_, while the constant names mix camelCase and snake_case.
         */
        public static final int activityImagePreview = R.layout.chooser_activity_image_preview;
        public static final int activity_video_preview = R.layout.chooser_activity_video_preview;
        public static final int album_list_item = R.layout.chooser_album_list_item;
        public static final int fragmentImagePreview = R.layout.chooser_fragment_image_preview;
        public static final int fragmentVideoPlay = R.layout.chooser_fragment_video_play;
        public static final int fragment_picture_chooser = R.layout.chooser_fragment_picture_chooser;
        public static final int imageGridItem = R.layout.chooser_image_grid_item;
        public static final int image_chooser_fragment = R.layout.chooser_image_chooser_fragment;
        public static final int image_item = R.layout.chooser_image_item;
        public static final int itemImagePreview = R.layout.chooser_item_image_preview;
        public static final int load_more_footer = R.layout.chooser_load_more_footer;
        public static final int mediaChooserActivity = R.layout.chooser_media_chooser_activity;
        public static final int media_chooser_header = R.layout.chooser_media_chooser_header;
        public static final int video_item = R.layout.chooser_video_item;
    }

    /** Backgrounds and colours of the media chooser. */
    public static final class PlaceholderDrawables {
        /**
         * This group mixes kinds: background and placeholder are drawable ids, while highlightText
         * and selected_overlay are colour ids. Each must be resolved as the kind of resource it
         * is.
         */
        public static final int background = R.drawable.chooser_background;
        public static final int highlightText = R.color.chooser_highlight_text;
        public static final int placeholder = R.drawable.chooser_placeholder;
        public static final int selected_overlay = R.color.chooser_selected_overlay;
    }

    /** Texts of the media chooser. */
    public static final class StringIds {
        /**
         * Each constant is an R.string id; the text is read with getString on a Context or
         * Resources.
         */
        public static final int camera_unavailable = R.string.chooser_camera_unavailable;
        public static final int cancel = R.string.chooser_cancel;
        public static final int emptyKeyword = R.string.chooser_empty_keyword;
        public static final int gif_label = R.string.chooser_gif_label;
        public static final int icCheckedText = R.string.chooser_ic_checked_text;
        /**
         * icCheckedText and icUncheckedText are the two texts that go with the checked and
         * unchecked icons.
         */
        public static final int icUncheckedText = R.string.chooser_ic_unchecked_text;
        public static final int imageTitle = R.string.chooser_image_title;
        /**
         * image_limit_toast, media_limit_toast and video_limit_toast are three separate texts, one
         * for each kind of media.
         */
        public static final int image_limit_toast = R.string.chooser_image_limit_toast;
        /**
         * maxImageCountTip and max_image_count_tip are the same resource,
         * chooser_max_image_count_tip, so either name gives the same id.
         */
        public static final int maxImageCountTip = R.string.chooser_max_image_count_tip;
        public static final int max_image_count_tip = R.string.chooser_max_image_count_tip;
        public static final int mediaTitle = R.string.chooser_media_title;
        public static final int media_limit_toast = R.string.chooser_media_limit_toast;
        /**
         * networkUnavailable and network_unavailable both point to chooser_network_unavailable;
         * network_error_tip is a separate text.
         */
        public static final int networkUnavailable = R.string.chooser_network_unavailable;
        public static final int network_error_tip = R.string.chooser_network_error_tip;
        public static final int network_unavailable = R.string.chooser_network_unavailable;
        public static final int no_more_images = R.string.chooser_no_more_images;
        public static final int retry = R.string.chooser_retry;
        /**
         * sdcard_unavailable and camera_unavailable are distinct texts.
         */
        public static final int sdcard_unavailable = R.string.chooser_sdcard_unavailable;
        public static final int search = R.string.chooser_search;
        public static final int search_submit = R.string.chooser_search_submit;
        public static final int search_submitted = R.string.chooser_search_submitted;
        public static final int videoTitle = R.string.chooser_video_title;
        /**
         * AlbumHelper uses this text both in VideoInfo.getInvalidResId and in the toast raised by
         * checkVideoSelectable.
         */
        public static final int video_invalid = R.string.chooser_video_invalid;
        public static final int video_limit_toast = R.string.chooser_video_limit_toast;
        public static final int video_unsupported = R.string.chooser_video_unsupported;
    }
}
