/*
 * Handles the keyboard's search action for the keyword field. An empty keyword or no network shows
 * a toast; otherwise the fragment runs submitSearch(false, true), the same call the search button
 * makes.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.MediaChooserResources;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final ImageChooserFragment owner;

  SearchEditorActionListener(final ImageChooserFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled = false;
    // Any other action returns false so the editor's default handling still runs, while these two
    // always return true and consume the event.
    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
      // The untrimmed text is tested here, so a keyword made only of spaces passes this check.
      if (StringUtils.isEmpty(owner.searchEdit.getText().toString())) {
        ToastUtils.showToastRes(owner.getContext(), MediaChooserResources.StringIds.emptyKeyword);
        handled = true;
      } else if (!NetworkInfoUtils.isNetworkAvailable(owner.getContext())) {
        ToastUtils.showToastRes(owner.getContext(), MediaChooserResources.StringIds.networkUnavailable);
        handled = true;
      } else {
        owner.submitSearch(false, true);
        handled = true;
      }
    }
    return handled;
  }
}
