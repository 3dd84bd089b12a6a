/*
 * Maps each BaseActionDialog display-mode ordinal to a case number from 1 to 7, so a switch over
 * these numbers can branch on the mode.
 */
package com.ss.android.article.base.feature.share;

import com.ss.android.article.base.ui.BaseActionDialog;

// Lookup table from BaseActionDialog.DisplayMode ordinals to switch case indices.
class DisplayModeMap {
    /**
     * The array is sized from the current enum, so every ordinal has a slot. Modes not assigned
     * below keep 0, which matches none of the numbers used here; UPDATE_SHARE is one such mode.
     */
    static final int[] $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode = new int[BaseActionDialog.DisplayMode.values().length];

    static {
        // Each assignment is guarded on its own. If a constant is absent from the enum at run
        // time, its NoSuchFieldError is swallowed and only that mode stays at 0.
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.DETAIL_MENU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.SHARE_VIDEO_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.VIDEO_MORE_NO_PGC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.VIDEO_MORE_WITH_DIGG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.VIDEO_MORE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ss$android$article$base$ui$BaseActionDialog$DisplayMode[BaseActionDialog.DisplayMode.DETAIL_ALL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
