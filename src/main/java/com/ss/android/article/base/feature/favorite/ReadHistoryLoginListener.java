/*
 * Starts the login flow with login extras built for the read-history screen when its view is
 * clicked, going through the fragment's AccountManager; the click is ignored once the fragment has
 * no activity.
 */
package com.ss.android.article.base.feature.favorite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.article.base.app.account.AccountBundles;

class ReadHistoryLoginListener
  implements View.OnClickListener
{
  final ReadHistoryFragment fragment;

  ReadHistoryLoginListener(ReadHistoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    FragmentActivity activity = this.fragment.getActivity();
    if (activity != null)
    {
      Bundle extras = AccountBundles.buildLoginExtras("title_read_history", "history_fixed");
      this.fragment.accountManager.gotoLogin(activity, extras);
    }
  }
}
