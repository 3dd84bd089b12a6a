/*
 * Click listener that tells TellTureGuideActivity to show its next URL each time the view is
 * clicked.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

class TellTureGuideNextClick implements View.OnClickListener {

  final TellTureGuideActivity activity;

  TellTureGuideNextClick(TellTureGuideActivity activity) {this.activity = activity;}

  @Override public void onClick(View view) {activity.showNextUrl();}
}
