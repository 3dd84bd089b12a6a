/*
 * Static helpers that theme views from the current ThemeConfig. Its color fills backgrounds, and
 * its dark-style flag chooses between two sets of drawables and colors, each resolved through
 * NightModeResources with AppContext's night-mode flag. Some drawables are tinted with
 * DrawableTintUtils, using a fixed color, the theme color or the tab tint color. The apply methods
 * push these values onto views and return without change when the context or a required view is
 * null.
 */
package com.ss.android.article.base.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.article.base.feature.category.activity.CategoryTabStrip;
import com.ss.android.article.base.res.ColorIds;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.utils.DrawableTintUtils;
import com.ss.android.night.NightModeResources;

public class ThemeUtils {

    /**
     * Always true; no setting is read.
     */
    public static boolean isThemeEnabled() {
        return true;
    }

    public static boolean isDarkThemeEnabled() {
        return AppContext.getInstance().isDarkThemeEnabled();
    }

    /**
     * The result depends only on ThemeConfig, not on the context, and matches getSystemBarColor
     * and the createSolidDrawable fill.
     */
    public static int getBackgroundColor(Context context) {
        return ThemeConfig.getInstance().getColor();
    }

    public static Drawable getArrowDrawable(Context context) {
        if(ThemeConfig.getInstance().isDarkStyle()) {
            return NightModeResources.getDrawable(context, DrawableIds.arrowDark, AppContext.getInstance().isNightMode());
        }
        else {
            return NightModeResources.getDrawable(context, DrawableIds.arrow, AppContext.getInstance().isNightMode());
        }
    }

    /**
     * Dark style returns the icon as is, while light style tints the same icon with a fixed hex
     * color.
     */
    public static Drawable getBackgroundDrawable(Context context) {
        if(ThemeConfig.getInstance().isDarkStyle()) {
            return NightModeResources.getDrawable(context, DrawableIds.icon, AppContext.getInstance().isNightMode());
        }
        else {
            return DrawableTintUtils.tint(context, NightModeResources.getDrawable(context, DrawableIds.icon, AppContext.getInstance().isNightMode()), Color.parseColor("#343434"));
        }
    }

    public static int getTabTextColor(Context context) {
        if(ThemeConfig.getInstance().isDarkStyle()) {
            return NightModeResources.getColor(context, ColorIds.tabTextDark, AppContext.getInstance().isNightMode());
        }
        else {
            return NightModeResources.getColor(context, ColorIds.tabText, AppContext.getInstance().isNightMode());
        }
    }

    /**
     * Unlike the background icon, here the tint is applied in dark style, using the tabTint color;
     * light style returns the tab icon untinted.
     */
    public static Drawable getTabDrawable(Context context) {
        if(ThemeConfig.getInstance().isDarkStyle()) {
            return DrawableTintUtils.tint(context, NightModeResources.getDrawable(context, DrawableIds.tabIcon, AppContext.getInstance().isNightMode()), NightModeResources.getColor(context, ColorIds.tabTint, AppContext.getInstance().isNightMode()));
        }
        else {
            return NightModeResources.getDrawable(context, DrawableIds.tabIcon, AppContext.getInstance().isNightMode());
        }
    }

    public static void applyImageDrawable(Context context, ImageView view) {
        if(context == null || view == null) {
            return;
        }

        view.setImageDrawable(getTabDrawable(context));
    }

    /**
     * Accepts any View but acts only on an ImageView; other views and a null context are skipped
     * without notice.
     */
    public static void applyIconDrawable(Context context, View ivIcon){
        if (context == null || !(ivIcon instanceof ImageView)) {
            return;
        }
        ((ImageView) ivIcon).setImageDrawable(getBackgroundDrawable(context));
    }

    public static void applyViewBackground(Context context, View view) {
        if(view == null || context == null) {
            return;
        }

        view.setBackgroundColor(getBackgroundColor(context));
    }

    /**
     * The tab indicator and the whole-header container are optional, but a null header or context
     * makes this a no-op. The strip style comes from ThemeConfig's style value; when no enum
     * constant matches it, dark style falls back to Style.Dark and light style to defaultStyle.
     */
    public static void applyTabStripTheme(Context context, View tabIndicator, CategoryTabStrip mHeaderView, View mWholeHeaderContainer, CategoryTabStrip.Style defaultStyle) {
        if(mHeaderView == null || context == null) {
            return;
        }
        int bg = ThemeConfig.getInstance().getColor();
        int style = ThemeConfig.getInstance().getStyleValue();

        CategoryTabStrip.Style sstyle = null;
        // Linear search in which the first constant with a matching value wins; a value used by no
        // constant leaves sstyle null.
        for(CategoryTabStrip.Style s : CategoryTabStrip.Style.values()){
            if(s.value == style) {
                sstyle = s;
                break;
            }
        }
        // Only in dark style does the indicator get a solid drawable of the theme color; light
        // style leaves it as it is.
        if(ThemeConfig.getInstance().isDarkStyle()) {
            if(tabIndicator != null) {
                tabIndicator.setBackgroundDrawable(createSolidDrawable(context));
            }
            mHeaderView.setBackgroundColor(bg);
            mHeaderView.setStyle(sstyle == null ? CategoryTabStrip.Style.Dark : sstyle);

            if(mWholeHeaderContainer != null) {
                mWholeHeaderContainer.setBackgroundDrawable( DrawableTintUtils.tint(context, NightModeResources.getDrawable(context, DrawableIds.headerBackground, AppContext.getInstance().isNightMode()), bg));
            }
        } else {
            mHeaderView.setBackgroundColor(bg);
            mHeaderView.setStyle(sstyle != null ? sstyle : defaultStyle);

            if(mWholeHeaderContainer != null) {
                mWholeHeaderContainer.setBackgroundDrawable(DrawableTintUtils.tint(context, NightModeResources.getDrawable(context, DrawableIds.headerBackground, AppContext.getInstance().isNightMode()), bg));
            }
        }
        // After either branch, the container ends up with the header background tinted with the
        // theme color.
        if(mWholeHeaderContainer != null) {
            mWholeHeaderContainer.setBackgroundDrawable(DrawableTintUtils.tint(context, NightModeResources.getDrawable(context, DrawableIds.headerBackground, AppContext.getInstance().isNightMode()), bg));
        }
    }

    public static int getSecondaryColor(Context context) {
        if(ThemeConfig.getInstance().isDarkStyle()) {
            return NightModeResources.getColor(context, ColorIds.secondaryDark, AppContext.getInstance().isNightMode());
        }
        else {
            return NightModeResources.getColor(context, ColorIds.secondary, AppContext.getInstance().isNightMode());
        }
    }

    /**
     * A null context makes this a no-op, and each view is optional. The container gets the theme
     * color and the indicator the secondary color. A TextView indicator also gets the tab text
     * color and the arrow drawable on its left side.
     */
    public static void applyThemeBackground(Context context, View tabIndicator, View container) {
        if(context == null) {
            return;
        }

        if(container != null) {
            container.setBackgroundColor(getBackgroundColor(context));
        }

        if(tabIndicator != null) {
            tabIndicator.setBackgroundColor(getSecondaryColor(context));

            if(tabIndicator instanceof TextView) {
                ((TextView)tabIndicator).setTextColor(getTabTextColor(context));
                ((TextView)tabIndicator).setCompoundDrawablesWithIntrinsicBounds(getArrowDrawable(context), null, null, null);
            }
        }
    }

    /**
     * Builds a new GradientDrawable on each call, filled with the theme color; no shape or radius
     * is set, so the defaults apply.
     */
    public static Drawable createSolidDrawable(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeConfig.getInstance().getColor());
        return gd;
    }

    public static int getSystemBarColor(Context context) {
        return ThemeConfig.getInstance().getColor();
    }

}
