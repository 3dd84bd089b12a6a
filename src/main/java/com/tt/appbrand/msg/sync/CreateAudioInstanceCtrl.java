/*
 * Synchronous createAudioInstance handler that passes the raw parameter string to the audio
 * manager, which returns a numeric id. That id is turned into the JSON reply returned directly to
 * the caller.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

public class CreateAudioInstanceCtrl extends SyncMsgCtrl {
  public CreateAudioInstanceCtrl(String params) {
    super(params);
  }
  
  public String act() {
    return makeMsg(AudioManager.getInst().crateAudio(this.mParams));
  }
  
  public String getName() {
    return "createAudioInstance";
  }
  
  String makeMsg(int audioId) {
    try {
      JSONObject json = new JSONObject();
      // Only positive ids count as created. An id of 3 gives ok plus audioId 3, while 0 or a
      // negative id gives fail with no audioId.
      if (audioId > 0) {
        json.put("errMsg", buildErrorMsg("createAudioInstance", "ok"));
        json.put("audioId", audioId);
      } else {
        json.put("errMsg", buildErrorMsg("createAudioInstance", "fail"));
      } 
      return json.toString();
    } catch (Exception exception) {
      return StringUtil.empty();
    } 
  }
}
