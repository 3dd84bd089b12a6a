/*
 * Native "previewImage" module that filters the requested urls, works out where the current image
 * sits in the kept list and opens the host thumbnail preview on that list. The callback gets true
 * when the preview is launched and false when no url survives the filter.
 */
package com.tt.appbrandimpl.image;

import android.text.TextUtils;

import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.image.Image;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预览图片
 */
public class PreviewImageModule extends NativeModule {
    public PreviewImageModule(AppbrandContext currentContentGetter) {
        super(currentContentGetter);
    }

    @Override
    public String getName() {
        return "previewImage";
    }

    @Override
    public String invoke(String data, NativeModuleCallback callback) throws Exception {

        JSONObject object = new JSONObject(data);
        String current = object.optString("current");
        List<String> urls = new ArrayList<>();
        JSONArray jsonArray = object.optJSONArray("urls");
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String url = jsonArray.getString(i);
                if (url.contains("file://")) {
                    File file = new File(url.substring(7));
                    if (file.exists()) {
                        urls.add(jsonArray.getString(i));
                    }
                } else if (url.contains("http://") || url.contains("https://")) {
                    urls.add(url);
                }
            }
        }

        int position = 0;
        if (urls.size() > 0) {
            // If current is not among the kept urls, the first kept url is used instead. For
            // example, with kept urls [a, b, c], current b gives position 1 and current x gives
            // position 0.
            if (!urls.contains(current)) {
                current = urls.get(0);
            }

            int size = urls.size();
            for (int i = 0; i < size; i++) {
                String url = urls.get(i);
                if (TextUtils.equals(current, url)) {
                    position = i;
                    break;
                }
            }

            // Each local file becomes Image(url, 0); a web url gets type 0 if it ends in .gif and
            // type 2 otherwise.
            List<Image> localList = new ArrayList<>();
            for (String url : urls) {
                if (url.startsWith("file://")) {
                    localList.add(new Image(url, 0));
                } else {
                    Image imageDetailInfo = new Image();
                    imageDetailInfo.url = url;
                    imageDetailInfo.type = 0;
                    if (!url.endsWith(".gif")) {
                        imageDetailInfo.type = 2;
                    }

                    localList.add(imageDetailInfo);
                }
            }
            // position indexes the filtered list, not the original urls array, so each dropped
            // entry moves later images one place earlier.
            ThumbPreviewActivity.launchList(getCurrentActivity(), localList, position);

            if (callback != null) {
                callback.onNativeModuleCall(true);
            }
        } else {
            if (callback != null) {
                callback.onNativeModuleCall(false);
            }
        }

        return null;
    }
}
