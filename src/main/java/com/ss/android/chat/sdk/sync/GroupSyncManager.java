/*
 * Builds and sends three kinds of group sync requests to the IM server over OkHttp: a paged group
 * list fetch, a refresh of messages for known group conversations, and a batch fetch of new groups
 * by id. Each method reads the SDK options from IMManager and returns early when they are absent.
 * It then picks the endpoint path from the options' httpApi override or a built-in default, and
 * fills a JSON body with app, device and user ids plus an RSA-encrypted, Base64 token. It enqueues
 * a POST whose response is handled by a dedicated callback object that receives this manager. The
 * single shared instance owns the one OkHttpClient used for all three.
 */
package com.ss.android.chat.sdk.sync;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.conversation.ConversationService;
import com.ss.android.chat.sdk.idl.RsaCipher;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.log.HashUtils;
import com.ss.android.chat.sdk.log.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Responsible for synchronizing group session information, ensuring consistency between the local and the server
 */
public class GroupSyncManager {
    private static GroupSyncManager instance = null;
    private OkHttpClient httpClient;

    /**
     * Lazily creates the single instance with double-checked locking, so the class lock is taken
     * only while the instance is still null.
     */
    public static GroupSyncManager getInstance() {
        if (instance == null) {
            synchronized (GroupSyncManager.class) {
                if (instance == null) {
                    instance = new GroupSyncManager();
                }
            }
        }

        return instance;
    }

    private GroupSyncManager() {
        // One client is built per manager and reused by every request, so all calls share its
        // connection pool and dispatcher threads.
        httpClient = new OkHttpClient.Builder().build();
    }

    //getGroupList
    volatile long nextIndex = 0;
    /**
     * Paging state is kept in volatile fields so a write on one thread is seen on others, such as
     * the caller of fetchGroupList and the OkHttp thread running the callback that is handed this
     * manager; nextIndex and flag are sent as index and flag.
     */
    volatile boolean hasMore = true;
    volatile int flag = 0;
    volatile int lastResultCode = 0;
    volatile int retryCount = 0;
    private volatile int syncState = 0;

    /**
     * fetch group list from server for synchronization
     */
    public void fetchGroupList() {

        // Without options there is no app id or host, so nothing is sent.
        IMSDKOptions sdkOptions = IMManager.getInstance().getOptions();
        if (sdkOptions == null) {
            return;
        }
        String getGroupListUrl = "im/v1/MGetGroupList";
        String relativeHost = "";
        // A path from httpApi replaces the default only when it is non-empty; the same rule holds
        // in the other two request methods.
        if (sdkOptions.httpApi != null && !TextUtils.isEmpty(sdkOptions.httpApi.getGroupSessionApi())) {
            getGroupListUrl = sdkOptions.httpApi.getGroupSessionApi();
        }


        String reqUrl = buildUrl(sdkOptions.host, relativeHost);
        String cookie = CookieManager.getInstance().getCookie(reqUrl);

        //requestBody
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("app_id", sdkOptions.appid);
            reqBody.put("device_id", IMManager.getInstance().getDeviceId());
            reqBody.put("user_id", IMManager.getInstance().getUid());
            // index starts at 0, so the first call asks from the start; later calls send whatever
            // nextIndex holds at that moment.
            reqBody.put("index", this.nextIndex);
            reqBody.put("flag", this.flag);

            //token
            String digest = String.valueOf(IMManager.getInstance().getUid()) + sdkOptions.appid + IMManager.getInstance().getDeviceId();
            // The digest joins uid, appid and device id in that order before hashing; each request
            // method uses its own order, so changing it changes the hash inside the token.
            String hashed = HashUtils.hash(digest);
            // The token plaintext is the IM token, a colon, then the hash; it is RSA-encrypted and
            // Base64-encoded, and put in the body only if the encoded text is non-empty.
            String idenInfo = IMManager.getInstance().getToken() + ":" + hashed;
            byte[] encrypted = RsaCipher.encrypt(idenInfo.getBytes());
            String idenCiphertext = Base64.encodeToString(encrypted, Base64.DEFAULT);
            if (!TextUtils.isEmpty(idenCiphertext)) {
                reqBody.put("token", idenCiphertext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The request is sent even if filling the body failed above, carrying only the fields
        // added before the failure, possibly without a token.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody.toString());
        Request request = new Request.Builder()
                .url(buildUrl(sdkOptions.host, getGroupListUrl))
                .post(body)
                .build();

        // enqueue returns at once; the reply is handled later on an OkHttp thread by
        // GroupListCallback, which is given this manager.
        httpClient.newCall(request).enqueue(new GroupListCallback(this));

    }


    /**
     * Joins host and path by plain concatenation with no separator added, so the host must end
     * with a slash: a host ending in / followed by im/v1/MGetGroupList yields
     * host/im/v1/MGetGroupList, while a host without the slash runs straight into the path. An
     * empty or null host falls back to a fixed default.
     */
    private static String buildUrl(String host, String relativeUrl) {
        if (TextUtils.isEmpty(host)) {
            host = "https://im.example/";
        }

        return host + relativeUrl;
    }

    /**
     * Asks the server for messages newer than the locally known index of each given group
     * conversation; a null or empty list sends nothing.
     */
    void refreshGroupMessages(List<Conversation> groupGids) {
        if (groupGids == null || groupGids.size() <= 0) {
            return;
        }
        IMSDKOptions sdkOptions = IMManager.getInstance().getOptions();
        if (sdkOptions == null) {
            return;
        }
        String refreshRelativeUrl = "im/v1/MGroupRefreshMessage";
        if (sdkOptions.httpApi != null && !TextUtils.isEmpty(sdkOptions.httpApi.getRefreshMessageApi())) {
            refreshRelativeUrl = sdkOptions.httpApi.getRefreshMessageApi();
        }
        String reqUrl = buildUrl(sdkOptions.host, "");
        String cookie = CookieManager.getInstance().getCookie(reqUrl);

        // Keyed by conversation id, so a duplicate id in the list keeps only the later
        // Conversation.
        final HashMap<String, Conversation> conversationMap = new HashMap<>();
        //requestBody
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("app_id", sdkOptions.appid);
            reqBody.put("device_id", IMManager.getInstance().getDeviceId());
            reqBody.put("user_id", IMManager.getInstance().getUid());

            if (groupGids != null && groupGids.size() > 0) {
                JSONObject groupIds = new JSONObject();
                for (Conversation res : groupGids) {
                    conversationMap.put(res.getConversationId(), res);
                    // group_ids maps each conversation id to the last index of the conversation
                    // held by ConversationService, not the index on the passed object; both values
                    // are logged side by side.
                    groupIds.put(res.getConversationId(), IMClient.getService(ConversationService.class).getConversation(res.getConversationId()).getLastIndex());
                    Logger.error("refreshGroupMessagesFromServer sessionItem.getConversationId()=" + res.getConversationId() +
                            ",index= " + res.getLastIndex() +
                            ",当前内存最新index= " + IMClient.getService(ConversationService.class).getConversation(res.getConversationId()).getLastIndex());
                }
                reqBody.put("group_ids", groupIds);
            }


            reqBody.put("refer", "");
            reqBody.put("im_sdk_version", "1");

            //token
            String digest = String.valueOf(IMManager.getInstance().getUid()) + IMManager.getInstance().getDeviceId() + sdkOptions.appid;
            // Here the digest order is uid, device id, appid.
            String hashed = HashUtils.hash(digest);
            String idenInfo = IMManager.getInstance().getToken() + ":" + hashed;
            byte[] encrypted = RsaCipher.encrypt(idenInfo.getBytes());
            String idenCiphertext = Base64.encodeToString(encrypted, Base64.DEFAULT);
            if (!TextUtils.isEmpty(idenCiphertext)) {
                reqBody.put("token", idenCiphertext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody.toString());

        Request request = new Request.Builder()
                .url(buildUrl(sdkOptions.host, refreshRelativeUrl))
                .post(body)
                .build();

        // RefreshGroupCallback receives this manager, the original list and the id map built
        // above.
        httpClient.newCall(request).enqueue(new RefreshGroupCallback(this, groupGids, conversationMap));
    }

    /**
     * Batch-loads groups by id; a null or empty argument only logs a warning. Ids are sent as a
     * JSON array in the order given, duplicates included.
     */
    public void fetchMultiGroups(String... partialUnreadGidList) {

        // 批量拉取群消息
        if (partialUnreadGidList == null || partialUnreadGidList.length == 0) {
            Logger.warn("getMultiGroupListFromServer gids could not be null or size is 0");
            return;
        }

        IMSDKOptions sdkOptions = IMManager.getInstance().getOptions();
        if (sdkOptions == null) {
            return;
        }
        String multiGroupListUrl = "im/v1/MGetNewGroup";
        if (sdkOptions.httpApi != null && !TextUtils.isEmpty(sdkOptions.httpApi.getMultiGroupSessionApi())) {
            multiGroupListUrl = sdkOptions.httpApi.getMultiGroupSessionApi();
        }


        String reqUrl = buildUrl(sdkOptions.host, "");
        String cookie = CookieManager.getInstance().getCookie(reqUrl);

        //requestBody
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("app_id", sdkOptions.appid);
            reqBody.put("device_id", IMManager.getInstance().getDeviceId());
            reqBody.put("user_id", IMManager.getInstance().getUid());


            JSONArray grpArray = new JSONArray();
            for (String grpIdVal : partialUnreadGidList) {
                grpArray.put(grpIdVal);
            }

            reqBody.put("group_ids", grpArray);

            //token
            String digest = String.valueOf(sdkOptions.appid) + IMManager.getInstance().getUid() + IMManager.getInstance().getDeviceId();
            // Here the digest order is appid, uid, device id.
            String hashed = HashUtils.hash(digest);
            String idenInfo = IMManager.getInstance().getToken() + ":" + hashed;
            byte[] encrypted = RsaCipher.encrypt(idenInfo.getBytes());
            String idenCiphertext = Base64.encodeToString(encrypted, Base64.DEFAULT);

            if (!TextUtils.isEmpty(idenCiphertext)) {
                reqBody.put("token", idenCiphertext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody.toString());

        Request request = new Request.Builder()
                .url(buildUrl(sdkOptions.host, multiGroupListUrl))
                .post(body)
                .build();

        // MultiGroupCallback parses the reply, stores each returned conversation with its messages
        // and notifies observers.
        httpClient.newCall(request).enqueue(new MultiGroupCallback(this));

    }
}
