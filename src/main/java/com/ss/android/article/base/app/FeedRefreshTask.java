/*
 * Thread that, when the network is available, loads an article's stored detail through
 * FeedCountManager. It fetches the detail from the server when nothing is stored, or when the
 * stored entry has empty content and no valid info. All errors are swallowed.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.common.BaseThread;
import com.ss.android.common.util.NetworkInfoUtils;

class FeedRefreshTask extends BaseThread {
	
	final AppContext appData;
	final Article article;
	
	FeedRefreshTask(AppContext appData, Article article) {
		this.appData = appData;
		this.article = article;
	}
	
	@Override
	public void run() {
		try {
			if (NetworkInfoUtils.isNetworkAvailable(this.appData.context)) {
				FeedCountManager featureCountManager = FeedCountManager.getInstance(this.appData.context);
				ArticleDetailContext context = featureCountManager.queryDetail(this.article, true);
				boolean refresh = false;
				if (context == null
						|| (StringUtils.isEmpty(context.content) && (context.info == null || !context.info.isValid()))) {
					// refresh is true only when there is no stored detail or when it has no info
					// object. For example, an entry with empty content and invalid info gives
					// false.
					refresh = context != null && context.info != null ? false : true;
					FeedQuery.fetchDetail(featureCountManager, this.article, refresh, null);
				}

			}
		} catch (Throwable e) {}
	}
}
