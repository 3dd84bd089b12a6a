/*
 * Item delegate for feed entries whose dongtai_type is 2005. It inflates one layout into a plain
 * ImpressionViewHolder, using an inflater built once from the constructor's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.adapter.ItemViewDelegate;
import com.ss.android.quanquan.R;

import java.util.List;

public class ImpressionAdapterDelegate2 extends ItemViewDelegate<List<DongtaiBean>> {

    /**
     * The constructor's context, also checked for the host role below.
     */
    private Context context;

    /**
     * Set only when the context implements FeedFragmentHost; otherwise it stays null.
     */
    private FeedFragmentHost host;
    private LayoutInflater inflater;

    public ImpressionAdapterDelegate2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (this.context instanceof FeedFragmentHost) {
            this.host = (FeedFragmentHost) this.context;
        }
    }

    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> data, int position) {
        // Matching is per item, so one list can mix this delegate with others that claim other
        // types.
        return data.get(position).dongtai_type == 2005;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself; passing
        // the parent still applies the layout root's params.
        return new ImpressionViewHolder(inflater.inflate(R.layout.jj, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DongtaiBean> data, int position,
            @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    public static class ImpressionViewHolder extends RecyclerView.ViewHolder {

        public ImpressionViewHolder(View view) {
            super(view);
        }
    }

}
