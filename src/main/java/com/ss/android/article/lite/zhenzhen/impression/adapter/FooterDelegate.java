/*
 * Item delegate that supplies the footer row at the end of the post lists, inflated from the feed
 * list footer layout. The footer carries no item data, so binding leaves the view as it was
 * inflated.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.lite.zhenzhen.util.adapter.DefaultItemDelegate;
import com.ss.android.quanquan.R;

import java.util.List;

public class FooterDelegate extends DefaultItemDelegate {

	/**
	 * Obtained once from the context passed in and reused for every footer created.
	 */
	private LayoutInflater inflater;
	private Context context;

	public FooterDelegate(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override protected void onBindViewHolder(@NonNull Object o,
			int position,
			@NonNull RecyclerView.ViewHolder holder,
			@NonNull List payloads) {

	}

	@NonNull @Override protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// Inflated with the parent for layout parameters but not attached, since the RecyclerView
		// attaches holders itself.
		return new FooterViewHolder(inflater.inflate(R.layout.feed_list_footer, parent, false));
	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}
}
