/*
 * Checks that FindingNextDate gives the date three days on across month and year ends and gives
 * null for an unparsed format. Also checks that ForegroundActivityChecking tracks Robolectric's
 * process importance and keyguard state.
 */
package com.rendavik.bcmcalculator.HelperClass;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperClassTest {

    @Test
    public void trialEndsThreeDaysOn() {
        FindingNextDate next = new FindingNextDate();
        // 2024 is a leap year, so three days from 27 February passes 29 February and lands on 1
        // March.
        assertEquals("2024-03-01", next.FindingValidTrialPeriodDate("2024-02-27"));
        assertEquals("2025-01-02", next.FindingValidTrialPeriodDate("2024-12-30"));
        // A day-first slashed date is not read as a date, so the result is null.
        assertNull(new FindingNextDate().FindingValidTrialPeriodDate("30/12/2024"));
    }

    @Test
    public void foregroundFollowsTheProcessImportanceAndTheLock() {
        Context context = RuntimeEnvironment.getApplication();
        ForegroundActivityChecking checking = new ForegroundActivityChecking(context);
        assertTrue(checking.isAppInForeground());

        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = context.getPackageName();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Setting this process to cached importance makes the check report background.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        assertFalse(checking.isAppInForeground());

        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        // Restricted input mode on the keyguard brings the answer back to foreground despite
        // cached importance.
        assertTrue(checking.isAppInForeground());
    }
}
