/*
 * Splits the repository's emoji list into pages of 20 for a ViewPager, each page a GridView backed
 * by an EmojiAdapter holding 20 entries plus a delete entry. instantiateItem takes a PageHolder
 * from the recycled list or inflates a new one, fills it, and returns the holder as the page key.
 * destroyItem detaches the view and returns the holder to that list. Spacing and padding stay 0
 * until updateLayout runs with the container width. A width change makes every current page
 * rebuild, through pendingRefreshCount and getItemPosition.
 */
package com.ss.android.emoji.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ss.android.emoji.EmojiRepository;
import com.ss.android.emoji.EmojiResources;
import com.ss.android.emoji.listener.OnEmojiItemClickListener;
import com.ss.android.emoji.model.EmojiModel;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    // 复用Holder
    private List<PageHolder> recycledHolders = new ArrayList<>();

    /**
     * Loaded once in the constructor and never reassigned here. getCount and instantiateItem both
     * slice this list.
     */
    private List<EmojiModel> emojis;
    private OnEmojiItemClickListener listener;

    /**
     * Vertical gap between grid rows and extra top padding, computed by updateLayout.
     */
    private int spacing = 0;
    private int itemPaddingTop = 0;
    private int itemPaddingBottom = 0;

    // the last width
    private int lastWidth = 0;
    /**
     * Number of getItemPosition calls that still answer POSITION_NONE. It is set to the page count
     * so each existing page is dropped and rebuilt once after a layout update.
     */
    private int pendingRefreshCount = 0;

    public EmojiPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        emojis = EmojiRepository.getInstance(context).getEmojiList();
    }

    public void updateLayout(int width) {

        int horizontalSpacing = context.getResources().getDimensionPixelOffset(EmojiResources.dimen.emoji_horizontal_spacing);
        itemPaddingTop = context.getResources().getDimensionPixelOffset(EmojiResources.dimen.emoji_padding_top);
        itemPaddingBottom = context.getResources().getDimensionPixelOffset(EmojiResources.dimen.emoji_padding_bottom);

        int paddingLeft = context.getResources().getDimensionPixelOffset(EmojiResources.dimen.emoji_padding_left);
        int paddingRight = context.getResources().getDimensionPixelOffset(EmojiResources.dimen.emoji_padding_right);

        // Example: width 1080, horizontal spacing 10, top and bottom padding 5 each, left and
        // right padding 20 gives (1080 - 30 - 40 - 40) / 4 = 242 after integer division.
        spacing = (width - horizontalSpacing * 3
                - (itemPaddingTop + itemPaddingBottom) * 4 - paddingLeft - paddingRight) / 4;

        pendingRefreshCount = getCount();

        // Only a width change calls notifyDataSetChanged, so repeated layout passes at the same
        // width do not rebuild pages.
        if (width != lastWidth) {
            notifyDataSetChanged();
            lastWidth = width;
        }
    }

    public void setListener(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the page's adapter reference before pooling the holder, so the old emoji list is
        // not kept while the holder waits for reuse.
        if (object instanceof PageHolder) {
            PageHolder holder = (PageHolder) object;
            holder.emojis = null;
            holder.adapter = null;
            container.removeView(holder.root);

            recycledHolders.add((PageHolder) object);
        }
    }

    @Override
    public int getCount() {
        // Ceiling division by 20: 45 emojis give 2 full pages plus 1 partial page, 3 in all. A
        // null or empty list gives 0.
        int count = 0;
        if (emojis != null && emojis.size() != 0) {
            count = emojis.size() / 20;
            if (emojis.size() % 20 != 0) {
                count += 1;
            }
        }

        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call while the counter is positive reports the page as gone, so ViewPager destroys
        // and reinstantiates it with the new spacing.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageHolder holder;
        // Reuses the oldest pooled holder first. A new page layout is inflated only when the pool
        // is empty.
        if (recycledHolders != null && recycledHolders.size() > 0) {
            holder = recycledHolders.get(0);
            recycledHolders.remove(0);
        } else {
            View root = inflater.inflate(EmojiResources.layout.emoji_page, container, false);
            holder = new PageHolder(root);
        }

        final List<EmojiModel> emojis = new ArrayList<>();
        // The last page takes whatever remains; with 45 emojis, page 2 gets indices 40 to 44.
        // Earlier pages take exactly 20.
        if (position + 1 == getCount()) {
            for (int i = position * 20; i < this.emojis.size(); i++) {
                emojis.add(this.emojis.get(i));
            }
        } else {
            for (int i = position * 20; i < (position + 1) * 20; i++) {
                emojis.add(this.emojis.get(i));
            }
        }

        // Pads with blank models to 20, so the delete entry always lands in the 21st cell.
        if (emojis.size() < 20) {
            for (int i = emojis.size(); i < 20; i++) {
                emojis.add(new EmojiModel());
            }
        }

        // 添加删除按钮
        emojis.add(EmojiModel.createDeleteEmojiModel(context));

        // A fresh adapter is built per instantiation. The listener is copied in now, so a later
        // setListener only reaches pages built afterwards.
        holder.adapter = new EmojiAdapter(context, position, emojis);
        holder.grid.setAdapter(holder.adapter);
        holder.adapter.setListener(listener);

        // Uses the spacing from the last updateLayout; pages created before it use 0.
        holder.grid.setVerticalSpacing(spacing);
        holder.grid.setPadding(0, spacing + itemPaddingTop, 0, itemPaddingBottom);
        container.addView(holder.root, ViewGroup.LayoutParams.MATCH_PARENT, null);

        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are PageHolder objects, so a view belongs to a key when it is that holder's
        // root.
        if (object instanceof PageHolder) {
            return view.equals(((PageHolder) object).root);
        }
        return false;
    }

    /**
     * Pooled between destroyItem and instantiateItem. The grid is looked up once, when the page is
     * inflated.
     */
    private static class PageHolder {
        View root;
        GridView grid;
        EmojiAdapter adapter;
        List<EmojiModel> emojis;

        public PageHolder(View root) {
            this.root = root;
            grid = (GridView) root.findViewById(EmojiResources.id.emoji_grid);
        }
    }
}
