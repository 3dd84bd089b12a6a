/*
 * Gives the shared screens' drawable ids names by role. Several roles point at the same drawable,
 * so a role's image is changed by repointing its field, not by editing a shared file that other
 * roles also draw.
 */
package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * The drawables the framework's shared screens draw with, by their role.
 */
public class DrawableIds {
    public static final int icon = R.drawable.shared_icon;
    /**
     * tabIcon uses the same drawable as icon.
     */
    public static final int tabIcon = R.drawable.shared_icon;
    public static final int iconNormal = R.drawable.shared_digg;
    public static final int iconSelected = R.drawable.shared_digg_selected;
    public static final int arrow = R.drawable.shared_arrow;
    public static final int arrowDark = R.drawable.shared_arrow_dark;
    public static final int headerBackground = R.drawable.shared_header_bg;
    /**
     * digg_icon and digg_icon_selected repeat iconNormal and iconSelected under a second naming
     * style.
     */
    public static final int digg_icon = R.drawable.shared_digg;
    public static final int digg_icon_selected = R.drawable.shared_digg_selected;
    public static final int avatar_badge = R.drawable.shared_avatar_badge;
    public static final int toastIcon = R.drawable.shared_toast_icon;
    /**
     * favorToastIcon uses the same drawable as toastIcon.
     */
    public static final int favorToastIcon = R.drawable.shared_toast_icon;
    /**
     * The only toast drawable here whose name lacks the shared_ prefix.
     */
    public static final int toast_fail_icon = R.drawable.toast_fail_icon;
    public static final int ICON_PANEL_NORMAL = R.drawable.shared_panel_icon;
    public static final int ICON_PANEL_SELECTED = R.drawable.shared_panel_icon_selected;
}
