package com.ss.android.common.app;

import java.util.Map;

/**
 * A page of a pager told how the user came to it (its "enter_type": "click" or "flip"), for its logs.
 */
public interface EnterContextAware {

    void setEnterContext(Map<String, String> enterContext);
}
