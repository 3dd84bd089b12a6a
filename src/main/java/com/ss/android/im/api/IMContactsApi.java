package com.ss.android.im.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.im.model.UserInfosModel;
import com.ss.android.im.model.UserTokenModel;

/** The IM account requests: the IM token at login, the logout notice, and the chat users' profiles. */
public interface IMContactsApi {

    /** Tells the server this user's IM goes online; answers with the IM token. */
    @FormUrlEncoded
    @POST("/im/login_notify/")
    Call<AccountResponseModel<UserTokenModel>> imLoginNotify(@Field("uid") long uid);

    /** Tells the server this device's IM goes offline. */
    @POST("/im/logout_notify/")
    Call<AccountResponseModel<UserTokenModel>> imLogoutNotify();

    /** Profiles of the users whose ids are listed, comma separated, in uids. */
    @GET("/im/user_infos/")
    Call<AccountResponseModel<UserInfosModel>> getUsersInfo(@Query("uids") String uids);
}
