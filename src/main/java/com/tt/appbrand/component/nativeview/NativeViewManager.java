/*
 * Keeps the native views of one page by component id and places them at pixel positions in an
 * AbsoluteLayout layer. At most one view per id is kept, because adding under an id that is
 * already in use first removes the old view.
 */
package com.tt.appbrand.component.nativeview;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * The native views of one page, by component id, placed in the page's native layer.
 */
@SuppressWarnings("deprecation")
public class NativeViewManager {
    private final AbsoluteLayout mLayer;
    private final SparseArray<View> mViews = new SparseArray<>();

    public NativeViewManager(AbsoluteLayout layer) {
        mLayer = layer;
    }

    public void addView(int id, View view, int left, int top, int width, int height) {
        // Replaces any earlier view under this id, so the layer never holds two views for one id.
        removeView(id);
        mViews.put(id, view);
        mLayer.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void updateView(int id, int left, int top, int width, int height) {
        // An unknown id is ignored.
        View view = mViews.get(id);
        if (view != null) {
            view.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
        }
    }

    public View getView(int id) {
        return mViews.get(id);
    }

    /**
     * Returns false when the id has no view. Otherwise it removes the view from both the map and
     * the layer and returns true.
     */
    public boolean removeView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            return false;
        }
        mViews.remove(id);
        mLayer.removeView(view);
        return true;
    }
}
