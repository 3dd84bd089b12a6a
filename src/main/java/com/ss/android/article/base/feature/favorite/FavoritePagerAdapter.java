/*
 * Supplies the favorite screen's tab pages to a ViewPager: favorites, read history and push
 * history at positions 0 to 2, plus a feed refresh history page at position 3 when the feed
 * settings enable clear-all refresh. getCount reads that setting on every call, and both
 * createFragment and getPageTitleText accept position 3 only when the count is 4. A created page
 * is found again through the fragment tag built from the pager id and its position. setPrimaryItem
 * tracks the shown page through a weak reference and tells the pages, the PageChangeCallback and
 * EnterContextAware fragments when it changes, before the superclass updates its own state.
 */
package com.ss.android.article.base.feature.favorite;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.main.RefreshablePage;
import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.common.app.BaseFragmentPagerAdapter;
import com.ss.android.common.app.EnterContextAware;
import com.ss.android.res.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritePagerAdapter extends BaseFragmentPagerAdapter {

    private static final String TAG = "CateAdapter";

    /**
     * Last position passed to setPrimaryItem, or -1 before the first call.
     */
    int currentPosition = -1;
    /**
     * Weak, so the adapter does not keep a removed page alive; null when no page is primary.
     */
    WeakReference<Object> primaryPageRef;
    private int idOffset = 1;
    private PageChangeCallback callback;
    private ViewPager viewPager;
    private List<CategoryItem> categories;
    private Context context;
    private AppContext appInstance = AppContext.getInstance();
    private Field transactionField = null;
    private HashMap<String, Integer> fragmentTags = new HashMap<String, Integer>();

    public FavoritePagerAdapter(FragmentManager fm, ViewPager viewPager, PageChangeCallback callback) {
        super(fm);
        this.viewPager = viewPager;
        this.context = viewPager.getContext();
        this.callback = callback;

        // A failed lookup is only logged and leaves transactionField null.
        try {
            // the superclass field "mCurTransaction" holds the current fragment transaction
            transactionField = BaseFragmentPagerAdapter.class.getDeclaredField("mCurTransaction");
            transactionField.setAccessible(true);
        } catch (Exception e) {
            Logger.d(TAG, "get mCurTransaction Field exception: " + e);
        }
    }

    private Fragment createRefreshHistoryFragment() {
        Fragment fragment;
        fragment = new FeedRefreshHistoryFragment();
        Bundle bundle = new Bundle();
        // The refresh history page gets category "feed_refresh_history" and an empty category_id.
        bundle.putString("category", "feed_refresh_history");
        bundle.putString("category_id", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isClearAllRefreshEnabled() {
        return AppContext.getInstance().getFeedSettings().isFeedClearAllRefreshEnable();
    }

    public Fragment getFragmentAt(int position) {
        // Finds only a page the fragment manager already holds under this tag; for any other
        // position the result is null.
        String v4tag = makeFragmentName(viewPager.getId(), position);
        return mFragmentManager.findFragmentByTag(v4tag);
    }

    public String getPageTitleText(int position) {
        String text = "";
        switch (position) {
            case 0:
                text = context.getString(R.string.tab_favorite);
                break;

            case 1:
                text = context.getString(R.string.tab_read_history);
                break;

            case 2:
                text = context.getString(R.string.tab_push_history);
                break;

            case 3:
                // With three pages, position 3 falls through to default and gets an empty title.
                if (getCount() > 3) {
                    text = context.getString(com.ss.android.article.base.R.string.tab_refresh_history);
                    break;
                }
            default:
                break;
        }

        return text;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new FavoriteTabFragment();
                break;

            case 1:
                fragment = new ReadHistoryFragment();
                break;

            case 2:
                fragment = new FavoriteFragment();
                break;

            case 3:
                // Position 3 exists only with four pages. With three it falls through and, like
                // any other unknown position, throws IllegalArgumentException.
                if (getCount() > 3) {
                    fragment = createRefreshHistoryFragment();
                    break;
                }
            default:
                throw new IllegalArgumentException();
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After the superclass handling, the fragment is also removed in the current transaction
        // when one is open; errors are logged, not thrown.
        super.destroyItem(container, position, object);
        if (object instanceof Fragment) {
            try {
                Fragment fragment = (Fragment) object;

                if (mCurTransaction != null) {
                    mCurTransaction.remove(fragment);
                }
            } catch (Exception e) {
                Logger.d(TAG, "destroyItem remove fragment exception: " + e);
            }
        }
    }

    @Override
    public int getCount() {
        // Follows the current feed setting each time it is asked, so the page count can change
        // between calls.
        return isClearAllRefreshEnabled() ? 4 : 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page is matched by its category name against the categories list and gets that index.
        // A page with no category, a null list or no match gets POSITION_NONE.
        if (!(object instanceof RefreshablePage)) {
            return POSITION_NONE;
        }
        String category = ((RefreshablePage) object).getCategory();
        if (StringUtils.isEmpty(category) || categories == null) {
            return POSITION_NONE;
        }
        int count = 0;
        for (CategoryItem cat : categories) {
            if (category.equals(cat.categoryName)) {
                return count;
            }
            count++;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageTitleText(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentPosition != position) {
            Logger.log(TAG, "setPrimaryItem " + position);
        }
        currentPosition = position;

        if (object != null) {
            // When the shown page changes, the previous page gets onUnsetAsPrimaryPage(2), the
            // callback gets the new position and the new page gets onSetAsPrimaryPage(2). Repeated
            // calls for the same page skip all of this.
            Object o = primaryPageRef != null ? primaryPageRef.get() : null;
            if (o != object && o instanceof RefreshablePage) {
                ((RefreshablePage) o).onUnsetAsPrimaryPage(2);
            }
            if (o != object) {
                if (callback != null)
                    callback.onTabSelected(position);

                primaryPageRef = new WeakReference<Object>(object);
                if (object instanceof RefreshablePage) {
                    ((RefreshablePage) object).onSetAsPrimaryPage(2);
                }
            }
        } else {
            // A null object clears the weak reference.
            primaryPageRef = null;
        }

        Fragment fragment = (Fragment) object;
        // Compared with currentPrimaryItem before the superclass call. Enter type 1 gives
        // "click", 2 gives "flip", 0 or anything else an empty map.
        if (fragment != currentPrimaryItem && fragment instanceof EnterContextAware) {
            // Without a callback, no enter context is set.
            if (callback != null) {
                Map<String, String> enterContext = new HashMap<String, String>();
                int enterType = callback.getEnterType();
                if (enterType == 1) {
                    enterContext.put("enter_type", "click");
                } else if (enterType == 0) {
                    enterContext.clear();
                } else if (enterType == 2) {
                    enterContext.put("enter_type", "flip");
                }
                ((EnterContextAware) fragment).setEnterContext(enterContext);
            }
        }

        super.setPrimaryItem(container, position, object);
    }

    /**
     * onTabSelected is told each change of shown page; getEnterType picks the enter_type value
     * given to EnterContextAware pages.
     */
    public interface PageChangeCallback {
        void onTabSelected(int position);

        int getEnterType();
    }
}
