/*
 * Click listener whose only effect is to make the lock page holder request the contacts
 * permission.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

class LockPageRetryClick implements View.OnClickListener {

  final LockPageViewHolder viewHolder;

  LockPageRetryClick(LockPageViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void onClick(View view) {this.viewHolder.requestContactsPermission();}
}
