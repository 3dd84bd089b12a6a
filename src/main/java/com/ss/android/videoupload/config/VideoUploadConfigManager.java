/*
 * Keeps one shared, parsed upload config and pushes it onto a TTVideoUploader. updateConfig parses
 * a JSON string only when it differs from the last one seen. applyToUploader picks Wi-Fi, 3G/4G or
 * fallback socket and retry values for the current network, then sets slice size, slice timeout
 * and max fail time. Both methods are synchronized on the instance, so an apply never runs during
 * a config swap.
 */
package com.ss.android.videoupload.config;

import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.google.gson.Gson;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.ttuploader.TTVideoUploader;

public class VideoUploadConfigManager {

    private static VideoUploadConfigManager instance = null;
    private VideoUploadConfig config = null;
    private String configJson = "";

    private VideoUploadConfigManager() {

    }

    /**
     * Checks again inside the class lock, so two callers racing on first use build only one
     * instance.
     */
    public static VideoUploadConfigManager getInstance() {
        if (instance == null) {
            synchronized (VideoUploadConfigManager.class) {
                if (instance == null) {
                    instance = new VideoUploadConfigManager();
                }
            }
        }
        return instance;
    }

    public synchronized void updateConfig(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            config = null;
            configJson = "";
        } else if (!TextUtils.equals(jsonConfig, configJson)) {
            //json变化才更新
            configJson = jsonConfig;
            try {
                // A parse exception is swallowed. configJson already holds the new text while
                // config keeps its previous value, so the same bad string is not parsed again.
                config = new Gson().fromJson(configJson, VideoUploadConfig.class);
            } catch (Exception e) {
            }
        }
    }

    public synchronized boolean applyToUploader(TTVideoUploader mUploader) {
        // With no parsed config, the method returns false and leaves the uploader untouched.
        if (mUploader == null || config == null) {
            return false;
        }
        if (NetworkInfoUtils.isWifi(NetworkInfoUtils.getContext())) {
            if (config.wifi != null) {
                mUploader.setSocketNum(config.wifi.socketNum);
                mUploader.setFileRetryCount(config.wifi.fileRetryCount);
                mUploader.setSliceReTryCount(config.wifi.sliceRetryCount);
            } else {
                //top default config
                mUploader.setSocketNum(2);
                mUploader.setFileRetryCount(1);
                mUploader.setSliceReTryCount(1);
            }
        } else if (NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getContext()) == NetworkUtils.NetworkType.MOBILE_3G ||
                NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getContext()) == NetworkUtils.NetworkType.MOBILE_4G) {
            if (config.m_4g != null) {
                mUploader.setSocketNum(config.m_4g.socketNum);
                mUploader.setFileRetryCount(config.m_4g.fileRetryCount);
                mUploader.setSliceReTryCount(config.m_4g.sliceRetryCount);
            } else {
                //top default config
                mUploader.setSocketNum(1);
                mUploader.setFileRetryCount(1);
                mUploader.setSliceReTryCount(0);
            }
        } else {
            // Any network that is neither Wi-Fi nor 3G/4G gets one socket and no retries, whatever
            // the config says.
            mUploader.setSocketNum(1);
            mUploader.setFileRetryCount(0);
            mUploader.setSliceReTryCount(0);
        }

        // Zero or negative values fall back to 524288 bytes per slice and a timeout of 60. Max
        // fail time is set only when it is positive.
        mUploader.setSliceSize(config.slice_size > 0 ? config.slice_size : 524288);
        mUploader.setSliceTimeout(config.slice_time_out > 0 ? config.slice_time_out : 60);
        if (config.max_fail_time > 0) {
            mUploader.setMaxFailTime(config.max_fail_time);
        }

        return true;
    }

}
