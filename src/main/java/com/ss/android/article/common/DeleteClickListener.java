/*
 * Removes a selected image from the grid adapter when its delete button is clicked, then
 * broadcasts the new count and tells the adapter's optional listener.
 */
package com.ss.android.article.common;

import android.view.View;

import com.ss.android.common.event.EventDispatcher;

class DeleteClickListener implements View.OnClickListener {
    final SelectedImageGridAdapter adapter;

    DeleteClickListener(SelectedImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the cell position written in bindImage, which is the list index removed here.
        int index = ((Integer) v.getTag()).intValue();
        adapter.items.remove(index);
        adapter.notifyDataSetChanged();

        EventDispatcher.dispatch(SelectedImageGridAdapter.NOTIFY_DELETE_EVENT, Integer.valueOf(adapter.items.size()));
        if (adapter.removeListener != null) {
            adapter.removeListener.onImageRemoved(index, adapter.items.size());
        }
    }
}
