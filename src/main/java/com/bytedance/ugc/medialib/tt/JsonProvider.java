package com.bytedance.ugc.medialib.tt;

import org.json.JSONObject;

/**
 *  可返回json的model或entity对象实现此接口
 */

public interface JsonProvider {

    /**
     * 返回相应实例的json数据
     */
    JSONObject toJson();

}
