// Stands in for the utility library's CommonParamsHolder: the host fills the common query parameters of requests.
package com.bytedance.common.utility;

import java.util.Map;

public class CommonParamsHolder {

    public interface Depend {
        void putCommonParams(Map<String, String> params, boolean isApi);
    }

    private static Depend sDepend;

    public static void setDepend(Depend depend) {
        sDepend = depend;
    }

    public static void putCommonParams(Map<String, String> params, boolean isApi) {
        Depend depend = sDepend;
        if (depend != null && params != null) {
            depend.putCommonParams(params, isApi);
        }
    }
}
