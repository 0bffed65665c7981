package com.draritro.marketinglibrary.util.crashutil;

import android.app.Activity;

/**
 * Callback to be invoked when a crash is handled.
 */
public abstract class CrashListener {

    /**
     * Called when a crash is handled.
     *
     * @param throwable The {@link Throwable} that caused the crash.
     * @param activity The {@link Activity} that crashed.
     */
    public abstract void onCrash(Throwable throwable, Activity activity);

    /**
     * Recovers the current Activity.
     *
     * @param activity The {@link Activity} to recover.
     */
    public void recover(Activity activity) {
        // Restarts the activity if it is the app's only declared one, otherwise goes back from it.
        FireCrasher.recover(activity);
    }
}
