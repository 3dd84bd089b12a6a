/*
 * Relays beauty-level changes from the selector view to the owner fragment's recorder, first
 * sending an analytics event with the chosen level; the other two selection callbacks do nothing.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.widget.BeautySelectView;

class BeautyChangeListener implements BeautySelectView.BeautySelectListener {
  final VideoShootFragment owner;

  BeautyChangeListener(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onEnlargeEyeSelected() {

  }

  @Override
  public void onLevelChanged(BeautySelectView.BeautyType type, BeautySelectView.BeautyLevel level) {
    // Without a recorder nothing happens, not even the event.
    if (owner.recorder == null) {
      return;
    }

    if (type == BeautySelectView.BeautyType.ENLARGE_EYE) {
      owner.sendEvent("shoot_beauty_eye",
          EventParamsUtils.putSafely(EventParamsUtils.buildEventParams(owner.extJson),
              "level", level.getValue()));
      // For this type the level value goes to setFlashMode, while the BEAUTY branch below passes
      // it to setZoom.
      owner.recorder.setFlashMode(level.getValue());
    } else if (type == BeautySelectView.BeautyType.BEAUTY) {
      owner.sendEvent("shoot_beauty_face",
          EventParamsUtils.putSafely(EventParamsUtils.buildEventParams(owner.extJson),
              "level", level.getValue()));
      owner.recorder.setZoom(level.getValue());
    }
  }

  @Override
  public void onBeautySelected() {

  }
}
