// Stands in for the network library's Callback.
// Implementations override the form they were written in; the other hands on to it.
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onFailure(Call<T> call, Throwable t);

    default void onResponse(Call<T> call, Response<T> response) {
    }

    default void onResponse(Call<T> call, ac<T> response) {
        onResponse(call, (Response<T>) response);
    }
}
