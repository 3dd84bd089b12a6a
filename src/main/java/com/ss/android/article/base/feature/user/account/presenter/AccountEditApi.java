package com.ss.android.article.base.feature.user.account.presenter;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.account.model.AccountExtraEditResponse;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserAuditModel;

import java.util.Map;

/**
 * The account service's profile requests of the account edit screen.
 */
public interface AccountEditApi {

    /** The stored name, avatar and description. */
    @GET("/passport/user/audit_info/")
    Call<AccountResponseModel<UserAuditModel>> getUserAudit();

    /** Submits name, description and avatar_url; answers with the stored values. */
    @FormUrlEncoded
    @POST("/passport/user/update/")
    Call<AccountResponseModel<UserAuditModel>> updateUser(@FieldMap Map<String, String> params);

    /** Submits gender, birthday and area; answers with data.attrs. */
    @FormUrlEncoded
    @POST("/passport/user/update_extra/")
    Call<AccountExtraEditResponse> updateExtra(@FieldMap Map<String, String> params);
}
