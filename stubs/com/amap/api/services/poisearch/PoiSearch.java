// Stand-in for the AMap search SDK's PoiSearch. The map service is not rebuilt: a search answers,
// on the main thread, with code 0 and an empty page for the query, as the service does when
// nothing is found.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's PoiSearch, which uses it to reach the
     * search service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query searched = query;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(searched, new ArrayList<PoiItem>(), 0), 0);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail result, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return keyword;
        }
    }
}
