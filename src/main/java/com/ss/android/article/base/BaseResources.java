/*
 * Gives the subscription screens one place to look up their resource ids, grouped by resource
 * kind. Each field copies the id of the matching subscribe_ resource, so a caller writes
 * BaseResources.ColorIds.item_name where it would otherwise write R.color.subscribe_item_name.
 * Renaming a resource then means changing only the right-hand side here.
 */
package com.ss.android.article.base;

/**
 * The resource ids the subscription pages read, grouped as their callers name them. The resources
 * carry a subscribe_ prefix (layouts keep their own names).
 */
public final class BaseResources {
    /**
     * Colors of the empty state, the header, the list items, the loading text and the page
     * background.
     */
    public static final class ColorIds {
        public static final int empty_background = R.color.subscribe_empty_background;
        public static final int empty_desc = R.color.subscribe_empty_desc;
        public static final int empty_title = R.color.subscribe_empty_title;
        public static final int header_text = R.color.subscribe_header_text;
        public static final int item_desc = R.color.subscribe_item_desc;
        public static final int item_divider = R.color.subscribe_item_divider;
        public static final int item_name = R.color.subscribe_item_name;
        public static final int loading_text = R.color.subscribe_loading_text;
        public static final int page_background = R.color.subscribe_page_background;
    }
    /**
     * Sizes of the avatar, its border and its rounded corner.
     */
    public static final class DimenIds {
        public static final int avatar_border_size = R.dimen.subscribe_avatar_border_size;
        public static final int avatar_round_size = R.dimen.subscribe_avatar_round_size;
        public static final int avatar_size = R.dimen.subscribe_avatar_size;
    }
    /**
     * Drawables for the avatar placeholder, the empty-state icon, the header background, and the
     * loading and progress indicators.
     */
    public static final class DrawableIds {
        public static final int avatar_placeholder = R.drawable.subscribe_avatar_placeholder;
        public static final int empty_icon = R.drawable.subscribe_empty_icon;
        public static final int header_background = R.drawable.subscribe_header_background;
        public static final int loading_drawable = R.drawable.subscribe_loading_drawable;
        public static final int progress_drawable = R.drawable.subscribe_progress_drawable;
    }
    /**
     * Layout ids keep the full resource name, so each field and its resource match one to one.
     */
    public static final class LayoutIds {
        public static final int subscribe_empty = R.layout.subscribe_empty;
        public static final int subscribe_fragment = R.layout.subscribe_fragment;
        public static final int subscribe_header = R.layout.subscribe_header;
        public static final int subscribe_item = R.layout.subscribe_item;
    }
    /**
     * The empty title and the header text each come as a default and an alternate string; the
     * choice between them is left to the callers.
     */
    public static final class StringIds {
        public static final int empty_title_alt = R.string.subscribe_empty_title_alt;
        public static final int empty_title_default = R.string.subscribe_empty_title_default;
        public static final int header_text_alt = R.string.subscribe_header_text_alt;
        public static final int header_text_default = R.string.subscribe_header_text_default;
        public static final int search_hint = R.string.subscribe_search_hint;
    }
    /**
     * Ids of views inside the layouts above: the parts of the empty state, the header, the parts
     * of a list item, the refresh list and the web container.
     */
    public static final class ViewIds {
        public static final int empty_add_more = R.id.subscribe_empty_add_more;
        public static final int empty_desc = R.id.subscribe_empty_desc;
        public static final int empty_icon = R.id.subscribe_empty_icon;
        public static final int empty_tip = R.id.subscribe_empty_tip;
        public static final int empty_title = R.id.subscribe_empty_title;
        public static final int header_layout = R.id.subscribe_header_layout;
        public static final int header_text = R.id.subscribe_header_text;
        public static final int item_desc = R.id.subscribe_item_desc;
        public static final int item_divider = R.id.subscribe_item_divider;
        public static final int item_icon = R.id.subscribe_item_icon;
        public static final int item_name = R.id.subscribe_item_name;
        public static final int item_root = R.id.subscribe_item_root;
        public static final int item_tag = R.id.subscribe_item_tag;
        public static final int item_time = R.id.subscribe_item_time;
        public static final int refresh_list = R.id.subscribe_refresh_list;
        public static final int web_container = R.id.subscribe_web_container;
    }
}
