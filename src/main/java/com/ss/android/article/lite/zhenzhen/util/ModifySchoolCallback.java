/*
 * Handles the server response to updating an existing school record, which
 * UserInfoManager.saveSchoolInfo sends when the bean already has a positive id. The response
 * carries no data, so success is reported with the id already in the bean. Errors forward the
 * API's errTips or the network message. All reports go to a SchoolSaveCallback read from a weak
 * reference and are dropped once it has been collected.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.AddSchoolResult;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.lang.ref.WeakReference;

class ModifySchoolCallback extends SingleResponseHandler<Void>{

    final UserInfoManager manager;
    final WeakReference reference;
    final SchoolnfoBean bean;

    ModifySchoolCallback(UserInfoManager manager, WeakReference reference,SchoolnfoBean bean){
        this.manager = manager;
        this.reference = reference;
        this.bean = bean;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call,
            Response<ZhenzhenResponse<Void>> result) {
        UserInfoManager.SchoolSaveCallback callback = ((UserInfoManager.SchoolSaveCallback) this.reference.get());
        if(callback != null){
            callback.onSchoolSaveError(result.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable throwable, String message) {
        UserInfoManager.SchoolSaveCallback callback = ((UserInfoManager.SchoolSaveCallback)this.reference.get());
        if(callback != null){
            callback.onSchoolSaveError(message);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call,
            Response<ZhenzhenResponse<Void>> result) {
        UserInfoManager.SchoolSaveCallback callback = (UserInfoManager.SchoolSaveCallback) this.reference.get();
        if(callback != null){
            // The id comes from the bean that was sent, not from the response; false here sets
            // this apart from AddSchoolCallback, which reports true.
            callback.onSchoolSaved(new AddSchoolResult(this.bean.getId(), false));
        }
    }
}
