/*
 * Backs the main channel ViewPager with one fragment per CategoryItem in the categories list. The
 * adapter holds that list by reference, so changes to it show up on the next call. Pages are
 * tracked by category name rather than by index: getItemId hands out stable ids, getItemName
 * builds fragment tags, and getItemPosition maps a live page to its new index. setPrimaryItem
 * keeps the visible page in a weak reference and sends unset and set callbacks to RefreshablePage
 * pages. It also reports the selection to the CategoryPagerCallback and gives EnterContextAware
 * fragments an enter-type map before the base class runs.
 */
package com.ss.android.article.base.feature.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.category.activity.CategoryTabStrip;
import com.ss.android.article.base.feature.feed.FeedCallback;
import com.ss.android.article.base.feature.feed.activity.RecentArticleFragment;
import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.article.base.feature.subscribe.activity.SubscribeFragment;
import com.ss.android.common.app.BaseFragmentPagerAdapter;
import com.ss.android.common.app.EnterContextAware;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主频道tab分类管理
 * 包括：生成tab.view; 分类tab标签的关联fragment数据的设置
 */
public class CategoryPagerAdapter extends BaseFragmentPagerAdapter implements CategoryTabStrip.TabItemProvider {
    /**
     * Last position given to setPrimaryItem, or -1 before the first call. In this class it only
     * decides whether the log line fires.
     */
    int primaryPosition = -1;
    private Field transactionField = null;

    /**
     * Hooks that setPrimaryItem calls. onCategorySelected runs whenever a different object becomes
     * primary. getEnterType runs when the new primary fragment is EnterContextAware.
     */
    public interface CategoryPagerCallback {
        int getEnterType();

        void onCategorySelected(int position);
    }

    /**
     * Held weakly so the adapter does not keep a destroyed fragment alive. It is null until the
     * first non-null primary item, and it goes back to null when setPrimaryItem receives null.
     */
    WeakReference<Object> primaryFragmentRef;
    private List<CategoryItem> categories;
    private AppContext app;
    private ViewPager viewPager;
    private CategoryPagerCallback listener;
    private boolean videoTab;
    /**
     * Maps a category name to a stable item id and is filled lazily by getItemId. Entries are
     * never removed, so a category that leaves the list and comes back gets its old id.
     */
    private HashMap<String, Integer> itemIds = new HashMap<String, Integer>();
    private int nextItemId = 1;

    public CategoryPagerAdapter(android.support.v4.app.FragmentManager fm, List<CategoryItem> categories,
                                ViewPager viewPager, CategoryPagerCallback callback, boolean isVideoTab) {
        super(fm);
        // The list is stored as given, not copied.
        this.categories = categories;
        app = AppContext.getInstance();
        this.viewPager = viewPager;
        listener = callback;
        videoTab = isVideoTab;
        try {
            // Reads the field named "mCurTransaction" of BaseFragmentPagerAdapter by reflection.
            // Failure is only logged, leaving transactionField null.
            transactionField = BaseFragmentPagerAdapter.class.getDeclaredField("mCurTransaction");
            transactionField.setAccessible(true);
        } catch (Exception e) {
            Logger.d("CateAdapter", "get mCurTransaction Field exception: " + e);
        }
    }

    /**
     * Returns null when no primary page was set, when the weak reference has been cleared, or when
     * the primary object is not a RefreshablePage.
     */
    public RefreshablePage getPrimaryFragment() {
        if (primaryFragmentRef == null) {
            return null;
        }
        Object fragment = primaryFragmentRef.get();
        if (fragment instanceof RefreshablePage) {
            return (RefreshablePage) fragment;
        }
        return null;
    }

    @Override
    public CategoryItem getItem(int index) {
        CategoryItem tab = null;
        if (index >= 0 && index < this.categories.size()) {
            tab = this.categories.get(index);
        }
        return tab;
    }

    /**
     * 是否当前主频道显示的Fragment
     */
    public boolean isCurrentPage(RefreshablePage page) {
        // Identity with the weak primary reference is tried first. If that fails, a FeedCallback
        // page still counts as current when its category equals the category at the pager's
        // current index. Example: the pager is at index 2, whose category is "video", and the page
        // reports "video"; the result is true even if primaryFragmentRef points at another object.
        boolean isTrueCurPage = page != null && primaryFragmentRef != null && page == primaryFragmentRef.get();
        if (!isTrueCurPage && viewPager != null) {
            if (page instanceof FeedCallback) {
                String category =
                        ((FeedCallback) page).getCategory();
                int curIndex = viewPager.getCurrentItem();
                if (curIndex >= 0 && curIndex < categories.size() &&
                        category != null && category.equals(categories.get(curIndex).categoryName)) {
                    isTrueCurPage = true;
                }
            }
        }

        return isTrueCurPage;
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < categories.size()) {
            CategoryItem c = categories.get(position);
            if ("__all__".equals(c.categoryName)) {
                return 0;
            }
            Integer itemId = itemIds.get(c.categoryName);
            if (itemId == null) {
                itemId = nextItemId;
                itemIds.put(c.categoryName, itemId);
                nextItemId++;
            }
            return itemId;
        } else {
            return position;
        }
    }

    @Override
    protected String getItemName(int position) {
        if (position >= 0 && position < categories.size()) {
            return "cate_" + categories.get(position).categoryName;
        } else {
            return super.getItemName(position);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        CategoryItem c = categories.get(position);
        Logger.v("CateAdapter", "getItem " + c.categoryName);
        Bundle args = new Bundle();
        args.putString("category", c.categoryName);
        args.putInt("category_article_type", c.articleType);
        args.putString("category_id", c.categoryId);
        // If concernId is null or not numeric, Long.valueOf throws NumberFormatException and
        // concern_id is simply left out of the bundle.
        try {
            args.putLong("concern_id", Long.valueOf(c.concernId));
        } catch (NumberFormatException e) {
            // ignore
        }
        if (videoTab) {
            args.putBoolean("on_video_tab", true);
        }
        if (c.articleType == 4) {
            // Within articleType 4, only the "question_and_answer" category gets wenda_refer_type
            // 0.
            if ("question_and_answer".equals(c.categoryName)) {
                args.putInt("wenda_refer_type", 0);
            }
            fragment = new RecentArticleFragment();
        } else if (c.articleType == 3) {
            fragment = new RecentArticleFragment();
        } else if (c.articleType == 1) {
            fragment = new RecentArticleFragment();
        } else if (c.categoryName.equals("subscription")) {
            fragment = new SubscribeFragment();
        }
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Uses the tag makeFragmentName builds from the pager id and the page's item name, so it yields
     * null for a page not created yet.
     */
    public Fragment getFragmentAt(int position) {
        String tag =
                makeFragmentName(viewPager.getId(), getItemName(position));
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After the base class handles the item, the fragment is passed on only when
        // mCurTransaction is non-null. Failures are logged, not thrown.
        if (object instanceof Fragment) {
            try {
                Fragment remove = (Fragment) object;
                if (mCurTransaction != null) {
                    mCurTransaction.remove(remove);
                }
            } catch (Exception e) {
                Logger.d("CateAdapter", "destroyItem remove fragment exception: " + e);
            }
        }
    }

    /**
     * Display name used as the tab title. An index out of range gives an empty string.
     */
    public String getCategoryName(int position) {
        if (position >= 0 && position < categories.size()) {
            return categories.get(position).getDisplayName();
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose category is empty or no longer listed is dropped; otherwise its new index
        // is returned.
        if (object instanceof RefreshablePage) {
            String mCategory = ((RefreshablePage) object).getCategory();
            if (!StringUtils.isEmpty(mCategory)) {
                int i = 0;
                for (CategoryItem c : categories) {
                    if (mCategory.equals(c.categoryName)) {
                        return i;
                    }
                    i++;
                }
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getCategoryName(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (primaryPosition != position) {
            Logger.v("CateAdapter", "setPrimaryItem " + position);
        }
        primaryPosition = position;
        if (object != null) {
            Object lastPrimaryItem = primaryFragmentRef == null ? null : primaryFragmentRef.get();
            if (lastPrimaryItem != object) {
                // unset the old primary
                if (lastPrimaryItem instanceof RefreshablePage) {
                    // send hidden event
                    ((RefreshablePage) lastPrimaryItem).onUnsetAsPrimaryPage(2);
                }
            }
            if (lastPrimaryItem != object) {
                if (listener != null) {
                    listener.onCategorySelected(position);
                }
                // set new primary
                primaryFragmentRef = new WeakReference<Object>(object);
                // send show event
                if (object instanceof RefreshablePage) {
                    ((RefreshablePage) object).onSetAsPrimaryPage(2);
                }
            }
        } else {
            primaryFragmentRef = null;
        }

        // The enter context is pushed only for a fragment different from currentPrimaryItem. Enter
        // type 1 puts "click" and 2 puts "flip"; 0 and any other value leave the map empty. In
        // CategorySelectionCallback, getEnterType also clears the activity's scroll state, so its
        // value is read once per change.
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentPrimaryItem && fragment != null && fragment instanceof EnterContextAware && listener != null) {
            Map<String, String> map = new HashMap<String, String>();
            int enterType = listener.getEnterType();
            if (enterType == 1) {
                map.put("enter_type", "click");
            } else if (enterType == 0) {
                map.clear();
            } else if (enterType == 2) {
                map.put("enter_type", "flip");
            }
            ((EnterContextAware) fragment).setEnterContext(map);
        }

        super.setPrimaryItem(container, position, object);
    }
}
