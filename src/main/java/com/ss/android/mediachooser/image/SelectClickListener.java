/*
 * Picks or unpicks the current image. Unpicking removes it and hides the badge when nothing
 * remains. Picking at the limit in multi-select shows a toast and leaves the selection unchanged.
 * Otherwise the image is added, replacing any earlier pick in single-select mode, and the badge is
 * then set to the new count.
 */
package com.ss.android.mediachooser.image;

import android.view.View;
import android.widget.Toast;

import com.ss.android.mediachooser.MediaChooserResources;

class SelectClickListener implements View.OnClickListener {

  final PreviewFragment fragment;

  SelectClickListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    final String current = fragment.images.get(fragment.currentIndex);
    if (fragment.selectedImages.contains(current)) {
      fragment.selectedImages.remove(current);
      fragment.animateSelectState(false, false);
      fragment.animateCountBadge(fragment.selectedImages.size() == 0 ? false : true);
    } else if (fragment.multiSelect && fragment.selectedImages.size() == fragment.maxCount) {
      final String tips = String.format(
          fragment.getString(MediaChooserResources.StringIds.maxImageCountTip), fragment.maxCount);
      Toast.makeText(fragment.getActivity(), tips, Toast.LENGTH_SHORT).show();
      fragment.selectToggle.setSelected(false);
      fragment.animateSelectState(false, false);
    } else {
      if (!fragment.multiSelect) {
        // Single-select keeps at most one pick by clearing before adding.
        fragment.selectedImages.clear();
      }
      fragment.animateSelectState(true, true);
      fragment.animateCountBadge(true);
      fragment.selectedImages.add(current);
    }
    fragment.enableDoneButton();
    // An empty selection still writes 1, matching the text animateCountBadge sets while hiding the
    // badge.
    final String size =
        String.valueOf(fragment.selectedImages.size() > 0 ? fragment.selectedImages.size() : "1");
    fragment.countBadge.setText(size);
  }
}
