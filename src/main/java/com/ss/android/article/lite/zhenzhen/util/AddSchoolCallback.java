/*
 * Handles the server response to adding a new school record, sent by
 * UserInfoManager.saveSchoolInfo when the bean has no positive id. On success it writes the id
 * from the response back into the same bean and reports it. On API or network errors it forwards a
 * message instead. Every outcome goes to a SchoolSaveCallback read through a weak reference, and
 * nothing is reported once that callback has been collected.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.AddSchoolResult;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.lang.ref.WeakReference;

class AddSchoolCallback extends SingleResponseHandler<AddSchoolResult> {
    final UserInfoManager manager;
    final SchoolnfoBean bean;
    /**
     * Weak reference to the caller's UserInfoManager.SchoolSaveCallback; each handler re-reads it
     * and skips reporting when it returns null.
     */
    final WeakReference reference;

    AddSchoolCallback(UserInfoManager manager, SchoolnfoBean bean, WeakReference reference){
        this.manager = manager;
        this.bean = bean;
        this.reference = reference;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<AddSchoolResult>> call,
            Response<ZhenzhenResponse<AddSchoolResult>> result) {
        UserInfoManager.SchoolSaveCallback callback = (UserInfoManager.SchoolSaveCallback) reference.get();
        if(callback != null){
            callback.onSchoolSaveError(result.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<AddSchoolResult>> call, Throwable throwable,
            String s) {
        UserInfoManager.SchoolSaveCallback callback = (UserInfoManager.SchoolSaveCallback) this.reference.get();
        if(callback != null){
            callback.onSchoolSaveError(s);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<AddSchoolResult>> call,
            Response<ZhenzhenResponse<AddSchoolResult>> result) {
        // Writing the id into the bean means a later saveSchoolInfo with this bean sees id > 0 and
        // takes the modify path instead of adding again; this path reports true where
        // ModifySchoolCallback reports false.
        this.bean.setId(result.body().data.id);
        UserInfoManager.SchoolSaveCallback callback = (UserInfoManager.SchoolSaveCallback) this.reference.get();
        if (callback != null) {
            callback.onSchoolSaved(new AddSchoolResult(this.bean.getId(), true));
        }
    }
}
