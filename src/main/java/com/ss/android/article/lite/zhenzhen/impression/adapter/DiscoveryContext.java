/*
 * Context wrapper handed to each feed delegate on the discovery page, letting item views reach
 * their host. Through it they get the discovery fragment of the main activity, can remove a post
 * from the adapter list, and get event parameters for a post. It also serves its own cloned
 * LayoutInflater, so views inflated through it carry this wrapper as their context.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.EventInfoProvider;
import com.ss.android.article.lite.zhenzhen.impression.FeedFragmentHost;

import java.util.List;

public class DiscoveryContext extends ContextWrapper implements FeedFragmentHost {

	/**
	 * Created lazily on the first inflater request and reused afterwards.
	 */
	LayoutInflater inflater;

	private final ImpressionAdapter adapter;

	public DiscoveryContext(Context base, ImpressionAdapter adapter) {
		super(base);
		this.adapter = adapter;
	}

	@Override public Fragment getFragment() {
		Context baseContext = getBaseContext();
		if (baseContext instanceof ZhenzhenMainActivity2) {
			return ((ZhenzhenMainActivity2) baseContext).getSquareDiscoveryFragment();
		}
		return null;
	}

	@Override public void setCurrentDongtaiId(long followDongtaiId) {
		if (adapter == null) return;
		List<DongtaiBean> items = adapter.getItems();
		int position = -1;
		// The loop has no break, so if the id occurs more than once, the last matching index is
		// the one removed.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).dongtai_id == followDongtaiId) {
				position = i;
			}
		}
		if (position >= 0) {
			// The backing list is changed before notifying, so the RecyclerView sees a count that
			// already matches.
			items.remove(position);
			adapter.notifyItemRemoved(position);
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
		return feed != null ? new DiscoveryEventParams(feed) : null;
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
