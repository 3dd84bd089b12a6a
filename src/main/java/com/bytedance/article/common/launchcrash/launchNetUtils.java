/*
 * POSTs launch crash report bytes through the app's NetworkUtils, translating the compression
 * choice by constant name.
 */
package com.bytedance.article.common.launchcrash;

import com.bytedance.common.utility.NetworkUtils;

/**
 * Delivery of launch crash reports, through the app's NetworkUtils.
 */
class launchNetUtils {

    enum CompressType {
        NONE, GZIP
    }

    static void executePost(long maxLength, String url, byte[] data, CompressType compressType,
                            String contentType, boolean addCommonParams) throws Exception {
        // valueOf throws unless NetworkUtils.CompressType has constants named NONE and GZIP.
        NetworkUtils.executePost((int) maxLength, url, data,
                NetworkUtils.CompressType.valueOf(compressType.name()), contentType);
    }
}
