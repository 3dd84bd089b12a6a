/*
 * Builds and drives a filter menu: a tab row above a frame that stacks the content, a dimming
 * mask, and a panel holding one popup view per tab. The field current holds the open tab's index,
 * or -1 when the menu is closed. openMenu shows only the chosen popup and marks its tab; closeMenu
 * hides everything and resets current. Tab clicks reach selectTab through
 * DropDownItemClickListener, and mask clicks go to DropDownMenuToggleListener. The listener hears
 * true only when the menu goes from closed to open, not when it switches between tabs.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.friends.LoadingStateListener;

import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab drops its list down over the content
 * behind a dimmed mask; tapping the same tab or the mask closes it. The listener is told when the
 * menu opens (true) and closes (false), so the host can mask its own bottom tabs.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * -1 means closed; any other value indexes the children of both tabMenuView and
     * popupMenuViews.
     */
    private int current = -1;
    private LoadingStateListener bottomTabMaskListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the frame all the height left below the tab row.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both containers and current lets the menu be set up again; the old mask and
        // popups leave with the frame's children.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        current = -1;
        // 12 dp in pixels, applied above and below each label; at density 3 that is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String text : tabTexts) {
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // Each listener holds its tab view, whose position selectTab looks up in the row.
            tab.setOnClickListener(new DropDownItemClickListener(this, tab));
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // A view can have only one parent, so the content is detached from any earlier one;
        // otherwise addView would throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Children go in as content, mask, then popup panel, so the frame draws the panel on top
        // of the mask and the mask over the content.
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new DropDownMenuToggleListener(this));
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // Popups are added in tab order, so popup i belongs to tab i; each one starts hidden.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnBottomTabMaskListener(LoadingStateListener listener) {
        this.bottomTabMaskListener = listener;
    }

    /**
     * Opens the list of the given tab, or closes it when it is the one already open.
     */
    void selectTab(View tab) {
        // A view that is not in the row gives -1. When the menu is closed, -1 equals current, but
        // closeMenu then returns at once. For example, with current 2, tapping tab 2 closes the
        // menu and tapping tab 0 switches to it.
        int index = tabMenuView.indexOfChild(tab);
        if (index == current) {
            closeMenu();
        } else if (index >= 0) {
            openMenu(index);
        }
    }

    /**
     * When the menu is closed and there are tabs, this opens the first tab's list.
     */
    void toggleMenu() {
        if (current >= 0) {
            closeMenu();
        } else if (tabMenuView.getChildCount() > 0) {
            openMenu(0);
        }
    }

    /**
     * Sets the label of the open tab.
     */
    public void setTabText(String text) {
        // Does nothing while the menu is closed, since there is no open tab to relabel.
        if (current >= 0) {
            ((TextView) tabMenuView.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        // This guard stops a second close from indexing with -1 or telling the listener twice.
        if (current < 0) {
            return;
        }
        popupMenuViews.getChildAt(current).setVisibility(GONE);
        tabMenuView.getChildAt(current).setSelected(false);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        current = -1;
        if (bottomTabMaskListener != null) {
            bottomTabMaskListener.onLoadingChanged(false);
        }
    }

    private void openMenu(int index) {
        // Read before current changes, so switching tabs while the menu is open does not report
        // true again.
        boolean wasOpen = current >= 0;
        // One pass over the popups uses the same index into the tab row, so it shows the chosen
        // popup, marks its tab, and hides and unmarks all the others.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            tabMenuView.getChildAt(i).setSelected(i == index);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current = index;
        if (!wasOpen && bottomTabMaskListener != null) {
            bottomTabMaskListener.onLoadingChanged(true);
        }
    }
}
