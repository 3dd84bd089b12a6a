/*
 * Holds upload tuning values that Gson reads from a JSON config: slice size, slice timeout and a
 * failure limit, plus separate socket and retry limits for Wi-Fi and for mobile networks.
 */
package com.ss.android.videoupload.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUploadConfig implements Serializable {
    public int max_fail_time = 0;
    public int slice_size = 0;
    public int slice_time_out = 0;
    public UploadLimits wifi;
    public UploadLimits m_4g;

    public class UploadLimits {
        @SerializedName("slice_retry_count")
        public int sliceRetryCount;
        @SerializedName("file_retry_count")
        public int fileRetryCount;
        @SerializedName("socket_num")
        public int socketNum;
    }
}
