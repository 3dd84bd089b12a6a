/*
 * Builds the app's shared Gson: a builder with default settings plus one adapter for each
 * user-like bean type, each taken from GsonProvider. Before any adapter is registered, createGson
 * stores a reflective adapter factory in GsonProvider.adapterFactory. The adapters use that
 * factory on their first read or write, so it is set before any of them can run.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.data.ImpressionItem;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.common.util.Singleton;

import java.util.Collections;

final class GsonFactory extends Singleton {

  @Override
  protected Object create() {
    return createGson();
  }

  protected Gson createGson() {
    GsonBuilder builder = new GsonBuilder();
    // No instance creators are supplied, so Gson's own constructor lookup instantiates the beans.
    ConstructorConstructor constructorConstructor = new ConstructorConstructor(
        Collections.emptyMap()
    );
    // Field names map one to one (IDENTITY), and Excluder.DEFAULT drops static and transient
    // fields. The factory sits outside the builder, so it never returns the adapters registered
    // below, and a bean read through it does not call its own adapter again.
    GsonProvider.adapterFactory = new ReflectiveTypeAdapterFactory(constructorConstructor, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    builder.registerTypeAdapter(DongtaiBean.DongtaiDataBean.UserBean.class, new GsonProvider.DongtaiUserAdapter());
    builder.registerTypeAdapter(User.class, new GsonProvider.UserAdapter());
    builder.registerTypeAdapter(ImpressionHistory.ToUserBean.class, new GsonProvider.ToUserAdapter());
    builder.registerTypeAdapter(UserInfo.class, new GsonProvider.UserInfoAdapter());
    builder.registerTypeAdapter(UserInfoSimple.class, new GsonProvider.UserInfoSimpleAdapter());
    builder.registerTypeAdapter(ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean.class, new GsonProvider.PopToUserAdapter());
    return builder.create();
  }
}
