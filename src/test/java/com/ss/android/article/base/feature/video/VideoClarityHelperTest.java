/*
 * Checks how VideoClarityHelper narrows a video's streams to the supported definitions and picks
 * one for a clarity. The clarity is stored under default_video_clarity in the video_pref
 * preferences. stream and source build plain VideoInfo and VideoInfoSource objects, and choose
 * writes the preference before each pick.
 */
package com.ss.android.article.base.feature.video;

import android.content.Context;

import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Which stream of a video the player picks for the clarity the user chose. */
@RunWith(RobolectricTestRunner.class)
public class VideoClarityHelperTest {

    private static VideoInfo stream(String definition) {
        VideoInfo info = new VideoInfo();
        info.definition = definition;
        return info;
    }

    private static VideoInfoSource source(VideoInfo... infos) {
        VideoInfoSource source = new VideoInfoSource();
        for (VideoInfo info : infos) {
            source.videoInfos.add(info);
        }
        return source;
    }

    private static void choose(int clarity) {
        RuntimeEnvironment.getApplication().getSharedPreferences("video_pref", Context.MODE_PRIVATE)
                .edit().putInt("default_video_clarity", clarity).commit();
    }

    @Test
    public void theChosenClarityPicksItsStreamAmongTheOfferedOnes() {
        VideoInfo hd = stream("720p");
        VideoInfo sd = stream("480p");
        VideoInfoSource source = source(stream("1080p"), hd, sd);
        // Of 1080p, 720p and 480p, only two count as supported, so 1080p is dropped.
        assertEquals(2, VideoClarityHelper.getSupportVideoInfos(source).size());

        choose(1);
        // Clarity 1 picks the 480p stream. Clarity 2 has no match among these two and gives null
        // rather than another stream.
        assertSame(sd, VideoClarityHelper.getVideoInfoWithClarity(VideoClarityHelper.getSupportVideoInfos(source)));
        choose(2);
        assertNull(VideoClarityHelper.getVideoInfoWithClarity(VideoClarityHelper.getSupportVideoInfos(source)));
    }

    @Test
    public void autoModePicksNoStreamOfItsOwn() {
        // -1 stands for auto mode, in which getVideoInfoWithClarity returns null. getVideoInfo
        // given 2 explicitly still picks the 360p stream.
        choose(-1);
        assertTrue(VideoClarityHelper.isAutoMode());
        assertNull(VideoClarityHelper.getVideoInfoWithClarity(VideoClarityHelper.getSupportVideoInfos(source(stream("720p")))));
        VideoInfo low = stream("360p");
        assertSame(low, VideoClarityHelper.getVideoInfo(source(stream("720p"), low), 2));
    }

    @Test
    public void definitionsShowAsTheirLabels() {
        assertEquals("\u9ad8\u6e05", VideoClarityHelper.getDefinitionStr("720p"));
        assertEquals("\u6781\u901f", VideoClarityHelper.getDefinitionStr("360p"));
        // A definition with no label of its own is shown as it is.
        assertEquals("1080p", VideoClarityHelper.getDefinitionStr("1080p"));
    }
}
