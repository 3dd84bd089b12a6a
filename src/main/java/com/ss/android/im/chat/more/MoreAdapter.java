/*
 * Shows the more-menu entries in a RecyclerView and forwards taps on them to an OnItemClick
 * listener. The entries are copied into the adapter's own list when it is built, so entries added
 * to the source list afterwards are not shown. Each bound row view carries its holder as its tag,
 * which onClick and the dialog's spacing decoration read back to find the row position.
 * tryRefreshTheme rebinds every row when the global night mode changes.
 */
package com.ss.android.im.chat.more;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;
import com.ss.android.nightmode.NightMode;

import java.util.ArrayList;
import java.util.List;

class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> implements View.OnClickListener {
    /**
     * Own copy of the entries; every lookup into it goes through the bounds check in getItem.
     */
    private List<MoreItem> mData = new ArrayList<>();

    private OnItemClick mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean mIsNightMode;

    MoreAdapter(Context context, List<MoreItem> data, OnItemClick listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        mItemClickListener = listener;
    }

    /**
     * Returns null for any position outside the list, such as -1 for a holder no longer in the
     * adapter, so callers skip the row instead of throwing.
     */
    private MoreItem getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {
        MoreItem item = getItem(position);
        if (null == item) {
            return;
        }

        // A drawable resource id takes precedence over iconUrl, and the night-mode flag is only
        // pushed to the view for URL icons.
        if (item.icon != 0) {
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(item.icon));
        } else if (!TextUtils.isEmpty(item.iconUrl)) {
            holder.icon.setImageURI(Uri.parse(item.iconUrl));
            holder.icon.setNightMode(mIsNightMode);
        }
        // A positive string resource id wins; otherwise the literal textStr is shown.
        if (item.text > 0) {
            holder.text.setText(item.text);
        } else {
            holder.text.setText(item.textStr);
        }
        holder.text.setTextColor(mContext.getResources().getColorStateList(R.color.ssxinzi1_selector));
        holder.itemView.setSelected(item.status);
        // The tag lets onClick and SpacesItemDecoration map the view back to its position.
        holder.itemView.setTag(holder);
        holder.icon.setAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (null != mItemClickListener && tag instanceof MoreViewHolder) {
            MoreItem item = getItem(((MoreViewHolder) tag).getPosition());
            if (null != item) {
                mItemClickListener.onItemClick(item);
            }
        }
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.more_item_layout, parent, false);
        // Rows get a click handler only when a listener was given.
        if (null != mItemClickListener) {
            view.setOnClickListener(this);
        }
        return new MoreViewHolder(view);
    }

    /**
     * Reads the global mode and rebinds all rows only when it differs from the cached flag.
     */
    public void tryRefreshTheme() {
        boolean isNightMode = NightMode.isNightMode();
        if (isNightMode != mIsNightMode) {
            mIsNightMode = isNightMode;
            notifyDataSetChanged();
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        public NightModeAsyncImageView icon;
        public TextView text;

        MoreViewHolder(View convertView) {
            super(convertView);
            icon = (NightModeAsyncImageView) convertView.findViewById(R.id.icon);
            text = (TextView) convertView.findViewById(R.id.text);
        }
    }
}
