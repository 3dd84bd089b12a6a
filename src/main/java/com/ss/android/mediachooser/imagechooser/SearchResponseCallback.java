/*
 * Handles responses to load-more page requests and appends each page to the grid adapter's list
 * rather than replacing it. It keeps the fragment's paging state current. response carries the
 * next offset, loading releases the scroll guard, and hasMore chooses between automatic loading
 * and a retry prompt.
 */
package com.ss.android.mediachooser.imagechooser;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.mediachooser.response.WDIcImageResponse;

class SearchResponseCallback implements Callback<WDIcImageResponse> {

    final ImageChooserFragment fragment;

    SearchResponseCallback(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<WDIcImageResponse> call, Throwable t) {
        if (fragment.isViewValid()) {
            // hasMore false makes the next bottom scroll show retry instead of loading again.
            fragment.hasMore = false;
            fragment.loading = false;
            fragment.loadMoreHelper.showLoadFailed();
        }
    }

    @Override
    public void onResponse(Call<WDIcImageResponse> call, Response<WDIcImageResponse> response) {
        if (response == null) {
            return;
        }

        if (!fragment.isViewValid()) {
            return;
        }

        WDIcImageResponse body = response.body();
        if (body == null) {
            // A missing body is handled as a failure with no throwable.
            onFailure(call, null);
            return;
        }

        // Reset to true on each success so paging can resume after a failure; an empty page sets
        // it back to false.
        fragment.hasMore = true;
        // Storing the new body advances term, offset and req_count for the next loadMore.
        fragment.response = body;
        if (CollectionUtils.isEmpty(fragment.response.img_list)) {
            fragment.hasMore = false;
        } else {
            fragment.imageAdapter.getImageList().addAll(fragment.response.img_list);
        }
        fragment.imageAdapter.notifyDataSetChanged();
        fragment.loading = false;
        fragment.getMediaActivity().placeholder = fragment.response.term;

        // The server's has_more flag decides the end-of-list message, whether or not this page had
        // items.
        if (!fragment.response.has_more) {
            fragment.loadMoreHelper.showMessage(MediaChooserResources.StringIds.no_more_images);
        }
    }
}
