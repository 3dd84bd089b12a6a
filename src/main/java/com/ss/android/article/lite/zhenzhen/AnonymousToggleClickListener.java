/*
 * Flips the selected state of the view's anonymous icon on each click, then reports the new state
 * to the view's anonymous listener.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

class AnonymousToggleClickListener implements View.OnClickListener {

    final CommentFeaturesView view;

    AnonymousToggleClickListener(CommentFeaturesView view) {
        this.view = view;
    }

    @Override public void onClick(View v) {
        if (view.mImgAnonymous.isSelected()) {
            view.mImgAnonymous.setSelected(false);
        } else {
            view.mImgAnonymous.setSelected(true);
        }
        // The listener is optional. With none set, the icon still toggles and nothing else
        // happens.
        if (view.anonymousListener != null) {
            view.anonymousListener.onAnonymousChanged(view.mImgAnonymous.isSelected());
        }
    }
}
