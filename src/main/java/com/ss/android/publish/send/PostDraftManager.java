/*
 * Keeps the post drafts of the signed-in user, caches them in memory and stores them as JSON in a
 * file under the app's storage path. getDrafts loads the list once per user id: readDraftJson
 * moves any JSON still held in the "post_draft" prefs into that user's file, or else reads the
 * file. addDraft, updateDraft and removeDraftsOf edit the list returned by getDrafts and pass it
 * to saveDrafts, which rewrites the whole file. A one-time flag in the default prefs makes the
 * first load wipe the stored drafts of the current user.
 */
package com.ss.android.publish.send;

import com.bytedance.article.common.json.JsonUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.common.utility.prefs.EditorHelper;
import com.bytedance.common.utility.prefs.SharedPrefsStore;
import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.NewMediaApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostDraftManager {
    /**
     * Created lazily by getInstance without any locking.
     */
    private static PostDraftManager sInstance;
    /**
     * Drafts of userId, or null until first loaded; getDrafts returns this same list, so callers
     * edit the cache in place.
     */
    private ArrayList<TTPostDraft> drafts;
    private SharedPrefsStore draftPrefs;
    /**
     * User whose drafts are cached; starts at 0, and any change of account triggers a reload.
     */
    private long userId;
    private File draftDir;

    private PostDraftManager() {
    }

    public static PostDraftManager getInstance() {
        if (sInstance == null) {
            sInstance = new PostDraftManager();
        }
        return sInstance;
    }

    private void initDraftPrefs() {
        if (draftPrefs != null) return;

        try {
            // If creation throws, draftPrefs stays null, and every prefs step below checks for
            // null first.
            draftPrefs = SharedPrefsStore.create(RetrofitManager.getContext(), "post_draft");
        } catch (Throwable e) {
            return;
        }
    }

    private String readDraftJson() {
        // For user 42 the key is "draft_list_42"; the same string is used as the file name.
        String key = String.format("draft_list_%s", String.valueOf(userId));
        initDraftPrefs();
        // Runs before the prefs read, so on a first call without the flag the user's stored list
        // is deleted and nothing is left to move.
        clearDraftsOnce();

        String json = "";
        // Drafts still kept in prefs are moved into the draft file
        if (draftPrefs != null && draftPrefs.contains(key)) {
            try {
                json = draftPrefs.getString(key, "");
            } catch (Throwable e) {
            }

            // The key is removed even when reading it threw, so any JSON in prefs is moved at most
            // once.
            SharedPrefsStore.Editor editor = draftPrefs.edit();
            editor.remove(key);
            editor.commit();
        }

        File file = getDraftFile();
        if (file != null) {
            // Moved JSON overwrites the file and is returned; otherwise the file content is used,
            // which is empty for a newly created file.
            if (!StringUtils.isEmpty(json)) {
                FileUtils.writeFile(new ByteArrayInputStream(json.getBytes()), file.getParent(), file.getName());
            } else {
                byte[] data = FileUtils.readBytes(file.getAbsolutePath());
                if (data != null) {
                    json = new String(data);
                }
            }
        }
        return json;
    }

    private void clearDraftsOnce() {
        // Once clearAllDrafts sets this flag, this class never resets it, so the wipe happens at
        // most once.
        if (!PrefsHelper.getInstance().getBoolean("has_clear_drafts", false)) {
            clearAllDrafts();
        }
    }

    private void clearAllDrafts() {
        initDraftPrefs();

        String key = String.format("draft_list_%s", String.valueOf(userId));
        if (draftPrefs != null && draftPrefs.contains(key)) {
            SharedPrefsStore.Editor editor = draftPrefs.edit();
            editor.remove(key);
            editor.commit();
        }

        File file = getDraftFile();
        if (file != null) {
            // The next getDraftFile call creates an empty file again.
            file.delete();
        }

        EditorHelper.apply(
                PrefsHelper.getInstance().getDefaultPrefs().edit()
                        .putBoolean("has_clear_drafts", true)
        );
    }

    /**
     * Returns null only when no storage path is available; otherwise the file exists or its
     * creation was at least attempted.
     */
    private File getDraftFile() {
        initDraftDir();
        if (draftDir == null) return null;

        String key = String.format("draft_list_%s", String.valueOf(userId));
        File f = new File(draftDir, key);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
            }
        }
        return f;
    }

    private void initDraftDir() {
        if (draftDir == null) {
            String path = PathUtils.getStoragePath(NewMediaApp.getAppContext());
            if (StringUtils.isEmpty(path)) return;

            draftDir = new File(path, "post_draft");
            // A plain file with the directory's name is deleted so that mkdirs can create the
            // directory.
            if (draftDir.exists() && draftDir.isFile()) {
                draftDir.delete();
            }
            if (!draftDir.exists()) {
                draftDir.mkdirs();
            }
        }
    }

    public void removeDraftsOf(long postId) {
        initDraftPrefs();
        ArrayList<TTPostDraft> drafts = getDrafts();

        if (drafts != null) {
            boolean deleted = false;
            Iterator<TTPostDraft> itr = drafts.iterator();
            while (itr.hasNext()) {
                TTPostDraft draft = itr.next();
                // Drafts without a post are dropped as well as those matching postId.
                if (draft.mPost == null || draft.mPost.id == postId) {
                    itr.remove();
                    deleted = true;
                }
            }

            // The file is rewritten only if something was removed.
            if (deleted) {
                saveDrafts(drafts);
            }
        }
    }

    public void addDraft(TTPostDraft draft) {
        if (draft == null || draft.mPost == null) {
            return;
        }
        initDraftPrefs();
        ArrayList<TTPostDraft> drafts = getDrafts();
        if (drafts == null) drafts = new ArrayList<>();

        // A draft whose post id is already present is ignored; the stored one is kept.
        for (TTPostDraft d : drafts) {
            if (d != null && d.mPost != null && d.mPost.id == draft.mPost.id) {
                return;
            }
        }

        // Newest draft goes first.
        drafts.add(0, draft);
        saveDrafts(drafts);
    }

    public void updateDraft(UgcPost post) {
        if (post == null) return;
        initDraftPrefs();
        ArrayList<TTPostDraft> drafts = getDrafts();
        if (drafts == null) drafts = new ArrayList<>();

        boolean updated = false;
        for (TTPostDraft d : drafts) {
            if (d != null && d.mPost != null && d.mPost.id == post.id) {
                // Only the first match is replaced; if there is no match, nothing is written.
                d.mPost = post;
                updated = true;
                break;
            }
        }

        if (updated) {
            saveDrafts(drafts);
        }
    }

    public void saveDrafts(List<TTPostDraft> drafts) {
        if (drafts == null) return;

        Type type = new PostDraftListType(this).getType();
        String json = JsonUtils.getInstance().toJson(drafts, type);
        File file = getDraftFile();
        // The cache is not replaced here; callers in this class pass the cached list itself.
        if (json != null && file != null) {
            FileUtils.writeFile(new ByteArrayInputStream(json.getBytes()), file.getParent(), file.getName());
        }
    }

    public ArrayList<TTPostDraft> getDrafts() {
        long oldUserId = this.userId;
        long userId = AccountManager2.getInstance().getUserId();

        // Cache hit only for the same user; a null cache always forces a load.
        if (drafts != null && oldUserId == userId) {
            return drafts;
        }

        initDraftPrefs();
        // Set before reading because the prefs key and file name are built from userId.
        this.userId = userId;
        String json = readDraftJson();

        try {
            Type type = new PostDraftArrayListType(this).getType();
            drafts = (ArrayList<TTPostDraft>) JsonUtils.getInstance().fromJson(json, type);
        } catch (Throwable e) {
            // Data that cannot be parsed is deleted from prefs and disk, and the user starts with
            // an empty list.
            drafts = null;
            clearAllDrafts();
        }

        if (drafts == null) {
            drafts = new ArrayList<>();
        }
        for (TTPostDraft d : drafts) {
            // Marks each loaded post as coming from a draft.
            if (d.mPost != null) {
                d.mPost.fromDraft = true;
            }
        }

        return drafts;
    }
}
