/*
 * Receives asynchronous search responses for one PoiSearcher, stores the result when it belongs to
 * the current query, and turns each result code into a call on the searcher's callback.
 */
package com.ss.android.publish.location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

class PoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final PoiSearcher searcher;

    PoiSearchListener(PoiSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public void onPoiSearched(final PoiResult result, int rCode) {
        // Code 0 is the only case that reads the result; 32 is forwarded as is, 27 maps to the
        // permission-denied constant, and any other code passes through unchanged.
        switch (rCode) {
            case 32:
            {
                if (searcher.listener != null) {
                    searcher.listener.onPoiError(32);
                }
            }
            break;
            case 0:

                if (result != null && result.getQuery() != null) {
                    // A response whose query differs from the searcher's current one, e.g. an
                    // older keyword, is reported as no result and does not replace the stored
                    // result.
                    if (result.getQuery().equals(searcher.query)) {
                        // The stored result drives hasMorePages and loadNextPage.
                        searcher.result = result;
                        List<PoiItem> poiItems = result.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            if (searcher.listener != null) {
                                searcher.listener.onPoiResult(poiItems);
                            }
                        } else {
                            if (searcher.listener != null) {
                                searcher.listener.onPoiError(PoiSearcher.ERROR_CODE_NO_RESULT);
                            }
                        }
                    } else {
                        if (searcher.listener != null) {
                            searcher.listener.onPoiError(PoiSearcher.ERROR_CODE_NO_RESULT);
                        }
                    }
                }
                break;
            case 27:
            {
                if (searcher.listener != null) {
                    searcher.listener.onPoiError(PoiSearcher.ERROR_CODE_PERMISSION_DENIED);
                }
            }
            break;
            default:
                if (searcher.listener != null) {
                    searcher.listener.onPoiError(rCode);
                }
                break;
        }

        // Cleared for every code, including a code 0 response with a null result or query, which
        // calls no callback.
        searcher.searching = false;

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {
    }

}
