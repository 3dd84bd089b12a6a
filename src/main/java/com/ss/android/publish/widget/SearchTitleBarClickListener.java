/*
 * Shared click handler for the bar's back, clear and search views. It dispatches by view id to the
 * bar's action listener and ignores clicks on any other id.
 */
package com.ss.android.publish.widget;

import android.view.View;

import com.ss.android.publish.PublishResources;

class SearchTitleBarClickListener implements View.OnClickListener {

    final SearchTitleBar titleBar;

    SearchTitleBarClickListener(SearchTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == PublishResources.id.search_back) {
            if(titleBar.actionListener != null)
                titleBar.actionListener.onLeftClick();
        } else if(v.getId() == PublishResources.id.search_clear) {
            // The input is cleared even with no listener set, and before onClear runs, so the
            // listener always sees an empty field.
            titleBar.searchInput.setText("");
            if(titleBar.actionListener != null)
                titleBar.actionListener.onClear();
        } else if(v.getId() == PublishResources.id.search_button) {
            if(titleBar.actionListener != null)
                titleBar.actionListener.onSearch(titleBar.searchInput.getText().toString());
        }
    }
}
