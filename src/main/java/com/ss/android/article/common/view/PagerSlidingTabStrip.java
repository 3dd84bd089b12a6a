/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setViewPager registers the
 * internal pageListener and builds the tabs through notifyDataSetChanged, which reads titles from
 * the adapter. A tap only moves the pager; the pager's onPageSelected then calls select to
 * recolour the tabs. Every pager callback is also passed on to the delegate listener, so a
 * listener set here hears the same events as the pager's own.
 */
package com.ss.android.article.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a view pager: one tab a page, titled by the pager adapter's {@link Tab}s (or
 * its page titles). Tapping a tab shows its page; the current page's tab is marked. Page changes
 * are passed on to the listener given with {@link #setOnPageChangeListener}.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** A tab: an id the pages are found by, and its title. */
    public static class Tab {

        /** An adapter that names its pages' tabs. */
        public interface Provider {
            /**
             * notifyDataSetChanged calls this for each position; a null result makes the tab fall
             * back to the adapter's page title.
             */
            Tab getTab(int position);

            Tab getTab(String tabId);

            String getTabIdByPosition(int position);

            int getTabPositionById(String tabId);
        }

        private final String id;
        private final CharSequence text;

        public Tab(String id, CharSequence text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public CharSequence getText() {
            return text;
        }
    }

    private static final int SELECTED_COLOR = 0xFFF85959;
    private static final int NORMAL_COLOR = 0xFF222222;

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * The index last given to select; if it is outside the tab range, no tab ends up marked.
     */
    private int currentPosition;

    /**
     * Passes each pager event on to delegateListener when one is set; only onPageSelected also
     * acts itself, by marking the new tab.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // select runs before the delegate is told, so a delegate that reads tab state already
            // sees the new tab marked.
            select(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the container to the strip's width, which lets the
        // weight-1 tabs split it evenly.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Tab taps only call setCurrentItem, so without this listener the marked tab would never
        // follow the pager.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Only one delegate is kept: a new one replaces the old, and null stops the forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // The old tabs are cleared first, so with no pager or no adapter the strip is left empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A Tab.Provider adapter overrides the page title; for example, if getTab(2) returns a
            // Tab with text "News", the tab shows News whatever getPageTitle(2) says.
            if (adapter instanceof Tab.Provider) {
                Tab tab = ((Tab.Provider) adapter).getTab(i);
                if (tab != null) {
                    title = tab.getText();
                }
            }
            TextView tabView = new TextView(getContext());
            tabView.setText(title);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the tab is recoloured when the pager reports
                    // onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // New TextViews start unselected, so the pager's current page is marked again after the
        // rebuild.
        select(viewPager.getCurrentItem());
    }

    /**
     * Sets both the selected state and the text colour of every tab, so state selectors and the
     * colour agree; for example, position 1 of 3 marks tab 1 and gives tabs 0 and 2 NORMAL_COLOR.
     */
    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            tabView.setSelected(i == currentPosition);
            tabView.setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
