/*
 * Binds a feed item that carries ad info to a row with a title, a pop icon and a divider, and
 * routes clicks back to the feed page callback. bindViews must run before bindData, because
 * bindData writes to the title view that bindViews looks up. The row click and the pop icon click
 * go through ItemClickListener and PopIconClickListener, which read this holder's position and
 * callback fields, so position must be current when a click arrives. Night-mode colors are
 * reapplied only when the app's mode differs from the one cached here.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feedlist.FeedPageCallback;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.ui.TagImageSpan;
import com.ss.android.impression.base.ImpressionItem2;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.nightmode.NightModeUtils;
import com.ss.android.resources.AppResources;

public class AdItemHolder extends ImpressionItem2 {
    private View rootView;
    private ImageView popIconView;
    private ImageView dividerView;
    /**
     * Night mode that was in effect when the views were last themed. It starts as the app's mode
     * at construction, so the first bind re-themes nothing unless the mode has changed since then.
     */
    private boolean isNightMode;
    /**
     * Position of the bound item, which both click listeners pass to the callback.
     */
    int position;
    public FeedItem model;
    private AppContext appContext;
    private Resources resources;
    private Context context;
    private TextView titleView;
    FeedPageCallback callback;
    final View.OnClickListener popIconClickListener = new PopIconClickListener(this);
    private View.OnClickListener itemClickListener = new ItemClickListener(this);

    public AdItemHolder(Context context, FeedPageCallback feedPageCallback) {
        this.context = context;
        this.callback = feedPageCallback;
        this.resources = this.context.getResources();
        this.appContext = AppContext.getInstance();
        this.isNightMode = this.appContext.isNightMode();
    }

    private void updateNightMode() {
        boolean nightMode = this.appContext.isNightMode();
        // The title color, divider, pop icon and root night mode are set only on a change, so an
        // unchanged mode costs one comparison per bind.
        if (nightMode != this.isNightMode) {
            this.isNightMode = nightMode;
            this.titleView.setTextColor(this.resources.getColorStateList(NightModeResources.getResId(AppResources.ColorRes2.titleText, this.isNightMode)));
            this.dividerView.setBackgroundColor(NightModeResources.getColor(this.context, AppResources.ColorRes2.divider, this.isNightMode));
            this.popIconView.setImageDrawable(NightModeResources.getDrawable(this.context, AppResources.DrawableRes2.popIcon, this.isNightMode));
            NightModeUtils.setNightMode(this.rootView, this.isNightMode);
        }
    }

    /**
     * Returns null for an empty string. The four characters of "icon" are covered by the tag image
     * span, so the image shows before the title. If the span cannot be built, the title is
     * returned without the prefix.
     */
    private SpannableString buildIconText(String str, int i) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // For example, the title "Sale" becomes "iconSale", and the span over indices 0 to 4 draws
        // the tag image in place of "icon", spaced 6 dp from the text.
        SpannableString spannableString = new SpannableString("icon" + str);
        try {
            TagImageSpan tagImageSpan = new TagImageSpan(this.context, i);
            tagImageSpan.setSpacing((int) DimensionUtils.dipToPx(this.context, 6.0f));
            spannableString.setSpan(tagImageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            spannableString = new SpannableString(str);
            return spannableString;
        }
    }

    public void bindViews(View view) {
        if (view != null) {
            this.rootView = view;
            this.titleView = (TextView) this.rootView.findViewById(AppResources.IdRes.titleView);
            this.popIconView = (ImageView) this.rootView.findViewById(AppResources.IdRes.popIconView);
            this.dividerView = (ImageView) this.rootView.findViewById(AppResources.IdRes.dividerView);
            this.rootView.setOnClickListener(this.itemClickListener);
            this.popIconView.setOnClickListener(this.popIconClickListener);
        }
    }

    public void bindData(FeedItem feedItem, int i) {
        if (feedItem != null) {
            this.position = i;
            this.model = feedItem;
            updateNightMode();
            // Without ad info or a title, the title view keeps whatever text it had before.
            if (this.model.adInfo != null && !StringUtils.isEmpty(this.model.adInfo.title)) {
                this.titleView.setText(buildIconText(feedItem.adInfo.title, AppResources.DrawableRes2.titleTag));
            }
        }
    }
}
