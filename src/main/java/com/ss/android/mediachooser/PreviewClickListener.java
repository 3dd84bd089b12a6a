/*
 * Opens the image preview for the current selection. It logs a "preview" event, then passes the
 * selected paths without a full image list, starting at index 0 with request code 2 and bottom bar
 * type 0. The limit and multi-select flag come from the config, and the album list is hidden
 * afterwards.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.ss.android.common.event.EventLogger;

class PreviewClickListener implements View.OnClickListener {
   final MediaChooserFragment fragment;

   PreviewClickListener(MediaChooserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      EventLogger.onEvent(this.fragment.getActivity(), this.fragment.eventName, "preview", 0L, 0L, this.fragment.eventParams);
      MediaChooserImpl.inst().navigateToImagePreviewActivity(null, this.fragment.collectSelectedPaths(false), 0, this.fragment.config.getMaxImageSelectCount(), this.fragment, 2, this.fragment.eventName, 0, this.fragment.config.isMultiSelect(), this.fragment.getEventParamsJson());
      this.fragment.hideAlbumList(false);
   }
}
