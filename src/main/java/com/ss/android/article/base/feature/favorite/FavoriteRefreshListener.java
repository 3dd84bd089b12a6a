/*
 * Forwards a pull-to-refresh gesture on the favorites list to its fragment, which restarts the
 * query from the first page unless a load is already running; the second callback does nothing.
 */
package com.ss.android.article.base.feature.favorite;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavoriteRefreshListener
  implements PullToRefreshBase.f<ListView>
{
  final FavoriteTabFragment fragment;

  FavoriteRefreshListener(FavoriteTabFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void a(PullToRefreshBase<ListView> refreshView)
  {
    if (!this.fragment.mIsLoading)
    {
      this.fragment.firstPage = true;
      this.fragment.queryData();
    }
  }

  @Override
  public void b(PullToRefreshBase<ListView> refreshView)
  {
  }
}
