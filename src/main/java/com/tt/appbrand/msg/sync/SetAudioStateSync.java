/*
 * Applies audio state synchronously. The raw params go through AudioStateModule.parse into
 * AudioManager.setAudioState, and its boolean picks errMsg "setAudioState:ok" or
 * "setAudioState:fail".
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.audio.AudioStateModule;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

/**
 * Synchronous "setAudioState"; params like {"audioId": 3, "src": url, "autoplay": true,
 * "loop": false}.
 */
public class SetAudioStateSync extends SyncMsgCtrl {

    public SetAudioStateSync(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            boolean done = AudioManager.getInst().setAudioState(AudioStateModule.parse(mParams));
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg(getName(), done ? "ok" : "fail"));
            return json.toString();
        } catch (Exception e) {
            // An exception from parsing the params or from the JSON put lands here and answers
            // StringUtil.empty().
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "setAudioState";
    }
}
