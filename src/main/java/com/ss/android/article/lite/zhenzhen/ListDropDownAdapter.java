/*
 * Adapts a list of strings to dropdown rows, each showing the text and a check icon only on the
 * selected row. getView reuses a recycled row through the ViewHolder stored in its tag, or
 * inflates a new row and binds a holder to it. setSelectedPosition changes the mark and redraws
 * the rows.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.quanquan.R;

import java.util.List;

/**
 * 下拉菜单自定义adapter
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = 0; //选中的位置

    public ListDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list is used as given, so changes to it appear after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the holder that was set as its tag when it was inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.hs, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mName.setText(items.get(position));
        // With a selection of -1 the check's visibility is not touched, so each row keeps whatever
        // state it last had.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Redraws all rows, so the previously checked row clears and the new one shows its check.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.a9q)
        ImageView check;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
