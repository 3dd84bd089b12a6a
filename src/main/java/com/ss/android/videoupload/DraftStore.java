/*
 * Keeps a per-user list of upload drafts, cached in memory and saved as Gson JSON in one file per
 * user id under a media_draft data folder. loadDrafts is the entry point: it reloads the file
 * whenever the account's user id changes. removeDraft and saveDraft edit that same cached list in
 * place and then rewrite the whole file. The public methods synchronize on the instance, so
 * through them a load, edit and write never interleave with another. When no data path is
 * available, writes are skipped and reads give an empty list.
 */
package com.ss.android.videoupload;

import com.bytedance.article.common.gson.GsonManager;
import com.bytedance.common.utility.MediaStringUtil;
import com.bytedance.common.utility.io.FileUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.PathUtils;
import com.ss.android.videoupload.entity.MediaDraftEntity;
import com.ss.android.videoupload.entity.MediaVideoEntity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DraftStore {

    /**
     * Creates the single shared store lazily, checking twice so only the first caller under the
     * class lock builds it.
     */
    public static DraftStore getInstance() {
        if (instance == null) {
            synchronized (DraftStore.class) {
                if (instance == null) {
                    instance = new DraftStore();
                }
            }
        }

        return instance;
    }

    private static DraftStore instance;
    private File draftDir;
    private long userId;

    private List<MediaDraftEntity> drafts;

    private synchronized void writeDrafts(List<MediaDraftEntity> mediaes) {
        if (mediaes == null) {
            return;
        }
        GsonManager gson = GsonManager.getInstance();
        // The token carries the full generic list type, which List.class alone could not give
        // Gson.
        String text = gson.toJson(mediaes, new DraftWriteToken(this).getType());
        File out = getDraftFile();
        if (text == null || out == null) {
            return;
        }


        // Writes the whole serialized list, so the file always holds the complete current set
        // rather than appended pieces.
        FileUtils.writeStream(new ByteArrayInputStream(text.getBytes()), out.getParent(), out.getName());

    }


    private String readDraftFile() {
        File file = getDraftFile();
        if (file == null)
            return "";
        byte[] bytes = FileUtils.readBytes(file.getAbsolutePath());
        // A missing or unreadable file gives an empty string, which loadDrafts turns into an empty
        // list.
        return (null != bytes) ? new String(bytes) : "";
    }

    private File getDraftFile() {
        ensureDraftDir();
        if (draftDir == null)
            return null;
        // For user id 42 the name is draft_list_42, so each account reads and writes its own file.
        String filename = String.format("draft_list_%s", String.valueOf(userId));
        File draftFile = new File(draftDir, filename);
        if (!draftFile.exists()) {
            try {
                draftFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
        return draftFile;
    }

    private void ensureDraftDir() {
        if (draftDir == null) {
            String dir = PathUtils.getDataPath(AppContextHolder.getContext());
            if (MediaStringUtil.isEmpty(dir)) {
                return;
            }

            this.draftDir = new File(dir, "media_draft");
            // A plain file occupying the folder name is deleted so the directory can be created
            // there.
            if (draftDir.exists() && draftDir.isFile()) {
                draftDir.delete();
            }
            if (!draftDir.exists()) {
                draftDir.mkdirs();
            }
        }
    }

    public synchronized void removeDraft(long taskId) {

        boolean needSave = false;
        List<MediaDraftEntity> drafts = loadDrafts();

        Iterator<MediaDraftEntity> mediaIterator = drafts.iterator();

        while (mediaIterator.hasNext()) {
            MediaDraftEntity entity = mediaIterator.next();

            // Every entry with this id is removed, not just the first, and the file is rewritten
            // only if something was removed.
            if (entity != null && entity.getTaskId() == taskId) {
                needSave = true;
                mediaIterator.remove();
            }
        }

        if (needSave) {
            writeDrafts(drafts);
        }
    }

    public synchronized void saveDraft(MediaVideoEntity media) {
        if (media != null) {

            List<MediaDraftEntity> draftList = loadDrafts();
            boolean replaced = false;

            for (MediaDraftEntity entity : draftList) {

                // A draft matches on both task id and media type, and only the first match gets
                // the new entity.
                if (entity.getTaskId() == media.getTaskId() && entity.getType() == media.getMediaType()) {
                    entity.setVideoEntity(media);

                    replaced = true;
                    break;
                }

            }

            if (replaced) {
                writeDrafts(draftList);
            } else {
                MediaDraftEntity mediaDraftEntity = new MediaDraftEntity(media);
                draftList.add(mediaDraftEntity);
                writeDrafts(draftList);
            }
        }
    }

    public synchronized List<MediaDraftEntity> loadDrafts() {
        long newUidLong = AccountManager2.getInstance().getUserId();
        // Reload when nothing is cached or the signed-in user differs. For example, switching from
        // user 42 to 7 replaces the cache with the contents of draft_list_7.
        if (drafts == null || userId != newUidLong) {
            userId = newUidLong;
            String json = readDraftFile();
            try {
                GsonManager gson = GsonManager.getInstance();
                drafts = (List<MediaDraftEntity>) gson.fromJson(json, new DraftReadToken(this).getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // A corrupt file is treated like an empty one instead of failing the caller.
                drafts = null;
            }

            if (drafts == null) {
                drafts = new ArrayList<>();
            }
        }
        return drafts;
    }


}
