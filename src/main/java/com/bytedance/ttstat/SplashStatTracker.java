/*
 * Times the splash screen's lifecycle for launch stats: each callback stamps
 * System.currentTimeMillis into a field and reports the gap to an earlier stamp through
 * StatReporter. A gap is reported only when it falls strictly between 0 and 15000 ms, so a stamp
 * that was never set (still 0) yields an epoch-sized gap that is dropped. onSplashCreate shares
 * its times with LaunchTimeHolder, and the resume-start, pause and resume-duration calls are
 * further gated by isWithinWindow and named by hot, first or cold launch. Gaps come out positive
 * only when create, resume, picture shown and stop run in that order, with markCreateTime before
 * onSplashResumeStart.
 */
package com.bytedance.ttstat;

import com.bytedance.article.common.monitor.LaunchTimeHolder;
import com.bytedance.common.utility.Logger;

class SplashStatTracker {
    private long startTime;
    private long adShowTime;
    private long stopTime;
    private long resumeTime;
    private long createTime;
    private long onResumeTime;
    private long onPauseTime;

    public void onSplashCreate() {
        // Stamped on every create and cleared by onSplashResume once it has reported
        // appHotStartTime.
        LaunchTimeHolder.setHotStartBeginTime(System.currentTimeMillis());

        // If the application object was created less than 200 ms ago, the launch start is reset to
        // the application start time; when no creation time is recorded at all, the splash flag is
        // set instead.
        if (LaunchTimeHolder.getAppCreatedTime() > 0) {
            if (System.currentTimeMillis() - LaunchTimeHolder.getAppCreatedTime() < 200) {
                LaunchTimeHolder.updateStartTime(LaunchTimeHolder.getApplicationStartTime());
            }
        } else {
            LaunchTimeHolder.setSplashFlag(true);
        }

        // startTime is the base for startToAdShowTime and splashCreateToStop.
        startTime = System.currentTimeMillis();
        LaunchTimeHolder.setSplashCreateTime(startTime);
    }

    public void markCreateTime() {
        createTime = System.currentTimeMillis();
    }

    /**
     * Reports three gaps ending when the splash picture appears: from create, from the last
     * resume, and from application start, the last one split into first-launch and normal events.
     */
    public void onSplashPicShown(String threadTag) {
        adShowTime = System.currentTimeMillis();
        long showPicTime = adShowTime - startTime;
        Logger.debug(threadTag, "Start activity to show Splash Pic Time = " + showPicTime);

        if (showPicTime > 0 && showPicTime < 15000) {
            StatReporter.report("startToAdShowTime", showPicTime);
        }

        // resumeTime is 0 until onSplashResume runs, which gives an epoch-sized gap that the 15000
        // ms filter drops.
        long resumeToShowTime = adShowTime - resumeTime;
        if (resumeToShowTime > 0 && resumeToShowTime < 15000) {
            StatReporter.report("resumeToAdShow", resumeToShowTime);
        }

        long appToAdShow = adShowTime - LaunchTimeHolder.getApplicationStartTime();
        if (appToAdShow > 0 && appToAdShow < 15000) {
            if (LaunchTimeHolder.isFirstLaunch()) {
                StatReporter.report("firstApplicationToAdShow", appToAdShow);
            } else {
                StatReporter.report("applicationToAdShow", appToAdShow);
            }
        }
    }

    public void onSplashResume() {
        if (LaunchTimeHolder.getHotStartBeginTime() > 0) {
            // This local shadows the onResumeTime field and holds a duration, not a stamp.
            long onResumeTime = System.currentTimeMillis() - LaunchTimeHolder.getHotStartBeginTime();
            StatReporter.report("appHotStartTime", onResumeTime);
            // Zeroed so the hot start is reported only once per onSplashCreate.
            LaunchTimeHolder.setHotStartBeginTime(0);
        }

        resumeTime = System.currentTimeMillis();
    }

    /**
     * Does the same stamping and reporting as onSplashPicShown and overwrites adShowTime, so
     * onSplashStop measures from the latest display.
     */
    public void onSplashPicShownAgain(String threadTag) {
        adShowTime = System.currentTimeMillis();
        long showPicTime = adShowTime - startTime;
        Logger.debug(threadTag, "Start activity to show Splash Pic Time = " + showPicTime);

        if (showPicTime > 0 && showPicTime < 15000) {
            StatReporter.report("startToAdShowTime", showPicTime);
        }

        long resumeToShowTime = adShowTime - resumeTime;
        if (resumeToShowTime > 0 && resumeToShowTime < 15000) {
            StatReporter.report("resumeToAdShow", resumeToShowTime);
        }

        long appToAdShow = adShowTime - LaunchTimeHolder.getApplicationStartTime();
        if (appToAdShow > 0 && appToAdShow < 15000) {
            if (LaunchTimeHolder.isFirstLaunch()) {
                StatReporter.report("firstApplicationToAdShow", appToAdShow);
            } else {
                StatReporter.report("applicationToAdShow", appToAdShow);
            }
        }
    }

    public void onSplashStop(String threadTag) {
        stopTime = System.currentTimeMillis();

        // Example: picture shown at 5000 and stop at 8000 gives splashAdShowTime 3000; if no
        // picture was shown, adShowTime is 0 and the gap is dropped.
        long showAdTime = stopTime - adShowTime;
        if (showAdTime > 0 && showAdTime < 15000) {
            StatReporter.report("splashAdShowTime", showAdTime);
        }

        long duration = stopTime - startTime;
        if (duration > 0 && duration < 15000) {
            StatReporter.report("splashCreateToStop", duration);
        }

        Logger.debug(threadTag, "SplashActivity duration: " + duration);
    }

    /**
     * Measures from markCreateTime to now, and only inside the launch window.
     */
    public void onSplashResumeStart() {
        onResumeTime = System.currentTimeMillis();
        if (isWithinWindow(onResumeTime)) {
            long onCreateToOnResume = onResumeTime - createTime;
            if (onCreateToOnResume > 0 && onCreateToOnResume < 15000) {
                StatReporter.report(getCreateEventName(), onCreateToOnResume);
            }
        }
    }

    public void onSplashPause() {
        onPauseTime = System.currentTimeMillis();
    }

    /**
     * Splits time around onSplashPause: the first value runs from onSplashResumeStart to the
     * pause, the second from the pause to now; both need the launch window and the 15000 ms
     * filter.
     */
    public void reportResumeDuration() {
        long now = System.currentTimeMillis();
        if (isWithinWindow(now)) {
            long createToResume = onPauseTime - onResumeTime;
            long resumeDuration = now - onPauseTime;
            if (createToResume > 0 && createToResume < 15000) {
                StatReporter.report(getCreateToResumeEventName(), createToResume);
            }
            if (resumeDuration > 0 && resumeDuration < 15000) {
                StatReporter.report(getResumeEventName(), resumeDuration);
            }
        }
    }

    /**
     * Hot launches allow 101000 ms after the hot start time and cold ones 20000 ms after app
     * start; a start time of 0 or less always fails.
     */
    private boolean isWithinWindow(long eventTime) {
        return LaunchTimeHolder.isHotStart()
                ? (LaunchTimeHolder.getHotStartTime() > 0 && eventTime - LaunchTimeHolder.getHotStartTime() < 101000)
                : (LaunchTimeHolder.getAppStartTime() > 0 && eventTime - LaunchTimeHolder.getAppStartTime() < 20000);
    }

    /**
     * Hot is checked before first launch, so a hot start always gets the _hot name; the two name
     * methods below follow the same order.
     */
    private String getCreateEventName() {
        if (LaunchTimeHolder.isHotStart()) {
            return "splashOnCreate_hot";
        } else if (LaunchTimeHolder.isFirstLaunch()) {
            return "splashOnCreate_first";
        } else {
            return "splashOnCreate_cold";
        }
    }

    private String getCreateToResumeEventName() {
        if (LaunchTimeHolder.isHotStart()) {
            return "splashOnCreateToOnResume_hot";
        } else if (LaunchTimeHolder.isFirstLaunch()) {
            return "splashOnCreateToOnResume_first";
        } else {
            return "splashOnCreateToOnResume_cold";
        }
    }

    private String getResumeEventName() {
        if (LaunchTimeHolder.isHotStart()) {
            return "splashOnResume_hot";
        } else if (LaunchTimeHolder.isFirstLaunch()) {
            return "splashOnResume_first";
        } else {
            return "splashOnResume_cold";
        }
    }
}
