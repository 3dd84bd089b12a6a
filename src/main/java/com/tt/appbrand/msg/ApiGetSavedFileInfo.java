/*
 * Looks up the size and creation time of a saved file through FileManager, keyed by the "filePath"
 * argument. It returns them with an ok status, or with a fail status when FileManager returns
 * null.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.storage.filestorge.FileManager;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetSavedFileInfo extends ApiHandler {

    public ApiGetSavedFileInfo(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        try {
            // A missing "filePath" becomes "", which is passed to FileManager unchanged.
            String filePath = new JSONObject(mArgs).optString("filePath");
            FileManager.FileInfo fileInfo = FileManager.inst().getSavedFileInfo(filePath);
            // If argument parsing or the lookup throws, the catch below swallows it and no
            // callback is sent.
            AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(fileInfo));
        } catch (Exception e) {

        }
    }

    @Override
    public String getActionName() {
        return "getSavedFileInfo";
    }

    String makeMsg(FileManager.FileInfo fileInfo) {
        try {
            JSONObject data = new JSONObject();
            // A null FileInfo is the only lookup failure that is turned into a fail reply.
            if (fileInfo == null) {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_FAIL));
            } else {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));
                data.put("size", fileInfo.size);
                data.put("createTime", fileInfo.createTime);
            }
            return data.toString();
        } catch (JSONException e) {
        }

        return StringUtil.empty();
    }

}
