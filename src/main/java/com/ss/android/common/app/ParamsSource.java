package com.ss.android.common.app;

import java.util.List;
import java.util.Map;

/**
 * Gives extra parameters for requests: single values, and names with several values.
 */
public interface ParamsSource {
    Map<String, String> getParams();

    Map<String, List<String>> getMultiParams();
}
