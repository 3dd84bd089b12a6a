/*
 * Logs each reported screen orientation and keeps the latest value in the owner's pendingState.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.helper.OrientationListener;

class OrientationChangeListener implements OrientationListener {
  final VideoShootFragment owner;

  OrientationChangeListener(VideoShootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onScreenOrientationChanged(int orientation) {
    Logger.d(VideoShootFragment.TAG, "onScreenOrientationChanged: " + orientation);
    // The switch names only orientation values 0, 1 and 8; any other value falls to default.
    if (orientation != owner.pendingState) {
      // No branch acts on the recorder; only the last orientation is stored
      switch (orientation) {
        case 0:
          if (owner.recorder != null) {

          }
          break;
        case 1:
          if (owner.recorder != null) {

          }
          break;
        case 8:
          if (owner.recorder != null) {

          }
          break;
        default:
          break;
      }
      owner.pendingState = orientation;
    }
    // Runs whether or not the value changed, so pendingState always equals the last reported
    // orientation.
    owner.pendingState = orientation;
  }
}
