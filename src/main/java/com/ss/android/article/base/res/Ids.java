/*
 * Maps the view ids of an update row's layout to constants, so code that binds a row finds each
 * view through a field named after its id.
 */
package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the views of an update's row (layout update_item).
 */
public final class Ids {
    public static final int item_root = R.id.item_root;
    public static final int avatar = R.id.avatar;
    /**
     * This is the view id; DimenIds.avatar_badge_size and DrawableIds.avatar_badge are separate
     * resources with similar names.
     */
    public static final int avatar_badge = R.id.avatar_badge;
    public static final int notice = R.id.notice;
    public static final int digg = R.id.digg;
    public static final int action_area = R.id.action_area;
    public static final int user_name = R.id.user_name;
    public static final int verify_text = R.id.verify_text;
    public static final int verify_icon = R.id.verify_icon;
    public static final int tag_layout = R.id.tag_layout;
    public static final int subtitle = R.id.subtitle;
    /**
     * The container's id is separate from the ids of the time and source views, so code can reach
     * the group and each text on its own.
     */
    public static final int time_source_layout = R.id.time_source_layout;
    public static final int time = R.id.time;
    public static final int source = R.id.source;
    public static final int comment = R.id.comment;
    public static final int divider = R.id.divider;
    public static final int content = R.id.content;
    public static final int summary = R.id.summary;
    public static final int bottom_layout = R.id.bottom_layout;

    /**
     * The private constructor stops the holder from being instantiated, so only its static fields
     * are used.
     */
    private Ids() {
    }
}
