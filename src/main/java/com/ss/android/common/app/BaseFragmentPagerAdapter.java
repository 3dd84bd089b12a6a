/*
 * Feeds a view pager with fragments that live in the fragment manager under tags built from the
 * pager's view id and each page's name. The pager brackets each pass with startUpdate and
 * finishUpdate: instantiateItem and destroyItem only record attach, add and detach steps in one
 * shared transaction, which finishUpdate commits at once. setPrimaryItem moves the menu and
 * user-visible hint to the current page. Because a page's fragment is found again by its tag, a
 * page whose fragment is still in the manager is reattached instead of made anew, and this adapter
 * saves no state of its own.
 */
package com.ss.android.common.app;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager of fragments kept in the fragment manager under a name made of the pager's id and the page's
 * name: a page's fragment is made once (createFragment, which by default takes getItem's fragment) and
 * detached, not removed, when its page leaves.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

    protected final FragmentManager mFragmentManager;
    /**
     * The same manager as mFragmentManager.
     */
    protected final FragmentManager fragmentManager;
    /** The transaction of the update under way, or null. */
    protected FragmentTransaction mCurTransaction;
    /**
     * The page whose menu and visible hint are on; null before the first setPrimaryItem.
     */
    protected Fragment currentPrimaryItem;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
        fragmentManager = fm;
    }

    /** The page's item; a fragment unless the subclass makes its fragments in createFragment. */
    public Object getItem(int position) {
        return null;
    }

    protected Fragment createFragment(int position) {
        Object item = getItem(position);
        return item instanceof Fragment ? (Fragment) item : null;
    }

    public long getItemId(int position) {
        return position;
    }

    protected String getItemName(int position) {
        // A subclass whose ids no longer follow positions gets tags that follow the ids, so a
        // moved page keeps its fragment.
        return String.valueOf(getItemId(position));
    }

    protected static String makeFragmentName(int viewId, Object name) {
        // Pager id 42 and name "3" give "android:switcher:42:3".
        return "android:switcher:" + viewId + ":" + name;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The tag holds the pager's id, so without an id the fragments of two pagers could not be
        // told apart.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), getItemName(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        // Found when the page was detached earlier, or when the manager kept the fragment across a
        // re-creation of the screen.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // Every page but the current one starts with its menu and visible hint off; setPrimaryItem
        // turns them on.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detached rather than removed: the fragment stays in the manager with its tag and state,
        // and its view is torn down.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of page switches the flags, so repeated calls for the same page do
        // nothing.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committed at once so the pager finds the pages' views right after the pass; state
            // loss is allowed so a pass after the screen has saved its state does not throw.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's fragment owns exactly the view the pager asks about.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved here; the fragments' state lives in the fragment manager under their
        // tags.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
