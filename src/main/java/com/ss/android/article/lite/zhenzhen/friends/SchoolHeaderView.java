/*
 * A header that previews up to two schools from a list and links to a full school search. It
 * starts hidden. setSchools rebuilds the preview rows, shows the header only for a non-empty list,
 * and gives each row a listener that knows its index. The keyword from setHighLight marks matching
 * text in the rows and is also the query when onClick opens the school search, so set it before
 * setSchools.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.quanquan.R;

import java.util.List;

public class SchoolHeaderView extends LinearLayout {

  @BindView(R.id.afr)
  LinearLayout mLayoutSchool;
  @BindView(R.id.afq)
  TextView mTvMoreSchool;
  @BindView(R.id.aeb)
  TextView mTvBiu;
  @BindView(R.id.k_)
  LinearLayout mRoot;
  private Context context;
  private LayoutInflater inflater;
  public String highLight = "";

  public SchoolHeaderView(Context context) {
    this(context, null);
  }

  public SchoolHeaderView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SchoolHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Stays hidden until setSchools gets a non-empty list.
    setVisibility(View.GONE);
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    // With this view as root, the layout is attached to it, so bind resolves the annotated fields
    // inside this header.
    View inflate = View.inflate(this.context, R.layout.kn, this);
    ButterKnife.bind(inflate);
    inflate.setVisibility(View.GONE);
  }

  @OnClick
  public void onClick() {
    AppNavigator.getInstance().openSearchSchool(getContext(), highLight);
  }

  public void setBiuVisiable(boolean visiable) {
    if (visiable) {
      mTvBiu.setVisibility(View.VISIBLE);
    } else {
      mTvBiu.setVisibility(View.GONE);
    }
  }

  public void setHighLight(String highLight) {
    this.highLight = highLight;
  }

  public void setSchools(final List<SchoolBean> schools) {
    // Old rows are removed first so repeated calls never stack, including the empty-list case.
    mLayoutSchool.removeAllViews();
    if (schools == null || schools.size() == 0) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    // The label counts every school, not only the previewed ones: five schools give "查看全部5所学校"
    // above two rows.
    mTvMoreSchool.setText(String.format("查看全部%d所学校", schools.size()));

    // Caps the preview at two rows; a one-school list yields one row.
    int end = Math.min(schools.size(), 2);
    for (int i = 0; i < end; i++) {
      View view = inflater.inflate(R.layout.iv, mLayoutSchool, false);
      mLayoutSchool.addView(view);
      SchoolBeanAdapter schoolBeanAdapter = new SchoolBeanAdapter(context);
      schoolBeanAdapter.setKeyword(highLight);

      final SchoolBeanAdapter.SchoolHintViewHolder holder = schoolBeanAdapter.buildHolder(view);
      final SchoolBean item = schools.get(i);
      schoolBeanAdapter.fillHolder(holder, item);

      final int j = i;
      // Passing the full list and the row index lets the listener act on the exact school tapped.
      view.setOnClickListener(new SchoolItemClickListener(this, schools, j));
    }
  }

}
