/*
 * Click listener that closes the guide screen by finishing TellTureGuideActivity on any click.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

class TellTureGuideCloseClick implements View.OnClickListener {

  final TellTureGuideActivity activity;

  TellTureGuideCloseClick(TellTureGuideActivity activity) {this.activity = activity;}

  @Override public void onClick(View view) {activity.finish();}
}
