/*
 * Checks that the video preview screen registers a call-state listener while shown. Once paused,
 * it must drop that listener and abandon audio focus with an AudioFocusDispatcher. followsCalls
 * asks the telephony shadow, by reflection, which listeners hold the call-state flag, and compares
 * them by identity. The test sets the screen up, takes the listener from the shadow, and checks it
 * before and after pause().
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Parcelable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.bytedance.ugc.medialib.tt.VideoPreviewActivity;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Iterator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video preview (a PhoneStateFragment) follows calls only while shown and lets go of the audio when left. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateFragmentTest {

    private static boolean followsCalls(ShadowTelephonyManager phone, PhoneStateListener listener) {
        // getListenersForFlags is called by reflection, with LISTEN_CALL_STATE passed as an int
        // argument.
        Iterable<PhoneStateListener> listeners = ReflectionHelpers.callInstanceMethod(phone, "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        for (Iterator<PhoneStateListener> it = listeners.iterator(); it.hasNext(); ) {
            // The comparison is by identity, not equals, so the very same listener object must
            // still be registered. An empty set returns false.
            if (it.next() == listener) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leavingThePreviewStopsFollowingCallsAndGivesBackTheAudio() {
        VideoAttachment clip = new VideoAttachment();
        clip.setVideoPath("/sdcard/DCIM/clip.mp4");
        clip.setWidth(720);
        clip.setHeight(1280);
        clip.setDuration(10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("video_attachment", (Parcelable) clip);
        ActivityController<VideoPreviewActivity> screen = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
        ShadowTelephonyManager phone = shadowOf(screen.get().getSystemService(TelephonyManager.class));
        // getListener gives the listener the screen registered with the telephony service.
        PhoneStateListener listener = phone.getListener();
        assertNotNull(listener);
        assertTrue(followsCalls(phone, listener));

        // Only pause runs, so both the unregistering and the audio release must happen in the
        // pause step, not in stop or destroy.
        screen.pause();

        assertFalse(followsCalls(phone, listener));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The last listener that gave up audio focus must be the screen's AudioFocusDispatcher.
        assertTrue(shadowOf(audio).getLastAbandonedAudioFocusListener() instanceof AudioFocusDispatcher);
    }
}
