/*
 * ListView adapter that lists DepartmentBean college names and marks the selected row with a check
 * icon. getView reuses a convert view through the ViewHolder stored in its tag, or inflates a new
 * row and tags it. bindView then sets the name and the check's visibility from selectedPosition.
 * setSelectedPosition changes the selection and redraws every row.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.quanquan.R;

import java.util.ArrayList;

public class DepartmentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DepartmentBean> dList;
    /**
     * Starts at 0, so the first row shows as checked until the selection is changed.
     */
    private int selectedPosition;

    static class ViewHolder {
        @BindView(R.id.a9q)
        ImageView check;
        @BindView(R.id.name)
        TextView mName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DepartmentAdapter(Context context, ArrayList<DepartmentBean> dList) {
        this.selectedPosition = 0;
        this.context = context;
        this.dList = dList;
    }

    private void bindView(int position, ViewHolder mViewHolder) {
        mViewHolder.mName.setText(this.dList.get(position).getCollege_name());
        // With selectedPosition -1 the check is not touched, so a reused row keeps its last state.
        // With a selection of 2, row 2 shows the check and rows 0, 1 and 3 hide it.
        if (this.selectedPosition != -1) {
            if (this.selectedPosition == position) {
                mViewHolder.check.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.check.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if (view != null) {
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.hs, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        }
        bindView(i, mViewHolder);
        return view;
    }
}
