/*
 * Bottom-anchored dialog that lists publishing entries in a horizontal RecyclerView above a close
 * button. The constructors fill entries either from boolean flags through loadDefaultEntries or
 * from a JSON array through loadEntriesFromJson. onCreate then inflates getLayoutId, and initViews
 * wires the listeners and builds the EntryAdapter. show posts ShowAnimationRunnable, which reads
 * closeButton and adapter to turn the close button and slide the entries in. Closing by button or
 * by cancel reaches onCloseClicked, which subclasses override to log their own arguments;
 * isConcernEnabled and isMediaEnabled are hooks that decide whether some entries appear.
 */
package com.ss.android.publish.entrance.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.common.compat.DisplayCompat;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.night.NightMode;
import com.ss.android.publish.PublishResources;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublisherDialog extends BaseDialog {

    private View footerView;
    protected long concernId;
    /**
     * Created only when entries is non-empty; show checks it before posting the animation that
     * calls startAnimations on it.
     */
    EntryAdapter adapter;
    protected List<EntryItem2> entries;
    protected int screenWidth;
    /**
     * Chooses the close button's bottom margin in initViews: 15dp when true, 5dp otherwise.
     */
    private boolean compactBottom;

    private boolean nightMode = false;
    private RecyclerView recyclerView;

    private Resources resources = null;
    /**
     * Package-visible so ShowAnimationRunnable can rotate it.
     */
    ImageView closeButton;
    /**
     * Source name that ClickLogTouchListener passes to reportEvent.
     */
    String eventSource = "publisher";
    private OnEntryClickListener listener;
    private View anchorView;

    /**
     * Extra data attached to every reportEvent call; stays null until setExtraJson is called.
     */
    private JSONObject extraJson;

    /**
     * Entries are built here immediately, so a subclass's loadDefaultEntries override runs before
     * any field that a subclass or the six-argument constructor assigns.
     */
    public PublisherDialog(Activity activity, OnEntryClickListener clickListener, boolean[] configs) {
        super(activity, PublishResources.style.publisher_dialog);
        resources = activity.getResources();
        listener = clickListener;
        loadDefaultEntries(configs);
    }

    public PublisherDialog(final Activity context, View anchorView, OnEntryClickListener mClickListener, JSONArray entryInfoArray) {
        super(context, PublishResources.style.publisher_dialog);
        resources = context.getResources();
        listener = mClickListener;
        this.anchorView = anchorView;

        // A missing or empty array falls back to the flag defaults, with every flag enabled.
        if (entryInfoArray == null || entryInfoArray.length() == 0) {
            loadDefaultEntries(null);
        } else {
            loadEntriesFromJson(entryInfoArray);
        }
    }

    public PublisherDialog(Activity activity, View anchorView, OnEntryClickListener listener, boolean[] configs, boolean compactBottom, long concernId) {
        // Delegating first means loadDefaultEntries runs while anchorView, compactBottom and
        // concernId still hold their defaults, with concernId at 0.
        this(activity, listener, configs);
        this.anchorView = anchorView;
        this.compactBottom = compactBottom;
        this.concernId = concernId;

    }

    /**
     * Flag indexes 0, 1 and 2 map to entry types 5, 6 and 3. Types 6 and 3 also need
     * isMediaEnabled and isConcernEnabled, which return false here, so with the default hooks the
     * flags true, true, true yield only the type 5 entry.
     */
    protected void loadDefaultEntries(boolean[] configs) {
        entries = new ArrayList<>();

        if (configs == null || configs.length < 4) {
            configs = new boolean[4];
            for (int i = 0; i < configs.length; i++) {
                configs[i] = true;
            }
        }

        if (configs[0]) {
            entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type5, PublishResources.string.entry_text_type5, 5));
        }
        if (configs[1] && isMediaEnabled()) {
            entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type6, PublishResources.string.entry_text_type6, 6));
        }
        if (configs[2] && isConcernEnabled()) {
            entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type3, PublishResources.string.entry_text_type3, 3));
        }
    }

    /**
     * Input type numbers differ from entry types: 2 becomes 3, 4 becomes 5 and 5 becomes 6, and
     * any other type is skipped. Inputs 2 and 5 also depend on the enabled hooks. Each kept item
     * takes its title from name and its icon URL from icon. optString gives an empty string for a
     * missing key, so the adapter falls back to the resource ids.
     */
    private void loadEntriesFromJson(JSONArray entryInfoArray) {
        entries = new ArrayList<>();

        for (int i = 0; i < entryInfoArray.length(); i++) {
            try {
                JSONObject entryInfo = entryInfoArray.getJSONObject(i);
                if (entryInfo != null) {
                    EntryItemImpl item = null;

                    switch (entryInfo.optInt("type")) {
                        case 2:
                            if (isConcernEnabled()) {
                                item = new EntryItemImpl(PublishResources.drawable.entry_icon_type3, PublishResources.string.entry_text_type3, 3);
                            }
                            break;
                        case 4:
                            item = new EntryItemImpl(PublishResources.drawable.entry_icon_type5, PublishResources.string.entry_text_type5, 5);
                            break;
                        case 5:
                            if (isMediaEnabled()) {
                                item = new EntryItemImpl(PublishResources.drawable.entry_icon_type6, PublishResources.string.entry_text_type6, 6);
                            }
                            break;
                        default:
                            break;
                    }

                    if (item != null) {
                        item.setTitleAndUrl(entryInfo.optString("name"), entryInfo.optString("icon"));
                        entries.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no entries the list is hidden and adapter stays null, which also stops show from
     * posting the animation.
     */
    private void setupRecyclerView(boolean firstCreated) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            if (entries == null || entries.isEmpty()) {
                DimensionUtils.setViewVisibility(recyclerView, View.GONE);
            } else {
                adapter = new EntryAdapter(context, entries, listener);
                recyclerView.setAdapter(adapter);
                int mWidth = DimensionUtils.getScreenWidth(context);
                int entryWidth = context.getResources().getDimensionPixelSize(PublishResources.dimen.entry_width);

                int itemCount = entries.size();

                // Spread the free horizontal space evenly around the entries
                int padding = (mWidth - entryWidth * itemCount) / (itemCount * 2 + 2);
                // The gaps are the two edges plus itemCount - 1 between items, itemCount + 1 in
                // all, and each gets 2 * padding, so the divisor 2 * itemCount + 2 shares out the
                // whole free width. Example: width 1080, entry width 200 and three entries give
                // (1080 - 600) / 8 = 60, so each gap is 120 and 600 + 4 * 120 = 1080. When the
                // entries are wider than the screen, padding is zero or negative and no spacing is
                // added.
                if (padding > 0) {
                    recyclerView.addItemDecoration(new ItemSpacingDecoration(padding * 2, padding * 2));
                }
            }
        }
    }

    /**
     * Must run after setContentView, because it looks up the close button, list and footer in the
     * inflated layout; refreshNightMode at the end depends on those lookups.
     */
    private void initViews() {
        setCanceledOnTouchOutside(true);

        int screenPadding = resources.getDimensionPixelSize(PublishResources.dimen.screen_padding);
        int footerPadding = resources.getDimensionPixelSize(PublishResources.dimen.footer_padding);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        DisplayCompat.getSize(display, size);
        screenWidth = size.x;

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The window animation is set only while the gravity is bottom, which the line above has
        // just made true.
        if (window.getAttributes().gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(PublishResources.style.publisher_dialog_animation);
        }

        closeButton = (ImageView) findViewById(PublishResources.id.close_button);
        recyclerView = (RecyclerView) findViewById(PublishResources.id.entry_list);
        footerView = findViewById(PublishResources.id.footer);

        closeButton.setOnClickListener(new CloseClickListener(this));

        // This logs touches anywhere on the list area, not on a specific entry; entry taps go
        // through EntryAdapter instead.
        recyclerView.setOnTouchListener(new ClickLogTouchListener(this));

        // Cancel, by the back key or by the outside touch enabled above, reports the close the
        // same way the close button does.
        setOnCancelListener(new DialogCancelListener(this));

        // The cast requires the close button to sit directly inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        if (compactBottom) {
            params.bottomMargin = (int) DimensionUtils.dipToPx(getContext(), 15);
        } else {
            params.bottomMargin = (int) DimensionUtils.dipToPx(getContext(), 5);
        }

        // Starts the close button tilted by -45 degrees; ShowAnimationRunnable turns it back to 0
        // after show.
        ViewCompat.setRotation(closeButton, -45);

        setupRecyclerView(true);
        refreshNightMode();
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Gates the type 3 entry in both loaders; false here, so only an overriding subclass can show
     * it.
     */
    protected boolean isConcernEnabled() {
        return false;
    }

    /**
     * Gates the type 6 entry in both loaders; false here by default.
     */
    protected boolean isMediaEnabled() {
        return false;
    }

    /**
     * getLayoutId can be overridden, but the layout must still contain close_button, entry_list,
     * footer and content_layout, which initViews and applyNightMode look up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * Does nothing once the activity is gone. The 200 ms delay lets the window appear before the
     * close button turns and the entries slide in.
     */
    @Override
    public void show() {
        if (isActivityAlive()) {
            super.show();
            if (recyclerView != null && adapter != null) {
                recyclerView.postDelayed(new ShowAnimationRunnable(this), 200);
            }
        }
    }

    /**
     * Runs after the close button dismisses the dialog and on cancel. It logs close_publisher with
     * entrance main, and subclasses replace these arguments.
     */
    protected void onCloseClicked() {

        try {
            JSONObject args = new JSONObject();
            args.put("entrance", "main");
            EventTracker.onEvent("close_publisher", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when context is null. Otherwise it logs with the current user id and media id plus
     * extraJson, which may be null.
     */
    public void reportEvent(String source, String label) {
        if (context != null)
            EventLogger.onEvent(context, source, label, AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getMediaId(), extraJson);
    }

    /**
     * The content background is set only in night mode, while the close icon and footer background
     * are reapplied in both modes. Notifying the adapter rebinds every entry, so bindEntry reads
     * the night flag again for remote icons.
     */
    protected void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;

        View contentView = findViewById(PublishResources.id.content_layout);
        if (nightMode){
            contentView.setBackgroundDrawable(context.getResources().getDrawable(PublishResources.color.night_background));
        }

        closeButton.setImageDrawable(context.getResources().getDrawable(PublishResources.drawable.close_icon));

        DimensionUtils.setViewBackground(footerView, context.getResources(), PublishResources.color.footer_background);

        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter instanceof EntryAdapter) {
                ((EntryAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    protected int getLayoutId() {
        return PublishResources.layout.publisher_dialog;
    }

    /**
     * Needs initViews to have run, because applyNightMode uses closeButton and footerView.
     */
    public void refreshNightMode() {
        applyNightMode(NightMode.isNightMode());
    }

    /**
     * Adds edgeSpacing before the first entry and after the last, and spacing after every other
     * entry; a single entry gets edgeSpacing on both sides. Views without the EntryViewHolder tag
     * that bindEntry sets get no offsets.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        private int edgeSpacing;

        public ItemSpacingDecoration(int spacing, int edgeSpacing) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Object vholder = view.getTag();
            if (vholder instanceof EntryAdapter.EntryViewHolder) {
                int position = ((EntryAdapter.EntryViewHolder) vholder).getPosition();
                if (position == 0) {
                    outRect.left = edgeSpacing;
                }

                if (position != state.getItemCount() - 1) {
                    outRect.right = spacing;
                } else {
                    outRect.right = edgeSpacing;
                }
            }
        }
    }
}
