/*
 * Paged keyword search: search restarts at page 0 with 20 items per page and builds a new
 * PoiSearch, and loadNextPage increments the page on the same query and sends it again.
 * PoiSearchListener writes the result and the searching flag back into this object and forwards
 * each outcome to the callback set through setListener. Paging works only after a first result has
 * arrived.
 */
package com.ss.android.publish.location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ss.android.article.base.feature.ugc.RetrofitManager;

import java.util.List;

public class PoiSearcher {

    /**
     * 没有搜索结果
     */
    public static final int ERROR_CODE_NO_RESULT = -2;
    public static final int ERROR_CODE_FAILED = -1;
    public static final int ERROR_CODE_PERMISSION_DENIED = 27;


    /**
     * 当前搜索关键字
     */
    PoiSearch.Query query;
    PoiResult result;
    PoiSearchCallback listener;
    private PoiSearch search;
    private int page = 0;
    boolean searching = false;

    private PoiSearch.OnPoiSearchListener searchListener = new PoiSearchListener(this);

    public void setListener(PoiSearchCallback listener) {
        this.listener = listener;
    }


    public void search(String keyword, String city) {
        page = 0;
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageNum(page);//设置查询页码
        query.setPageSize(20);//设置每页最多返回多少条poiitem

        search = new PoiSearch(RetrofitManager.getContext(), query);
        search.setOnPoiSearchListener(searchListener);
        search.searchPOIAsyn();
    }

    public boolean hasMorePages() {
        // Pages are numbered from 0, e.g. with 3 pages, on page 1 more remain (2 > 1), and on page
        // 2 none do.
        return result != null && result.getPageCount() - 1 > page;
    }

    public boolean isSearching() {
        return searching;
    }

    public void loadNextPage() {
        // Does nothing while a page is in flight or before a first result exists.
        if (searching) {
            return;
        }
        if (query == null || search == null || result == null) {
            return;
        }
        if (result.getPageCount() - 1 > page) {
            page++;
            query.setPageNum(page);//设置查询页码
            search.searchPOIAsyn();
            searching = true;
        } else {
            searching = false;
            if (this.listener != null) {
                this.listener.onPoiError(ERROR_CODE_FAILED);
            }
        }

    }

    public interface PoiSearchCallback {
        /**
         * 搜索POI结果
         */
        void onPoiResult(List<PoiItem> poiList);

        /**
         * 搜索POI失败
         */
        void onPoiError(int errorCode);
    }
}
