/*
 * Backs a search box's dropdown with two kinds of rows: server suggestions for typed text and,
 * when web search is off and the text is empty, up to five saved history keywords followed by a
 * clear-history row. SuggestionFilter builds rows on the Filter's worker thread, and
 * publishResults swaps them into items on the UI thread and sets showingHistory, which later
 * decides row appearance and which events clicks report. getView picks a binder by each item's
 * type, and the binders tag views so SuggestionClickListener can find the text, item and row.
 * Deleting a history row goes through animateRemove, whose listener erases the keyword from
 * storage when the animation starts and drops it from items only after every running removal
 * animation has ended.
 */
package com.ss.android.article.base.feature.search;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.detail.highlight.KeywordHighlighter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item view types equal SuggestionItem.type (0 or 1), matching the two declared by
 * getViewTypeCount, so a recycled convertView comes back to the binder that created its holder.
 */
public class SuggestionAdapter extends BaseAdapter implements Filterable {

	// Tag keys used to hand the row view, the item and its text to the click listener.
	static final int viewTagKey = R.id.tag_suggestion_view;
	/**
	 * itemTagKey is rewritten on the delete button at every bind so it follows recycling, while
	 * viewTagKey is set once at inflation because the button never moves to another row.
	 */
	static final int itemTagKey = R.id.tag_suggestion_item;
	static final int textTagKey = R.id.tag_suggestion_text;

	/**
	 * Holders are stored as the row's tag so rebinding a recycled row skips the findViewById
	 * lookups.
	 */
	private static class SuggestionItemHolder {
		View root;
		ImageView icon;
		TextView text;
		ImageView deleteButton;
		View divider;
	}

	private static class ClearHistoryHolder {
		View root;
		TextView text;
		View divider;
	}

	/**
	 * text stays null for type 1 items; bindSuggestionView calls toString on text, so type 1 items
	 * must only reach bindClearView.
	 */
	static class SuggestionItem {
		// 0 = keyword row, 1 = "clear history" row
		int type;
		CharSequence text;

		SuggestionItem(int type) {
			this.type = type;
		}

		SuggestionItem(int type, CharSequence text) {
			this.type = type;
			this.text = text;
		}
	}

	public interface SuggestionListener {
		void onSuggestionClick(String paramString);
		void onEvent(String paramString);
		void onClearHistory();
		void onHistoryEmpty();
	}

	/**
	 * performFiltering runs on the Filter's worker thread and publishResults on the UI thread, so
	 * only the latter touches items and the views.
	 */
	private class SuggestionFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraintText) {
			FilterResults results = new FilterResults();
			List<SuggestionAdapter.SuggestionItem> localItemList = new ArrayList<SuggestionAdapter.SuggestionItem>();
			if (Logger.isDebugEnabled()) {
				Logger.log("suggestion", "prefix = " + (constraintText == null ? "null" : constraintText.toString()));
			}

			List<String> suggestionList = null;
			// Non-empty input asks the server; empty input reads history only when web search is
			// disabled, otherwise the list stays empty.
			if ((constraintText != null) && (constraintText.length() != 0)) {
				String prefixString = constraintText.toString();
				// A blocking network call; it is placed here because this method runs off the UI
				// thread.
				suggestionList = SuggestionApi.getSuggestions(prefixString, searchType);
				if ((suggestionList != null) && (suggestionList.size() > 0)) {
					for (String str : suggestionList) {
						localItemList.add(new SuggestionItem(0,
								KeywordHighlighter.highlight(str, prefixString, resources
										.getColor(R.color.keyword_highlight_color))));
					}
				}
			} else if (!AppContext.getInstance().getAppSettings().isWebSearchEnable()){ 
				// Empty input: show the local search history followed by a "clear history" row.
				suggestionList = FeedCountManager
						.getInstance(context).getSearchHistory(searchType, 5);
				if ((suggestionList != null) && (suggestionList.size() > 0)) {
					for (String str : suggestionList) {
						localItemList.add(new SuggestionItem(0, str));
					}
					// The clear row is appended only after at least one history entry, so an empty
					// history produces no rows at all.
					localItemList.add(new SuggestionItem(1));
				}
			}

			if (Logger.isDebugEnabled()) {
				Logger.log("suggestion", "suggestionList = "
						+ (suggestionList == null ? "null" : Arrays
								.toString(suggestionList.toArray())));
			}

			results.values = localItemList;
			results.count = localItemList.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraintText,
				FilterResults filterResults) {
			// Clearing first means a null result leaves the list empty rather than showing stale
			// rows.
			items.clear();
			if ((filterResults != null) && (filterResults.values != null)) {
				items.addAll((List<SuggestionAdapter.SuggestionItem>) filterResults.values);
			}

			// Derived from the input, not the results: empty input with web search enabled yields
			// no rows yet still sets showingHistory to true.
			showingHistory = ((constraintText == null)
					|| (constraintText.length() == 0));

			if (Logger.isDebugEnabled()) {
				Logger.log("suggestion", "publishResults");
			}

			if (items.size() > 0) {
				if (Logger.isDebugEnabled()) {
					Logger.log("suggestion", "notifyDataSetChanged");
				}
				// history_explore is reported only when history rows are actually displayed.
				if ((showingHistory) && (listener != null)) {
					listener.onEvent("history_explore");
				}
			}
			// Notified even for an empty list so old rows disappear.
			notifyDataSetChanged();
		}
	}

	/**
	 * Per frame, slides the row right by the animated value and shrinks it vertically by the
	 * remaining fraction.
	 */
	private static class CollapseUpdateListener implements
			ValueAnimator.AnimatorUpdateListener {
		private final View target;

		public CollapseUpdateListener(View viewArg) {
			this.target = viewArg;
		}

		public void onAnimationUpdate(ValueAnimator arg1) {
			this.target.setTranslationX(((Float) arg1.getAnimatedValue())
					.floatValue());
			this.target.setScaleY(1.0F - arg1.getAnimatedFraction());
			ViewGroup.LayoutParams localLayoutParams = this.target
					.getLayoutParams();
			// The current height, not the original, is scaled each frame, so the shrink compounds:
			// 100 px at fraction 0.25 becomes 75, then at 0.5 becomes 37.
			localLayoutParams.height = (int) (localLayoutParams.height * (1.0F - arg1
					.getAnimatedFraction()));
			if (this.target.getLayoutParams().height != 0)
				this.target.requestLayout();
		}
	}

	/**
	 * Ties one row's removal animation to the adapter's pending counter and removedItems batch.
	 */
	private class RemoveAnimatorListener implements Animator.AnimatorListener {
		private final SuggestionAdapter.SuggestionItem item;
		private final int height;
		private final View view;

		public RemoveAnimatorListener(View arg2,
				SuggestionAdapter.SuggestionItem arg3, int arg4) {
			this.view = arg2;
			this.item = arg3;
			this.height = arg4;
		}

		public void onAnimationCancel(Animator arg1) {
		}

		public void onAnimationEnd(Animator arg1) {
			// The row view will be recycled for other items, so scale, offset and the height
			// captured before the animation are put back.
			this.view.setScaleY(1.0F);
			this.view.setTranslationX(0.0F);
			this.view.getLayoutParams().height = this.height;

			// Removal waits until the counter reaches zero so positions don't shift under rows
			// that are still animating.
			SuggestionAdapter.this.pendingAnimations--;
			if (SuggestionAdapter.this.pendingAnimations == 0) {
				SuggestionAdapter.this.items
						.removeAll(SuggestionAdapter.this.removedItems);
				SuggestionAdapter.this.removedItems.clear();
				// Only the "clear history" row is left: drop it as well.
				if ((SuggestionAdapter.this.items.size() == 1)
						&& (SuggestionAdapter.this.items
								.get(0).type == 1)) {
					SuggestionAdapter.this.items.remove(0);
					if (SuggestionAdapter.this.listener != null)
						SuggestionAdapter.this.listener.onHistoryEmpty();
				}
				// Refreshes the list only once the whole batch of removals is applied.
				SuggestionAdapter.this.notifyDataSetChanged();
			}
		}

		public void onAnimationRepeat(Animator arg1) {
		}

		public void onAnimationStart(Animator arg1) {
			// The keyword leaves storage as soon as the animation starts, before the row is
			// removed from items.
			SuggestionAdapter.this.removedItems.add(this.item);
			FeedCountManager.getInstance(SuggestionAdapter.this.context)
					.deleteSearchHistory(SuggestionAdapter.this.searchType,
							this.item.text.toString());

			SuggestionAdapter.this.pendingAnimations += 1;
		}
	}

	private final int animDuration = 500;
	private final int maxHistory = 5;

	/**
	 * Rows currently shown, indexed by list position.
	 */
	final List<SuggestionItem> items;

	/**
	 * Items whose removal animation has started and that wait for the batch to finish.
	 */
	final List<SuggestionItem> removedItems;

	/**
	 * Starts true and is reset by each publishResults; it selects icon and delete button in
	 * bindSuggestionView and the event name in SuggestionClickListener.
	 */
	boolean showingHistory;

	private SuggestionFilter filter;

	Context context = null;

	SuggestionListener listener;

	private LayoutInflater inflater;

	/**
	 * Number of removal animations started but not yet ended.
	 */
	int pendingAnimations;

	Resources resources;
	
	/**
	 * Passed to SuggestionApi and to the history storage calls; SuggestionApi treats 2 specially.
	 */
	int searchType = 0;

	/**
	 * One listener serves all rows and dispatches on the clicked view's id.
	 */
	private View.OnClickListener clickListener = new SuggestionClickListener(
			this);

	/**
	 * listener may be null; each use of it in the adapter and click listener is null-checked.
	 */
	public SuggestionAdapter(Context context, int searchType, SuggestionListener listener) {
		this.items = new ArrayList();
		this.removedItems = new ArrayList();
		this.showingHistory = true;
		this.context = context;
		this.searchType = searchType;
		this.listener = listener;
		this.inflater = LayoutInflater.from(this.context);
		this.resources = this.context.getResources();
	}

	private View bindClearView(View clearHistoryView,
			ViewGroup viewGroup) {
		ClearHistoryHolder clearHistoryHolder;
		if (clearHistoryView == null) {
			clearHistoryHolder = new ClearHistoryHolder();
			clearHistoryView = this.inflater.inflate(R.layout.search_clear_history_item, viewGroup, false);

			clearHistoryHolder.root = clearHistoryView
					.findViewById(R.id.clear_history_layout);
			clearHistoryHolder.text = ((TextView) clearHistoryView
					.findViewById(R.id.clear_history_text));
			
			clearHistoryHolder.divider = clearHistoryView.findViewById(R.id.clear_history_divider);
			 
			clearHistoryView.setTag(clearHistoryHolder);
		} else {
			clearHistoryHolder = (ClearHistoryHolder) clearHistoryView.getTag();
		}
		// Listener, background and colors are reapplied on every bind, whether the view is new or
		// recycled.
		clearHistoryHolder.root.setOnClickListener(this.clickListener);
		clearHistoryHolder.root.setBackgroundDrawable(this.resources
				.getDrawable(R.drawable.search_item_bg));
		clearHistoryHolder.text.setTextColor(this.resources
				.getColor(R.color.clear_history_text_color));
		clearHistoryHolder.divider.setBackgroundColor(this.resources
				.getColor(R.color.divider_color));

		return clearHistoryView;
	}

	private View bindSuggestionView(int itemPosition,
			View convertView, ViewGroup viewGroup) {
		SuggestionItemHolder localSuggestionItemHolder;
		if (convertView == null) {
			localSuggestionItemHolder = new SuggestionItemHolder();
			convertView = this.inflater.inflate(R.layout.search_suggestion_item, viewGroup,
					false);
			localSuggestionItemHolder.root = convertView.findViewById(R.id.suggestion_item_layout);
			localSuggestionItemHolder.icon = ((ImageView) convertView
					.findViewById(R.id.suggestion_icon));
			localSuggestionItemHolder.text = ((TextView) convertView
					.findViewById(R.id.suggestion_text));
			localSuggestionItemHolder.deleteButton = ((ImageView) convertView
					.findViewById(R.id.delete_btn));
			localSuggestionItemHolder.divider = convertView.findViewById(R.id.divider);
			// Lets the delete click find the whole row view to animate.
			localSuggestionItemHolder.deleteButton.setTag(viewTagKey, convertView);
			convertView.setTag(localSuggestionItemHolder);
		} else {
			localSuggestionItemHolder = (SuggestionItemHolder) convertView
					.getTag();
		}
		
		if (Logger.isDebugEnabled()) {
			Logger.log("suggestion", "getView position = " + String.valueOf(itemPosition) + " suggestion = " + items.get(itemPosition).text);
		}

		// Per-position tags are refreshed here because a recycled view may have shown another
		// item.
		localSuggestionItemHolder.deleteButton
				.setTag(itemTagKey, this.items.get(itemPosition));
		localSuggestionItemHolder.root.setTag(textTagKey,
				this.items.get(itemPosition).text.toString());
		localSuggestionItemHolder.root
				.setOnClickListener(this.clickListener);
		localSuggestionItemHolder.deleteButton
				.setOnClickListener(this.clickListener);
		// History rows offer a delete button; server suggestions hide it and use a faint icon.
		if (this.showingHistory) {
			localSuggestionItemHolder.deleteButton.setVisibility(View.VISIBLE);

			localSuggestionItemHolder.icon.setImageDrawable(this.resources
					.getDrawable(R.drawable.ic_search_history));
		} else {
			localSuggestionItemHolder.deleteButton.setVisibility(View.GONE);
			Drawable localDrawable = this.resources.getDrawable(R.drawable.ic_search_suggestion);
			if (localDrawable != null) {
				// Alpha runs from 0 to 255, so 64 is about a quarter opacity.
				localDrawable.setAlpha(64);
			}
			localSuggestionItemHolder.icon.setImageDrawable(localDrawable);
		}
		localSuggestionItemHolder.text.setText(this.items.get(itemPosition).text);
		localSuggestionItemHolder.root
				.setBackgroundDrawable(this.resources.getDrawable(R.drawable.search_item_bg));

		localSuggestionItemHolder.text.setTextColor(this.resources
				.getColor(R.color.suggestion_text_color));
		localSuggestionItemHolder.deleteButton.setImageDrawable(this.resources
				.getDrawable(R.drawable.ic_delete_history));

		localSuggestionItemHolder.divider.setBackgroundColor(this.resources
				.getColor(R.color.divider_color));
		
		
		convertView.requestLayout();
		return convertView;
	}

	/**
	 * Reads the row's width and height at call time, so the row must be laid out; the height is
	 * kept so RemoveAnimatorListener can restore it.
	 */
	public void animateRemove(View view, SuggestionItem item) {
		ValueAnimator localValueAnimator = ValueAnimator.ofFloat(
				new float[] { 0.0F, view.getWidth() }).setDuration(500L);
		localValueAnimator.setInterpolator(new AccelerateInterpolator());
		localValueAnimator.addListener(new RemoveAnimatorListener(view, item,  view.getHeight()));
		
		localValueAnimator.addUpdateListener(new CollapseUpdateListener(view));
		localValueAnimator.start();
	}

	public int getCount() {
		if (Logger.isDebugEnabled()) {
			Logger.log("suggestion", "getCount = " + String.valueOf(this.items.size()));
		}
		return this.items.size();
	}

	public Filter getFilter() {
		if (this.filter == null) {
			this.filter = new SuggestionFilter();
		}
		return this.filter;
	}

	public Object getItem(int itemPosition) {
		return null;
	}

	public long getItemId(int itemPosition) {
		return itemPosition;
	}

	public int getItemViewType(int itemPosition) {
		return this.items.get(itemPosition).type;
	}

	public View getView(int itemPosition, View convertView,
			ViewGroup parent) {
		View view = convertView;

		// Only types 0 and 1 exist, so the switch covers every item; any other type would return
		// convertView unchanged.
		switch (getItemViewType(itemPosition)) {
		case 0:
			view = bindSuggestionView(itemPosition, view, parent);
			break;
		case 1:
			view = bindClearView(view, parent);
			break;
		}
		return view;
 
	}

	public int getViewTypeCount() {
		return 2;
	}
}
