/*
 * Collects impression items while a list is on screen and logs them in one pass. resumeImpressions
 * walks the visible rows and keeps each one whose tag is an ImpressionItem2 the subclass accepts,
 * and subclasses may add more through bindImpression. pauseImpressions logs the kept items under
 * the subclass's group, then empties the set so the next resume starts fresh.
 */
package com.ss.android.action.impression;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionItem2;
import com.ss.android.event.impression.ImpressionManager;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the list adapters whose rows log impressions. Items bound while the adapter records are
 * kept until the list pauses, then each is logged once under the adapter's impression group.
 */
public abstract class ImpressionAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    protected final Context context;
    protected boolean active;
    protected WeakReference<ListView> listViewRef;
    protected ImpressionGroup impressionGroup;
    /**
     * Insertion order is kept, so items are logged in the order they were seen; an item equal to
     * one already held is not added twice.
     */
    private final Set<ImpressionItem2> shownItems = new LinkedHashSet<>();

    public ImpressionAdapter(Context context) {
        this.context = context;
    }

    public abstract boolean isImpressionEnabled();

    public abstract boolean shouldRecordImpression(int position, ImpressionItem2 impressionItem);

    public abstract ImpressionGroup getImpressionGroup();

    public void setListView(ListView listView) {
        // Held weakly so the adapter does not keep a finished list alive; getListView returns null
        // once the list is gone.
        listViewRef = listView != null ? new WeakReference<>(listView) : null;
    }

    public ListView getListView() {
        return listViewRef != null ? listViewRef.get() : null;
    }

    protected void resetImpressionGroup() {
        impressionGroup = null;
    }

    protected void bindImpression(ImpressionItem2 item) {
        if (item != null) {
            shownItems.add(item);
        }
    }

    /** Starts recording again and takes in the rows on screen now. */
    public void resumeImpressions() {
        ListView listView = getListView();
        if (listView == null || !isImpressionEnabled()) {
            return;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object tag = listView.getChildAt(i).getTag();
            // Child views are only the rows on screen, so adding the first visible position turns
            // a child index into an adapter position: child 2 with row 10 first gives position 12.
            int position = listView.getFirstVisiblePosition() + i;
            if (tag instanceof ImpressionItem2 && shouldRecordImpression(position, (ImpressionItem2) tag)) {
                bindImpression((ImpressionItem2) tag);
            }
        }
    }

    /** Logs the items shown since the last pause. */
    public void pauseImpressions() {
        if (shownItems.isEmpty()) {
            return;
        }
        // The group is read once per pause; with no group, both its key and its extra are passed
        // as null.
        ImpressionGroup group = getImpressionGroup();
        for (ImpressionItem2 item : shownItems) {
            ImpressionManager.getInstance().recordImpression(item.getItemId(),
                    group != null ? group.getGroupKey() : null, item.getItemExtra(),
                    group != null ? group.getExtra() : null);
        }
        shownItems.clear();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }
}
