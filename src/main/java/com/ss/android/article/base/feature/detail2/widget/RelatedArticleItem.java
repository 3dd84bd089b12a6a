/*
 * Holds the views and data for one related-article row and applies the title, label colors, font
 * size and day or night styling to it. bindViews must come before bind, because bind writes into
 * the views that bindViews looks up. refreshNightMode restyles only when the app's night flag
 * differs from the one last applied. Clicks go through RelatedItemClickListener to onItemClick,
 * which marks the title as visited, logs a click_related event and opens the item's URL.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.DetailEventListener;
import com.ss.android.common.event.EventLogger;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.nightmode.NightModeUtils;
import com.ss.android.resources.AppResources;

public class RelatedArticleItem {

    /**
     * Title text sizes, indexed by the font size setting.
     */
    public static final int[] TEXT_SIZES = new int[] {
        16, 16, 16, 16
    };
    /**
     * Valid indexes are 0 to 3, and all four entries are 16, so every setting gives the same title
     * size.
     */
    public Context MARK_context;
    public final Resources MARK_resources;
    /**
     * Night flag last applied by refreshNightMode, starting false. It is also passed as the night
     * flag when onItemClick picks the visited color.
     */
    public boolean MARK_selected = false;
    public AppContext MARK_appConfig;
    private final View.OnClickListener clickListener = new RelatedItemClickListener(this);
    public ArticleInfo.RelatedNews MARK_info;
    public View MARK_itemView;
    private int MARK_position;
    private long MARK_groupId;
    public TextView MARK_subtitleView;
    public ImageView MARK_statusIcon;
    /**
     * True only when the bound item has a night label color, which is the only case where the
     * stroke fields hold parsed colors.
     */
    private boolean MARK_hasColors;
    private int MARK_strokeWidth;
    private int MARK_strokeColorSelected;
    private int MARK_strokeColorNormal;
    public TextView MARK_titleView;
    /**
     * Time of the last click. Any value above zero makes refreshNightMode use the visited title
     * color.
     */
    private long MARK_clickTime;

    public RelatedArticleItem(Context context) {
        MARK_context = context;
        MARK_appConfig = AppContext.getInstance();
        MARK_resources = context.getResources();
    }

    /**
     * Reads the row item from the clicked view's tag, but uses this object's MARK_info,
     * MARK_groupId and night flag for the event and the URL. Clicks are ignored when the tag holds
     * no item or the item's id is not positive. Any Throwable is caught and printed, so a failing
     * lookup or URL does not leave this method.
     */
    void onItemClick(View v) {
        if (v == null) {
            return;
        }
        try {
            Object obj = v.getTag();
            RelatedArticleItem item = obj instanceof RelatedArticleItem ? (RelatedArticleItem) obj : null;
            if (item != null && item.MARK_info != null && item.MARK_info.id > 0) {
                MARK_clickTime = System.currentTimeMillis();
                item.MARK_titleView.setSelected(false);
                if (MARK_clickTime > 0) {
                    item.MARK_titleView.setTextColor(MARK_resources.getColor(
                        NightModeResources.getResId(AppResources.color.related_title_visited,
                            MARK_selected)));
                }

                // The event category defaults to "detail" unless the context implements
                // DetailEventListener and supplies its own.
                String tag = "detail";
                if (MARK_context instanceof DetailEventListener) {
                    tag = ((DetailEventListener) MARK_context).getEventCategory();
                }
                // The logged value is the parent article's groupId, not the id of the related
                // item.
                EventLogger.onEvent(MARK_context, tag, "click_related", MARK_groupId, 0);

                if (!StringUtils.isEmpty(MARK_info.openUrl)) {
                    ApkInstallUtils.openUrl(MARK_context, MARK_info.openUrl);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutating the background stops the stroke change from reaching other views that share the
     * same drawable. The background must be a GradientDrawable or the cast throws. When night is
     * true the night color is used, otherwise the day label color.
     */
    private void applyStroke(boolean night) {
        if (MARK_hasColors) {
            int mergeColor = night ? MARK_strokeColorSelected : MARK_strokeColorNormal;
            GradientDrawable shape = (GradientDrawable) MARK_subtitleView.getBackground().mutate();
            shape.setStroke(MARK_strokeWidth, mergeColor);
            MARK_subtitleView.setTextColor(mergeColor);
        }
    }

    /**
     * Only the presence of nightLabelColor decides the branch, and labelColor is parsed as well in
     * that case. A malformed color string makes Color.parseColor throw.
     */
    private void loadColors() {
        if (!StringUtils.isEmpty(MARK_info.nightLabelColor)) {
            MARK_strokeWidth = (int) DimensionUtils.dipToPx(MARK_context, 0.5f);
            MARK_strokeColorSelected = Color.parseColor(MARK_info.nightLabelColor);
            MARK_strokeColorNormal = Color.parseColor(MARK_info.labelColor);
            MARK_hasColors = true;
        } else {
            MARK_hasColors = false;
        }
    }

    /**
     * The label is only ever made visible here and never hidden again, so an item without a label
     * keeps the visibility the layout gives it.
     */
    private void bindText() {
        if (MARK_info != null) {
            MARK_titleView.setText(MARK_info.title);

            if (!StringUtils.isEmpty(MARK_info.label)) {
                MARK_subtitleView.setText(MARK_info.label);
                MARK_subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An out-of-range preference falls back to index 0; for example, 5 uses TEXT_SIZES[0].
     */
    private void applyTextSize() {
        int textSize = MARK_appConfig.getFontSizePref();
        if (textSize < 0 || textSize > 3)
            textSize = 0;
        MARK_titleView.setTextSize(TEXT_SIZES[textSize]);
    }

    private void bindClick() {
        MARK_itemView.setOnClickListener(clickListener);
    }

    /**
     * Because MARK_selected starts false, a first call in day mode finds the flags equal and
     * changes nothing, so the row keeps its layout colors. In night mode it restyles the whole row
     * and records the new flag.
     */
    public void refreshNightMode() {
        if (MARK_selected != MARK_appConfig.isNightMode()) {
            MARK_selected = MARK_appConfig.isNightMode();
            boolean nightMode = MARK_selected;

            NightModeUtils.applyNightMode(MARK_itemView, nightMode);

            if (MARK_clickTime > 0) {
                MARK_titleView.setTextColor(MARK_resources.getColor(
                    NightModeResources.getResId(AppResources.color.related_title_visited,
                        MARK_selected)));
            } else {
                MARK_titleView.setTextColor(MARK_resources.getColor(
                    NightModeResources.getResId(AppResources.color.related_title,
                        nightMode)));
            }
            if (MARK_hasColors) {
                applyStroke(nightMode);
            } else {
                // Without server colors, the default label background and text color are used;
                // they come from fixed resource ids rather than ids looked up by night flag.
                Drawable drawable = MARK_context.getResources().getDrawable(AppResources.drawable.related_label_bg);
                MARK_subtitleView.setBackgroundDrawable(drawable);
                MARK_subtitleView.setTextColor(MARK_context.getResources().getColor(AppResources.color.related_label_text));
            }

            int resId = AppResources.color.related_divider;
            int leftResId = NightModeResources.getResId(resId, nightMode);
            MARK_statusIcon.setImageResource(leftResId);
        }
    }

    /**
     * Looks up the row's views inside the given root and attaches the click listener. It must run
     * before bind or hideIcon, since both use the views found here.
     */
    public void bindViews(View view, int position) {
        MARK_position = position;
        MARK_itemView = view.findViewById(AppResources.id.related_item);
        MARK_subtitleView = ((TextView) view.findViewById(AppResources.id.related_label));
        MARK_statusIcon = ((ImageView) view.findViewById(AppResources.id.divider));
        MARK_titleView = (TextView) view.findViewById(AppResources.id.related_title);

        bindClick();
    }

    /**
     * A null item or one with an id of zero or below is ignored and the row stays unbound.
     * loadColors must run before applyStroke, and applyStroke is called directly because
     * refreshNightMode may return without styling.
     */
    public void bind(ArticleInfo.RelatedNews item, long groupId) {
        if (item != null && item.id > 0) {
            MARK_info = item;
            MARK_groupId = groupId;

            loadColors();
            applyStroke(MARK_appConfig.isNightMode());
            bindText();
            applyTextSize();
            refreshNightMode();
        }
    }

    /**
     * MARK_statusIcon is bound to the divider view, so this removes the row's divider from the
     * layout.
     */
    public void hideIcon() {
        MARK_statusIcon.setVisibility(View.GONE);
    }
}
