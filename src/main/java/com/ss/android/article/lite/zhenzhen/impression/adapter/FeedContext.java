/*
 * Context wrapper given to each delegate on the main feed. It lets item views find the square
 * impression fragment of the main activity, drop a post from the adapter list, and get event
 * parameters as a DongtaiFeedItem. Views inflated through it carry this wrapper as their context,
 * because getSystemService hands out an inflater cloned into it.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.DongtaiFeedItem;
import com.ss.android.article.lite.zhenzhen.impression.EventInfoProvider;
import com.ss.android.article.lite.zhenzhen.impression.FeedFragmentHost;

import java.util.List;

public class FeedContext extends ContextWrapper implements FeedFragmentHost {


	LayoutInflater inflater;

	private final ImpressionAdapter adapter;

	public FeedContext(Context base, ImpressionAdapter adapter) {
		super(base);
		this.adapter = adapter;
	}

	@Override public Fragment getFragment() {
		Context baseContext = getBaseContext();
		if (baseContext instanceof ZhenzhenMainActivity2) {
			return ((ZhenzhenMainActivity2) baseContext).getSquareImpressionFragment();
		}
		return null;
	}

	@Override public void setCurrentDongtaiId(long followDongtaiId) {
		if (adapter == null) return;
		List<DongtaiBean> items = adapter.getItems();
		int position = -1;
		// The loop does not stop at a match, so the last index with this id wins; with no match
		// nothing changes.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).dongtai_id == followDongtaiId) {
				position = i;
			}
		}
		if (position >= 0) {
			items.remove(position);
			adapter.notifyItemRemoved(position);
			// Unlike the discovery and profile wrappers, removal here also triggers onDataChanged,
			// which for DongtaiListAdapter may release video media.
			adapter.onDataChanged();
		}
	}

	@Override public EventInfoProvider getCommentHelper(long dongtaiId) {
		if (adapter == null) return null;
		List<DongtaiBean> items = adapter.getItems();
		DongtaiBean feed = null;
		for (DongtaiBean bean : items) {
			if (bean.dongtai_id == dongtaiId) {
				feed = bean;
			}
		}
		return feed != null ? new DongtaiFeedItem(feed) : null;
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
}
