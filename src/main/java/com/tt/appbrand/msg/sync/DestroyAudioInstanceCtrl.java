/*
 * Synchronous destroyAudioInstance handler that reads audioId from the parameters and asks the
 * audio manager to release that instance. It returns ok or fail JSON depending on whether the
 * release reported success.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

public class DestroyAudioInstanceCtrl extends SyncMsgCtrl {
  private static final String API = "destroyAudioInstance";
  
  public DestroyAudioInstanceCtrl(String params) {
    super(params);
  }
  
  public String act() {
    try {
      // optInt yields 0 when audioId is missing or not numeric, and that 0 is then passed to
      // releaseAudio. Invalid JSON in mParams goes to the catch and returns the empty string.
      int audioId = (new JSONObject(this.mParams)).optInt("audioId");
      return makeMsg(AudioManager.getInst().releaseAudio(audioId));
    } catch (Exception exception) {
      return StringUtil.empty();
    } 
  }
  
  public String getName() {
    return "destroyAudioInstance";
  }
  
  String makeMsg(boolean released) {
    try {
      JSONObject json = new JSONObject();
      if (released) {
        json.put("errMsg", buildErrorMsg("destroyAudioInstance", "ok"));
      } else {
        json.put("errMsg", buildErrorMsg("destroyAudioInstance", "fail"));
      } 
      return json.toString();
    } catch (Exception exception) {
      return StringUtil.empty();
    } 
  }
}
