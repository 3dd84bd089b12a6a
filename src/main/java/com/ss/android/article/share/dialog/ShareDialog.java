/*
 * Dialog showing up to three horizontal rows of share options plus a cancel control. onCreate
 * sizes the window, works out the usable contentWidth, finds the views and creates the image
 * loader, then calls setupRows, which turns each ShareOption list into ShareItems, gives each row
 * a ShareAdapter and a SpacingDecoration computed from contentWidth, and hides empty rows and
 * their dividers. The option lists must be assigned before onCreate, since setupRows reads them
 * there. Item clicks come back through onShareItemClick, which forwards to shareListener and
 * normally dismisses; dismiss logs a cancel unless a share went through, and stops pending image
 * work.
 */
package com.ss.android.article.share.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.compat.DisplayCompat;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.ss.android.account.utils.AccountUtils;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.article.share.R;
import com.ss.android.article.share.adapter.ShareAdapter;
import com.ss.android.article.share.api.ShareChannelListener;
import com.ss.android.article.share.api.ShareOption;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.ui.RecyclerViewWrapper;
import com.ss.android.common.event.EventLogger;
import com.ss.android.image.AvatarImageLoader;
import com.ss.android.theme.NightMode;
import com.ss.android.theme.NightModeResources;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDialog extends BaseDialog implements ShareChannelListener {
    private static boolean sInitialized = false;
    private long groupId;
    private long itemId;
    private String logTag;
    private JSONObject logExtra;
    private boolean dismissed = false;

    protected List<ShareOption> topItems, middleItems, bottomItems;
    /**
     * suppressDismiss keeps the dialog open after the next item click only; onShareItemClick
     * clears it on every click.
     */
    protected boolean nightMode, suppressDismiss;
    private boolean hasAccount, loggedIn, allowClose;
    protected Resources resources;
    protected RecyclerViewWrapper topRow, middleRow, bottomRow;
    protected RecyclerViewWrapper.ItemDecoration topDecoration, middleDecoration, bottomDecoration;
    protected View firstDivider, secondDivider, thirdDivider;
    protected TextView titleView;
    protected ShareChannelListener shareListener;
    protected TaskInfo requestHolder;
    protected AvatarImageLoader imageLoader;
    protected ShareItem pendingItem;
    /**
     * Usable row width in pixels, the window width less share_dialog_padding on both sides; set in
     * onCreate and read by setupRow.
     */
    protected int contentWidth;

    protected int style;
    /**
     * Set once a click reaches shareListener; it stops dismiss from logging a cancel event.
     */
    protected boolean shareCompleted = false;

    public ShareDialog(Activity context, int theme) {
        super(context, theme);
        loggedIn = AccountUtils.isLoggedIn(context);
        hasAccount = AccountUtils.hasAccount(context);
        allowClose = false;
        dismissed = false;
        activity = context;
        resources = activity.getResources();
    }

    /**
     * Item id 3 is shown only to logged-in users; every other id is always shown.
     */
    private boolean isItemVisible(int itemId) {
        return loggedIn || itemId != 3;
    }

    /**
     * Returns null for a null or empty option list but an empty list when every option is filtered
     * out, so callers test for both.
     */
    protected List<com.ss.android.article.share.entity.ShareItem> buildItems(List<ShareOption> items) {
        List<com.ss.android.article.share.entity.ShareItem> shareItems = null;

        if (items != null && !items.isEmpty()) {
            shareItems = new ArrayList<>();
            for (ShareOption item : items) {
                int itemId = item.getItemId();
                if (isItemVisible(itemId)) {
                    com.ss.android.article.share.entity.ShareItem shareItem =
                            new com.ss.android.article.share.entity.ShareItem();
                    shareItem.itemId = itemId;
                    shareItem.iconId = item.getIconId();
                    shareItem.textId = item.getTextId();
                    shareItem.selected = item.getStatus();
                    shareItem.extra = item.getExtra();
                    shareItem.iconUrl = item.getIconUrl();
                    shareItem.option = item;
                    shareItems.add(shareItem);
                }
            }
        }
        return shareItems;
    }

    protected void setupRows() {
        List<com.ss.android.article.share.entity.ShareItem> topList = buildItems(topItems);
        setupRow(topRow, topList, false, false);

        List<com.ss.android.article.share.entity.ShareItem> middleList = buildItems(middleItems);
        // The middle row is centered when the top row is empty, and uses the peek layout when the
        // top row has more than four items.
        boolean isOneRow = (topList == null) || topList.isEmpty();
        boolean isAsFirstRow = (topList != null) && (topList.size() > 4);
        setupRow(middleRow, middleList, isAsFirstRow, isOneRow);

        List<com.ss.android.article.share.entity.ShareItem> bottomList = buildItems(bottomItems);
        // The bottom row is centered if either row above is empty, and uses the peek layout only
        // when both rows above have more than four items.
        isOneRow = (topList == null) || topList.isEmpty() || (middleList == null) || middleList.isEmpty();
        isAsFirstRow = (topList != null) && (topList.size() > 4) && (middleList != null) && (middleList.size() > 4);
        setupRow(bottomRow, bottomList, isAsFirstRow, isOneRow);

        // A divider is hidden whenever a row next to it is empty.
        if ((topList == null) || topList.isEmpty() || (middleList == null) || middleList.isEmpty()) {
            DimensionUtils.setViewVisibility(firstDivider, View.GONE);
        }
        if ((middleList == null) || middleList.isEmpty() || (bottomList == null) || bottomList.isEmpty()) {
            DimensionUtils.setViewVisibility(secondDivider, View.GONE);
        }
    }

    /**
     * wrapNewRow forces the peek layout even for four or fewer items; center takes precedence over
     * both other layouts.
     */
    protected void setupRow(RecyclerViewWrapper row, List<com.ss.android.article.share.entity.ShareItem> items,
                            boolean wrapNewRow, boolean center) {
        if (row != null) {
            if (items == null || items.isEmpty()) {
                DimensionUtils.setViewVisibility(row, View.GONE);
            } else {
                ShareAdapter adapter = new ShareAdapter(activity, items, this, imageLoader);
                adapter.setStyle(style);
                row.setAdapter(adapter);

                // spaces
                int space = 0;
                int edge = 0;
                int count = items.size();
                // Centered: edge is half the width left after count items and count-1 gaps; with
                // contentWidth 1000, item size 100, gap 20 and 3 items, edge is (1000-300-40)/2 =
                // 330 on each side, and a negative edge when items overflow skips the decoration.
                if (center) {
                    space = resources.getDimensionPixelOffset(R.dimen.share_item_gap);
                    edge = contentWidth - resources.getDimensionPixelOffset(R.dimen.share_item_size) * count;
                    edge = (edge - (count - 1) * space) / 2;
                } else {
                    // Peek layout: one edge, four items and four gaps fill the width less the peek
                    // allowance, leaving part of a fifth item visible; with 1000 wide, peek 60,
                    // edge 40 and size 160 the gap is (1000-60-40-640)/4 = 65.
                    if (wrapNewRow || (items.size() > 4)) {
                        edge = resources.getDimensionPixelOffset(R.dimen.share_row_edge);
                        space = contentWidth - resources.getDimensionPixelOffset(R.dimen.share_row_peek) - edge -
                                resources.getDimensionPixelOffset(R.dimen.share_item_size) * 4;
                        space = space / 4;
                    } else {
                        // Up to four items: three gaps between four slots with an edge on each
                        // side; with the same sizes (1000-80-640)/3 = 93, integer division
                        // dropping the remainder.
                        edge = resources.getDimensionPixelOffset(R.dimen.share_row_edge);
                        space = contentWidth - edge * 2 - resources.getDimensionPixelOffset(R.dimen.share_item_size) * 4;
                        space = space / 3;
                    }
                }

                // Offsets apply only with a positive gap and a non-negative edge; the row's
                // earlier decoration is removed first so a repeated setup doesn't stack offsets.
                if (space > 0 && edge >= 0) {
                    SpacingDecoration decoration = new SpacingDecoration(space, edge);
                    if (row == topRow) {
                        if (topDecoration != null) {
                            topRow.removeItemDecoration(topDecoration);
                        }
                        topDecoration = decoration;
                    } else if (row == middleRow) {
                        if (middleDecoration != null) {
                            middleRow.removeItemDecoration(middleDecoration);
                        }
                        middleDecoration = decoration;
                    } else if (row == bottomRow) {
                        if (bottomDecoration != null) {
                            bottomRow.removeItemDecoration(bottomDecoration);
                        }
                        bottomDecoration = decoration;
                    }
                    row.addItemDecoration(decoration);
                }
            }
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setPendingItem(String title, boolean nightMode, String url) {
        pendingItem = new ShareItem();
        pendingItem.text = title;
        pendingItem.iconUrl = url;
        // The night-mode flag travels in the item's extra field.
        pendingItem.extra = nightMode;
    }

    public void setLogExtra(JSONObject extra) {
        logExtra = extra;
    }

    /**
     * Recolors the dialog background, cancel control and dividers, then asks each row's adapter to
     * rebind; each adapter compares against its own stored flag.
     */
    protected void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        DimensionUtils.setViewBackgroundColor(findViewById(R.id.share_dialog_root), resources,
                NightModeResources.getResource(R.color.share_dialog_bg, nightMode));
        titleView.setTextColor(resources.getColorStateList(
                NightModeResources.getResource(R.color.share_item_text, nightMode)));
        DimensionUtils.setViewBackgroundResource(titleView,
                NightModeResources.getResource(R.drawable.share_cancel_bg, nightMode));
        DimensionUtils.setViewBackgroundColor(firstDivider, resources,
                NightModeResources.getResource(R.color.share_divider, nightMode));
        DimensionUtils.setViewBackgroundColor(secondDivider, resources,
                NightModeResources.getResource(R.color.share_divider, nightMode));
        DimensionUtils.setViewBackgroundColor(thirdDivider, resources,
                NightModeResources.getResource(R.color.share_divider, nightMode));

        // let rows refresh themselves
        if (topRow != null) {
            RecyclerViewWrapper.Adapter adapter = topRow.getAdapter();
            if ((adapter != null) && (adapter instanceof ShareAdapter)) {
                ((ShareAdapter) adapter).refreshNightMode();
            }
        }
        if (middleRow != null) {
            RecyclerViewWrapper.Adapter adapter = middleRow.getAdapter();
            if ((adapter != null) && (adapter instanceof ShareAdapter)) {
                ((ShareAdapter) adapter).refreshNightMode();
            }
        }
        if (bottomRow != null) {
            RecyclerViewWrapper.Adapter adapter = bottomRow.getAdapter();
            if ((adapter != null) && (adapter instanceof ShareAdapter)) {
                ((ShareAdapter) adapter).refreshNightMode();
            }
        }
    }

    /**
     * ShareAdapter calls this with a null dialog and it forwards with this dialog. Only when the
     * view is valid and a listener exists does the share count as completed and the dialog
     * dismiss, unless suppressNextDismiss was called; the suppress flag is cleared on every click
     * either way.
     */
    @Override
    public boolean onShareItemClick(ShareItem item, View view, ShareDialog dialog) {
        boolean result = false;
        if (isViewValid() && (shareListener != null)) {
            result = shareListener.onShareItemClick(item, view, this);
            shareCompleted = true;
            if (!suppressDismiss) {
                dismiss();
            }
        }
        suppressDismiss = false;
        return result;
    }

    protected int getLayoutRes() {
        return R.layout.share_dialog;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private boolean logCancel = true;
    /**
     * Created with the dialog and attached to titleView in onCreate.
     */
    private final View.OnClickListener cancelClickListener = new CancelClickListener(this);

    protected void dismissIfShowing() {
        if (isViewValid()) {
            dismiss();
        }
    }

    /**
     * Changes textId on ShareAction.text, which is shared beyond this dialog instance.
     */
    protected void setTextTitle() {
        ShareAction.text.textId = R.string.share_text;
    }

    @Override
    public void dismiss() {
        // A cancel event is logged only when no share went through, an activity and a non-empty
        // log tag exist and logCancel is set; image loading stops and the pending request is
        // cancelled before the base dismiss.
        if (!shareCompleted) {
            if (activity != null && !StringUtils.isEmpty(logTag) && logCancel) {
                EventLogger.onEvent(activity, logTag, "share_cancel_button", groupId, itemId, logExtra);
            }
        }
        if (imageLoader != null) {
            imageLoader.stop();
        }
        if (requestHolder != null) {
            requestHolder.cancel();
        }
        super.dismiss();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void suppressNextDismiss() {
        suppressDismiss = true;
    }

    /**
     * Applies colors only when the current mode differs from the stored flag, which starts false.
     */
    public void refreshNightMode() {
        boolean nightMode = NightMode.isNightMode();
        if (nightMode != this.nightMode) {
            applyNightMode(nightMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below.
        setContentView(getLayoutRes());
        setCanceledOnTouchOutside(true);

        int minWidth = resources.getDimensionPixelSize(R.dimen.share_dialog_width);
        int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.share_dialog_min_height);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        DisplayCompat.getSize(display, size);
        // Starts as the full display width and is replaced by minWidth in the centered case.
        contentWidth = size.x;

        Window window = getWindow();

        // A fixed-width centered window is used only when the display is wider than
        // share_dialog_width, taller than the share_dialog_min_height dimension and accepted by
        // TTUtils; otherwise the window is full width at the bottom.
        if (size.x > minWidth && size.y > paddingHorizontal && TTUtils.isSizeAtLeastMin(activity, size.x,
                size.y)) {
            window.setLayout(minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            contentWidth = minWidth;
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Padding comes off both sides so contentWidth matches the width the rows can use.
        contentWidth -= resources.getDimensionPixelOffset(R.dimen.share_dialog_padding) * 2;

        // Gravity is read back from the window attributes; the share_dialog_anim animation applies
        // only to the bottom-anchored layout.
        if (window.getAttributes().gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.share_dialog_anim);
        }

        titleView = (TextView) findViewById(R.id.share_cancel);
        topRow = (RecyclerViewWrapper) findViewById(R.id.share_row_top);
        middleRow = (RecyclerViewWrapper) findViewById(R.id.share_row_middle);
        bottomRow = (RecyclerViewWrapper) findViewById(R.id.share_row_bottom);
        firstDivider = findViewById(R.id.share_divider_first);
        secondDivider = findViewById(R.id.share_divider_second);
        thirdDivider = findViewById(R.id.share_divider_third);
        titleView.setOnClickListener(cancelClickListener);

        requestHolder = new TaskInfo();
        // Icons load at share_item_size; requestHolder is handed to the loader and cancelled in
        // dismiss.
        int imageSize = resources.getDimensionPixelSize(R.dimen.share_item_size);
        imageLoader = new AvatarImageLoader(R.drawable.share_item_placeholder, requestHolder,
                new ImageManager(activity.getApplicationContext()),
                imageSize, false, new ShareIconConfig(this, imageSize, true, imageSize));

        // Rows are built only after contentWidth and imageLoader are set, since setupRow uses
        // both.
        setupRows();

        refreshNightMode();
    }

    /**
     * Horizontal offsets for one row: edgeGap before the first item and after the last, gap after
     * every other item. The position comes from the holder tag set by ShareAdapter, so a view
     * without that tag gets no offset.
     */
    public static class SpacingDecoration extends RecyclerViewWrapper.ItemDecoration {
        private int gap;
        private int edgeGap;

        public SpacingDecoration(int gap, int edgeGap) {
            this.gap = gap;
            this.edgeGap = edgeGap;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerViewWrapper parent, RecyclerViewWrapper.State state) {
            Object tag = view.getTag();
            if (tag instanceof ShareAdapter.ShareViewHolder) {
                int index = ((ShareAdapter.ShareViewHolder) tag).getAdapterPosition();
                outRect.left = (index == 0) ? this.edgeGap : 0;
                outRect.right = (index == state.getItemCount() - 1) ? edgeGap : gap;
            }
        }
    }
}
