/*
 * Shows a list of GameBean entries in a RecyclerView, with one row per bean. Rows come from
 * R.layout.hz. Each row's name TextView is set from the bean at the row's position. The two
 * RecyclerView overrides forward to the typed create and bind methods.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.data.GameBean;
import com.ss.android.quanquan.R;

import java.util.List;

public class GameCardAdapter extends RecyclerView.Adapter {

  /**
   * Holds the caller's own list rather than a copy, so the caller and the adapter share its
   * contents.
   */
  private List<GameBean> beans;

  public GameCardAdapter(List<GameBean> beans) {
    this.beans = beans;
  }

  /**
   * The view type argument is ignored, and every row uses the same layout; passing false lets
   * RecyclerView attach the view itself.
   */
  public GameCardAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hz, viewGroup, false);
    GameCardAdapter.ViewHolder vh = new GameCardAdapter.ViewHolder(v);
    return vh;
  }

  public void bindItemViewHolder(GameCardAdapter.ViewHolder viewHolder, int i) {
    GameBean bean = beans.get(i);
    viewHolder.mTvName.setText(bean.name);
  }

  @Override public int getItemCount() {
    return beans.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // The cast holds because onCreateViewHolder only ever returns GameCardAdapter.ViewHolder.
    bindItemViewHolder((GameCardAdapter.ViewHolder) viewHolder, i);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createItemViewHolder(viewGroup, i);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.a3r) TextView mTvName;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills mTvName from itemView through the matching _ViewBinding class.
      ButterKnife.bind(this, itemView);
    }
  }
}
