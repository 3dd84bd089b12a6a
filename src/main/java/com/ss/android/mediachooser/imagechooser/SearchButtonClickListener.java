/*
 * Handles the search button, whose label also serves as its state. While it reads the cancel
 * string, a click clears the search; otherwise a click starts one. It works directly on the
 * fragment's views and submitSearch, so those views must already exist.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.MediaChooserResources;

class SearchButtonClickListener implements View.OnClickListener {
  final ImageChooserFragment owner;

  SearchButtonClickListener(final ImageChooserFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    // Comparing the current label with the localized cancel string decides which mode the button
    // is in.
    if (StringUtils.equal(owner.submitButton.getText().toString(), owner.getString(MediaChooserResources.StringIds.cancel))) {
      owner.submitSearch(true, true);
      owner.submitButton.clearFocus();
      owner.submitButton.setEnabled(false);
      owner.submitButton.setText(MediaChooserResources.StringIds.search);
      owner.searchEdit.setText("");
      owner.updateSelectionState(true);
    } else if (!StringUtils.isEmpty(owner.searchEdit.getText().toString().trim())) {
      if (!NetworkInfoUtils.isNetworkAvailable(owner.getContext())) {
        ToastUtils.showToastRes(owner.getContext(), MediaChooserResources.StringIds.networkUnavailable);
      } else {
        owner.submitButton.clearFocus();
        // Setting the label to cancel here is what sends the next click into the reset branch
        // above.
        owner.submitButton.setText(owner.getString(MediaChooserResources.StringIds.cancel));
        owner.emptyView.setVisibility(View.GONE);
        owner.submitSearch(false, true);
      }
    }

  }
}
