/*
 * Maps the emoji board's resource names to the app's R ids, using nested classes named like R's,
 * so board code refers to each resource by the same name under EmojiResources.
 */
package com.ss.android.emoji;

import com.ss.android.article.base.R;

/**
 * The resources of the emoji board, by the names its views use.
 */
public final class EmojiResources {

    /**
     * The private constructor means the class only holds constants and is never instantiated.
     */
    private EmojiResources() {
    }

    public static final class layout {
        public static final int emoji_item = R.layout.emoji_item;
        public static final int emoji_page = R.layout.emoji_page;
    }

    public static final class id {
        public static final int emoji_item_container = R.id.emoji_item_container;
        public static final int emoji_icon = R.id.emoji_icon;
        public static final int emoji_grid = R.id.emoji_grid;
        public static final int emoji_pager = R.id.emoji_pager;
    }

    public static final class dimen {
        public static final int emoji_horizontal_spacing = R.dimen.emoji_horizontal_spacing;
        public static final int emoji_padding_top = R.dimen.emoji_padding_top;
        public static final int emoji_padding_bottom = R.dimen.emoji_padding_bottom;
        public static final int emoji_padding_left = R.dimen.emoji_padding_left;
        public static final int emoji_padding_right = R.dimen.emoji_padding_right;
        public static final int emoji_board_height = R.dimen.emoji_board_height;
    }

    public static final class string {
        /**
         * This string becomes the value of the delete key's model, which is how a click on it is
         * told apart from a click on an emoji.
         */
        public static final int emoji_delete = R.string.emoji_delete;
    }

    public static final class drawable {
        public static final int emoji_delete = R.drawable.emoji_delete;
    }
}
