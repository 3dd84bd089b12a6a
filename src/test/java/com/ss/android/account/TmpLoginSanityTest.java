package com.ss.android.account;

import android.app.Application;
import android.os.Message;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.activity.mobile.response.SendCodeResponse;
import com.ss.android.account.api.UserApi;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserAuditModel;
import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.account.v2.api.ApiCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Net;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpLoginSanityTest {
    @Test
    public void flow() throws Exception {
        Net.start();
        AccountApi api = new AccountApi(RuntimeEnvironment.getApplication());
        final List<Object> got = new ArrayList<>();
        ApiCallback<Void> send = new ApiCallback<Void>() {
            @Override public void onSuccess(Void r) { got.add("ok"); }
            @Override public void onError(int e, String m, Object d) { got.add(d); }
        };
        api.sendAuthCode("13800001234", null, 24, send);
        Net.settle();
        api.sendAuthCode("13800001234", null, 24, send);
        Net.settle();
        api.sendAuthCode("13800001234", null, 24, send);
        Net.settle();
        System.out.println("GOT " + got);
        assertEquals("ok", got.get(0));
        assertTrue(got.get(2) instanceof SendCodeResponse);
        SendCodeResponse r = (SendCodeResponse) got.get(2);
        System.out.println("ERR " + r.errorCode + " " + r.description + " captcha " + (r.captcha == null ? null : r.captcha.length()));
        final List<UserApi.Result> users = new ArrayList<>();
        api.mobileLogin("13800001234", "1234", null, new ApiCallback<UserApi.Result>() {
            @Override public void onSuccess(UserApi.Result u) { users.add(u); }
        });
        Net.settle();
        assertEquals(1, users.size());
        System.out.println("USER " + users.get(0).userId + " " + users.get(0).mobile + " " + users.get(0).sessionKey);
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, users.get(0)));
        assertTrue(AccountManager2.getInstance().isLogin());
        com.ss.android.article.base.feature.user.account.presenter.AccountEditApi edit =
                RetrofitUtils.createService(AccountManager2.API_HOST, com.ss.android.article.base.feature.user.account.presenter.AccountEditApi.class);
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("name", "新名字");
        AccountResponseModel<UserAuditModel> m = edit.updateUser(p).execute().e();
        System.out.println("EDIT " + m.isApiSuccess() + " " + m.getData().getName());
        assertEquals("新名字", m.getData().getName());
        AccountManager2.getInstance().logout();
        Net.settle();
        assertNotNull(Net.last("/passport/user/logout/"));
    }
}
