/*
 * Forwards every tap to ContactActivity.requestContactPermission, passing the view captured at
 * construction rather than the view that was clicked.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final ContactActivity activity;
    final View            view;
    
    ContactClickListener(final ContactActivity contactactivity, final View view) {
        this.activity = contactactivity;
        this.view = view;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.requestContactPermission(this.view);
    }
}
