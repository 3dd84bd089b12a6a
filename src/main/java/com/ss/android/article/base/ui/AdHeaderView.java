/*
 * Extends the article pull-to-refresh header with an image for a category ad and logs how much of
 * that ad a pull revealed. bindAd stores the ad and its category and shows the image; clearAd
 * drops it. Callers report a pull as full, partial or a ratio, and each of those becomes one
 * refresh_ad event that carries the bound ad's id and category. Nothing is logged while no ad is
 * bound.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.article.base.feature.feed.presenter.FeedAdPresenter;
import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pull-to-refresh header of a feed that can show the category's ad above the spinner, and
 * logs how much of the ad the pull revealed.
 */
public class AdHeaderView extends ArticleLoadingLayout {
    /**
     * Public so callers can load the ad's picture into it.
     */
    public final ImageView adView;
    private FeedAdPresenter.AdHeaderData currentAd;
    private String category;

    public AdHeaderView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation,
                        TypedArray attrs) {
        super(context, mode, orientation, attrs);
        // Added at index 0, so it is laid out and drawn before the header's other children.
        // INVISIBLE, unlike GONE, keeps its space in the layout.
        adView = new ImageView(context);
        adView.setVisibility(View.INVISIBLE);
        addView(adView, 0);
    }

    public void bindAd(FeedAdPresenter.AdHeaderData data, String category) {
        this.currentAd = data;
        this.category = category;
        // A null ad hides the image, and hasAd then reports false.
        adView.setVisibility(data != null ? View.VISIBLE : View.INVISIBLE);
    }

    public void clearAd() {
        currentAd = null;
        adView.setVisibility(View.INVISIBLE);
    }

    public boolean hasAd() {
        return currentAd != null;
    }

    public FeedAdPresenter.AdHeaderData getCurrentAd() {
        return currentAd;
    }

    /**
     * This is 0 until the image has been laid out.
     */
    public int getAdHeight() {
        return adView.getHeight();
    }

    public void onAdShowFull(Context context) {
        logShow(context, "show_full", 100);
    }

    public void onAdShowPart(Context context) {
        // -1 marks a partial show whose share is not known.
        logShow(context, "show_part", -1);
    }

    public void onAdShowPercent(Context context, float ratio) {
        // The ratio is rounded to a whole percent, so 0.375 is logged as 38.
        logShow(context, "show_percent", Math.round(ratio * 100));
    }

    private void logShow(Context context, String label, int percent) {
        // Events without a bound ad are dropped, because the ad id comes from currentAd.
        if (currentAd == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("ad_id", currentAd.id);
            params.put("label", label);
            // A null category removes the key, because JSONObject.put with a null value drops that
            // mapping.
            params.put("category", category);
            params.put("percent", percent);
        } catch (JSONException e) {
            // string keys always fit
        }
        AppLog.logEvent(context, "refresh_ad", params);
    }
}
