/*
 * Shows a list of link entries as a single row of inflated text items, keeping only as many as fit
 * on one line. setData rebuilds the children from the entries. onMeasure sizes the view to the
 * leading children that fit in the available width. onLayout places that same leading run left to
 * right and records its count in displayNumber. Children past the first one that overflows are
 * neither counted in the size nor positioned here.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.resource.LayoutIds;
import com.ss.android.article.base.resource.ViewIds;
import com.ss.android.article.common.module.OpenUrlEntry;

import java.util.ArrayList;
import java.util.List;

public class SingleLineLinerLayout extends LinearLayout {
    /**
     * Created from getContext() in every constructor; createItemView depends on it.
     */
    private LayoutInflater inflater;
    long timestamp;
    /** 展示的个数 */
    private int displayNumber;

    /**
     * Entries from the last setData call. Item listeners receive the index into this list, which
     * differs from the child position once entries are skipped.
     */
    List<OpenUrlEntry> items;

    /** 存放每行的子View */
    private List<List<View>> rows = new ArrayList<List<View>>();

    /** 存放每行的行高 */
    private List<Integer> rowTops = new ArrayList<>();
    String categoryName;

    Context context;

    public SingleLineLinerLayout(Context context) {
        super(context);
        this.context = context;
        initInflater();
    }

    public SingleLineLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initInflater();
    }

    public SingleLineLinerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initInflater();
    }

    /**
     * Inflates one item with no parent. The name TextView shows the entry's name, carries its
     * openUrl as its tag and gets a click listener built with this layout and the entry index.
     */
    private View createItemView(int index) {
        View view = inflater.inflate(LayoutIds.singleLineItem, null);
        TextView name = (TextView) view.findViewById(ViewIds.itemName);
        name.setText(items.get(index).name);
        name.setTag(items.get(index).openUrl);
        name.setOnClickListener(new SingleLineItemClickListener(this, index));
        return view;
    }

    /**
     * 初始化LayoutInflater
     */
    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * 返回展示的tab个数
     */
    public int getDisplayNumbers() {
        // Set by the latest onLayout; 0 before the first layout pass.
        return displayNumber;
    }

    /**
     * Clears rows, rowTops and displayNumber and recomputes them on every pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 首先清零
        rows.clear();
        rowTops.clear();
        displayNumber = 0;

        // 得到总宽度（包含padding）
        int width = getWidth();

        int childWidth = 0;
        int childHeight = 0;
        int tagWidth = getPaddingLeft();
        int tagHeight = getPaddingTop();

        // 存储每行，单元列表
        List<View> lineList = new ArrayList<View>();
        // 遍历每个子元素
        int length = getChildCount();
        int i;
        // A child fits when its width plus horizontal margins, the right padding and the width
        // used so far stay within getWidth(). Example: width 300, padding 10 on each side,
        // children 100 wide with 5 px side margins. After two children the used width is
        // 10+110+110 = 230. The third needs 110+10+230 = 350 > 300, so the loop stops at two.
        for (i = 0; i < length; i++) {
            View child = getChildAt(i);
            // Children added by setData get LinearLayout's default layout params, which are
            // MarginLayoutParams, so this cast holds for them.
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            // 子原宽
            childWidth = child.getMeasuredWidth();
            // 子原高
            childHeight = child.getMeasuredHeight();
            // 判断是否需要另起一行
            if (childWidth + layoutParams.leftMargin + layoutParams.rightMargin + getPaddingRight() + tagWidth <= width) {// 未超出
                // 将宽度累加
                tagWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;

                // 比较高度
                tagHeight = Math.max(tagHeight, childHeight + layoutParams.topMargin
                        + layoutParams.bottomMargin);

                // 将需要的view加入到集合中
                lineList.add(child);

            } else {// 超出最大宽度将之前的tag加入列表中然后开启新的tag,由于不确定会不会加入剩余的tag，故循环内处理一次
                // 记录当前tag最高位置的偏移
                rowTops.add(tagHeight);
                // 记录当前行view tag
                rows.add(lineList);
                // Only the first closed row sets the count, so displayNumber is the number of
                // children before the first overflow.
                if (displayNumber == 0) {
                    displayNumber = lineList.size();
                }
                // 创建新的行列表，存放新tag
                lineList = new ArrayList<View>();

                // Every later child stays out of rows and is never passed to layout by this
                // method.
                break;
            }

        }
        // 记录当前tag最高位置的偏移
        rowTops.add(tagHeight);
        // 记录当前行view tag
        rows.add(lineList);
        // After a break, the list added just above is empty, so rows holds the first row plus an
        // empty one. Without a break, the single row holds all children and sets the count here.
        if (displayNumber == 0) {
            displayNumber = rows.get(0).size();
        }

        int lt = getPaddingLeft();
        int tp = getPaddingTop();
        // 设置各行layout
        int listSize = rows.size();
        for (i = 0; i < listSize; i++) {
            // 遍历列表
            lineList = rows.get(i);
            // Row height is the tallest child plus vertical margins, never less than the top
            // padding; it moves tp down for the next row.
            tagHeight = rowTops.get(i);

            Log.e("SingleLineLinerLayout", "第" + i + "行 ：" + lineList.size() + " , " + lineList);
            Log.e("SingleLineLinerLayout", "第" + i + "行， ：" + tagHeight);

            for (int j = 0; j < lineList.size(); j++) {
                View child = lineList.get(j);
                // GONE children get no layout and do not advance lt.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // 计算childView的left,top,right,bottom
                int lc = lp.leftMargin + lt;
                int tc = lp.topMargin + tp;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                Log.e("SingleLineLinerLayout", child + " , l = " + lc + " , t = " + t + " , r =" + rc + " , b = " + bc);
                child.layout(lc, tc, rc, bc);

                lt += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;

            }
            lt = getPaddingLeft();
            tp += tagHeight;
        }

    }

    /**
     * Sizes the view to the leading children that fit on one line; an EXACTLY spec overrides the
     * computed size on that axis.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 当前行已占用的宽度和行高（含padding）
        int lineWidth = getPaddingLeft() + getPaddingRight();
        int lineHeight = getPaddingBottom() + getPaddingTop();

        // 如果是warp_content情况下，记录宽和高
        int width = 0;
        int height = 0;

        int length = getChildCount();
        for (int i = 0; i < length; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 只测量一行，放不下的子View不再计入
            if (lineWidth + childWidth > sizeWidth) {
                // Example: spec width 300, padding 10 on each side, children 120 wide including
                // margins. lineWidth goes 20, 140, 260, and the third child makes 380 > 300, so
                // width = max(260, 120) = 260 and one line height is added.
                width = Math.max(lineWidth, childWidth);
                height += lineHeight;
                break;
            }
            lineWidth += childWidth;
            // The line height already includes both vertical paddings; if the first child
            // overflows, only the paddings are counted, and with no children the height stays 0.
            lineHeight = Math.max(lineHeight, childHeight + getPaddingTop() + getPaddingBottom());
            // Reached only when every child fit.
            if (i == length - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Replaces all children. Entries whose name or openUrl is null or empty get no view but keep
     * their index in items.
     */
    public void setData(List<OpenUrlEntry> items) {
        this.items = items;
        removeAllViews();
        if (this.items == null || this.items.size() == 0)
            return;
        for (int i = 0; i < this.items.size(); i++) {
            String name = this.items.get(i).name;
            String link = this.items.get(i).openUrl;
            if (name == null || StringUtils.isEmpty(name))
                continue;
            if (link == null || StringUtils.isEmpty(link))
                continue;
            View view = createItemView(i);
            addView(view);
        }

    }

}
