// Stands in for the network library's Callback: the readable name of d, one type with it.
// Implementations override the form they were written in; the others hand on to it.
package com.bytedance.retrofit2;

public interface Callback<T> extends d<T> {
    void onFailure(Call<T> call, Throwable t);

    default void onResponse(Call<T> call, Response<T> response) {
    }

    default void onResponse(Call<T> call, ac<T> response) {
        onResponse(call, (Response<T>) response);
    }

    @Override
    default void onResponse(b_2<T> call, ac<T> response) {
        onResponse(call instanceof Call ? (Call<T>) call : null, response);
    }

    @Override
    default void onFailure(b_2<T> call, Throwable t) {
        onFailure(call instanceof Call ? (Call<T>) call : null, t);
    }
}
