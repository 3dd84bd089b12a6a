/*
 * Base list adapter for post lists. It registers the set of row delegates and a footer, and each
 * delegate receives its own context from createImpressionContext. Subclasses change the host
 * context and page name and add impression tracking. onDataChanged is a hook that
 * DongtaiListAdapter overrides and FeedContext calls after removing a post.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.EmptyImpressionAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.ImageAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionAdapterDelegate2;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionImageDelegate;
import com.ss.android.article.lite.zhenzhen.impression.RecommendAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.TaskDelegate;
import com.ss.android.article.lite.zhenzhen.impression.VideoAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.util.adapter.DelegateManager;
import com.ss.android.article.lite.zhenzhen.util.adapter.ListAdapter;

import java.util.List;

public class ImpressionAdapter extends ListAdapter<List<DongtaiBean>> {
	public void onDataChanged() {

	}

	public Context createImpressionContext(Context context) {
		return new FeedContext(context, this);
	}

	public String getPageName() {
		return "feed";
	}

	/**
	 * createImpressionContext runs here, inside the superclass constructor, so overrides must not
	 * depend on subclass fields, which are still unset; the shown overrides use only the context
	 * and this.
	 */
	public ImpressionAdapter(Context context) {
		delegates = new DelegateManager<>();
		// Each delegate gets a separate wrapper, and so its own lazily cloned inflater.
		delegates.addDelegate(new ImpressionAdapterDelegate(createImpressionContext(context)))
				.addDelegate(new ImpressionImageDelegate(createImpressionContext(context)))
				.addDelegate(new VideoAdapterDelegate(createImpressionContext(context)))
				.addDelegate(new RecommendAdapterDelegate(createImpressionContext(context)))
				.addDelegate(new ImpressionAdapterDelegate2(createImpressionContext(context)))
				.addDelegate(new EmptyImpressionAdapterDelegate(createImpressionContext(context)))
				.addDelegate(new ImageAdapterDelegate(createImpressionContext(context)))
				.addDelegate(new TaskDelegate(createImpressionContext(context)));
		delegates.setFooterDelegate(new FooterDelegate(context));
	}

}
