/*
 * Footer holder for the image grid whose load-more hook asks the owning fragment for the next
 * result page.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

import com.ss.android.newmedia.transition.FooterViewHolder;

class LoadMoreHelper extends  FooterViewHolder{

    final ImageChooserFragment fragment;

    LoadMoreHelper(ImageChooserFragment fragment, View container) {
        super(container);
        this.fragment = fragment;
    }

    @Override
    protected void onLoadMore() {
        // loadMore does nothing until a first search response exists.
        fragment.loadMore();

    }
}
