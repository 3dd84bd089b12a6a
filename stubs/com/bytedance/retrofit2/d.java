// Stands in for the network library's callback (obfuscated name of Callback).
package com.bytedance.retrofit2;

public interface d<T> {
    void onResponse(b_2<T> call, ac<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
