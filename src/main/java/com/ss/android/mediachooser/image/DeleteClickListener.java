/*
 * Removes the shown image from both the previewed and the selected lists in the delete preview,
 * logging the tap first. Deleting the only remaining image empties the selection and finishes the
 * screen; otherwise the pager is refreshed and the counter rewritten.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.ss.android.common.log.EventLogger;

class DeleteClickListener implements View.OnClickListener {

  final PreviewFragment fragment;

  DeleteClickListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    // Saved before the lists change, because the pager selection below can update currentIndex.
    final int index = fragment.currentIndex;
    EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "post_photo_preview_delete", 0,
        0, fragment.extraJson);
    if (fragment.currentIndex == 0 && fragment.selectedImages.size() == 1) {
      fragment.selectedImages.clear();
      fragment.returnSelectionForAction(fragment.deleteButton.getId());
    } else {
      // Removing the last page: with 3 images at index 2, both lists drop to 2 entries and the
      // pager moves back to index 1.
      if (fragment.currentIndex == fragment.selectedImages.size() - 1) {
        fragment.selectedImages.remove(fragment.currentIndex);
        fragment.images.remove(fragment.currentIndex);
        fragment.pagerAdapter.notifyDataSetChanged();
        fragment.pager.setCurrentItem(index - 1);
      } else if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.selectedImages.size() - 1) {
        fragment.selectedImages.remove(fragment.currentIndex);
        fragment.images.remove(fragment.currentIndex);
        fragment.pagerAdapter.notifyDataSetChanged();
        fragment.pager.setCurrentItem(index);
      }
      // Counter uses the selected count as total, e.g. 1/2 after deleting one of three.
      fragment.pageIndex.setText((fragment.currentIndex + 1) + "/" + fragment.selectedImages.size());
    }
  }
}
