package com.ss.android.common.adapter;

/**
 * A list adapter whose rows keep their views in holders (see BaseListAdapter).
 */
public abstract class BaseAdapter<T> extends BaseListAdapter<T> {
}
