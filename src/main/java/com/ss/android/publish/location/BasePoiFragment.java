/*
 * Base fragment for a paged list of points of interest, shared by the picker and search screens.
 * onCreateView inflates the subclass layout and finds the list; onViewCreated reads the arguments,
 * creates a PoiSearcher with this fragment as callback, wraps a PoiItemAdapter in a header/footer
 * adapter, lets the subclass add headers through initData, then adds the footer and attaches the
 * adapter and scroll listener. Search pages arrive in onPoiResult, which appends them to the
 * shared poiItems list and switches between the list and a no-data view, while errors only change
 * the footer. Tapping a row hands the item back to the calling activity and finishes it.
 */
package com.ss.android.publish.location;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.base.ui.NoDataViewFactory;
import com.ss.android.article.base.ui.StatusView;
import com.ss.android.common.adapter.HeaderFooterAdapter;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.newmedia.transition.FooterViewHolder;
import com.ss.android.publish.PublishResources;
import com.ss.android.ui.util.InflateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BasePoiFragment extends BaseFragment implements AdapterView.OnItemClickListener, PoiSearcher.PoiSearchCallback {

    protected ListView listView;
    protected HeaderFooterAdapter baseAdapter;
    protected PoiItemAdapter adapter;
    /**
     * Rows accumulated over all loaded pages; the adapter is given this same list, so appending to
     * it and notifying the wrapper adapter refreshes the screen.
     */
    protected ArrayList<PoiItem> poiItems = new ArrayList<>();
    protected FooterViewHolder footerController;
    /**
     * Item chosen before this screen opened, set by a subclass before onViewCreated runs; incoming
     * results with the same title are dropped so it is not listed twice.
     */
    protected PoiItem selectedItem;

    protected PoiSearcher poiSearcher;
    private View footerView;
    protected StatusView noDataView;
    protected String eventName;

    /**
     * Read from the arguments in onViewCreated; a missing value reads as 0.
     */
    protected long concernId;

    /**
     * The isViewValid check keeps a callback that arrives after the view is gone from touching the
     * footer.
     */
    void showNoMore() {
        if (isViewValid()) {
            footerController.setMessage(PublishResources.string.no_more_poi);
            footerController.showMessage();
        }
    }

    /**
     * Runs from onViewCreated after initData, so any header rows the subclass adds sit above this
     * footer; the footer starts hidden until a loading, error or message state is shown.
     */
    public void setupList() {
        footerView = InflateUtils.inflate(getActivity(), PublishResources.layout.footer_poi_list);
        footerController = new LocationFooterController(this, footerView);
        footerController.hide();
        baseAdapter.addFooterView(footerView);
    }

    @Override
    public void onPoiError(int errorCode) {
        if (isViewValid()) {
            // A failed or empty search ends in the "no more" message, permission denial shows the
            // footer's error state, and any other code leaves the footer as it is.
            if (errorCode == PoiSearcher.ERROR_CODE_FAILED
                    || errorCode == PoiSearcher.ERROR_CODE_NO_RESULT) {
                showNoMore();
            } else if (errorCode == PoiSearcher.ERROR_CODE_PERMISSION_DENIED) {
                footerController.showError();

            }

        }
    }

    @Override
    public void onPoiResult(List<PoiItem> poiList) {
        if (isViewValid()) {
            if (poiList != null && poiList.size() > 0) {
                // Drops incoming items whose title matches the preselected one, e.g. selected "A"
                // with a page of A and B appends only B.
                if (selectedItem != null) {
                    Iterator<PoiItem> iterator = poiList.iterator();
                    while (iterator.hasNext()) {
                        PoiItem poiItem = iterator.next();
                        if (selectedItem.getTitle().equals(poiItem.getTitle())) {
                            iterator.remove();
                        }
                    }
                }
                poiItems.addAll(poiList);
                adapter.setList(poiItems);
                baseAdapter.notifyDataSetChanged();
            }
            // The footer is hidden even when this page was empty, and visibility below is decided
            // from the whole list, so an empty later page keeps earlier rows showing.
            if (footerController != null) {
                footerController.hide();
            }
            if (poiItems.isEmpty()) {
                listView.setVisibility(View.GONE);
                showNoData();
            } else {
                listView.setVisibility(View.VISIBLE);
                hideNoData();
            }
        }
    }

    public void hideNoData() {
        if (this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        // The no-data view is built once from the fragment's root view and reused on later calls;
        // its button is wired to NoDataActionListener.
        if (noDataView == null) {
            View root = getView();
            NoDataViewFactory.ImageConfig imageConfig = NoDataViewFactory.ImageConfig.create(NoDataViewFactory.ImgType.NOT_LOCATION);
            NoDataViewFactory.TextConfig textConfig = NoDataViewFactory.TextConfig.create(getString(PublishResources.string.no_location_title), getString(PublishResources.string.no_location_desc));
            noDataView = NoDataViewFactory.createView(getActivity(), root, imageConfig, textConfig,
                    NoDataViewFactory.ButtonConfig.create(new NoDataViewFactory.ButtonOption(getString(PublishResources.string.no_location_action),
                            new NoDataActionListener(this))));
        }
        // Activated on every show and deactivated in onStop.
        noDataView.onActivate();
        noDataView.setVisibility(View.VISIBLE);
    }


    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        listView = view.findViewById(PublishResources.id.poi_list);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventLogBuilder.create("confirm_location").send();
        // List positions count header rows, so they are subtracted; with LocationFragment's one
        // header, position 1 maps to index 0, and taps on the header (-1) or the footer (index
        // equal to size) fall outside the range and select nothing.
        final int realPos = position - baseAdapter.getHeaderCount();
        if (realPos >= 0 && realPos < poiItems.size()) {
            final PoiItem poiItem = poiItems.get(realPos);
            final Activity activity = getActivity();
            // The result is the launching intent with the item added under "selected_poi_item".
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("selected_poi_item", poiItem));
            activity.finish();
            // Only when onResume relocated is the choice also kept in the static
            // PoiSelectionHolder field.
            if (PoiSelectionHolder.relocated) {
                PoiSelectionHolder.selectedPoiItem = poiItem;
            }
        }
    }

    public void onStop() {
        super.onStop();
        if (this.noDataView != null) {
            this.noDataView.onDeactivate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set before the view is created; the activity and LocationFragment both
        // provide them.
        eventName = getArguments().getString("event_name");
        concernId = getArguments().getLong("concern_id");

        poiSearcher = new PoiSearcher();
        poiSearcher.setListener(this);

        eventName = getArguments().getString("event_name");
        adapter = new PoiItemAdapter();
        baseAdapter = new HeaderFooterAdapter(adapter);
        adapter.setSelectedItem(selectedItem);
        adapter.setList(poiItems);

        // initData runs after the adapters exist, because subclasses add header views to
        // baseAdapter there.
        initData();

        setupList();

        listView.setAdapter(baseAdapter);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }
}
