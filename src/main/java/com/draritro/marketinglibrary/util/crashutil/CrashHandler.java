package com.draritro.marketinglibrary.util.crashutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Handles uncaught exceptions by passing them to the CrashListener, if one is set, or else by
 * recovering the activity in front. Its lifecycle callbacks must be registered for it to know that
 * activity.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private CrashListener mCrashListener;
    /**
     * Held until onActivityDestroyed clears it; when no activity is alive it is null, and the
     * listener or recover then receive null.
     */
    private Activity mCurrentActivity;

    /**
     * The most recently created, started or resumed activity counts as the one in front, so an
     * activity failing in onCreate is the one recovered. It is dropped when destroyed.
     */
    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Also set on start and resume, so coming back to an older activity makes it the
            // current one again.
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the current activity goes; destroying one in the background leaves
            // the one in front in place.
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }
        }
    };

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    public void setCrashListener(CrashListener crashListener) {
        mCrashListener = crashListener;
    }

    /**
     * Crashes from other threads are handled on the main thread, since recovering touches the
     * activity.
     */
    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        // Logged first, so the trace is kept even if the handling below fails.
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleCrash(throwable);
        } else {
            // Posted rather than run here, so the failing thread returns at once and the main
            // thread handles the crash on its next turn.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleCrash(throwable);
                }
            });
        }
    }

    private void handleCrash(Throwable throwable) {
        if (mCrashListener != null) {
            // A listener takes over completely; recover is not called then.
            mCrashListener.onCrash(throwable, mCurrentActivity);
        } else {
            FireCrasher.recover(mCurrentActivity);
        }
    }
}
