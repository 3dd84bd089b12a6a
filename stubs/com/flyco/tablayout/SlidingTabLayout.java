// Stands in for FlycoTabLayout's SlidingTabLayout: a row of tab titles bound to a ViewPager, each
// with an optional unread message badge. Obfuscated forms the app calls: a(int) hideMsg,
// a() notifyDataSetChanged, a(int, int) showMsg, b(int) getMsgView, a(int, float, float)
// setMsgMargin, a(ViewPager, String[]) setViewPager with titles.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> msgViews = new ArrayList<>();
    private ViewPager viewPager;
    private String[] fixedTitles;
    private OnTabSelectListener listener;
    private float textSize = 16f;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        a();
    }

    /** setViewPager with titles that replace the adapter's page titles. */
    public void a(ViewPager vp, String[] titles) {
        // Titles are not checked here; the library throws when they are empty or their count
        // differs from the adapter's page count.
        fixedTitles = titles;
        setViewPager(vp);
    }

    /** notifyDataSetChanged: rebuilds the tabs from the pager. */
    public void a() {
        tabsContainer.removeAllViews();
        titles.clear();
        msgViews.clear();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = fixedTitles != null ? fixedTitles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = fixedTitles != null ? fixedTitles[i] : adapter.getPageTitle(i);
            FrameLayout tab = new FrameLayout(getContext());
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.addView(titleView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setBackgroundColor(Color.RED);
            msg.setVisibility(View.GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null && viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titles.add(titleView);
            msgViews.add(msg);
        }
        updateSelection(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelected(i == position);
            titles.get(i).setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextsize(float textSize) {
        this.textSize = textSize;
        for (TextView title : titles) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /** hideMsg. */
    public void a(int position) {
        // Out-of-range positions are ignored here and in showMsg, getMsgView and setMsgMargin; the
        // library moves a position past the end to the last tab.
        if (position >= 0 && position < msgViews.size()) {
            msgViews.get(position).setVisibility(View.GONE);
        }
    }

    /** showMsg: a positive number shows it, 0 or less shows a plain dot. */
    public void a(int position, int num) {
        if (position >= 0 && position < msgViews.size()) {
            TextView msg = msgViews.get(position);
            // Any positive count shows in full and the badge keeps its size; the library shows
            // "99+" above 99.
            msg.setText(num > 0 ? String.valueOf(num) : "");
            msg.setVisibility(View.VISIBLE);
        }
    }

    /** getMsgView; null for a tab that does not exist. */
    public TextView b(int position) {
        return position >= 0 && position < msgViews.size() ? msgViews.get(position) : null;
    }

    /** setMsgMargin: offsets the badge from the tab's top right corner, in pixels. */
    public void a(int position, float leftPadding, float bottomPadding) {
        TextView msg = b(position);
        if (msg != null) {
            // The library reads these as dp and places the badge beside the title text; here they
            // are raw pixel shifts.
            msg.setTranslationX(leftPadding);
            msg.setTranslationY(-bottomPadding);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
