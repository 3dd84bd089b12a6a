/*
 * Listens to page changes on the new friends fragment's pager. Only onPageScrolled does any work:
 * it compares position plus offset with the pager's current item, within 0.1 of a page.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.view.ViewPager;

class NewFriendsPageListener implements ViewPager.OnPageChangeListener {
  final NewFriendsListFragment fragment;

  NewFriendsPageListener(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (Math.abs(position + positionOffset - fragment.mVpPager.getCurrentItem()) < 0.1f) {
    }
  }

  @Override
  public void onPageSelected(int position) {

  }
}
