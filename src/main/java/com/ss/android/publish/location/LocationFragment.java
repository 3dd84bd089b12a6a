/*
 * Main picker screen: adds a "no location" header row, sets up a title bar with back and search
 * buttons, and on each resume either relocates at once, if a permission jump time was recorded
 * less than a minute ago, or asks for coarse location permission, whose callback clears the cached
 * fix and relocates. It registers as a LocationObserver only while resumed. requestStartTime, set
 * in onCreateView, times the first request; whichever of result, error or view teardown comes
 * first logs "location_request_finish" and zeroes it so it is logged once. The search button
 * stacks a SearchLocationFragment on top of this one.
 */
package com.ss.android.publish.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.bytedance.article.location.LocationObserver;
import com.bytedance.article.location.helper.LocationHelper;
import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.applog.EventLogger;
import com.ss.android.common.event.extra.ExtJsonProvider;
import com.ss.android.newmedia.transition.RefreshMessagesParser;
import com.ss.android.publish.PublishResources;
import com.ss.android.ui.util.InflateUtils;

import java.util.List;

import org.json.JSONObject;

public class LocationFragment extends BasePoiFragment implements LocationObserver, SSTitleBar.TitleBarActionListener {

    private SSTitleBar titleBar;
    private View bottomView;
    private long requestStartTime;
    private SharedPreferences prefs;

    /**
     * Only the first onCreateView clears views already in the container.
     */
    private boolean firstLaunch = true;

    private LocationHelper locationManager = null;

    /**
     * Taken from the activity in onViewCreated; may be null when the activity's JSON did not
     * parse.
     */
    JSONObject extJson;


    /**
     * Resets the stored fix time and location JSON in the "ss_location" prefs opened in
     * onViewCreated; any exception, including prefs still being null, is swallowed.
     */
    final void clearLocationCache() {
        try {
            SharedPreferences.Editor spe = prefs.edit();
            spe.putLong("gd_fix_time", 0);
            spe.putString("gd_loc_json", "");
            spe.commit();
        } catch (Exception e) {
        }

    }


    final void tryLocate() {
        // Returns without locating once the fragment is detached.
        if (getActivity() == null || getActivity().getApplicationContext() == null) {
            return;
        }
        LocationHelper.getInstance().tryLocale(getActivity(), true, true);
    }


    @Override
    public void onPoiError(int errorCode) {
        // An error logs the elapsed time in the second value slot with 0 in the first.
        if (requestStartTime > 0) {
            EventLogger.onEvent(getActivity(), eventName, "location_request_finish", 0, System.currentTimeMillis() - requestStartTime, extJson);
            requestStartTime = 0;
        }
        super.onPoiError(errorCode);

    }

    @Override
    public void onPoiResult(List<PoiItem> poiList) {
        // Unlike onPoiError, nothing runs when the view is invalid, so requestStartTime stays set
        // and onDestroyView logs it instead.
        if (isViewValid()) {
            // A non-empty result logs the elapsed time in the first slot, an empty one in the
            // second; e.g. 1200 ms gives (1200, 0) on success and (0, 1200) on an empty list.
            if (requestStartTime > 0 && poiList != null && poiList.size() > 0) {
                EventLogger.onEvent(getActivity(), eventName, "location_request_finish", System.currentTimeMillis() - requestStartTime, 0, extJson);
                requestStartTime = 0;
            } else if (requestStartTime > 0) {
                EventLogger.onEvent(getActivity(), eventName, "location_request_finish", 0, System.currentTimeMillis() - requestStartTime, extJson);
                requestStartTime = 0;
            }
            super.onPoiResult(poiList);
        }

    }


    @Override
    public void onLeftClick() {
        EventLogger.onEvent(getActivity(), eventName, "cancel_location", 0, 0, extJson);
        getActivity().onBackPressed();
    }

    @Override
    public void onRightClick() {
        EventLogBuilder.create("click_search_location").send();
        final SearchLocationFragment searchLocationFragment = new SearchLocationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("event_name", eventName);
        searchLocationFragment.setArguments(arguments);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(PublishResources.id.fragment_container, searchLocationFragment);
        // Added to the back stack, so back from the search screen returns here.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return PublishResources.layout.fragment_location;
    }

    @Override
    public void initData() {
        bottomView = InflateUtils.inflate(getActivity(), PublishResources.layout.header_no_location);
        // The check mark on the "no location" header shows only when nothing was preselected.
        if (selectedItem != null) {
            bottomView.findViewById(PublishResources.id.poi_check).setVisibility(View.GONE);
        } else {
            bottomView.findViewById(PublishResources.id.poi_check).setVisibility(View.VISIBLE);
        }
        baseAdapter.addHeaderView(bottomView);
        bottomView.setOnClickListener(new NonLocationClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            if (firstLaunch) {
                container.removeAllViews();
                firstLaunch = false;
            }
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);

        titleBar = view.findViewById(PublishResources.id.title_bar);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setCompoundDrawablesWithIntrinsicBounds(PublishResources.drawable.ic_search, 0, 0, 0);
        titleBar.setTitle(PublishResources.string.choose_location_title);
        titleBar.setTitleBarActionClickListener(this);
        titleBar.setLeftIcon(PublishResources.drawable.ic_back);
        // The request timer starts when the view is created.
        requestStartTime = System.currentTimeMillis();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (requestStartTime > 0) {
            EventLogger.onEvent(getActivity(), eventName, "location_request_finish", 0, System.currentTimeMillis() - requestStartTime, extJson);
            requestStartTime = 0;
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        ObserverManager.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The holder is reset on each resume, and relocated is set again only on the direct
        // relocation path.
        PoiSelectionHolder.selectedPoiItem = null;
        PoiSelectionHolder.relocated = false;
        long time = System.currentTimeMillis();
        if ((time - RefreshMessagesParser.getPermissionJumpTime()) < 60000) {// 一分钟内记录过时间戳，直接重新定位
            try {
                PoiSelectionHolder.relocated = true;
                clearLocationCache();
                footerController.showLoading();
                tryLocate();
            } catch (Exception e) {
            }
        } else {
            // Otherwise permission is requested each time the fragment resumes, and
            // LocationPermissionCallback handles the outcome.
            PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new LocationPermissionCallback(this));
        }

        // The jump time is cleared after use, so the next resume takes the permission path unless
        // it is recorded again.
        RefreshMessagesParser.setPermissionJumpTime(0L);
        ObserverManager.register(LocationObserver.class, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The preselected item goes into poiItems before super.onViewCreated hands that list to
        // the adapter, so it is the first row.
        if (getArguments() != null) {
            selectedItem = getArguments().getParcelable("selected_poi_item");
            if (selectedItem != null) {
                poiItems.add(selectedItem);
            }
        }
        if (getActivity() instanceof ExtJsonProvider) {
            extJson = (((ExtJsonProvider) getActivity()).getExtJson());
        }
        super.onViewCreated(view, savedInstanceState);
        // Opened after super.onViewCreated, so it is still null during initData.
        prefs = getContext().getSharedPreferences("ss_location", Context.MODE_PRIVATE);
    }
}
