package com.ss.android.article.lite.zhenzhen.base;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponseBase;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.module.R;

/**
 * Sorts each response into a network error, an API error or a success. Subclasses implement the
 * three callbacks.
 */
public abstract class ResponseHandler<RESPONSE extends ZhenzhenResponseBase<T>, T>
        implements com.bytedance.retrofit2.Callback<RESPONSE> {

    private static final int CODE_LOGOUT = 1;
    private static final int CODE_SUCCESS = 0;

    /**
     * Shared handling for a non-zero errorCode. It logs out when code() equals CODE_LOGOUT and shows
     * errTips as a toast when present.
     */
    protected void handleCommonError(Response<RESPONSE> response) {
        if (response.code() == CODE_LOGOUT) {
            AccountManager2.getInstance().logout();
        }

        if (!TextUtils.isEmpty(response.body().errTips)) {
            ToastUtils.showToastText(
                    AppContextHolder.getAppContext(),
                    response.body().errTips
            );
        }
    }

    @Override
    public void onResponse(Call<RESPONSE> call, Response<RESPONSE> response) {
        // Any code() other than 200 goes to onNetworkError without the body being read. For example,
        // 500 gives the server_error text followed by "(500)".
        if (response.code() != 200) {
            onNetworkError(
                    call,
                    new Throwable("message"),
                    AppContextHolder.getApplication()
                            .getResources()
                            .getString(R.string.server_error) + "(" + response.code() + ")"

            );
            return;
        }

        if (response.body().errorCode != CODE_SUCCESS) {
            // handle Exceptions，toast error message
            handleCommonError(response);
            // The toast has already run, so this default text reaches onApiError but is not shown
            // as a toast.
            if (TextUtils.isEmpty(response.body().errTips)) {
                response.body().errTips =
                        AppContextHolder.getApplication().getResources().getString(R.string.server_error);
            }

            onApiError(call, response);
        } else {
            onSuccess(call, response);
        }

    }

    @Override
    public void onFailure(Call<RESPONSE> call, Throwable t) {
        // Transport failures use the net_error text. The Throwable is passed through unchanged.
        Context context = AppContextHolder.getApplication();
        String errorMessage = context.getResources().getString(R.string.net_error);
        onNetworkError(call, t, errorMessage);
    }

    /**
     * network error
     *
     * @param call Call for request
     * @param e Throwable for error message
     * @param errorMessage Error message object
     */
    public abstract void onNetworkError(
            Call<RESPONSE> call,
            Throwable e,
            String errorMessage);

    /**
     * api error
     *
     * @param call Call for request
     * @param response Response
     */
    public abstract void onApiError(Call<RESPONSE> call, Response<RESPONSE> response);

    /**
     * success
     *
     * @param call Call for request
     * @param response Response
     */
    public abstract void onSuccess(Call<RESPONSE> call, Response<RESPONSE> response);
}
