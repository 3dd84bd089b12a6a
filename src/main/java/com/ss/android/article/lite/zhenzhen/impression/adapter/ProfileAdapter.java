/*
 * Adapter for a user's post list on the profile page. It reuses ImpressionAdapter's delegates but
 * gives each one a ProfileContext, and after every bind it registers the row with the impression
 * helper under one profile root group. ProfileContext lets item views reach the current fragment
 * of either the user profile activity or the main activity. It also lets them remove a post from
 * the list and get event parameters named profile.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionView;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.article.lite.zhenzhen.impression.DongtaiEventParams;
import com.ss.android.article.lite.zhenzhen.impression.EventInfoProvider;
import com.ss.android.article.lite.zhenzhen.impression.FeedFragmentHost;
import com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivity;

import java.util.List;

public class ProfileAdapter extends ImpressionAdapter {

	private final ZhenzhenImpressionHelper helper;
	private ImpressionGroup group;

	public ProfileAdapter(Context context, ZhenzhenImpressionHelper helper) {
		super(context);
		this.group = new ProfileRootGroup(this);
		this.helper = helper;
	}

	@Override public Context createImpressionContext(Context context) {
		return new ProfileContext(context, this);
	}

	@Override public String getPageName() {
		return "profile";
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		super.onBindViewHolder(viewHolder, position);
		trackItem(viewHolder, position);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		super.onBindViewHolder(holder, position, payloads);
		trackItem(holder, position);
	}

	private void trackItem(RecyclerView.ViewHolder holder, int position) {
		if (holder == null || holder.itemView == null) return;
		final ProfileItem followItem = new ProfileItem(this, position);
		// The cast assumes every bound row view implements ImpressionView.
		helper.bindImpression(group, followItem, (ImpressionView) holder.itemView);
	}


	/**
	 * Static, so it holds only the adapter passed in and no outer instance; it is built during the
	 * ImpressionAdapter constructor, before helper and group are set.
	 */
	private static class ProfileContext extends ContextWrapper implements FeedFragmentHost {

		/**
		 * Cloned once on first request, so inflated views get this wrapper as their context.
		 */
		LayoutInflater inflater;

		private final ImpressionAdapter adapter;

		public ProfileContext(Context base, ImpressionAdapter adapter) {
			super(base);
			this.adapter = adapter;
		}

		@Override public Fragment getFragment() {
			Context baseContext = getBaseContext();
			// The profile activity is checked first; any other base context yields null.
			if (baseContext instanceof ZZUserProfileActivity) {
				return ((ZZUserProfileActivity) baseContext).getCurrentFragment();
			}
			if (baseContext instanceof ZhenzhenMainActivity2) {
				return ((ZhenzhenMainActivity2) baseContext).getCurrentFragment();
			}
			return null;
		}

		@Override public void setCurrentDongtaiId(long followDongtaiId) {
			if (adapter == null) return;
			List<DongtaiBean> items = adapter.getItems();
			int position = -1;
			// Without a break, the last index holding the id is chosen, and a missing id leaves
			// the list untouched.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).dongtai_id == followDongtaiId) {
					position = i;
				}
			}
			if (position >= 0) {
				// Removing from the list before notifying keeps the adapter count in step with the
				// change the RecyclerView is told about.
				items.remove(position);
				adapter.notifyItemRemoved(position);
			}
		}

		@Override public EventInfoProvider getCommentHelper(long dongtaiId) {
			if (adapter == null) return null;
			List<DongtaiBean> items = adapter.getItems();
			DongtaiBean feed = null;
			// As with removal, the last post with a matching id is used.
			for (DongtaiBean bean : items) {
				if (bean.dongtai_id == dongtaiId) {
					feed = bean;
				}
			}
			return feed != null ? new ProfileEventParams(feed) : null;
		}

		@Override public Object getSystemService(String name) {
			if (LAYOUT_INFLATER_SERVICE.equals(name)) {
				if (inflater == null) {
					inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
				}
				return inflater;
			}
			return super.getSystemService(name);
		}

		/**
		 * Same parameters as DongtaiEventParams, but with the event name profile.
		 */
		private static class ProfileEventParams extends DongtaiEventParams {

			public ProfileEventParams(DongtaiBean feed) {
				super(feed);
			}

			@Override public String getEventName() {
				return "profile";
			}
		}
	}

}
