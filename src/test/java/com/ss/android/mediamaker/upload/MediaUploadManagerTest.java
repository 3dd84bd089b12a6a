/*
 * Tests video upload against the fake server with a signed-in user. video builds an entity for a
 * file, sendVideoEntity starts the upload, and awaitEnd polls the entity until it reports posted
 * or failed. The first test checks the chunk requests and the commit's parameters. The second
 * checks that a missing file ends with ERR_FILE_NOT_FOUND and that no commit is sent.
 */
package com.ss.android.mediamaker.upload;

import com.ss.android.mediamaker.entity.ZZMediaVideoEntity;
import com.ss.android.videoupload.monitor.VideoUploadException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A video is uploaded in chunks to the server, then committed as a post. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadManagerTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000002", "Bo");
    }

    private static ZZMediaVideoEntity video(File file) {
        ZZMediaVideoEntity entity = new ZZMediaVideoEntity();
        entity.setVideoPath(file.getAbsolutePath());
        entity.setTitle("my first video");
        entity.setOwnerKey("关注");
        return entity;
    }

    /**
     * Fills the file with bytes from a Random seeded with 7, so every run uploads the same
     * content. The name is fixed, so each call overwrites the previous file.
     */
    private static File videoFile(int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[size];
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Waits until the upload has ended: posted (progress 100) or failed (status -1); the bound only stops a hang. */
    private static void awaitEnd(ZZMediaVideoEntity entity) throws InterruptedException {
        // Polls for at most five minutes, settling the network and sleeping 20 ms between checks.
        // On timeout it returns without failing, leaving the assertions to report the state.
        long end = System.currentTimeMillis() + 300_000;
        while (!(entity.getProgress() == 100 && entity.getStatus() == 0) && entity.getStatus() != -1 && System.currentTimeMillis() < end) {
            Net.settle();
            Thread.sleep(20);
        }
    }

    /**
     * Collects the server's recorded requests with exactly this path, in arrival order, while
     * holding the list's lock.
     */
    private static List<ApiServer.Req> received(String path) {
        List<ApiServer.Req> out = new ArrayList<>();
        synchronized (ApiServer.get().received) {
            for (ApiServer.Req r : ApiServer.get().received) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    @Test
    public void videoIsUploadedInChunksAndCommitted() throws Exception {
        // 1,200,000 bytes in three chunks: the third content-range starts at 1,024,000, which
        // means equal 512,000-byte chunks, so the last one covers bytes 1,024,000 to 1,199,999.
        File file = videoFile(1_200_000);
        ZZMediaVideoEntity entity = video(file);

        MediaUploadManager.getInstance().sendVideoEntity(entity.getTaskId(), entity);
        awaitEnd(entity);

        assertEquals(0, entity.getStatus());
        assertEquals(100, entity.getProgress());
        List<ApiServer.Req> chunks = received("/ttdiscuss/v2/ugc_video/upload_chunk/");
        assertEquals(3, chunks.size());
        assertEquals("bytes 1024000-1199999/1200000", chunks.get(2).headers.get("content-range"));
        ApiServer.Req commit = Net.last("/ugc/publish/video/v2/commit/");
        // The commit must name the upload id the entity was given during the chunk phase.
        assertEquals(entity.getVideoUploadId(), commit.param("video_id"));
        assertEquals("my first video", commit.param("title"));
    }

    @Test
    public void missingFileFailsWithoutCommitting() throws Exception {
        // This file is never written, so the entity must end with status -1 and no commit request
        // may reach the server.
        ZZMediaVideoEntity entity = video(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4"));

        MediaUploadManager.getInstance().sendVideoEntity(entity.getTaskId(), entity);
        awaitEnd(entity);

        assertEquals(-1, entity.getStatus());
        assertEquals(VideoUploadException.ERR_FILE_NOT_FOUND, entity.getErrorType());
        assertNull(Net.last("/ugc/publish/video/v2/commit/"));
    }
}
