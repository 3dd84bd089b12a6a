/*
 * Shows one view of a fixed array at a time and fades between neighbours as a pager scrolls.
 * selectPage jumps straight to a page. onPageScrolled fades in the incoming page, using the scroll
 * offset as a fraction of the screen width. currentIndex is shared by both paths.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

public class PageViewSwitcher {

    private static final String tag = PageViewSwitcher.class.getSimpleName();

    private Context context;
    private View[] views;

    private int currentIndex;

    /**
     * The array must hold at least one view, and the context must be an Activity because
     * getScreenWidth casts it.
     */
    public PageViewSwitcher(Context context, View[] views) {
        this.context = context;
        this.views = views;
        this.currentIndex = 0;
        this.views[0].setVisibility(View.VISIBLE);

        final int length = this.views.length;
        for (int i = 1; i < length; i++) {
            this.views[i].setVisibility(View.INVISIBLE);
        }
    }

    private int getScreenWidth() {
        int screenWidth;

        Activity activity = (Activity) this.context;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        return screenWidth;
    }

    private void hideView(int index) {
        this.views[index].setVisibility(View.INVISIBLE);
    }

    public void selectPage(int index) {
        // Selecting the current page again only forces it visible and fully opaque, undoing any
        // partial alpha left by a scroll.
        if (index == this.currentIndex) {
            this.views[this.currentIndex].setVisibility(View.VISIBLE);
            this.views[this.currentIndex].setAlpha(1);
        } else {
            hideView(this.currentIndex);
            this.currentIndex = index;
            this.views[this.currentIndex].setVisibility(View.VISIBLE);
            this.views[this.currentIndex].setAlpha(1);
        }
    }

    public void onPageScrolled(int position, int positionOffsetPixels) {
        // Example: 540 pixels on a 1080-wide screen gives a fraction of 0.5.
        float fraction = (float) positionOffsetPixels / getScreenWidth();

        //
        //  下面这段逻辑，是假设调用方不会进行快速连续滑动的，即position的变化单位是1
        //
        if (positionOffsetPixels == 0) {
            // An offset of 0 means the pager has settled on position. Only the neighbours on
            // either side are hidden, with bounds checks at both ends.
            this.currentIndex = position;

            if (this.currentIndex > 0) {
                hideView(this.currentIndex - 1);
            }

            if (this.currentIndex < this.views.length - 1) {
                hideView(this.currentIndex + 1);
            }
        } else {
            // currentIndex above position means a swipe back. The page at position is made
            // visible, and the page after it gets the fraction as its alpha.
            if (this.currentIndex > position) {
                if (this.currentIndex - position > 1) {
                    hideView(this.currentIndex);
                }

                this.currentIndex = position + 1;

                this.views[position].setVisibility(View.VISIBLE);
                this.views[this.currentIndex].setAlpha(fraction);
            } else {
                // Otherwise the swipe is forward, and the page after position fades in with the
                // fraction as its alpha.
                int nextIndex = position + 1;

                if (this.currentIndex - position < -1) {
                    hideView(this.currentIndex);
                }

                this.currentIndex = position;

                this.views[nextIndex].setVisibility(View.VISIBLE);
                this.views[nextIndex].setAlpha(fraction);
            }
        }
    }
}
