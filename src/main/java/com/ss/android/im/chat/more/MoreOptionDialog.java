/*
 * Bottom-anchored dialog offering a horizontal row of chat actions (report, block, open a profile)
 * plus a cancel button. Callers add entries with addReport, addBlock or addUser before the dialog
 * is first shown, because onCreate hands the list to a new MoreAdapter, which copies it. A tap on
 * an entry comes back through onItemClick, which logs an event, calls the matching
 * MoreOptionCallBack method and dismisses. Cancel logs and dismisses too. show, onItemClick and
 * the cancel path all do nothing while the owning activity is finishing.
 */
package com.ss.android.im.chat.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.event.EventLogger;
import com.ss.android.im.R;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.nightmode.NightMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreOptionDialog extends Dialog implements OnItemClick {

    protected boolean mIsNightMode;
    private final Activity mContext;
    private RecyclerView mRecyclerView;
    private RecyclerView.ItemDecoration mItemDecoration;
    private TextView mCancelBtn;
    private View mDivider;
    private MoreOptionCallBack mCallBack;

    /**
     * Action ids stored in each MoreItem and dispatched on in onItemClick.
     */
    private final int ACTION_ID_REPORT = 0;
    private final int ACTION_ID_BLOCK = 1;
    private final int ACTION_ID_USER_HOME_PAGE = 3;

    private List<MoreItem> items = new ArrayList<MoreItem>();

    private Resources mResources;

    public MoreOptionDialog(Activity context, @NonNull MoreOptionCallBack callBack) {
        super(context, R.style.detail_more_dlg);
        mCallBack = callBack;
        mContext = context;
        mResources = mContext.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_option_view_layout);
        setCanceledOnTouchOutside(true);

        mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mDivider = findViewById(R.id.divider);
        findViewById(R.id.cancel_btn).setOnClickListener(mOnClickCancelListener);

        Window window = getWindow();
        // Full width, content height, anchored to the screen bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);

        initView();
        // mIsNightMode starts false, so this only re-applies colors at creation when night mode is
        // on; in day mode the layout's own colors stay.
        tryRefreshTheme();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        if (null != recyclerView) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            
            // The adapter copies items here, so entries added after onCreate do not appear.
            recyclerView.setAdapter(new MoreAdapter(mContext, items, this));

            int sWidth = DimensionUtils.getScreenWidth(getContext());
            int shareRightOffset = mResources.getDimensionPixelOffset(R.dimen.share_right_offset);
            int shareDialogPadding = mResources.getDimensionPixelOffset(R.dimen.share_dialog_padding);
            int shareIconWidth = mResources.getDimensionPixelOffset(R.dimen.share_icon_height);
            // Spreads four icons across the screen: the width left after the right offset, one
            // dialog padding and four icon widths, split four ways. For example a 1080 px screen
            // with a 30 px offset, 30 px padding and 150 px icons gives (1080 - 30 - 30 - 600) / 4
            // = 105 px between items.
            int innerSpace = (sWidth - shareRightOffset - shareDialogPadding - shareIconWidth * 4) / 4;
            int spaceWidth = mResources.getDimensionPixelOffset(R.dimen.share_dialog_padding);
            // On a screen too narrow for four icons innerSpace is zero or less, and no spacing
            // decoration is added at all.
            if (innerSpace > 0 && spaceWidth >= 0) {
                SpacesItemDecoration decoration = new SpacesItemDecoration(innerSpace, spaceWidth);
                // Removes the earlier decoration of the dialog's own list so repeated setup does
                // not stack offsets.
                if(recyclerView == mRecyclerView) {
                    if (mItemDecoration != null) {
                        mRecyclerView.removeItemDecoration(mItemDecoration);
                    }
                    mItemDecoration = decoration;
                }
                recyclerView.addItemDecoration(decoration);
            }
        }
    }

    private void initView() {
        initRecyclerView(mRecyclerView);
    }

    /**
     * The decoration to provide spaces between item views
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int padding;

        public SpacesItemDecoration(int space, int padding) {
            this.space = space;
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Object tag = view.getTag();
            if (tag instanceof MoreAdapter.MoreViewHolder) {
                int pos = ((MoreAdapter.MoreViewHolder) tag).getPosition();
                if (0 == pos) {
                    outRect.left = padding;
                }
                if (pos != state.getItemCount() - 1) {
                    outRect.right = space;
                } else {
                    outRect.right = padding;
                }
            }
        }
    }

    private final View.OnClickListener mOnClickCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onEvent("cancel");
            onCancleClick();
        }
    };

    /**
     * Dismisses only while the activity is still running.
     */
    final void onCancleClick() {
        if (!isViewValid())
            return;
        dismiss();
    }

    /**
     * Sends a private_letter / more_menu event whose extra JSON carries the given action name
     * under more_menu; a JSON failure is only logged.
     */
    public static void onEvent(String str) {
        JSONObject extObject = new JSONObject();
        try {
            extObject.put("more_menu", str);
            EventLogger.logEvent(AppContextHolder.getAppContext(), "private_letter", "more_menu", 0L, 0L, extObject);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
    }

    /**
     * The block state only picks the icon (the selected variant when already blocked); status
     * stays false either way.
     */
    public void addBlock(boolean isBlock) {
        MoreItem item = new MoreItem();
        item.actionId = ACTION_ID_BLOCK;
        if (isBlock) {
            item.icon = R.drawable.shield_allshare_selected;
        } else {
            item.icon = R.drawable.shield_allshare;
        }
        item.text = R.string.action_block;
        item.status = false;
        items.add(item);
    }

    public void addReport() {
        MoreItem item = new MoreItem();
        item.actionId =ACTION_ID_REPORT;
        item.icon = R.drawable.report_allshare;
        item.text = R.string.action_report;
        item.status = false;
        items.add(item);
    }

    /**
     * Profile entry with a drawable icon; the overload below takes an icon URL instead, which
     * MoreAdapter loads with the night-mode flag.
     */
    public void addUser(int textResId, int iconResId) {
        MoreItem item = new MoreItem();
        item.text = textResId;
        item.icon = iconResId;
        item.actionId = ACTION_ID_USER_HOME_PAGE;
        items.add(item);
    }

    public void addUser(int textResId, String iconRes) {
        MoreItem item = new MoreItem();
        item.text = textResId;
        item.iconUrl = iconRes;
        item.actionId = ACTION_ID_USER_HOME_PAGE;
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean isViewValid() {
        return !mContext.isFinishing();
    }

    /**
     * Caches the new mode and re-applies the background, cancel button and divider colors. It then
     * lets the adapter rebind its rows if the adapter's own flag differs.
     */
    protected void onDayNightModeChanged(boolean isNightMode) {
        mIsNightMode = isNightMode;
        DimensionUtils.setBackgroundColor(findViewById(R.id.detail_bg), mResources, R.color.detail_more_bg);
        mCancelBtn.setTextColor(mResources.getColorStateList(R.color.ssxinzi1_selector));
        DimensionUtils.setBackgroundDrawable(mCancelBtn,
                mResources.getDrawable(R.drawable.action_dialog_cancel_btn_bg));

        DimensionUtils.setBackgroundColor(mDivider, mResources, R.color.ssxinxian1);
        if(null != mRecyclerView){
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if(null != adapter && adapter instanceof MoreAdapter){
                ((MoreAdapter)adapter).tryRefreshTheme();
            }
        }
    }

    @Override
    public boolean onItemClick(MoreItem item) {
        // While the activity is finishing nothing is logged or called and the dialog is not
        // dismissed.
        if(!isViewValid()){
            return false;
        }

        if (item.actionId == ACTION_ID_REPORT) {
            MoreOptionDialog.onEvent("report");
            mCallBack.onReport();
        } else if (item.actionId == ACTION_ID_USER_HOME_PAGE) {
            MoreOptionDialog.onEvent("profile");
            mCallBack.onPersonalHomePage();
        } else if (item.actionId == ACTION_ID_BLOCK) {
            MoreOptionDialog.onEvent("block");
            mCallBack.onUserBlock();
        } else {
            PrivateLetterUtils.log("what the fuck, unknown actionid" + item.actionId);
        }
        dismiss();
        return true;
    }

    @Override
    public void show() {
        if (!isViewValid()) {
            return;
        }
        super.show();
    }

    public void tryRefreshTheme() {
        boolean isNightMode = NightMode.isNightMode();
        if (isNightMode != mIsNightMode) {
            onDayNightModeChanged(isNightMode);
        }
    }
}
