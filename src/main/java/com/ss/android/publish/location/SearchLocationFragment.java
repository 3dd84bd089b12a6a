/*
 * Keyword search screen stacked over LocationFragment. A keyword entered in the search title bar
 * triggers a coarse location permission request, and SearchPermissionCallback then clears the
 * rows, searches within the cached city and starts searchStartTime. The result and error callbacks
 * log search events only for a first page, while poiItems is still empty, before passing on to the
 * base class. The keyboard is shown on resume and when the field is cleared, and hidden on back
 * and when a search starts.
 */
package com.ss.android.publish.location;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.services.core.PoiItem;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.applog.EventLogger;
import com.ss.android.common.event.extra.ExtJsonProvider;
import com.ss.android.publish.PublishResources;
import com.ss.android.publish.widget.SearchTitleBar;

import java.util.List;

import org.json.JSONObject;

public class SearchLocationFragment extends BasePoiFragment implements SearchTitleBar.TitleBarActionListener {
    private SearchTitleBar titleBar;
    private InputMethodManager inputMethodManager;

    long searchStartTime;
    private JSONObject extJson;
    String lastKeyword;

    /**
     * Needs inputMethodManager from onActivityCreated and titleBar from onCreateView.
     */
    private void showKeyboard() {
        inputMethodManager.showSoftInput(titleBar.getEditTextView(), 0);
    }


    final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(titleBar.getEditTextView().getWindowToken(), 0);
    }


    final void clearResults() {
        poiItems.clear();//不包括header
        adapter.setList(poiItems);
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiError(int errorCode) {
        // An empty list means the error came for the first page; errors on later pages are not
        // logged.
        if (poiItems.size() == 0) {//没有结果时的错误信息
            EventLogger.onEvent(getActivity(), eventName, "search_fail_location", 0, 0, extJson);
            // The error path puts the elapsed time in the second value slot.
            EventLogger.onEvent(getActivity(), eventName, "search_location", 0, System.currentTimeMillis() - searchStartTime, extJson);
            searchStartTime = 0;
        }
        super.onPoiError(errorCode);
    }

    @Override
    public void onSearch(final String keyword) {
        // Skips an empty keyword, and a repeat of the last keyword while rows are shown; e.g.
        // "cafe" again after an empty result searches again.
        if (StringUtils.isEmpty(keyword) || (keyword.equals(lastKeyword) && poiItems.size() > 0)) {
            return;
        }
        EventLogger.onEvent(getActivity(), eventName, "search_location", 0, 0, extJson);
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new SearchPermissionCallback(this, keyword));
    }

    @Override
    public void onPoiResult(List<PoiItem> poiList) {
        // Both success and an empty first page put the elapsed time in the first value slot.
        if (poiItems.size() == 0 && poiList != null && poiList.size() > 0) {//搜索结果高于0
            EventLogger.onEvent(getActivity(), eventName, "search_success_location", 0, 0, extJson);
            EventLogger.onEvent(getActivity(), eventName, "search_location", System.currentTimeMillis() - searchStartTime, 0, extJson);
            searchStartTime = 0;
        } else if (poiItems.size() == 0 && (poiList == null || poiList.size() == 0)) {//搜索结果为0
            EventLogger.onSimpleEvent(getActivity(), eventName, "search_fail_location");
            EventLogger.onEvent(getActivity(), eventName, "search_location", System.currentTimeMillis() - searchStartTime, 0, extJson);
            searchStartTime = 0;
        }
        super.onPoiResult(poiList);
    }

    @Override
    public void onLeftClick() {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public void onClear() {
        showKeyboard();
    }

    @Override
    public int getLayoutId() {
        return PublishResources.layout.fragment_search_location;
    }

    /**
     * No header is added, so list positions map straight to poiItems indexes.
     */
    @Override
    public void initData() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = view.findViewById(PublishResources.id.title_bar);
        titleBar.setTitleBarActionListener(this);
        view.setOnTouchListener(new SearchViewTouchListener(this));
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.getEditTextView().requestFocus();
        showKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ExtJsonProvider) {
            extJson = (((ExtJsonProvider) getActivity()).getExtJson());
        }
        // Hidden after super.onViewCreated creates it, so the screen starts with no footer state
        // until a search runs.
        footerController.hide();
    }


}
