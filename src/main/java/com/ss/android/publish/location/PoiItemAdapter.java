/*
 * Row adapter for POI items: it creates a view holder per row and binds the title, the snippet,
 * which is hidden when empty, and a check mark. The check mark is decided by comparing titles with
 * the item given through setSelectedItem, which BasePoiFragment passes once in onViewCreated. Rows
 * come from the list set by the fragments, which is the fragment's own poiItems list.
 */
package com.ss.android.publish.location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.publish.PublishResources;
import com.ss.android.ui.util.InflateUtils;

public class PoiItemAdapter extends BaseListAdapter<PoiItem> {

    private PoiItem selectedItem;

    @Override
    protected BaseViewHolder onCreateViewHolder(int index, ViewGroup parent) {
        final View view = InflateUtils.inflateIn(parent, PublishResources.layout.item_poi);
        final PoiViewHolder poiViewHolder = new PoiViewHolder(view);
        return poiViewHolder;
    }

    @Override
    protected void onBindViewHolder(int index, BaseViewHolder holder) {
        final PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
        final PoiItem poiItem = getItem(index);
        poiViewHolder.titleView.setText(poiItem.getTitle());
        poiViewHolder.snippetView.setText(poiItem.getSnippet());
        if (StringUtils.isEmpty(poiItem.getSnippet())) {
            poiViewHolder.snippetView.setVisibility(View.GONE);
        } else {
            poiViewHolder.snippetView.setVisibility(View.VISIBLE);
        }
        // With no selected item the check mark's visibility is left untouched, so rows keep
        // whatever state their layout or recycled view had.
        if (selectedItem != null) {
            // An empty selected title never matches; otherwise every row with the same title is
            // checked, e.g. selected "Park" checks each row titled "Park".
            if (!StringUtils.isEmpty(selectedItem.getTitle()) && selectedItem.getTitle().equals(poiItem.getTitle())) {
                poiViewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                poiViewHolder.checkView.setVisibility(View.GONE);
            }
        }
    }

    private static class PoiViewHolder extends BaseViewHolder {

        TextView titleView;
        TextView snippetView;
        ImageView checkView;
        View divider;

        public PoiViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = itemView.findViewById(PublishResources.id.poi_title);
            snippetView = itemView.findViewById(PublishResources.id.poi_snippet);
            checkView = itemView.findViewById(PublishResources.id.poi_check);
            divider = itemView.findViewById(PublishResources.id.poi_divider);
        }
    }

    public void setSelectedItem(PoiItem selectedItem) {
        this.selectedItem = selectedItem;
    }
}
