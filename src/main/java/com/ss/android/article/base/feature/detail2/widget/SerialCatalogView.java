/*
 * Bar for a serial's catalog that shows the group count with previous and next buttons, each
 * enabled only when its URL is non-empty. bindData attaches new click listeners built from the
 * catalog group and the current group and item ids. reportClick logs a detail event with an action
 * label and those ids, and applyTheme reapplies colors from resources. Touches on the bar itself
 * go to a SerialCatalogTouchListener set at construction.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.common.log.EventLogger;
import com.ss.android.res.AppResources;

public class SerialCatalogView extends RelativeLayout {

    private TextView countText;
    private TextView firstButton;
    private TextView secondButton;
    private View divider;

    public SerialCatalogView(Context context) {
        super(context);
        initViews();
    }

    public SerialCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SerialCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SerialCatalogView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views exist however the bar is created; the
     * layout is inflated into this view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                AppResources.layout.serial_catalog_view, this);

        firstButton = (TextView) findViewById(AppResources.id.pre_group);
        secondButton = (TextView) findViewById(AppResources.id.next_group);
        countText = (TextView) findViewById(AppResources.id.catalog);
        divider = findViewById(AppResources.id.catalog_divider);

        // The background is set here as well as in applyTheme, so the bar has its color before any
        // theme call.
        setBackgroundColor(getResources().getColor(AppResources.color.serial_catalog_bg));
        setOnTouchListener(new SerialCatalogTouchListener(this));
    }

    /**
     * Text colors come from color state lists, so each button's color can follow its enabled
     * state.
     */
    public void applyTheme() {
        Resources res = getResources();
        firstButton.setTextColor(res.getColorStateList(AppResources.color.serial_catalog_text));
        secondButton.setTextColor(res.getColorStateList(AppResources.color.serial_catalog_text));
        countText.setTextColor(res.getColorStateList(AppResources.color.serial_catalog_text));
        divider.setBackgroundColor(res.getColor(AppResources.color.serial_catalog_divider));
        setBackgroundColor(res.getColor(AppResources.color.serial_catalog_bg));
    }

    /**
     * Until this runs the buttons have no listeners; calling it again replaces all three with ones
     * bound to the new data. The count text is totalCount formatted into the serial_catalog_count
     * string.
     */
    public void bindData(ArticleDetailContext.CatalogGroup catalogGroup, long groupId, long itemId) {
        countText.setText(getResources().getString(AppResources.string.serial_catalog_count, Integer.valueOf(catalogGroup.totalCount)));
        // A null or empty URL disables the button, and a disabled button does not deliver clicks
        // to its listener.
        firstButton.setEnabled(!TextUtils.isEmpty(catalogGroup.prevGroupUrl));
        secondButton.setEnabled(!TextUtils.isEmpty(catalogGroup.nextGroupUrl));
        firstButton.setOnClickListener(new PreGroupClickListener(this, catalogGroup, groupId, itemId));
        secondButton.setOnClickListener(new NextGroupClickListener(this, catalogGroup, groupId, itemId));
        countText.setOnClickListener(new CatalogClickListener(this, catalogGroup, groupId, itemId));
    }

    /**
     * Logs under the detail category with the given action label and both ids.
     */
    void reportClick(String action, long groupId, long itemId) {
        EventLogger.onEvent(getContext(), "detail", action, groupId, itemId);
    }
}
