package com.draritro.marketinglibrary.util.crashutil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Entry point that wires one CrashHandler into activity lifecycle callbacks, FireLooper and the
 * default thread handler.
 */
public class FireCrasher {

    /**
     * Installs the crash handler on the main looper and as the default
     * uncaught exception handler, unless the looper is already safe.
     */
    public static void install(Application application) {
        // Further install calls do nothing while isSafe is true, so callbacks and handlers are not
        // registered twice.
        if (FireLooper.isSafe()) {
            return;
        }

        CrashHandler crashHandler = new CrashHandler();
        application.registerActivityLifecycleCallbacks(crashHandler.getLifecycleCallbacks());
        FireLooper.install();
        FireLooper.setUncaughtExceptionHandler(crashHandler);
        // allows for catching from other threads.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * Restarts the Activity if it is the app's only one,
     * otherwise navigates back from it.
     */
    protected static void recover(Activity activity) {
        if (activity != null) {
            try {
                // These are the activities declared in the app's manifest, not the running task.
                final ActivityInfo[] activities = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                        PackageManager.GET_ACTIVITIES).activities;
                // With a single declared activity, going back would leave the app, so it is
                // relaunched instead.
                if (activities.length == 1 && activities[0].name.equals(activity.getClass().getName())) {
                    activity.finish();
                    // A fresh instance of the same class replaces the finished one.
                    activity.startActivity(new Intent(activity, activity.getClass()));
                } else {
                    activity.onBackPressed();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("FireCrasher", e.getMessage());
            }
        }
    }

    /**
     * Installs the crash handler like {@link #install(Application)}
     * and reports handled crashes to the given {@link CrashListener}.
     */
    public static void install(Application application, CrashListener crashListener) {
        if (FireLooper.isSafe()) {
            return;
        }

        CrashHandler crashHandler = new CrashHandler();
        // The listener is set before the handler is registered, so even the first handled crash
        // reaches it.
        crashHandler.setCrashListener(crashListener);
        application.registerActivityLifecycleCallbacks(crashHandler.getLifecycleCallbacks());
        FireLooper.install();
        FireLooper.setUncaughtExceptionHandler(crashHandler);
        // allows for catching from other threads.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
