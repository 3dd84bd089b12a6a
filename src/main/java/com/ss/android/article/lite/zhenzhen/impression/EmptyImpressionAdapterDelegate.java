/*
 * An item delegate for feed entries whose dongtai_type is 2006. It inflates a layout holding a
 * single button. On every bind it sets an EmptySchoolClickListener that receives this delegate.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.quanquan.R;

import java.util.List;

public class EmptyImpressionAdapterDelegate extends ItemViewDelegate<List<DongtaiBean>> {

    Context context;

    private LayoutInflater inflater;

    /**
     * Set only when the context implements FeedFragmentHost; otherwise it stays null.
     */
    private FeedFragmentHost callback;

    // 空印象列表项的类型为 2006
    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        // The position must be within items; an out-of-range position throws from List.get.
        return items.get(position).dongtai_type == 2006;
    }

    public EmptyImpressionAdapterDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if(this.context instanceof FeedFragmentHost){
            callback = (FeedFragmentHost) this.context;
        }
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; the RecyclerView
        // attaches it.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.jk, parent, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DongtaiBean> data, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A new listener is set on each bind, so a recycled holder never keeps one from an earlier
        // item.
        myViewHolder.btnMoreSchoolmate.setOnClickListener(new EmptySchoolClickListener(this));
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.adq)
        Button btnMoreSchoolmate;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills btnMoreSchoolmate through the generated binding before the holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
