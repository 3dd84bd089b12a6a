package com.ss.android.article.base.feature.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.article.base.feature.model.Article;

/**
 * The article detail module as the app reaches it through ServiceRouter: the intents that open an
 * article's or a video's detail screen with the given extras. Registered only when the module is
 * present.
 */
public interface ArticleDetailActivity {

    Intent createIntent(Context context, Bundle extras);

    Intent createIntentNewTask(Context context, Bundle extras);

    Intent createDetailIntent(Context context, Bundle extras);

    Intent createVideoDetailIntent(Context context, Bundle extras);

    Intent getDetailIntent(Context context, Bundle extras);

    Intent getArticleDetailIntent(Context context, Bundle extras);

    Intent getVideoDetailIntent(Context context, Bundle extras);

    Intent buildIntent(Context context, Bundle extras);

    void openDetail(Context context, Article article, long adId, String category);
}
