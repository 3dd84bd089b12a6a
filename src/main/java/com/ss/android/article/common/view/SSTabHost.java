package com.ss.android.article.common.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment tab host that can also hand out the fragment of a tab by its index and reports changes
 * of its height to one listener.
 */
public class SSTabHost extends FragmentTabHost {

    public interface OnLayoutChangeListener {
        void onLayoutChanged(int delta);
    }

    private final List<String> tabTags = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnLayoutChangeListener layoutChangeListener;

    public SSTabHost(Context context) {
        super(context);
    }

    public SSTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        fragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabTags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    /**
     * Adds a tab whose content is a ready view instead of a fragment; select makes it current.
     */
    public void addTab(TabSpec tabSpec, final View content, boolean select) {
        tabTags.add(tabSpec.getTag());
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return content;
            }
        });
        addTab(tabSpec);
        if (select) {
            setCurrentTabByTag(tabSpec.getTag());
        }
    }

    /**
     * The fragment shown by the tab at index, or null when that tab has none yet.
     */
    public Fragment getFragment(int index) {
        if (fragmentManager == null || index < 0 || index >= tabTags.size()) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tabTags.get(index));
    }

    public void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        layoutChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutChangeListener != null && oldh != 0 && h != oldh) {
            layoutChangeListener.onLayoutChanged(h - oldh);
        }
    }
}
