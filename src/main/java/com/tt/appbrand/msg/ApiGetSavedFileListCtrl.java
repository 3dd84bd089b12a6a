/*
 * Lists every file that FileManager reports as saved. Each entry's path, creation time and size go
 * into a "fileList" array next to an ok status.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.storage.filestorge.FileManager;
import com.tt.appbrand.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiGetSavedFileListCtrl extends ApiHandler {

    public ApiGetSavedFileListCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        // No arguments are read, so mArgs has no effect on the result.
        List<FileManager.FileInfo> fileListInfo = FileManager.inst().getFileListInfo();
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(fileListInfo));
    }

    @Override
    public String getActionName() {
        return "getSavedFileList";
    }

    String makeMsg(List<FileManager.FileInfo> fileInfos) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));
            JSONArray fileList = new JSONArray();
            // An empty list still produces "fileList": [] with status ok. A null list throws here,
            // and the catch below turns that into an empty string.
            for (FileManager.FileInfo fileInfo : fileInfos) {
                JSONObject fileJson = new JSONObject();
                fileJson.put("filePath", fileInfo.filePath);
                fileJson.put("createTime", fileInfo.createTime);
                fileJson.put("size", fileInfo.size);
                fileList.put(fileJson);
            }
            jsonObject.put("fileList", fileList);
            return jsonObject.toString();
        } catch (Exception e) {

        }
        // Returned when any step throws, including a null list or a null entry.
        return StringUtil.empty();
    }
}
