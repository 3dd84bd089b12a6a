/*
 * An activity with no behaviour of its own: it names its layout R.layout.aj through getLayout and
 * leaves onCreate to BaseActivity.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

public class EducationListActivity
  extends BaseActivity
{
  @Override
  protected int getLayout()
  {
    return R.layout.aj;
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
  }
}
