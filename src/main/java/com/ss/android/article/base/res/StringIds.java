/*
 * Names the article screens' text resource ids, so screens read these fields rather than R.string
 * directly.
 */
package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the article screens' texts.
 */
public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int cancel = R.string.cancel;
    /**
     * The three tips shown after an action: turned on, turned off and failed.
     */
    public static final int action_checked_tip = R.string.action_checked_tip;
    public static final int action_unchecked_tip = R.string.action_unchecked_tip;
    public static final int action_fail_tip = R.string.action_fail_tip;
    public static final int categoryChangedTip = R.string.category_changed_tip;
    public static final int copy_dialog_title = R.string.copy_dialog_title;
    public static final int copy_text = R.string.copy_text;
    public static final int digg_text = R.string.digg_text;
    public static final int displayMenuTitle = R.string.display_menu_title;
    /**
     * This one is an array resource (R.array), not a string. It must be read with getStringArray;
     * getString would fail on it.
     */
    public static final int displayMenuItems = R.array.display_menu_items;
    /**
     * favorLabel is shown before an item is favoured, favoredLabel after.
     */
    public static final int favorLabel = R.string.favor_label;
    public static final int favoredLabel = R.string.favored_label;
    /**
     * The toasts for favouring and unfavouring.
     */
    public static final int toastFavor = R.string.toast_favor;
    public static final int toastUnfavor = R.string.toast_unfavor;
    public static final int qq_not_installed = R.string.qq_not_installed;
    public static final int videoMoreTitle = R.string.video_more_title;
}
