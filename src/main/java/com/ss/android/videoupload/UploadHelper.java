/*
 * Declares uploading one indexed chunk of a file, which returns an int, and uploading a whole
 * video with its metadata.
 */
package com.ss.android.videoupload;

import android.content.Context;

public interface UploadHelper {


    int uploadChunk(String format, String fileName, String extension, int index, int count);

    void uploadVideo(Context context,  String videoPath, long length, int width, int height, long duration);

}
