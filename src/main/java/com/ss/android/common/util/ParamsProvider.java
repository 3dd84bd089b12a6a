/*
 * A lazily created singleton that answers ParamsSource calls by forwarding them to a delegate.
 * Both methods return null while no delegate is set.
 */
package com.ss.android.common.util;

import com.ss.android.common.app.ParamsSource;

import java.util.List;
import java.util.Map;

/**
 * 单例参数提供者，存在代理时将参数请求转发给代理
 */
public class ParamsProvider implements ParamsSource {
    private static volatile ParamsProvider sInstance;
    private ParamsSource delegate;

    private ParamsProvider(){

    }
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static ParamsProvider getInstance(){
        if(sInstance == null){
            synchronized (ParamsProvider.class) {
                if(sInstance == null){
                    sInstance = new ParamsProvider();
                }
            }
        }
        return sInstance;
    }
    @Override
    public Map<String, String> getParams() {
        return delegate != null ? delegate.getParams() : null;
    }

    @Override
    public Map<String, List<String>> getMultiParams() {
        return delegate != null ? delegate.getMultiParams() : null;
    }


}
