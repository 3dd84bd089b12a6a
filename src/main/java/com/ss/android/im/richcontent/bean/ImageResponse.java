/*
 * Mutable result record for one image upload: the returned url and uri, the file that was
 * uploaded, a success flag and the upload duration. All values are stored as given, with no
 * checks. The upload task fills it in once, after its wait ends.
 */
package com.ss.android.im.richcontent.bean;

public class ImageResponse {
    private String url;
    private String uri;
    private String filePath;
    private boolean isSucess;
    private long duration;

    public ImageResponse(String url, String uri, String filePath, boolean isSucess, long duration) {
        this.url = url;
        this.uri = uri;
        this.filePath = filePath;
        this.isSucess = isSucess;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Sets url. Callers must use this name, as there is no setUrl.
     */
    public void setUril(String url) {
        this.url = url;
    }
}
