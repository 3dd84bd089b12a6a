/*
 * Shows an item's boards as a row of tappable text tags. Construction inflates the tag container
 * layout into this view and binds mRoot. setData then rebuilds one tag per board, coloring it from
 * the board's hex color and attaching a click listener that carries the board and the item.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.quanquan.R;

public class BoardsView extends LinearLayout {
  private Context context;
  private LayoutInflater inflater;

  public BoardsView(Context context) {
    this(context, null);
  }

  public BoardsView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoardsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @BindView(R.id.k_)
  LinearLayout mRoot;

  private void init(Context context, AttributeSet attrs, int defStyleAttr){
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    // View.inflate with this as root attaches the layout to this view, so the binding finds mRoot
    // inside it.
    ButterKnife.bind(View.inflate(this.context,R.layout.ja,this));
    initView();
  }

  private void initView() {

  }

  public void setData(DongtaiBean dongtaiBean){
    // A null item leaves the tags and visibility from the previous call untouched.
    if (dongtaiBean == null){
      return;
    }
    // Old tags are cleared before the empty check, so a view reused for an item with no boards
    // ends up hidden and empty.
    mRoot.removeAllViews();
    if(dongtaiBean.board_list !=null && dongtaiBean.board_list.size()!=0){
      setVisibility(View.VISIBLE);
    }else {
      setVisibility(View.GONE);
      return;
    }
    for (CircleBoard circleBoard : dongtaiBean.board_list) {
      View view = inflater.inflate(R.layout.j_, mRoot,false);
      TextView textView = (TextView) view.findViewById(R.id.acv);
      textView.setText(circleBoard.name);
      if (!TextUtils.isEmpty(circleBoard.text_color)){
        try {
          // hex RGB string made opaque by adding the alpha channel
          int i = (int) Long.parseLong(circleBoard.text_color,16);
          textView.setTextColor(i-0x1000000);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
      textView.setOnClickListener(new BoardClickListener(this, circleBoard,dongtaiBean));
      mRoot.addView(view);
    }
  }
}
