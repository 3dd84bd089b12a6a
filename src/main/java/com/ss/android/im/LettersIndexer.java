/*
 * Resolves user ids to UserModel profiles for the messaging screens and tells registered listeners
 * when a profile changes. Lookups go through the in-memory LruCache, then AliasStore, then the
 * local database; each lookup also calls tryRefreshUserModelFromNet, which re-fetches an id from
 * the server once its last refresh is over 10 hours old. Single ids are pushed into a shared
 * static observable, gathered into 200 ms batches and fetched in one request on the io scheduler.
 * Successful fetches update the cache and database and notify listeners, while failures schedule
 * delayed retries. retrySet marks ids with a fetch pending, so repeat requests for them are
 * skipped.
 */
package com.ss.android.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.common.databinding.ObservableField;
import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.account.http.AccountApiFactory;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.zhenzhen.base.ArrayResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenArrayResponse;
import com.ss.android.article.lite.zhenzhen.util.AnonymousManager;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.im.api.IMContactsApi;
import com.ss.android.im.db.IMLettersUserDBHandle;
import com.ss.android.im.model.UserInfosModel;
import com.ss.android.im.service.IMQueryUserModelRunnable;
import com.ss.android.im.task.ISingleCallback;
import com.ss.android.im.task.ISingleRunnable;
import com.ss.android.im.task.SerialTask;
import com.ss.android.user.AliasStore;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 数据的来源:
 *  缓存中没有, 数据库中没有, 从网络拉取
 */
public class LettersIndexer {
    /**
     * Capacity of lruCache; sizeOf is not overridden here, so this counts entries, allowing up to
     * 1,048,576 cached users.
     */
    private static final int CACHE_SIZE = 1024 * 1024;
    /**
     * Batch size for queryList; with 45 ids, splitBySize yields batches of 20, 20 and 5.
     */
    private static final int QUERY_SIZE = 20;
    /**
     * retryUids stops scheduling once retryCount exceeds this; delay is the per-attempt step in
     * seconds.
     */
    private static final int RETRY_TIME = 5;
    private static final int delay = 3;


    public interface UpdateLettersUserListener {
        void updateMuiltUsers(List<UserModel> userModelList);

        void updateSingleUser(long userId);
    }

    /**
     * Hand-built source for single uids: subscribeActual keeps the subscribing observer in
     * sUserInfoDisposable, and getUserInfo(long) later pushes ids straight into it.
     */
    private static class UserInfoObservable extends Observable<Long> {
        private UserInfoDisposable sUserInfoDisposable;

        @Override
        protected void subscribeActual(Observer observer) {
            sUserInfoDisposable = new UserInfoDisposable(observer);
            observer.onSubscribe(sUserInfoDisposable);
        }
    }

    private static LettersIndexer sInstance;
    private static final UserInfoObservable sUserInfoObservable = new UserInfoObservable();

    /**
     * Ids whose server fetch is pending; tryRefreshUserModelFromNet skips ids already here, and a
     * successful response removes them.
     */
    HashSet<Long> retrySet = new HashSet<>();
    IMLettersUserDBHandle mIMLettersUserDBHandle;
    LruCache<Long, UserModel> lruCache;

    /**
     * Batches from the latest queryList call, replaced on every call.
     */
    private List<List<String>> queryMultList = new ArrayList<>();
    volatile int retryCount = 0;

    private List<UpdateLettersUserListener> mUpdateLettersUserListeners
            = new ArrayList<UpdateLettersUserListener>();

    // 记录上一次从服务器中更新数据的时间
    Map<Long, Long> mRecentRefreshFromServer = new HashMap<>();

    /**
     * Subscribing here is what creates sUserInfoDisposable, so getUserInfo(long) only works once
     * an instance exists.
     */
    private LettersIndexer(Context context) {
        mIMLettersUserDBHandle = IMLettersUserDBHandle.inst(context);
        lruCache = new LruCache<>(CACHE_SIZE);
        retryCount = 0;

        // 把请求的uid缓冲200ms, 然后一次性从服务器拉取
        sUserInfoObservable.buffer(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Long> value) {
                        // The 200 ms buffer also emits empty windows; getUserInfo(List) returns
                        // early when the list is empty.
                        getUserInfo(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Seeds the cache and database with the signed-in user's own profile.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        UserModel userModel = new UserModel();
        userModel.setAvatarUrl(userInfo.getAvatar_url());
        userModel.setGender(userInfo.getSex() + "");
        userModel.setUserId(userInfo.getUser().uid);
        userModel.setUserName(userInfo.getUsername());
        updateUserModelInDb(userModel);
    }



    /**
     * Fetches a comma-separated uid list from the contacts API, only when the network is up and IM
     * is logged in; failures, non-success bodies and empty results all go to retryUids.
     */
    private void doUpdateLetterUsersFromNetwork(String uids) {
        if (NetworkInfoUtils.isNetworkAvailable(AppContextHolder.getContext())
                && IMDepend.inst().hasIMLogin()) {
            IMContactsApi contactsApi = AccountApiFactory.createApi("http://im.example/", IMContactsApi.class);
            if (null != contactsApi) {
                contactsApi.getUsersInfo(uids)
                        .enqueue(
                                new Callback<AccountResponseModel<UserInfosModel>>() {
                                    @Override
                                    public void onFailure(Call<AccountResponseModel<UserInfosModel>> call, Throwable throwable) {
                                        retryUids();
                                        throwable.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(Call<AccountResponseModel<UserInfosModel>> call, Response<AccountResponseModel<UserInfosModel>> response) {
                                        if (response.body() != null && response.body().isApiSuccess()) {
                                            UserInfosModel userInfosModel = response.body().getData();
                                            if (userInfosModel == null || userInfosModel.getUserModelList().size() == 0) {
                                                retryUids();
                                                return;
                                            }
                                            retryCount = 0;
                                            for (UserModel userModel : userInfosModel.getUserModelList()) {
                                                updateUserModelInDb(userModel);
                                                // The loop breaks after remove because continuing to
                                                // iterate a HashSet after removing from it would
                                                // throw ConcurrentModificationException.
                                                for (Long uid : retrySet) {
                                                    if (uid == userModel.getUserId()) {
                                                        retrySet.remove(uid);
                                                        break;
                                                    }
                                                }
                                            }
                                            // A single result is reported with updateSingleUser,
                                            // several with updateMuiltUsers.
                                            if (userInfosModel.getUserModelList().size() == 1) {
                                                notifyUpdateLettersUser(userInfosModel.getUserModelList().get(0).getUserId());
                                            } else {
                                                notifyUpdateLettersUsers(userInfosModel.getUserModelList());
                                            }
                                        } else {
                                            retryUids();
                                            return;
                                        }
                                    }
                                }
                        );
            }
        }
    }

    /**
     * Hands the uid to the 200 ms batching pipeline instead of calling the server directly.
     */
    private void getUserInfo(long uid) {
        sUserInfoObservable.sUserInfoDisposable.getUserInfo(uid);
    }

    /**
     * 从网络中批量获取用户信息数据
     */
    private void getUserInfo(List<Long> list) {
        Logger.debug("Letters Indexer", "getUserInfo: " + Arrays.toString(list.toArray(new Long[]{})));
        // Skips the request when offline, not logged in to IM, or the batch is empty; no retry is
        // scheduled in these cases.
        if (!NetworkInfoUtils.isNetworkAvailable(AppContextHolder.getContext())
                || list == null
                || list.size() == 0
                || !IMDepend.inst().hasIMLogin()
                ) {
            return;
        }
        ZhenZhenAPiService.getZhenzhenApi().getUserInfoSimple(
                TextUtils.join(",", list.toArray(new Long[]{}))
        ).enqueue(new ArrayResponseHandler<UserInfoSimple>() {
            @Override
            public void onApiError(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Response<ZhenzhenArrayResponse<UserInfoSimple>> response) {
                retryUids();
            }

            @Override
            public void onNetworkError(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Throwable t, String reason) {
                retryUids();
            }

            @Override
            public void onSuccess(Call<ZhenzhenArrayResponse<UserInfoSimple>> call, Response<ZhenzhenArrayResponse<UserInfoSimple>> response) {
                // Resetting here makes the next retry delay start again at 3 s.
                retryCount = 0;
                try {
                    // Each returned user is cached, saved, announced and time-stamped. An
                    // exception, such as a null body, stops the loop but still reaches retryUids
                    // below.
                    for (int i = 0; i < response.body().data.length; i++) {
                        UserInfoSimple userInfoSimple = response.body().data[i];
                        UserModel userModel = new UserModel();
                        userModel.setUserId(userInfoSimple.uid);
                        userModel.setUserName(userInfoSimple.name);
                        userModel.setAvatarUrl(userInfoSimple.avatar);
                        userModel.setGender(String.valueOf(userInfoSimple.sex));
                        userModel.setHasNewDongtai(userInfoSimple.getHasNewDongtai());
                        putCache(userModel.getUserId(), userModel);
                        updateUserModelInDb(userModel);
                        notifyUpdateLettersUser(userModel.getUserId());
                        mRecentRefreshFromServer.put(userModel.getUserId(), System.currentTimeMillis());
                        retrySet.remove(userModel.getUserId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A retry run is scheduled even after success, so ids still in retrySet that the
                // server did not return get another attempt.
                retryUids();
            }
        });
    }

    /**
     * Lazy singleton without locking; the first caller's context opens the database handle.
     */
    public static LettersIndexer inst(Context context) {
        if (sInstance == null){
            sInstance = new LettersIndexer(context);
        }
        return sInstance;
    }

    /**
     * True if the uid was never fetched in this process or was last fetched more than 36,000,000
     * ms (10 hours) ago.
     */
    private boolean needFetchFromNet(long uid) {
        return mRecentRefreshFromServer.get(uid) == null
            || (System.currentTimeMillis() - mRecentRefreshFromServer.get(uid)) > 10 * 3600 * 1000L;
    }

    /**
     * 发送给所有的注册者好友列表数据更新通知
     */
    final void notifyUpdateLettersUser(long uid) {
        for (UpdateLettersUserListener updateLettersUserListener : mUpdateLettersUserListeners) {
            updateLettersUserListener.updateSingleUser(uid);
        }
    }

    final void notifyUpdateLettersUsers(List<UserModel> userModels) {
        for (UpdateLettersUserListener updateLettersUserListener : mUpdateLettersUserListeners) {
            // Each listener gets its own copy, so one listener changing the list does not affect
            // the others.
            updateLettersUserListener.updateMuiltUsers(new ArrayList<>(userModels));
        }
    }

    /**
     * Delay grows linearly: retryCount 0→1 waits 3 s, 1→2 waits 6 s, up to 5→6 waiting 18 s, so at
     * most six runs are scheduled before a success resets the count.
     */
    final synchronized void retryUids() {
        // 重试次数超过上限就不再重试
        if (retryCount <= RETRY_TIME) {
            retryCount++;
            new Handler(Looper.getMainLooper()).postDelayed(new IMQueryUserModelRunnable(), retryCount * delay * 1000);
        }
    }

    /**
     * 把一个大的集合分割成几个大小固定的小集合
     */
    private <T> List<List<T>> splitBySize(List<T> list, int size) {
        // Returns null, not an empty list, for null or empty input or size < 1; queryList checks
        // for this.
        if (list == null || size < 1 || list.size() == 0) {
            return null;
        }
        List<List<T>> resultList = new ArrayList<>();
        int total = list.size();
        if (total <= size) {
            // When everything fits in one batch, the caller's own list is the only element.
            resultList.add(list);
            return resultList;
        }
        // For 45 items and size 20: groupSize 2, remainder 5, so full batches cover indexes 0–39
        // and the tail covers 40–44.
        int groupSize = total / size;
        int remainder = total % size;
        for (int indexGroup = 0; indexGroup < groupSize; indexGroup++) {
            List<T> data = new ArrayList<T>();
            for (int indexData = 0; indexData < size; indexData++) {
                data.add(list.get(indexGroup * size + indexData));
            }
            resultList.add(data);
        }
        if (remainder > 0) {
            List<T> data = new ArrayList<T>();
            for (int i = 0; i < remainder; i++) {
                data.add(list.get(groupSize * size + i));
            }
            resultList.add(data);
        }
        return resultList;
    }

    /**
     * 触发更新
     *  场景：当数据超过10小时没有从服务器更新的时候
     */
    final void tryRefreshUserModelFromNet(@Nullable long userId) {
        // Data refreshed within the last 10 hours is not fetched again.
        if (!needFetchFromNet(userId)) {
            return;
        }
        // Prevents duplicate requests for an id whose fetch is still pending.
        if (!retrySet.contains(userId)) {
            retrySet.add(userId);
            getUserInfo(userId);
        }
    }

    /**
     * 更新内存中LruCache和数据库IMLetterUserDBHandle中的数据
     */
    final void updateUserModelInDb(UserModel userModel) {
        // The same object goes to memory and to the database, so later in-place edits to a cached
        // model also change what lruCache returns.
        lruCache.put(userModel.getUserId(), userModel);
        mIMLettersUserDBHandle.insertOrUpdateUser(userModel);
    }

    /**
     * 尝试从缓存中获取数据
     */
    public UserModel getFromCache(@NonNull long uid) {
        // Only the memory cache is read, but a stale id still triggers a background fetch, and
        // listeners hear when it arrives.
        tryRefreshUserModelFromNet(uid);
        return lruCache.get(uid);
    }

    public List<String> getRetryList() {
        List<String> strlist = new ArrayList<>();
        for (Long l : retrySet) {
            strlist.add(String.valueOf(l));
        }
        return strlist;
    }

    /**
     * Returns the live set, not a copy, so callers' changes affect retry tracking.
     */
    public HashSet<Long> getRetrySet() {
        return retrySet;
    }

    /**
     * 标记blocking
     */
    public void markBlockingUser(long uid) {
        // Uses the full local lookup, so blocking can be marked for users not in memory; the
        // change is persisted.
        UserModel userModel = queryFromCache(uid);
        if (userModel != null) {
            userModel.setBlocking(true);
            updateUserModelInDb(userModel);
        }
    }

    /**
     * 标记已读动态
     */
    public void markReadNewDongtai(long uid) {
        // Only an in-memory model is changed, and the database is not updated; listeners are
        // notified only when the flag actually flips.
        UserModel userModel = lruCache.get(uid);
        if (userModel == null || !userModel.isHasNewDongtai()) {
            return;
        }
        userModel.setHasNewDongtai(false);
        notifyUpdateLettersUser(uid);
    }

    public void putCache(@NonNull long id, UserModel userModel) {
        lruCache.put(id, userModel);
    }

    /**
     * 查询用户信息, id为0时返回null
     */
    @Nullable
    public UserModel query(@NonNull long id) {
        // Id 0 returns null before any lookup or refresh.
        if (id == 0) {
            return null;
        }
        UserModel userModel = null;
        userModel = lruCache.get(id);
        if (userModel == null) {
            ObservableField<AliasStore.UserInfo2> observableField
                    = AliasStore.getInstance().getUserInfoField(id);
            // Unlike queryFromCache, this path also copies gender from the alias entry.
            if (null != observableField && null!= observableField.get()) {
                userModel = new UserModel(id,
                        observableField.get().name,
                        observableField.get().avatarUrl);
                userModel.setGender(String.valueOf(observableField.get().gender));
            }
            if (userModel == null) {
                // AliasStore and database results are returned but not put into lruCache.
                userModel = mIMLettersUserDBHandle.getUserById(id);
            }
        }
        // Runs whether or not anything was found, so an unknown id is still fetched in the
        // background.
        tryRefreshUserModelFromNet(id);
        return userModel;
    }

    /**
     * 从本地去查询用户信息
     */
    @Nullable
    public UserModel queryFromCache(@NonNull long uid) {
        UserModel userModel = null;
        // 从内存中去获取数据,效率最高
        userModel = lruCache.get(uid);
        if (userModel == null) {
            // 从AliasStore中去获取数据,效率第二高
            ObservableField<AliasStore.UserInfo2> observableField
                    = AliasStore.getInstance().getUserInfoField(uid);
            // Gender is not copied on this path.
            if (null != observableField && null!= observableField.get()) {
                userModel = new UserModel(uid,
                        observableField.get().name,
                        observableField.get().avatarUrl);
            }
            if (userModel == null) {
                userModel = mIMLettersUserDBHandle.getUserById(uid);
            }
        }
        tryRefreshUserModelFromNet(uid);
        return userModel;
    }

    /**
     * 从网络中请求数据
     */
    public void queryFromNet(@NonNull long uid) {
        // 因为从网络中去请求,所以需要把重试队列中加入此uid
        retrySet.add(uid);
        getUserInfo(uid);
    }

    /**
     * 分批查询一组用户, 缓存中没有的从数据库读取并通知更新
     */
    @Nullable
    public synchronized void queryList(@NonNull List<String> userIds) {
        // Clearing first discards batches from a previous call before they are replaced.
        if (queryMultList != null) {
            queryMultList.clear();
        }
        queryMultList = splitBySize(userIds, QUERY_SIZE);
        String uid;

        if (queryMultList != null) {
            for (int i = 0; i < queryMultList.size(); i++) {
                for (int j = 0; j < queryMultList.get(i).size(); j++) {
                    try {
                        uid = queryMultList.get(i).get(j);
                        final long tempUid;
                        // Ids starting with "g" are mapped through AnonymousManager; others are
                        // parsed as decimal. A bad id is caught below, and the remaining ids are
                        // still processed.
                        tempUid = uid.startsWith("g") ?
                        AnonymousManager.getInstance(AppContextHolder.getAppContext()).getUid(uid) :
                                Long.parseLong(queryMultList.get(i).get(j));
                        // Each id becomes its own task on SerialTask; the callback receives
                        // onRun's result.
                        SerialTask.executeTask(new ISingleRunnable<UserModel>() {
                            @Override
                            public UserModel onRun() {
                                // 缓存中没有时从数据库读取, 并按上次更新的时间决定是否从网络刷新
                                UserModel userModel = lruCache.get(tempUid);
                                // Cache hits return null, so only models newly loaded from the
                                // database trigger a notification; both paths request a stale-data
                                // refresh.
                                if (userModel == null) {
                                    userModel = mIMLettersUserDBHandle.getUserById(tempUid);
                                    tryRefreshUserModelFromNet(tempUid);
                                } else {
                                    tryRefreshUserModelFromNet(tempUid);
                                    userModel = null;
                                }
                                return userModel;
                            }
                        }, new ISingleCallback<UserModel>() {
                            @Override
                            public void onCallback(UserModel data) {
                                // A null result means a cache hit or no database row, so nobody is
                                // notified.
                                if (data != null) {
                                    notifyUpdateLettersUser(data.getUserId());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Only the current id is skipped; the loop continues with the next one.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Listeners are kept until unregistered, and duplicates are not checked, so a listener added
     * twice is notified twice.
     */
    public void registerUpdateLettersUserListener(UpdateLettersUserListener listener) {
        mUpdateLettersUserListeners.add(listener);
    }

    public void unregisterUpdateLettersUserListener(UpdateLettersUserListener listener) {
        mUpdateLettersUserListeners.remove(listener);
    }

    /**
     * Bridges getUserInfo(long) to the buffered subscriber; dispose does nothing, and isDisposed
     * always reports false.
     */
    private static class UserInfoDisposable implements Disposable {

        private final Observer<? super Object> observer;

        public UserInfoDisposable(Observer<? super Object> observer) {
            this.observer = observer;
        }

        @Override
        public void dispose() {

        }

        @Override
        public boolean isDisposed() {
            return false;
        }

        public void getUserInfo(long uid) {
            // Uid 0 is dropped so it never reaches a server batch.
            if (uid != 0) {
                observer.onNext(uid);
            }
        }
    }

}
