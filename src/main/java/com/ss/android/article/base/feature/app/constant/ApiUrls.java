/*
 * Builds the addresses of the post actions by putting each action's path after
 * AccountManager2.API_HOST.
 */
package com.ss.android.article.base.feature.app.constant;

import com.ss.android.account.AccountManager2;

/** The addresses of the update (post) actions: digg, comment and the deletes. */
public class ApiUrls {
    public static final String diggUrl = AccountManager2.API_HOST + "/2/data/update_digg/";
    public static final String postCommentUrl = AccountManager2.API_HOST + "/2/data/update_comment/";
    public static final String deleteCommentUrl = AccountManager2.API_HOST + "/2/data/delete_update_comment/";
    /**
     * The comment delete, the delete by id and the reply delete all use the same path, so all
     * three send requests to one endpoint.
     */
    public static final String deleteCommentByIdUrl = AccountManager2.API_HOST + "/2/data/delete_update_comment/";
    public static final String deleteReplyUrl = AccountManager2.API_HOST + "/2/data/delete_update_comment/";
    /**
     * Deleting a dongtai uses its own path, outside the /2/data/ group.
     */
    public static final String deleteDongtaiUrl = AccountManager2.API_HOST + "/dongtai/delete/";
}
