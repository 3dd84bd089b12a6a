/*
 * The thread that calls run does the work: run marks the entity as status 2, builds the API from
 * the factory, sends the cover and then the chunks, and each step throws VideoUploadException to
 * stop. An ERR_CANCEL code becomes status 3 and onUploadStopped; any other code becomes status -1,
 * an event report and onUploadError. The entity is written as the upload goes (image data, upload
 * info, each chunk result), and a resumed run reads its upload id and offsets back.
 */
package com.ss.android.videoupload.task;

import android.text.TextUtils;

import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.mime.TypedFile;
import com.ss.android.videoupload.entity.ImageUploadEntity;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.VideoChunkEntity;
import com.ss.android.videoupload.entity.VideoUploadEntity;
import com.ss.android.videoupload.monitor.UploadEventReporter;
import com.ss.android.videoupload.monitor.VideoUploadException;
import com.ss.android.videoupload.request.IVideoUploadApi;
import com.ss.android.videoupload.request.ServiceFactory;
import com.ss.android.videoupload.upload.FileChunkReader;
import com.ss.android.videoupload.upload.NamedByteBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads one video file: the cover image first, then the file in chunks through IVideoUploadApi,
 * each chunk carrying its byte range. With resume set, an upload id and offset the server gave
 * before are reused, so the file continues where it stopped. Progress, success, stop and failure
 * go to the callback; the post that follows the upload is the manager's job.
 */
public class VideoUploadTask extends BaseUploadTask {
    private static final String BASE_URL = "http://api.example";

    private final MediaVideoEntity video;
    private final ServiceFactory factory;
    private final boolean resume;
    /**
     * True only when a resumed run found a stored offset above zero; a resume at offset 0 sends
     * the whole file, and this stays false.
     */
    private boolean resumed;
    private long startTime;
    private long coverUploadTime;
    private long videoUploadTime;
    /**
     * Counts only the bytes sent in this run; on a resume the part the server already held is not
     * counted, so this can be below the file size.
     */
    private long uploadedBytes;

    public VideoUploadTask(MediaVideoEntity video, ServiceFactory factory, boolean resume) {
        super(video.getTaskId(), video);
        this.video = video;
        this.factory = factory;
        this.resume = resume;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        try {
            video.setStatus(2);
            IVideoUploadApi api = factory.create(BASE_URL, IVideoUploadApi.class);
            uploadCover(api);
            uploadVideo(api);
            if (callback != null) {
                callback.onUploadSuccess(taskId, video);
            }
        } catch (VideoUploadException e) {
            if (e.getCode() == VideoUploadException.ERR_CANCEL) {
                video.setStatus(3);
                if (callback != null) {
                    callback.onUploadStopped(taskId, video);
                }
                return;
            }
            video.setErrorType(e.getCode());
            video.setStatus(-1);
            // The report gets the compressed file's length, which File.length returns as 0 for a
            // missing file, along with the bytes this run sent before failing.
            UploadEventReporter.reportUpload(1, video.getCompressedVideoPath(), e.getMessage(), e.getCode(),
                    uploadedBytes, new File(video.getCompressedVideoPath()).length(), video.getAutoRetryTime(), 0);
            if (callback != null) {
                callback.onUploadError(taskId, video, e);
            }
        }
    }

    /**
     * A cover that is missing, or already uploaded, is skipped.
     */
    private void uploadCover(IVideoUploadApi api) throws VideoUploadException {
        String coverPath = video.getCoverPath();
        // A stored image web URI means the cover's result is already kept, so a retry does not
        // send the image again.
        if (TextUtils.isEmpty(coverPath) || !TextUtils.isEmpty(video.getImageWebUri())) {
            return;
        }
        File cover = new File(coverPath);
        if (!cover.isFile()) {
            return;
        }
        long start = System.currentTimeMillis();
        ImageUploadEntity result = execute(api.postImageUpload(new HashMap<String, String>(), new TypedFile("image/jpeg", cover)));
        if (result == null || result.code != 0 || result.getData() == null) {
            throw new VideoUploadException(VideoUploadException.ERR_SERVICE, result == null ? null : result.getMessage());
        }
        video.setImageEntity(result.getData());
        coverUploadTime = System.currentTimeMillis() - start;
        updateProgress(20);
    }

    private void uploadVideo(IVideoUploadApi api) throws VideoUploadException {
        File file = new File(video.getCompressedVideoPath());
        // Separate streams (the editor's cut or shot) are joined into the video first; no muxer is
        // shipped, so the video stream is taken as it is.
        if (!TextUtils.isEmpty(video.getSeparatedVideoPath()) && !file.exists()) {
            FileUtils.a(video.getSeparatedVideoPath(), file.getParent(), file.getName());
        }
        if (!video.isValid(false)) {
            throw new VideoUploadException(VideoUploadException.ERR_FILE_NOT_FOUND);
        }
        long start = System.currentTimeMillis();
        FileChunkReader reader = new FileChunkReader(file);
        long length = reader.getLength();
        long offset = 0;
        if (resume && !TextUtils.isEmpty(video.getVideoUploadId())) {
            // The larger stored offset wins: a video offset of 4096 and a chunk offset of 6144
            // resume at byte 6144.
            offset = Math.max(video.getVideoOffset(), video.getChunkOffset());
            resumed = offset > 0;
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("video_name", file.getName());
            params.put("file_size", String.valueOf(length));
            VideoUploadEntity info = execute(api.getVideoUploadInfo(params));
            if (info == null || info.getErrorCode() != 0 || TextUtils.isEmpty(info.getUploadUrl())) {
                throw new VideoUploadException(VideoUploadException.ERR_SERVICE, info == null ? null : info.getMessage());
            }
            video.setVideoEntity(info);
        }
        if (video.getChunkSize() > 0) {
            reader.setLimit(video.getChunkSize());
        }
        // With a length of 0 the loop sends no chunk and reports no chunk progress.
        while (offset < length) {
            // Checked per chunk and again inside execute, so a cancel takes effect before the next
            // request.
            checkCancelled();
            reader.setOffset(offset);
            byte[] bytes = reader.readChunk();
            // An empty or null read stops the upload rather than resending the same offset
            // forever.
            if (bytes == null || bytes.length == 0) {
                throw new VideoUploadException(VideoUploadException.ERR_FILE_NOT_FOUND);
            }
            // The range is inclusive: offset 0 with a 1024-byte chunk of a 5000-byte file gives
            // bytes 0-1023/5000.
            String range = "bytes " + offset + "-" + (offset + bytes.length - 1) + "/" + length;
            VideoChunkEntity chunk = execute(api.uploadVideo(video.getVideoUploadUrl(), range,
                    new NamedByteBody("application/octet-stream", bytes, file.getName())));
            if (chunk == null || chunk.getCode() != 0) {
                throw new VideoUploadException(VideoUploadException.ERR_SERVICE, chunk == null ? null : chunk.getMessage());
            }
            video.setChunkEntity(chunk);
            uploadedBytes += bytes.length;
            // The server's count of received bytes decides where the next chunk starts.
            offset = chunk.getBytes() > offset ? chunk.getBytes() : offset + bytes.length;
            // The chunk phase runs from 20 to 80 percent; 60 * offset is long arithmetic, so
            // offset 2500 of 5000 gives 20 + 30 = 50 without overflow.
            updateProgress(20 + (int) (60 * offset / length));
        }
        videoUploadTime = System.currentTimeMillis() - start;
    }

    private void updateProgress(int progress) {
        video.setProgress(progress);
        if (callback != null) {
            callback.onUploadProgress(taskId, video, video.getProgress());
        }
    }

    /**
     * Sends one request; an I/O failure is a network error, or a cancel when the task was stopped.
     */
    private <T> T execute(com.bytedance.retrofit2.Call<T> call) throws VideoUploadException {
        checkCancelled();
        try {
            Response<T> response = call.execute();
            // A missing response gives null, which each caller turns into a service error.
            return response == null ? null : response.body();
        } catch (IOException e) {
            checkCancelled();
            throw new VideoUploadException(VideoUploadException.ERR_NETWORK, e.getMessage());
        }
    }

    public void checkCancelled() throws VideoUploadException {
        // isInterrupted does not clear the interrupt flag, so every later check in the same run
        // also sees it.
        if (isCancelled() || Thread.currentThread().isInterrupted()) {
            throw new VideoUploadException(VideoUploadException.ERR_CANCEL);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Each timing is set only after its step succeeds, so a skipped or failed step leaves it at 0.
     */
    public long getCoverUploadTime() {
        return coverUploadTime;
    }

    public long getVideoUploadTime() {
        return videoUploadTime;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public boolean isResumed() {
        return resumed;
    }
}
