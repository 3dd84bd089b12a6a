/*
 * Generic serializable wrapper around one list of items of type T.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class Items<T> implements Serializable {

    private static final long serialVersionUID = -4793602825259799094L;

    public List<T> items;

}
