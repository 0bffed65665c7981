package com.draritro.marketinglibrary.util.crashutil;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the main thread's message loop running after an exception thrown on it. A runnable posted
 * to the main looper runs the loop again inside a try/catch, so a throw ends only the inner loop
 * and is handed to the uncaught exception handler.
 */
public class FireLooper {

    /**
     * volatile because the main thread reads it in the catch below while it may be set from
     * another thread.
     */
    private static volatile Thread.UncaughtExceptionHandler sUncaughtExceptionHandler;
    /**
     * Only read and written under the class lock, in install and isSafe.
     */
    private static boolean sInstalled;

    /**
     * Queues the guarded loop on the main looper; it takes over from the next turn of the loop.
     * Only the first call does anything.
     */
    public static synchronized void install() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each pass starts a fresh inner loop, so the main thread keeps handling messages
                // after every caught throw.
                while (true) {
                    try {
                        // Runs inside the outer loop's dispatch of this runnable, so from here on
                        // all main thread messages pass through it.
                        Looper.loop();
                        // Only reached if the looper quits.
                        return;
                    } catch (Throwable e) {
                        Thread.UncaughtExceptionHandler handler = sUncaughtExceptionHandler;
                        if (handler == null) {
                            // Nobody to hand it to: crash as without this loop.
                            throw e;
                        }
                        // Reports the main thread as the one that threw, then the outer while
                        // starts the loop again.
                        handler.uncaughtException(Looper.getMainLooper().getThread(), e);
                    }
                }
            }
        });
    }

    /**
     * Tells whether install() has already put the guarded loop in place.
     */
    public static synchronized boolean isSafe() {
        return sInstalled;
    }

    public static void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        sUncaughtExceptionHandler = handler;
    }
}
