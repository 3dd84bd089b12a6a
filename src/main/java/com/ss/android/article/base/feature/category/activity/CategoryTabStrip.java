/*
 * Horizontally scrolling strip of category tabs kept in step with a ViewPager. setViewPager must
 * be called once the pager has an adapter that also implements TabItemProvider; it installs an
 * inner page listener and builds one tab view per page. Page scroll callbacks record the current
 * position and swipe offset, which drive auto-scrolling, the bottom indicator painted in onDraw
 * and the highlighted title overlay painted in draw. Clicks go through TabClickHandler to the tab
 * select listener, and the listener from setOnPageChangeListener receives pager events after the
 * strip handles them. The Style and night-mode flag choose the colors used on all these paths.
 */
package com.ss.android.article.base.feature.category.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.category.manager.CategoryManager;
import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.common.ui.view.TextDrawable;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.nightmode.NightModeUtils;
import com.ss.android.perf.trace.PerfTracer;

import java.util.LinkedHashMap;
import java.util.Map;

public class CategoryTabStrip extends HorizontalScrollView {

    /**
     * Selects the color scheme for titles, tip icons, the highlight overlay and the bottom
     * indicator.
     */
    public static enum Style {
        Light(0), Dark(1), Search(2), SearchDark(3);
        public final int value;
        private Style(int v) {
            value = v;
        }
    }

    /**
     * Must be implemented by the ViewPager's adapter: rebuildTabs casts the adapter to this type
     * to get each page's CategoryItem.
     */
    public static interface TabItemProvider {
        CategoryItem getItem(int position);
    }

    /**
     * onTabReselected fires when the tapped tab is already the pager's current item and
     * onTabSelected fires otherwise; the click handler never changes the pager page itself, so the
     * listener has to.
     */
    public static interface OnTabSelectListener {
        void onTabSelected(int position);
        void onTabReselected(int position);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the click-scroll guard is cleared and the strip snaps into
            // place. The first page scrolls fully left, the last page scrolls fully right via
            // getScrollRange, and any other page goes through scrollToTab so the selected tab
            // stays inside the margins.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                clickScrolling = false;
                if (viewPager.getCurrentItem() == 0) {
                    scrollTo(0, 0);
                } else if (viewPager.getCurrentItem() == tabCount - 1) {
                    scrollTo(getScrollRange(), 0);
                } else {
                    scrollToTab(viewPager.getCurrentItem(), 0);
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position and offset are stored before the bounds check, so draw and onDraw use the
            // latest pager state even when no tab exists yet for this position.
            currentPosition = position;
            CategoryTabStrip.this.positionOffset = positionOffset;

            if (tabContainer == null
                    || tabContainer.getChildCount() <= position) {
                return;
            }
            int offset = (int) ((float) tabContainer.getChildAt(position).getWidth() * positionOffset);
            scrollToTab(position, offset);
            // A redraw is needed because the overlay and the indicator depend on positionOffset,
            // which changes without any layout pass.
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }


        @Override
        public void onPageSelected(int position) {
            // enlarge the title of the selected tab
            if (tabContainer != null) {
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    if (i < 0) {
                        continue;
                    }
                    View tab = tabContainer.getChildAt(i);
                    TextView titleView = getTitleView(tab);
                    // Only when scaling is enabled: the selected title gets tabTextSize + 1 and
                    // every other title is reset to tabTextSize, so the previously selected tab
                    // shrinks back.
                    if (titleView != null && scaleSelectedText) {
                        titleView.setTextSize(i == position ? tabTextSize + 1 : tabTextSize);
                    }
                }
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Per-tab holder stored as the tab view's tag. The click handler reads position to know which
     * page was tapped, and item supplies the new/update flags that control the tip icon.
     */
    static class TabHolder {
        ImageView iconView;
        TextView titleView;
        int position;
        CategoryItem item;
    }

    /**
     * Carries only currentPosition across a state save; it is written after the superclass data
     * and read back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable state) {
            super(state);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /* 主要组件 */
    ViewPager viewPager;
    /**
     * Holds the tab views in order, so a child's index equals its page position.
     */
    LinearLayout tabContainer;

    /* 记录类 */
    int tabCount;
    /**
     * Page index from the last onPageScrolled, which is the left page during a swipe; it decides
     * which tab is highlighted.
     */
    int currentPosition;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page, used to
     * interpolate the highlight and the indicator.
     */
    float positionOffset = 0;

    /* 配置类 */
    private Paint linePaint;
    private Paint fillPaint;
    /**
     * Title size in scaled points. A value of 0 means unset, and the first tab built then adopts
     * the size from its layout.
     */
    float tabTextSize;
    /**
     * Highlight clip rectangle, recomputed by scrollToTab and only read by draw.
     */
    private Rect selectedTabBounds = new Rect();
    private Rect iconBounds = new Rect();
    /**
     * Minimum gap kept between the selected title and the visible edge. It starts as 10 dp and is
     * converted to pixels in the constructor.
     */
    private int scrollMargin = 10;
    private int tabMargin = 0; // Tab之间的margin
    private int tabPadding;
    private int textPadding;
    private int spacing;
    /**
     * Scroll target set by the last scrollToTab; when a new target equals it, no scroll call is
     * made.
     */
    private int lastScrollX = 0;
    private boolean showBottomLine = true;
    boolean scaleSelectedText = false; // 是否缩放选中tab的标题
    private boolean nightMode;


    /**
     * Category name to tab view map that rebuildTabs copies into its reuse pool and then clears.
     */
    private LinkedHashMap<String,View> tabViews = new LinkedHashMap();
    private LinearLayout.LayoutParams firstTabParams;
    private LinearLayout.LayoutParams tabParams;
    private final PageChangeListener pageListener = new PageChangeListener();

    private Style style = Style.Light;

    /**
     * Set by a tab click and cleared when the pager goes idle; while it is set, scrollToTab
     * ignores every page except the pager's current item.
     */
    boolean clickScrolling;
    private int lastSelectedPosition;

    public ViewPager.OnPageChangeListener pageChangeListener;
    OnTabSelectListener tabSelectListener;
    /**
     * Three overlay drawables for the tabs just before, at and just after currentPosition, indexed
     * by i - currentPosition + 1.
     */
    private TextDrawable[] tabMarkers = new TextDrawable[3];

    private View.OnClickListener tabClickListener;
    private CategoryManager categoryManager;
    private LayoutInflater inflater;

    private int downX;
    private int upX;
    private boolean isDragging;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the horizontal tab container as the scroll view's single child and converts the dp
     * settings to pixels. setWillNotDraw(false) is required, or onDraw, which paints the
     * indicator, would not run.
     */
    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        categoryManager = CategoryManager.getInstance(context);

        tabClickListener = new TabClickHandler(this);

        inflater = LayoutInflater.from(context);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        tabPadding = (int) DimensionUtils.dip2Px(getContext(), 3);
        spacing = (int) DimensionUtils.dip2Px(getContext(), 4);
        textPadding = (int) DimensionUtils.dip2Px(getContext(), 6);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dp values are replaced in place with pixels; for example, 10 dp at density 3 becomes
        // 30 px.
        scrollMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollMargin, dm);
        tabMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabMargin, dm);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

        firstTabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // Only tabs after the first get the left margin, so the strip starts flush with the first
        // tab.
        tabParams.leftMargin = tabMargin;


        for (int i = 0; i < tabMarkers.length; i++) {
            tabMarkers[i] = new TextDrawable(getContext());
        }
    }

    /**
     * Inflates a tab, or reuses conver, whose tag must already be a TabHolder, then sets its size,
     * padding and title and inserts it at index position in the container. All tabs share one
     * click listener, and the holder's position tells it which tab was tapped.
     */
    private void addTab(final int position, CharSequence title, CategoryItem item, View conver) {
        View tabView;
        TabHolder holder;
        if (conver == null) {
            tabView = inflater.inflate(R.layout.category_tab_item, this, false);
            holder = new TabHolder();
            holder.titleView = (TextView) tabView.findViewById(R.id.category_text);
            holder.iconView = (ImageView) tabView.findViewById(R.id.category_tip_icon);
            holder.item = item;
            tabView.setTag(holder);

            holder.titleView.setGravity(Gravity.CENTER);
            holder.titleView.setSingleLine();
            tabView.setFocusable(true);
        } else {
            tabView = conver;
            holder = (TabHolder) conver.getTag();
        }

        // A positive tabTextSize is applied to the title. Otherwise the title's current size, in
        // scaled points, becomes tabTextSize.
        if (tabTextSize > 0) {
            holder.titleView.setTextSize(tabTextSize);
        } else {
            tabTextSize = holder.titleView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        }
        holder.position = position;
        // The compact paddings apply in experimental category style 1 and in both search styles;
        // other cases keep the padding from the layout.
        if (AppContext.getInstance().isCategoryStyleTestEnabled() && AppContext.getInstance().getCategoryStyle(false) == 1) {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            holder.titleView.setPadding(textPadding, 0, textPadding, 0);
        } else if (style == Style.Search || style == Style.SearchDark) {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            holder.titleView.setPadding(textPadding, 0, textPadding, 0);
        }

        // enlarge the title of the selected tab
        if (scaleSelectedText) {
            holder.titleView.setTextSize(currentPosition == position ? tabTextSize + 1 : tabTextSize);
        }

        holder.titleView.setText(title);
        tabView.setOnClickListener(tabClickListener);

        // The first tab gets the params without the left margin.
        if (position == 0) {
            tabContainer.addView(tabView, position, this.firstTabParams);
        } else {
            tabContainer.addView(tabView, position, this.tabParams);
        }
    }

    /**
     * Computes the bounds of the highlighted title in this view's content coordinates, blending
     * the edges linearly toward the next title while a swipe is in progress. If the current tab
     * has no holder, the rect is left unchanged; if the next tab has none, the method returns
     * without updating it.
     */
    private void getSelectedTabRect(Rect selectedTabRect) {

        View cell = tabContainer.getChildAt(currentPosition);
        TextView titleView = getTitleView(cell);
        if (titleView != null) {
            float tabLeft = cell.getLeft() + titleView.getLeft();
            float tabRight = tabLeft + titleView.getWidth();

            if (positionOffset > 0 && currentPosition < tabCount - 1) {
                View nextTitle = tabContainer.getChildAt(currentPosition + 1);
                TextView nextTitleView = getTitleView(nextTitle);
                if (nextTitleView == null) {
                    return;
                }
                float nextTabLeft = nextTitle.getLeft()
                        + nextTitleView.getLeft();
                float nextTabRight = nextTabLeft
                        + nextTitleView.getWidth();

                // Example: the current title spans 100..160 and the next spans 200..280. An offset
                // of 0.25 gives left = 0.25*200 + 0.75*100 = 125 and right = 0.25*280 + 0.75*160 =
                // 190.
                tabLeft = (positionOffset * nextTabLeft) + ((1f - positionOffset) * tabLeft);
                tabRight = (positionOffset * nextTabRight) + ((1f - positionOffset) * tabRight);
            }
            selectedTabRect.set((int) tabLeft + getPaddingLeft(), cell.getTop() + getPaddingTop() + titleView.getTop(),
                    (int) tabRight + getPaddingLeft(), cell.getTop() + getPaddingTop()
                    + titleView.getTop() + titleView.getHeight());
        }
    }

    /**
     * Copies size, typeface and text from the real title so the overlay draws the same glyphs,
     * then colors it with the current style's highlight color. Search ignores night mode.
     */
    private void styleTabMarker(TextDrawable marker, TextView textView) {
        marker.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
        marker.setTypeface(textView.getTypeface());
        marker.setText(textView.getText());
        if (style == Style.Light) {
            marker.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.category_tab_selected, nightMode)));
        } else if (style == Style.Dark) {
            marker.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.category_tab_dark, nightMode)));
        } else if (style == Style.SearchDark) {
            marker.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.category_tab_dark, nightMode)));
        } else if (style == Style.Search) {
            marker.setTextColor(getResources().getColor(R.color.category_tab_selected));
        }
    }

    /**
     * Horizontal centre of a tab in container coordinates, or 0 for a position past the last tab.
     */
    private int getTabCenter(int position) {
        return position >= tabContainer.getChildCount() ? 0 : (tabContainer.getChildAt(position).getLeft() + tabContainer
                .getChildAt(position).getRight()) / 2;
    }

    /**
     * Shows the tip icon only for items flagged new or updated, then applies the style's title
     * color and icon. Light and Search apply the night-mode background, and the dark styles clear
     * it. Tabs without a holder or item are left unchanged.
     */
    private void updateTabStyle(View tabView) {
        TabHolder tag = (TabHolder) tabView.getTag();
        if (tag != null && tag.item != null) {
            if (!tag.item.isNew && !tag.item.hasUpdate) {
                tag.iconView.setVisibility(INVISIBLE);
            } else {
                tag.iconView.setVisibility(VISIBLE);
            }

            if (style == Style.Light) {
                tag.titleView.setTextColor(getResources().getColor(
                        NightModeResources.getResId(R.color.category_tab_text, nightMode)));
                if (tag.iconView.getVisibility() == View.VISIBLE) {
                    tag.iconView.setImageResource(NightModeResources.getResId(R.drawable.ic_category_tip, nightMode));
                }
                NightModeUtils.applyBackground(tabView);
            } else if (style == Style.Dark) {
                // Dark titles use the dark color at alpha 178 of 255, about 70% opacity.
                tag.titleView.setTextColor(DimensionUtils.setColorAlpha(getResources().getColor(
                        NightModeResources.getResId(R.color.category_tab_dark, nightMode)), 178));
                if (tag.iconView.getVisibility() == View.VISIBLE) {
                    tag.iconView.setImageResource(NightModeResources.getResId(R.drawable.ic_category_tip_dark, nightMode));
                }
                tabView.setBackgroundDrawable(null);
            } else if (style == Style.SearchDark) {
                tag.titleView.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.category_tab_dark, nightMode)));
                if (tag.iconView.getVisibility() == View.VISIBLE) {
                    tag.iconView.setImageResource(NightModeResources.getResId(R.drawable.ic_category_tip_dark, nightMode));
                }
                tabView.setBackgroundDrawable(null);
            } else if (style == Style.Search) {
                tag.titleView.setTextColor(getResources().getColor(R.color.category_search_tab_text));
                if (tag.iconView.getVisibility() == View.VISIBLE) {
                    tag.iconView.setImageResource(NightModeResources.getResId(R.drawable.ic_category_tip, nightMode));
                }
                NightModeUtils.applyBackground(tabView);
            }
        }
    }

    /**
     * Reports whether any CategoryTabStrip has drawn at least once; the flag is static, so it is
     * shared by all instances.
     */
    public static boolean isDrawn() {

        return hasDrawn;
    }

    private static boolean hasDrawn = false;

    private void refreshStyle() {
        updateAllTabStyles();
        invalidate();
    }

    /**
     * Returns null for a null view or a view whose tag is not a TabHolder, which lets drawing and
     * scrolling code skip such children.
     */
    TextView getTitleView(View tab) {
        if (tab == null) {
            return null;
        } else {
            TabHolder viewHolder = null;
            if (tab.getTag() instanceof TabHolder) {
                viewHolder = (TabHolder) tab.getTag();
            }
            return viewHolder == null ? null : viewHolder.titleView;
        }
    }

    /**
     * Recreates all tabs from the pager adapter. The container is emptied, the old name-to-view
     * map is moved into a reuse pool, and each page's tab is added at its index, taking a pooled
     * view when the category name matches. It requires setViewPager to have run, since it uses
     * viewPager and casts its adapter to TabItemProvider.
     */
    public void rebuildTabs() {
        PerfTracer.mark("CategoryTabStrip#notifyDataSetChanged#Begin");
        this.tabContainer.removeAllViews();

        LinkedHashMap<String,View> convertViews = new LinkedHashMap<String, View>();
        for (Map.Entry<String,View> element : this.tabViews.entrySet()) {
            convertViews.put(element.getKey(), element.getValue());
        }
        this.tabViews.clear();

        this.tabCount = this.viewPager.getAdapter().getCount();

        View tabView;
        PagerAdapter adapter = this.viewPager.getAdapter();
        for (int i = 0; i < this.tabCount; ++i) {
            tabView = null;
            String id = ((TabItemProvider)adapter).getItem(i).categoryName;
            if (convertViews.containsKey(id)) {
                tabView = convertViews.remove(id);
            }
            addTab(i, adapter.getPageTitle(i),
                    ((TabItemProvider)adapter).getItem(i), tabView);
        }

        updateAllTabStyles();

        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
        PerfTracer.mark("CategoryTabStrip#notifyDataSetChanged#End");
    }

    /**
     * Reapplies the style to one tab; out-of-range positions are ignored.
     */
    public void refreshTab(int position) {
        if(position >= 0 && position < this.tabContainer.getChildCount()) {
            updateTabStyle(this.tabContainer.getChildAt(position));
        }
    }

    /**
     * Scrolls only as far as needed to keep the selected title inside scrollMargin of either
     * visible edge. It does nothing when there are no tabs, or during a click-driven change for
     * any page but the pager's current one. Example: scrollX 0, width 720, no container padding,
     * margin 30 and a title ending at 760 give a target of 760 - 720 + 30 = 70.
     */
    void scrollToTab(int tabPosition, int positionOffset) {
        if (tabCount == 0 || (clickScrolling && tabPosition != this.viewPager.getCurrentItem())) {
            return;
        }
        getSelectedTabRect(selectedTabBounds);
        int newScrollX = lastScrollX;
        if (selectedTabBounds.left < getScrollX() + scrollMargin) {
            newScrollX = selectedTabBounds.left - scrollMargin;
        } else if (selectedTabBounds.right > getScrollX()
                + (getWidth() - tabContainer.getPaddingRight()) - scrollMargin) {
            newScrollX = selectedTabBounds.right
                    - (getWidth() - tabContainer.getPaddingRight()) + scrollMargin;

        }
        if (newScrollX != lastScrollX) {
            scrollTo(newScrollX, 0);
            lastScrollX = newScrollX;
        } else if (AppContext.getInstance().getSettings().isBackRefreshInCategoryAll() &&
                (lastSelectedPosition - tabPosition) >= 6 && tabPosition == 0) {
            scrollTo(newScrollX, 0);
        }
        // Recorded on every call that passes the early return, including calls that do not scroll.
        lastSelectedPosition = tabPosition;
    }

    /**
     * Loops over tabCount rather than the child count, so it relies on rebuildTabs having added
     * one child per page.
     */
    public void updateAllTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            updateTabStyle(v);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Set on the first frame, so isDrawn reports true from then on.
        hasDrawn = true;
        // redraw the titles of the current and neighbouring tabs in the highlight color, clipped to the selected tab
        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
            if (i < currentPosition - 1 || i > currentPosition + 1) {
                continue;
            }
            View cell = tabContainer.getChildAt(i);
            TextView titleView = this.getTitleView(cell);
            if (titleView == null) {
                continue;
            }
            // The index is 0, 1 or 2, because the loop skips any tab further than one away from
            // currentPosition.
            TextDrawable marker = tabMarkers[i - currentPosition + 1];
            int saveCount = canvas.save();
            canvas.clipRect(selectedTabBounds);

            styleTabMarker(marker, titleView);
            // The marker is centred on the title. Example: a cell at 300, a title at 40 inside it,
            // title width 80, marker width 60 and no padding give left = 300 + 40 + 10 = 350.
            int left = cell.getLeft() + titleView.getLeft()
                    + (titleView.getWidth() - marker.getIntrinsicWidth()) / 2 + getPaddingLeft();
            int top = cell.getTop() + titleView.getTop() + titleView.getPaddingTop() + getPaddingTop();
            iconBounds.set(left, top, left + marker.getIntrinsicWidth(), top + marker.getIntrinsicHeight());
            marker.setBounds(iconBounds);
            marker.draw(canvas);

            canvas.restoreToCount(saveCount);
        }
        // rollback offset
        int saveCount = canvas.save();
        canvas.translate(getScrollX(), 0);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns the index before the first tab whose right edge passes the width minus the left
     * padding, or the last index when all tabs fit. The result is never below 1, even for an empty
     * strip. Example: right edges 100, 200 and 300 with width 250 give 1.
     */
    public int getLastFullVisibleChildPosition() {
        int position = tabContainer.getChildCount() - 1;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabContainer.getChildAt(i).getRight() > getWidth() - getPaddingLeft()) {
                position = i - 1;
                break;
            }
        }

        return Math.max(1, position);
    }

    /**
     * Furthest useful scrollX: the container width minus the visible content width, which excludes
     * the padding and the container's right padding, floored at 0. Example: a 1200-wide container
     * in a 720-wide view with no padding gives 480.
     */
    int getScrollRange() {
        return getChildCount() > 0 ? Math.max(
                0,
                getChildAt(0).getWidth()
                        - (getWidth() - getPaddingLeft() - getPaddingRight() - tabContainer.getPaddingRight())) : 0;
    }

    /**
     * Draws the bottom indicator, 24 dp wide and 1.5 dp thick, 2.5 dp above the bottom edge. It is
     * centred under the current tab and shifted by positionOffset times the distance to the next
     * tab's centre. Any throwable while drawing is caught and printed instead of propagating.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(!this.showBottomLine) {
            return;
        }
        
        try {
            int yOffset = this.getHeight() - (int) DimensionUtils.dip2Px(this.getContext(), 2.5F);
            View cell = this.tabContainer.getChildAt(this.currentPosition);
            if(cell == null) {
                return;
            }
            
            int indicatorWidth = (int) DimensionUtils.dip2Px(this.getContext(), 12.0F) * 2;
            int left = cell.getLeft();
            // Example: a cell spanning 100..200, a 72 px indicator, offset 0.5 and a next-tab
            // centre of 250 give x = 150 - 36 + 0.5*100 = 164.
            int xOffset = (int) ((left + cell.getRight()) / 2 - indicatorWidth / 2 + (this.positionOffset * (this.getTabCenter(this.currentPosition + 1) - this.getTabCenter(this.currentPosition))));
            if(style == Style.Light) {
                this.linePaint.setColor(this.getResources().getColor(
                        NightModeResources.getResId(R.color.category_tab_selected, this.nightMode)));
            } else if(style == Style.Dark) {
                this.linePaint.setColor(this.getResources().getColor(
                        NightModeResources.getResId(R.color.category_tab_dark, this.nightMode)));
            } else if(style == Style.SearchDark) {
                this.linePaint.setColor(this.getResources().getColor(
                        NightModeResources.getResId(R.color.category_tab_dark, this.nightMode)));
            } else if(style == Style.Search) {
                this.linePaint.setColor(this.getResources().getColor(R.color.category_tab_selected));
            }
    
            canvas.drawRect(xOffset, yOffset, xOffset + DimensionUtils.dip2Px(this.getContext(), 24.0F),
                    yOffset + DimensionUtils.dip2Px(this.getContext(), 1.5F), this.linePaint);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Casts without checking, so only state produced by onSaveInstanceState may be passed in.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    /**
     * Records the drag start and a dragging flag, and clears them on ACTION_UP. A move with no
     * recorded down takes its own x as the start. The event is always passed on to the scroll view
     * so scrolling still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
        }
        if (MotionEvent.ACTION_MOVE == ev.getAction()) {
            if (downX == 0) {
                downX = (int) ev.getX();
            }
            isDragging = true;
        }
        if (MotionEvent.ACTION_UP == ev.getAction()) {
            upX = (int) ev.getX();
            upX = 0;
            downX = 0;
            isDragging = false;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Takes effect at the next tab build or page selection; invalidating alone does not resize
     * titles.
     */
    public void setIsScaleSelectedTabText(boolean isScaleSelectedTabText) {
        this.scaleSelectedText = isScaleSelectedTabText;
        invalidate();
    }

    /**
     * Recolors every tab for the new mode; the overlay and indicator pick it up on the redraw.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        refreshStyle();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setShowBottomLine(boolean show) {
        this.showBottomLine = show;
        invalidate();
    }

    public void setStyle(Style style) {
        this.style = style;
        refreshStyle();
    }

    /**
     * Size in scaled points. It affects only tabs built or resized later, because existing titles
     * are not touched here.
     */
    public void setTabTextSize(float dipSize) {
        tabTextSize = dipSize;
        invalidate();
    }

    /**
     * Must be called once the pager has an adapter implementing TabItemProvider. It replaces the
     * pager's page change listener with this strip's own, so other code should register through
     * setOnPageChangeListener to keep receiving events.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.setOnPageChangeListener(pageListener);
        rebuildTabs();
    }
}
