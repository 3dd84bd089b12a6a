/*
 * Builds the intents that open the detail screens. Every intent variant goes through one private
 * builder, which picks the video or the plain detail activity and copies the caller's extras. Only
 * the new-task variant adds a flag. openDetail skips intents altogether and passes the article to
 * the detail activity's own start method.
 */
package com.ss.android.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.detail2.view.NewDetailActivity;
import com.ss.android.article.base.feature.detail2.view.NewVideoDetailActivity;
import com.ss.android.article.base.feature.model.Article;

/**
 * The detail module's mediator (DetailModuleProxy loads it by name, and the application registers
 * it with ServiceRouter): the intents that open the article detail screen, or the video detail
 * screen for the video variants, with the caller's extras.
 */
public class DetailMediator implements ArticleDetailActivity {

    /**
     * A true video picks NewVideoDetailActivity, otherwise NewDetailActivity is used; null extras
     * give an intent with no extras instead of failing.
     */
    private static Intent build(Context context, Bundle extras, boolean video) {
        Intent intent = new Intent(context, video ? NewVideoDetailActivity.class : NewDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    public Intent createIntent(Context context, Bundle extras) {
        return build(context, extras, false);
    }

    @Override
    public Intent createIntentNewTask(Context context, Bundle extras) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity, such as the application context.
        return build(context, extras, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public Intent createDetailIntent(Context context, Bundle extras) {
        return build(context, extras, false);
    }

    @Override
    public Intent createVideoDetailIntent(Context context, Bundle extras) {
        // Only this method and getVideoDetailIntent open the video screen.
        return build(context, extras, true);
    }

    @Override
    public Intent getDetailIntent(Context context, Bundle extras) {
        return build(context, extras, false);
    }

    @Override
    public Intent getArticleDetailIntent(Context context, Bundle extras) {
        return build(context, extras, false);
    }

    @Override
    public Intent getVideoDetailIntent(Context context, Bundle extras) {
        return build(context, extras, true);
    }

    @Override
    public Intent buildIntent(Context context, Bundle extras) {
        return build(context, extras, false);
    }

    @Override
    public void openDetail(Context context, Article article, long adId, String category) {
        NewDetailActivity.start(context, article, adId, category);
    }
}
