package com.tt.appbrandhost;

import android.app.Activity;
import android.content.Intent;

/**
 * 小程序native方法基类
 */

public abstract class NativeModule {

    private AppbrandContext appbrandContext;

    public NativeModule(AppbrandContext appbrandContext) {
        this.appbrandContext = appbrandContext;
    }

    /**
     * native方法名称(jsapi名称)
     */
    public abstract String getName();

    /**
     * 对外回调(jsapi回调)
     * @param <T>
     */
    public interface NativeModuleCallback<T>{
        void onNativeModuleCall(T data);
    }

    /**
     * 方法实现
     * @param args  json format，包含jsapi调用传递过来的参数
     * @param callback 对接jsapi callback
     * @param <T>
     */
    public abstract <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception ;

    public Activity getCurrentActivity(){
        return appbrandContext.getCurrentActivity();
    }


    /**
     * 如果native过程调用了startActivityForResult，需要复写此方法以拿到后续结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        return false;
    }

}
