/*
 * Reports whether this app is currently in front of the user. Below API 21 it checks the
 * running-task list, and from API 21 on it checks the process importance and the lock screen.
 */
package com.rendavik.bcmcalculator.HelperClass;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class ForegroundActivityChecking {

    Context context;

    public ForegroundActivityChecking(Context context)
    {
        this.context = context;

    }

    public boolean isAppInForeground() {

        // Compares the package of the top running task's activity with this app's package,
        // ignoring case.
        if (Build.VERSION.SDK_INT < 21) {
            String mPackage = ((ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName();

            if (mPackage.toLowerCase().equals(context.getPackageName().toLowerCase())) {
                return true;
            } else {
                return false;
            }

        } else

        {
            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // Either foreground or visible importance counts as being in front.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }

            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // not visible: a locked screen still counts as foreground
            return km.inKeyguardRestrictedInputMode();

        }


    }



}
