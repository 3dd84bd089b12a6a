package com.ss.android.newmedia.share;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.model.Article;

/**
 * Shares an article of a list through the system share sheet: its title and its share link.
 */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context, Fragment host, AppContext appData, boolean fromDetail) {
        this.context = context;
    }

    public void shareArticle(Article article, long adId) {
        if (article == null || context == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, article.title);
        send.putExtra(Intent.EXTRA_TEXT, article.shareUrl != null ? article.title + " " + article.shareUrl : article.title);
        Intent chooser = Intent.createChooser(send, article.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** No share here waits for a result from another screen. */
    public boolean handleActivityResult(int requestCode) {
        return false;
    }
}
