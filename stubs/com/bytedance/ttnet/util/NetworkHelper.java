// Stands in for the network library's NetworkHelper: the network state as a number
// (NetworkUtils.NetworkType's ordinal: 0 none, 1 mobile, 2 2G, 3 3G, 4 wifi, 5 4G).
package com.bytedance.ttnet.util;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

public class NetworkHelper {
    public static int getNetworkState(Context context) {
        return NetworkUtils.getNetworkType(context).ordinal();
    }
}
