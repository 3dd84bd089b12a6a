/*
 * Synchronous getAudioState handler that reads audioId from the parameters, fetches that
 * instance's state from the audio manager and returns it as JSON.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

public class GetAudioStateCtrl extends SyncMsgCtrl {
  private static final String API = "getAudioState";
  
  public GetAudioStateCtrl(String params) {
    super(params);
  }
  
  public String act() {
    try {
      // A missing or non-numeric audioId becomes 0 through optInt. Unparsable parameters return
      // the empty string.
      int audioId = (new JSONObject(this.mParams)).optInt("audioId");
      return makeMsg(AudioManager.getInst().getAudioState(audioId));
    } catch (Exception exception) {
      return StringUtil.empty();
    } 
  }
  
  public String getName() {
    return "getAudioState";
  }
  
  String makeMsg(AudioManager.AudioState audioState) {
    try {
      JSONObject json = new JSONObject();
      // A null state is the only failure case and yields just an errMsg of fail. A found state is
      // copied field by field into an object with no errMsg key, so callers tell the two cases
      // apart by whether errMsg is present.
      if (audioState == null) {
        json.put("errMsg", buildErrorMsg("getAudioState", "fail"));
      } else {
        json.put("src", audioState.src);
        json.put("startTime", audioState.startTime);
        json.put("paused", audioState.paused);
        json.put("currentTime", audioState.currentTime);
        json.put("duration", audioState.duration);
        json.put("obeyMuteSwitch", audioState.obeyMuteSwitch);
        json.put("buffered", audioState.buffered);
      } 
      return json.toString();
    } catch (Exception exception) {
      return StringUtil.empty();
    } 
  }
}
