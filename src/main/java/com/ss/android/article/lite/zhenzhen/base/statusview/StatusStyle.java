/*
 * Keeps a static registry of StatusStyleConfig entries keyed by style id, and each config
 * registers itself on construction. Two configs are predefined with ids 0 and 1; they share a
 * title but differ in icon, subtitle and button text. CURRENT_DEFAULT names the first.
 * StatusLayout stores an id, and StatusViewInstaller turns it back into a config through getStyle.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.ss.android.resources.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认样式
 *
 */
public final class StatusStyle {
    public static final StatusStyleConfig DEFAULT_STYLE = new StatusStyleConfig(
            0,
            R.drawable.ic_netdiagnosis_smile_static,
            R.string.retry_title_text_default,
            R.string.retry_sub_text_default,
            R.string.retry_btn_text_default);

    public static final StatusStyleConfig ALTERNATE_STYLE = new StatusStyleConfig(
            1,
            R.drawable.ic_netdiagnosis_cry_static,
            R.string.retry_title_text_default,
            R.string.retry_sub_text_alternate,
            R.string.retry_btn_text_alternate);

    /**
     * Must stay without an initializer, because static fields initialize in textual order. An
     * initializer here would run after the constants above registered themselves and would discard
     * their entries.
     */
    public static Map<Integer, StatusStyleConfig> styles;

    /**
     * Returns null for an id with no registered config, such as 2.
     */
    public static StatusStyleConfig getStyle(int styleId) {
        return styles.get(styleId);
    }

    public static final StatusStyleConfig CURRENT_DEFAULT = DEFAULT_STYLE;


    static final class StatusStyleConfig {
        @DrawableRes
        int iconRes = R.drawable.ic_netdiagnosis_smile_static;
        @StringRes
        int titleRes = R.string.retry_title_text_default;
        @StringRes
        int subtitleRes = R.string.retry_sub_text_default;
        @StringRes
        int buttonRes = R.string.retry_btn_text_default;

        int styleId = 0;

        public StatusStyleConfig(int styleId, int icon,
                                 int title,
                                 int subtitle,
                                 int button) {
            this.styleId = styleId;
            this.iconRes = icon;
            this.titleRes = title;
            this.subtitleRes = subtitle;
            this.buttonRes = button;

            // Created lazily because DEFAULT_STYLE is constructed first, while the map is still
            // null.
            if (styles == null) {
                styles = new HashMap<>();
            }

            styles.put(styleId, this);
        }

        int getTitleRes() {
            return titleRes;
        }

        int getSubtitleRes() {
            return subtitleRes;
        }

        int getButtonRes() {
            return buttonRes;
        }

        int getIconRes() {
            return iconRes;
        }
    }

}
