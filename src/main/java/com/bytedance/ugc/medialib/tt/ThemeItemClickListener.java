/*
 * On a template item click, sends a "shoot_template_choose" event whose theme_id is the selector's
 * last selected id, ignoring the clicked position and row id.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;

import org.json.JSONObject;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
  final VideoShootFragment owner;

  ThemeItemClickListener(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    JSONObject jsonObject = EventParamsUtils.buildEventParamsWithConcern(owner.extJson);
    // Non-positive ids are reported as "0": an id of -1 gives "0", and 7 gives "7".
    EventParamsUtils.putSafely(jsonObject, "theme_id",
        String.valueOf(owner.templateSelectView.getLastSelectedId() > 0 ?
        owner.templateSelectView.getLastSelectedId() :
            0));

    owner.sendEvent("shoot_template_choose", jsonObject);
  }
}
