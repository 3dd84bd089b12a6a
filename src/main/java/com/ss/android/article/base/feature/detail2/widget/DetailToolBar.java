/*
 * Bottom tool bar for a detail page: it inflates write-comment, favor, comment, share and related
 * controls, themes them for day or night mode, and sends their clicks through one
 * ToolBarClickListener to a ChildViewClickCallback set by the host. Which share button shows
 * depends on an A/B setting and on the last share way kept in preferences, which
 * saveRecentShareWay updates. updateRelatedButton swaps the related icon and the related layout,
 * and slides them only after setAnimationEnabled(true), which a write-comment click calls.
 * setCommentCount and setToolBarStyle adjust the count badge and the picture-group look on top of
 * the theme.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.listener.DoClickListener;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.ui.AnimationImageView;
import com.ss.android.article.base.ui.ClickableImageView;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.res.AppResources;
import com.ss.android.theme.NightModeResources;

public class DetailToolBar extends LinearLayout {

    private View commentLayout;
    private TextView commentCountView;
    private ImageView commentIcon;
    private ImageView shareIcon;
    private ClickableImageView bottomShareIcon;
    private View relatedLayout;
    private ImageView relatedIcon;
    private AnimationImageView favorIcon;
    private TextView writeCommentView;
    /**
     * Last positive count shown by setCommentCount, written back into the count view by
     * updateRelatedButton when leaving the related state; it stays 0 until a positive count
     * arrives, and a zero count does not reset it.
     */
    private int commentCount = 0;

    /**
     * Four slides that each move a view by its own full height: in from below, in from above, out
     * upward and out downward; initViews gives them 200 ms and makes them hold their final
     * position.
     */
    private Animation slideInFromBottom;
    private Animation slideInFromTop;
    private Animation slideOutToTop;
    private Animation slideOutToBottom;

    /**
     * False until setAnimationEnabled(true); while false, updateRelatedButton changes visibility
     * with no slide.
     */
    private boolean animationEnabled;
    /**
     * Read by ToolBarClickListener on every click and may be null; clicks then still dispatch the
     * end-cover stop event but call nothing else.
     */
    ChildViewClickCallback childViewClickCallback;

    /**
     * One listener instance serves every clickable child and tells them apart by view id.
     */
    private DoClickListener clickListener = new ToolBarClickListener(this);

    public DetailToolBar(Context context) {
        this(context, null);
    }

    public DetailToolBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // X stays at zero and Y is measured in the view's own height: from 1 to 0 starts one
        // height below the slot and ends in place, while 0 to -1 ends one height above.
        slideInFromBottom = new TranslateAnimation(
                Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
        slideInFromTop = new TranslateAnimation(
                Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0);
        slideOutToTop = new TranslateAnimation(
                Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1);
        slideOutToBottom = new TranslateAnimation(
                Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
        // The animations must exist before initViews, which sets their durations and fill mode.
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this bar itself, so the find calls below look up its own
        // children.
        inflate(getContext(), AppResources.layout.detail_tool_bar, this);
        setPadding(
                (int) DimensionUtils.dip2Px(getContext(), 15), 0,
                (int) DimensionUtils.dip2Px(getContext(), 15), 0);
        commentCountView = (TextView) findViewById(AppResources.id.comment_count);
        favorIcon = (AnimationImageView) findViewById(AppResources.id.action_favor);
        favorIcon.setOnClickListener(clickListener);
        writeCommentView = (TextView) findViewById(AppResources.id.write_comment);
        writeCommentView.setOnClickListener(clickListener);
        writeCommentView.setText(AppContext.getInstance().getWriteCommentHint());
        commentLayout = findViewById(AppResources.id.comment_layout);
        commentIcon = (ImageView) findViewById(AppResources.id.comment_icon);
        commentLayout.setOnClickListener(clickListener);
        shareIcon = (ImageView) findViewById(AppResources.id.action_share);
        shareIcon.setOnClickListener(clickListener);

        bottomShareIcon = (ClickableImageView) findViewById(AppResources.id.action_bottom_share);
        // The bottom share icon starts hidden. It only appears if setShareBtnDrawable finds bottom
        // share enabled.
        DimensionUtils.setViewVisibility(bottomShareIcon, View.GONE);
        bottomShareIcon.setOnClickListener(clickListener);
        // With nothing stored the default is 2, which matches no case in setShareBtnDrawable and
        // so yields the default bottom-share drawable.
        int recentShareWay = PrefsHelper.getInstance().getInt("recent_share_way", 2);
        setShareBtnDrawable(recentShareWay);

        relatedLayout = findViewById(AppResources.id.related_layout);
        relatedIcon = (ImageView) findViewById(AppResources.id.related_icon);
        // Theming touches almost every view found above, so it has to run after all the lookups.
        updateTheme();

        slideInFromBottom .setDuration(200);
        slideInFromTop.setDuration(200);
        slideOutToTop.setDuration(200);
        slideOutToBottom.setDuration(200);
        slideInFromBottom.setFillAfter(true);
        slideInFromTop.setFillAfter(true);
        slideOutToTop.setFillAfter(true);
        slideOutToBottom.setFillAfter(true);
    }

    /**
     * Acts only when the bottom-share A/B setting is on: it hides the plain share icon, shows the
     * bottom one and picks its drawable by share way, where 1 and 3 have their own images and any
     * other value gets the default. With the setting off nothing changes, so the plain icon stays
     * and the bottom one stays hidden as initViews left it.
     */
    private void setShareBtnDrawable(int recentShareWay) {
        if (AppContext.getInstance().getAbSettings().isBottomShare()) {
            DimensionUtils.setViewVisibility(shareIcon, View.GONE);
            DimensionUtils.setViewVisibility(bottomShareIcon, View.VISIBLE);

            int resId = AppResources.drawable.ic_bottom_share_default;
            switch (recentShareWay) {
                case 1:
                    resId = AppResources.drawable.ic_bottom_share_way_1;
                    break;
                case 3:
                    resId = AppResources.drawable.ic_bottom_share_way_3;
                    break;
            }
            // The 0.7 alpha is reapplied on every call, so the bottom icon keeps its partly
            // transparent look whichever drawable is picked.
            bottomShareIcon.setViewAlpha(0.7f);
            bottomShareIcon.setResource(resId);
        }

    }

    /**
     * Reads night mode from AppContext on each call and swaps each themed background, color and
     * icon for its day or night resource id, so it must be called again after a mode change. It
     * leaves the bottom share icon and related layout alone, and calling it after setToolBarStyle
     * overwrites the picture-group look on the views both methods touch.
     */
    public void updateTheme() {
        boolean isNightMode = AppContext.getInstance().isNightMode();
        DimensionUtils.setViewBackground(this, NightModeResources.getNightModeResId(AppResources.drawable.detail_tool_bar_bg, isNightMode));
        DimensionUtils.setViewBackground(commentCountView, NightModeResources.getNightModeResId(AppResources.drawable.comment_count_bg, isNightMode));
        commentCountView.setTextColor(getContext().getResources().getColor(NightModeResources.getNightModeResId(AppResources.color.comment_count_text, isNightMode)));

        writeCommentView.setTextColor(getContext().getResources().getColorStateList(NightModeResources.getNightModeResId(AppResources.color.write_comment_text, isNightMode)));
        DimensionUtils.setViewBackground(writeCommentView, NightModeResources.getNightModeResId(AppResources.drawable.write_comment_bg, isNightMode));
        commentIcon.setImageResource(NightModeResources.getNightModeResId(AppResources.drawable.ic_comment, isNightMode));
        shareIcon.setImageResource(NightModeResources.getNightModeResId(AppResources.drawable.ic_share, isNightMode));

        // The favor icon is handed both its selected and normal images and applies the mode
        // itself, instead of taking one resolved id.
        favorIcon.setColorAttrs(AppResources.drawable.ic_favor_selected, AppResources.drawable.ic_favor_normal, isNightMode);
        favorIcon.applyTheme(isNightMode);

        relatedIcon.setImageResource(NightModeResources.getNightModeResId(AppResources.drawable.ic_related, isNightMode));
    }

    /**
     * Negative ways are ignored and nothing happens unless bottom share is on. A way equal to the
     * stored one is skipped, so the icon is redrawn and the preference written only when the way
     * changes; apply() writes in the background.
     */
    public void saveRecentShareWay(int way) {
        if (AppContext.getInstance().getAbSettings().isBottomShare() && way >= 0) {
            int recentShareWay = PrefsHelper.getInstance().getInt("recent_share_way", 2);
            if (recentShareWay != way) {
                setShareBtnDrawable(way);
                SharedPreferences.Editor editor = PrefsHelper.getInstance().getEditor("main_app_settings");
                editor.putInt("recent_share_way", way);
                editor.apply();
            }
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * Does nothing unless the related-button A/B setting is on. Showing makes the related icon
     * visible and the related layout gone, hiding does the reverse; changed becomes true only when
     * a visibility actually flips, so repeating a call with the same flag plays no slide.
     */
    public void updateRelatedButton(boolean showRelated, boolean nightMode) {
        if (!AppContext.getInstance().getAbSettings().isVideoDetailRelatedButtonEnabled()) {
            return;
        }

        boolean changed = false;

        if (showRelated) {
            if (relatedIcon.getVisibility() != VISIBLE || relatedLayout.getVisibility() != GONE) {
                DimensionUtils.setViewVisibility(relatedIcon, VISIBLE);
                DimensionUtils.setViewVisibility(relatedLayout, GONE);
                changed = true;
            }

            // The icon image is refreshed with the passed night flag even when no visibility
            // changed.
            relatedIcon.setImageResource(NightModeResources.getNightModeResId(AppResources.drawable.ic_related, nightMode));

            if (animationEnabled && changed) {
                relatedIcon.startAnimation(slideInFromBottom);
                relatedLayout.startAnimation(slideOutToTop);
            }
        } else {
            if (relatedIcon.getVisibility() != GONE || relatedLayout.getVisibility() != VISIBLE) {
                DimensionUtils.setViewVisibility(relatedIcon, GONE);
                DimensionUtils.setViewVisibility(relatedLayout, VISIBLE);
                changed = true;
            }

            // The cached count is written even when it is 0; the count view's visibility is left
            // as setCommentCount last set it.
            commentCountView.setText(String.valueOf(commentCount));
            commentIcon.setImageResource(NightModeResources.getNightModeResId(AppResources.drawable.ic_comment, nightMode));

            if (animationEnabled && changed) {
                relatedIcon.startAnimation(slideOutToBottom);
                relatedLayout.startAnimation(slideInFromTop);
            }
        }
    }

    /**
     * A positive count shows the count view and passes the comment_icon_margin dimension as the
     * third margin argument; zero or a negative count hides the view and passes 0 there. The other
     * three arguments are -3 in both branches.
     */
    public void setCommentCount(int count) {
        if (count > 0) {
            DimensionUtils.updateLayoutMargin(commentIcon, -3, -3,
                    getResources().getDimensionPixelOffset(AppResources.dimen.comment_icon_margin), -3);
            DimensionUtils.setViewVisibility(commentCountView, VISIBLE);
            // If setting the text throws, the error is swallowed and commentCount keeps its old
            // value, since the assignment comes after setText.
            try {
                commentCountView.setText(String.valueOf(count));
                commentCount = count;
            } catch (Throwable t) {
                // ignore
            }
        } else {
            DimensionUtils.setViewVisibility(commentCountView, GONE);
            DimensionUtils.updateLayoutMargin(commentIcon, -3, -3, 0, -3);
        }
    }

    public boolean isFavorSelected() {
        return favorIcon.isSelected();
    }

    public void clearFavorAnimation() {
        favorIcon.clearAnimation();
    }

    public void setFavorIconSelected(boolean selected) {
        favorIcon.setSelected(selected);
    }

    /**
     * set callback for child view in toolbar
     */
    public void setOnChildViewClickCallback(ChildViewClickCallback callback) {
        this.childViewClickCallback = callback;
    }


    /**
     * Only the two picture-group styles change anything; any other style returns before touching
     * the views. The colors here are fixed picture-group resources rather than night-mode ids, and
     * the favor icon is given night mode false.
     */
    public void setToolBarStyle(DetailStyle detailStyle) {
        if (detailStyle == DetailStyle.NATIVE_PICGROUP_STYLE){
            setBackgroundResource(AppResources.color.picgroup_native_bg);
        } else if (detailStyle == DetailStyle.WAP_PICGROUP_STYLE) {
            setBackgroundResource(AppResources.color.picgroup_wap_bg);
        } else {
            return;
        }
        writeCommentView.setTextColor(getContext().getResources().getColor(AppResources.color.write_comment_text_picgroup));
        DimensionUtils.setViewBackground(writeCommentView,AppResources.drawable.write_comment_bg_picgroup);
        commentIcon.setImageResource(AppResources.drawable.ic_comment_picgroup);
        commentCountView.setTextColor(getContext().getResources().getColor(AppResources.color.comment_count_text_picgroup));
        DimensionUtils.setViewBackground(commentCountView,AppResources.drawable.comment_count_bg_picgroup);
        favorIcon.setColorAttrs(AppResources.drawable.ic_favor_selected_picgroup,AppResources.drawable.ic_favor_normal_picgroup,false);
        shareIcon.setImageResource(AppResources.drawable.ic_share_picgroup);
    }

    public void setWriteCommentEnabled(boolean isEnabled) {
        writeCommentView.setEnabled(isEnabled);
    }

    /**
     * Checks only this bar's own visibility flag, not whether a parent hides it or it is on
     * screen.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** A picture group's picture detail is on screen: the bar takes the picture group look. */
    public void onPictureDetailShown() {
        setToolBarStyle(DetailStyle.NATIVE_PICGROUP_STYLE);
    }

    public void setBarColor(int color) {
        setBackgroundColor(color);
    }

    /** The bar has no digg button of its own; it keeps the page's digg state for its callers. */
    public void setDiggState(boolean digged) {
        this.digged = digged;
    }

    private boolean digged;

    /**
     * The theme is applied to the favor icon before its selection is set, so the selected or
     * normal image follows the given night flag.
     */
    public void setFavorState(boolean favored, boolean nightMode) {
        favorIcon.applyTheme(nightMode);
        setFavorIconSelected(favored);
    }

    /**
     * One method per clickable child; ToolBarClickListener picks which to call by the clicked
     * view's id.
     */
    public static interface ChildViewClickCallback {

        void onWriteCommentClick();

        void onFavorClick();

        void onCommentIconClick();

        void onShareClick();

        void onBottomShareClick();

    }
}
