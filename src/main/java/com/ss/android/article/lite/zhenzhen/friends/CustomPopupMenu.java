/*
 * Builds a drop-down popup of text rows over an activity. Callers add TextStyle items and
 * listeners through chained setters, then call show or showAt; only then are the rows inflated
 * into the container. Each row gets a background chosen by its position and, when enabled, an
 * ItemClickListener that carries its index. Showing applies windowAlpha to the whole activity
 * window, and PopupDismissListener calls the dismiss callback and restores alpha 1 when the popup
 * closes.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupMenu {
    private Activity activity;
    private LinearLayout itemContainer;
    private ScrollView scrollView;
    PopupWindow popupWindow;
    private List<TextStyle> items = new ArrayList<>();
    private int xOffset, yOffset;
    private boolean animationEnabled = true;
    /**
     * Read by ItemClickListener: when true, a row tap closes the popup before the click callback
     * runs.
     */
    boolean dismissOnItemClick = true;

    private int animationStyle = R.style.f_;
    private View contentView;
    /**
     * Applied to the activity window each time the popup is shown.
     */
    private float windowAlpha = 1f;
    private View anchorView;

    /**
     * Row backgrounds that addItemViews picks by row index; the setters below replace them before
     * the next show.
     */
    private int singleItemBackground = R.drawable.nu;
    private int topItemBackground = R.drawable.o1;
    private int middleItemBackground = R.drawable.o0;
    private int bottomItemBackground = R.drawable.ny;

    public CustomPopupMenu(Activity activity) {
        this(activity, 1);
    }

    /**
     * @param type 1 或 2，选择弹窗使用的布局
     */
    public CustomPopupMenu(Activity activity, int type) {
        this.activity = activity;
        initViews(type);
    }

    /**
     * 设置 window 的 alpha 属性
     */
    void setWindowAlpha(float alpha) {
        // Changes the alpha of the activity's whole window, not of the popup; PopupDismissListener
        // calls this with 1 to undo it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void addItemViews() {
        // With no items the method returns before removeAllViews, so rows from an earlier show
        // remain.
        if (items == null || items.size() <= 0) {
            return;
        }
        // Rows are rebuilt from the full list on every show, so views are not duplicated when the
        // menu is shown again.
        itemContainer.removeAllViews();

        for (int i = 0; i <= items.size() - 1; i++) {
            final TextStyle item = this.items.get(i);

            View view = LayoutInflater.from(activity).inflate(R.layout.in, null);
            ImageView ivItem = (ImageView) view.findViewById(R.id.a9c);
            TextView tvItem = (TextView) view.findViewById(R.id.a9d);

            tvItem.setText(item.label);
            tvItem.setTextColor(item.textColor);
            tvItem.setTextSize(item.maxLines, item.textSize);

            // item.type doubles as the icon resource id: zero or negative hides the icon and sets
            // resource 0.
            ivItem.setVisibility(item.type <= 0 ? View.GONE : View.VISIBLE);
            ivItem.setImageResource(item.type < 0 ? 0 : item.type);

            // 按 item 所在位置选择背景：单个、首个、中间、末尾
            if (items.size() == 1) {
                view.setBackgroundResource(singleItemBackground);
            } else if (i == 0) {
                view.setBackgroundResource(topItemBackground);
            } else if (i < items.size() - 1) {
                // Indices strictly between first and last get the middle background; with three
                // items only index 1 lands here and index 2 takes the bottom one.
                view.setBackgroundResource(middleItemBackground);
            } else {
                view.setBackgroundResource(bottomItemBackground);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);

            if (item.enabled) {
                view.setClickable(true);
                // The listener keeps index i, which is the position later passed to
                // ItemClickCallback.
                view.setOnClickListener(new ItemClickListener(this, i));
            } else {
                view.setClickable(false);
            }

            itemContainer.addView(view);
        }
    }

    private void initViews(int type) {
        // type selects the layout; the chosen layout must contain the ScrollView afj and the
        // LinearLayout afk.
        if (type == 1) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.ki, null);
        } else if (type == 2) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.kj, null);
        }
        scrollView = (ScrollView) contentView.findViewById(R.id.afj);
        itemContainer = (LinearLayout) contentView.findViewById(R.id.afk);

        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);

        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(animationStyle);

        // Focusable plus outside-touchable lets a touch outside the popup close it; PopupWindow
        // needs a background drawable for that on older platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    public CustomPopupMenu show() {
        addItemViews();
        if (animationEnabled) {
            // A style of zero or less falls back to the default style f_.
            popupWindow.setAnimationStyle(animationStyle <= 0 ? R.style.f_ : animationStyle);
        }

        // Shows only when not already showing and an anchor is held, so a second show call does
        // not re-show or reapply alpha.
        if (!popupWindow.isShowing() && anchorView != null) {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);

            setWindowAlpha(windowAlpha);
        }
        return this;
    }

    /**
     * 自定义的item view背景图片
     */
    public CustomPopupMenu setSingleItemBackground(int resId) {
        this.singleItemBackground = resId;
        return this;
    }

    public CustomPopupMenu setTopItemBackground(int topItemBackground) {
        this.topItemBackground = topItemBackground;
        return this;
    }

    public CustomPopupMenu setBottomItemBackground(int bottomItemBackground) {
        this.bottomItemBackground = bottomItemBackground;
        return this;
    }

    public CustomPopupMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;

        if (animationEnabled) {
            // With animations on, the new style reaches the window at once, not only at the next
            // show.
            popupWindow.setAnimationStyle(this.animationStyle);
        }

        return this;
    }

    public CustomPopupMenu showAt(View anchor, int baseXOffset, int baseYOffset) {
        this.xOffset = baseXOffset;
        this.yOffset = baseYOffset;

        show();
        // show() builds the rows first; the given anchor is used only if show() did not already
        // display the popup.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, baseXOffset, baseYOffset);

            setWindowAlpha(windowAlpha);
        }
        return this;
    }

    public CustomPopupMenu setItemClickListener(ItemClickCallback callback) {
        this.itemClickListener = callback;
        return this;
    }

    public CustomPopupMenu addItems(List<TextStyle> items) {
        // Items are appended, so passing the same list twice duplicates rows; they appear at the
        // next show.
        this.items.addAll(items);
        return this;
    }

    ItemClickCallback itemClickListener;

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    public void setDismissListener(DismissCallback listener) {
        this.dismissListener = listener;
    }

    DismissCallback dismissListener;

    public interface DismissCallback {
        void onDismiss();
    }
}
