/*
 * Cross-process handler of type "getLoginCookie" that returns the WebView cookie string for the
 * login host as a cursor with one row and one column, LOGIN_COOKIE.
 */
package com.tt.appbrandimpl.hostdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.webkit.CookieManager;

import com.tt.appbrandhost.host_bridge.CrossProcessHelper;

import java.util.List;

public class LoginCookieHandler implements CrossProcessHelper.HostDataHandler {
    @Override
    public Cursor action(int appWidgetId, List<String> values) {
        // The widget id and values are ignored, so every request does the same lookup. If no
        // cookie is stored, getCookie yields null and the row holds null.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie("http://login.example");
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"LOGIN_COOKIE"});
        MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
        rowBuilder.add(cookie);
        return matrixCursor;
    }

    @Override
    public String getType() {
        return "getLoginCookie";
    }
}
