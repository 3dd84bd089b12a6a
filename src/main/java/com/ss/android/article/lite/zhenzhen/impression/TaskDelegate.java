/*
 * Draws task cards in the feed on top of the image card flow of BaseImageAdapterDelegate.
 * onBindViewHolder first stores the item's task_result in the taskResult field, because the
 * bindImages override here reads that field. It then runs the base bind and fills the answer and
 * title views. bindContent hides the inherited text view. bindImages swaps in the task's images.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.quanquan.R;

import java.util.List;

public class TaskDelegate extends BaseImageAdapterDelegate {

    /**
     * Task result of the item currently being bound. It is overwritten on each bind and read by
     * bindImages.
     */
    DongtaiBean.DongtaiDataBean.TaskBean taskResult;

    public TaskDelegate(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.jt, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    protected void bindContent(ViewHolder holder, DongtaiBean dongtaiBean) {
        // Task cards never show the inherited text content view.
        holder.mTvContent.setVisibility(View.GONE);
    }

    // Images come from the task result rather than from the feed item itself
    @Override
    protected void bindImages(ViewHolder viewHolder, List<DongtaiBean.DongtaiDataBean.ImageListBean> images, int position) {
        // A null task result, a null image list or an empty image list all pass null to the base.
        // The images argument from the feed item is never used here.
        if (taskResult != null && taskResult.image_list != null && (!taskResult.image_list.isEmpty())) {
            super.bindImages(viewHolder, taskResult.image_list, position);
        } else {
            super.bindImages(viewHolder, null, position);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DongtaiBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final DongtaiBean dongtai = items.get(position);
        // Assigned before super.onBindViewHolder so that bindImages sees this item's result, not
        // the previous one.
        taskResult = dongtai.dongtai_data.task_result;

        super.onBindViewHolder(items, position, holder, payloads);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;

        // The answer shows only when the text is non-null and non-empty. Otherwise the view is
        // hidden, so text from an earlier bind does not stay visible.
        if (taskResult != null && (!TextUtils.isEmpty(taskResult.text))) {
            viewHolder.mAnswerTextView.setText(taskResult.text);
            viewHolder.mAnswerTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mAnswerTextView.setVisibility(View.GONE);
        }

        // The item's content is formatted into a string resource and parsed with Html.fromHtml, so
        // markup in the resource or in the content is rendered as styling.
        viewHolder.mTaskTitleTextView.setText(Html.fromHtml(viewHolder.mTaskTitleTextView.getContext().getString(R.string.kv, dongtai.dongtai_data.content)));
    }

    // Feed entries of type 2009 are task cards
    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        return items.get(position).dongtai_type == 2009;
    }


    /**
     * Inherits the base holder's views. ButterKnife.bind after super fills both the inherited
     * fields and these two through TaskDelegate$TaskViewHolder_ViewBinding.
     */
    static class TaskViewHolder extends ViewHolder {
        @BindView(R.id.a_3)
        TextView mAnswerTextView;
        @BindView(R.id.aeg)
        TextView mTaskTitleTextView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
