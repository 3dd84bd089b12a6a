/*
 * Handles clicks for every row of SuggestionAdapter, dispatching on the clicked view's id: a row
 * click reports an event and selects the keyword, the delete button starts the adapter's removal
 * animation, and the clear row reports to the listener.
 */
package com.ss.android.article.base.feature.search;

import android.view.View;

import com.ss.android.article.base.R;

class SuggestionClickListener implements View.OnClickListener {
	final SuggestionAdapter adapter;

	SuggestionClickListener(SuggestionAdapter paramSuggestionAdapter) {
		this.adapter = paramSuggestionAdapter;
	}

	public void onClick(View paramView) {
		int i = paramView.getId();
		if (i == R.id.suggestion_item_layout) {
			String str = (String) paramView
					.getTag(SuggestionAdapter.textTagKey);
			if (this.adapter.listener != null) {
				// History rows report a fixed event, while suggestions put the clicked keyword
				// into the event name.
				if (this.adapter.showingHistory) {
					adapter.listener.onEvent("click_history");
				} else {
					adapter.listener.onEvent("clicksug_" + str);
				}
				adapter.listener.onSuggestionClick(str);
			}
		} else if (i == R.id.delete_btn) {
			// Both tags are set by bindSuggestionView; without them nothing happens.
			if ((paramView
					.getTag(SuggestionAdapter.viewTagKey) != null)
					&& (paramView
							.getTag(SuggestionAdapter.itemTagKey) != null)) {
				if (this.adapter.listener != null) {
					adapter.listener.onEvent("delete_history");
				}
				View localView = (View) paramView.getTag(SuggestionAdapter.viewTagKey);
				SuggestionAdapter.SuggestionItem localSuggestionItem = (SuggestionAdapter.SuggestionItem) paramView
						.getTag(SuggestionAdapter.itemTagKey);
				// Runs even with no listener, since deletion only needs the adapter.
				this.adapter.animateRemove(localView, localSuggestionItem);
			}
		} else if (i == R.id.clear_history_layout) {
			if (this.adapter.listener != null) {
				adapter.listener.onEvent("clear_history");
				// The adapter does not empty its own list here; clearing is left to the listener.
				adapter.listener.onClearHistory();
			}
			return;
		}
	}
}
