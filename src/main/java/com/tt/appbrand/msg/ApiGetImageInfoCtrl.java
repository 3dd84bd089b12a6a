package com.tt.appbrand.msg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.AppbrandConstant;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import java.io.File;

import org.json.JSONObject;

public class ApiGetImageInfoCtrl extends ApiHandler {

    private static final String TAG = "ApiGetImageInfoCtrl";
    private static final String API = "getImageInfo";

    public ApiGetImageInfoCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        ImageInfo imgInfo = null;
        try {
            // optString yields "" when "src" is missing, so an absent source goes to the
            // app-directory branch and resolves to the directory itself, which the prefix check
            // below rejects.
            String src = new JSONObject(mArgs).optString("src");
            if (src.startsWith("file://")) {
                imgInfo = parseImageInfo(src.substring(7));
            } else {
                Context context = AppbrandContext.getInst().getApplicationContext();
                File appDir = AppbrandConstant.getCurrentAppDir(context);
                // Canonicalizing collapses ".." segments, so a source such as "../x.png" resolves
                // outside appDir and fails the check below.
                String imgPath = new File(appDir, src).getCanonicalPath();
                // Appending the separator keeps a sibling directory such as "appDir2/x" from
                // matching "appDir" as a bare string prefix.
                if (imgPath.startsWith(appDir.getCanonicalPath() + File.separator)) {
                    imgInfo = parseImageInfo(imgPath);
                }
            }
        } catch (Exception exception) {

        }
        // imgInfo stays null when the file is missing, when the path leaves the app directory, or
        // when any step above throws, and every one of these cases reports "getImageInfo:fail".
        if (imgInfo == null) {
            try {
                JSONObject data = new JSONObject();
                data.put(ApiHandler.KEY_ERROR_MSG, buildErrorMsg(API, ApiHandler.CALLBACK_FAIL));
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, data.toString());
            } catch (Exception exception) {

            }
        } else {
            try {
                JSONObject data = new JSONObject();
                data.put(KEY_WIDTH, imgInfo.width);
                data.put(KEY_HEIGHT, imgInfo.height);
                data.put(KEY_PATH, imgInfo.path);
                data.put(ApiHandler.KEY_ERROR_MSG, buildErrorMsg(API, CALLBACK_OK));
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, data.toString());
            } catch (Exception exception) {

            }
        }
    }

    @Override
    public String getActionName() {
        return API;
    }

    ImageInfo parseImageInfo(String path) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "parseImageInfo " + path);
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // pixel memory, so the returned bitmap is not used.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int height = opts.outHeight;
        int width = opts.outWidth;

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.width = width;
        imageInfo.height = height;
        imageInfo.path = Uri.fromFile(file).toString();

        return imageInfo;
    }

    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_PATH = "path";

    /**
     * Plain holder for the width, height and URI string that parseImageInfo returns.
     */
    public static class ImageInfo {

        public int width;
        public int height;
        public String path;
    }
}
