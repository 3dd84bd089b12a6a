/*
 * Cross-process handler of type "getUserInfo" that packs the user's profile, login state and the
 * device locale into a cursor with one row. The avatar, name and gender come from UserInfoManager,
 * and login state and user id come from AccountManager2. The widget id and values are ignored.
 */
package com.tt.appbrandimpl.hostdata;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.tt.appbrandhost.host_bridge.CrossProcessHelper;

import java.util.List;
import java.util.Locale;

public class UserInfoHandler implements CrossProcessHelper.HostDataHandler {
    @Override
    public Cursor action(final int appWidgetId, final List<String> values) {
        AccountManager2 accountManager2 = AccountManager2.getInstance();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        String avatar_url = userInfo.getAvatar_url();
        String username = userInfo.getUsername();
        // Gender codes 1 and 2 map to their own text labels, and any other code, 0 included, maps
        // to the third label.
        String sex = userInfo.getSex() == 1 ? "男" : (userInfo.getSex() == 2 ? "女" : "未知");
        boolean b = accountManager2.isLogin();
        String user_id = String.valueOf(accountManager2.getUserId());

        // Language and country come from the default Locale, for example "en" and "US".
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // RowBuilder fills columns left to right, so the add calls below must keep this column
        // order. LOGIN is stored as 1 or 0, and USER_ID as the decimal string of the account id.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"AVATARURL", "NICKNAME", "GENDER", "LANGUAGE", "COUNTRY", "LOGIN", "USER_ID"});
        MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
        rowBuilder.add(avatar_url);
        rowBuilder.add(username);
        rowBuilder.add(sex);
        rowBuilder.add(language);
        rowBuilder.add(country);
        rowBuilder.add(b ? 1 : 0);
        rowBuilder.add(user_id);
        return matrixCursor;
    }

    @Override
    public String getType() {
        return "getUserInfo";
    }
}
