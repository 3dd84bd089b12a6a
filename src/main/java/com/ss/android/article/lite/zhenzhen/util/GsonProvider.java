/*
 * Hands out one app-wide Gson and holds the adapters that GsonFactory registers on it. Each
 * adapter reads its bean through a reflective delegate built from adapterFactory and that same
 * Gson. For a non-null result it then stores the user's id, display name, avatar and, for some
 * types, sex in UserInfoCache, so parsing any of these beans also fills the cache. Writing goes
 * straight to the delegate, with no caching.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.data.ImpressionItem;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.common.util.Singleton;
import com.ss.android.social.UserInfoCache;

import java.io.IOException;

public class GsonProvider {

  /**
   * Every getGson call and every delegate lookup below goes through this holder's get().
   */
  private static Singleton<Gson> gsonHolder = new GsonFactory();
  /**
   * Null until GsonFactory.createGson sets it; BaseBeanAdapter reads it when building its
   * delegate.
   */
  static ReflectiveTypeAdapterFactory adapterFactory;

  public static Gson getGson() {
    return gsonHolder.get();
  }

  /**
   * Reads and writes a bean through a reflective adapter, so the adapters registered
   * for the bean type do not call themselves again.
   */
  public static abstract class BaseBeanAdapter<T> extends TypeAdapter<T> {

    /**
     * Built on the first read or write, then reused for the life of this adapter instance.
     */
    private TypeAdapter<T> delegate;

    public abstract TypeToken<T> getTypeToken();

    @Override
    public void write(JsonWriter out, T value) throws IOException {
      if (delegate == null) {
        // The delegate resolves field types against the full Gson, so a nested bean of another
        // registered type still passes through its own adapter and cache step. For example, the
        // User inside a UserInfo goes through UserAdapter.
        delegate = adapterFactory.create(gsonHolder.get(), getTypeToken());
      }
      delegate.write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
      if (delegate == null) {
        delegate = adapterFactory.create(gsonHolder.get(), getTypeToken());
      }
      // A JSON null comes back as null here, which is why every subclass checks for null before
      // caching.
      return delegate.read(in);
    }
  }

  static class UserAdapter extends BaseBeanAdapter<User> {

    public User readUser(JsonReader in) throws IOException {
      User u = super.read(in);
      if (u != null) {
        // This bean type carries no sex, so the gender-less cacheUser is used.
        UserInfoCache.getInstance().cacheUser(u.uid, u.name, u.avatar);
      }
      return u;
    }

    @Override
    public TypeToken<User> getTypeToken() {
      return TypeToken.get(User.class);
    }

    @Override
    public User read(JsonReader in) throws IOException {
      return readUser(in);
    }
  }

  static class UserInfoAdapter extends BaseBeanAdapter<UserInfo> {

    public UserInfo readUserInfo(JsonReader in) throws IOException {
      UserInfo u = super.read(in);
      // The cached id is the nested user's uid, so a UserInfo without a user is returned uncached.
      if (u != null && u.getUser() != null) {
        // The cached name falls back in order: alias_name unless StringUtils.isEmpty says it is
        // empty, else contact_name on the same test, else username. For example, an empty alias
        // with contact "C" caches "C". Avatar and sex come from the UserInfo in every branch.
        if (StringUtils.isEmpty(u.getAlias_name())) {
          if (StringUtils.isEmpty(u.getContact_name())) {
            UserInfoCache.getInstance().cacheUserWithGender(u.getUser().uid, u.getUsername(), u.getAvatar_url(), u.getSex());
          } else {
            UserInfoCache.getInstance().cacheUserWithGender(u.getUser().uid, u.getContact_name(), u.getAvatar_url(), u.getSex());
          }
        } else {
          UserInfoCache.getInstance().cacheUserWithGender(u.getUser().uid, u.getAlias_name(), u.getAvatar_url(), u.getSex());
        }
      }
      return u;
    }

    @Override
    public TypeToken<UserInfo> getTypeToken() {
      return TypeToken.get(UserInfo.class);
    }

    @Override
    public UserInfo read(JsonReader in) throws IOException {
      return readUserInfo(in);
    }
  }

  static class UserInfoSimpleAdapter extends BaseBeanAdapter<UserInfoSimple> {

    public UserInfoSimple readUserInfoSimple(JsonReader in) throws IOException {
      UserInfoSimple u = super.read(in);
      if (u != null) {
        // Caches uid, name, avatar and sex straight from the bean's own fields.
        UserInfoCache.getInstance().cacheUserWithGender(u.uid, u.name, u.avatar, u.sex);
      }
      return u;
    }

    @Override
    public TypeToken<UserInfoSimple> getTypeToken() {
      return TypeToken.get(UserInfoSimple.class);
    }

    @Override
    public UserInfoSimple read(JsonReader in) throws IOException {
      return readUserInfoSimple(in);
    }
  }


  static class ToUserAdapter extends BaseBeanAdapter<ImpressionHistory.ToUserBean> {

    public ImpressionHistory.ToUserBean readToUser(JsonReader in) throws IOException {
      ImpressionHistory.ToUserBean u = super.read(in);
      if (u != null) {
        // Here the bean's id field, not a uid, is the key passed to the cache.
        UserInfoCache.getInstance().cacheUserWithGender(u.id, u.name, u.avatar_url, u.sex);
      }
      return u;
    }

    @Override
    public TypeToken<ImpressionHistory.ToUserBean> getTypeToken() {
      return TypeToken.get(ImpressionHistory.ToUserBean.class);
    }

    @Override
    public ImpressionHistory.ToUserBean read(JsonReader in) throws IOException {
      return readToUser(in);
    }
  }

  static class DongtaiUserAdapter extends BaseBeanAdapter<DongtaiBean.DongtaiDataBean.UserBean> {

    public DongtaiBean.DongtaiDataBean.UserBean readDongtaiUser(JsonReader in) throws IOException {
      DongtaiBean.DongtaiDataBean.UserBean u = super.read(in);
      if (u != null) {
        // Like UserAdapter, this type has no sex, so cacheUser is used.
        UserInfoCache.getInstance().cacheUser(u.uid, u.name, u.avatar);
      }
      return u;
    }

    @Override
    public TypeToken<DongtaiBean.DongtaiDataBean.UserBean> getTypeToken() {
      return TypeToken.get(DongtaiBean.DongtaiDataBean.UserBean.class);
    }

    @Override
    public DongtaiBean.DongtaiDataBean.UserBean read(JsonReader in) throws IOException {
      return readDongtaiUser(in);
    }
  }

  static class PopToUserAdapter extends BaseBeanAdapter<ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean> {

    public ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean readPopToUser(JsonReader in) throws IOException {
      ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean u = super.read(in);
      if (u != null) {
        // Same cacheUser path; the avatar comes from the field avartar.
        UserInfoCache.getInstance().cacheUser(u.uid, u.name, u.avartar);
      }
      return u;
    }

    @Override
    public TypeToken<ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean> getTypeToken() {
      return TypeToken.get(ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean.class);
    }

    @Override
    public ImpressionItem.ImpressionListBean.PopDataBean.ToUserBean read(JsonReader in) throws IOException {
      return readPopToUser(in);
    }
  }

}
