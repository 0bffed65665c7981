// Stand-in for the Batch SDK entry point (com.batch.android.Batch), written from how
// VerticalMainActivity calls it. There is no Batch server here: no offer is ever redeemed.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Lifecycle hooks of the unlock service. The stand-in keeps the unlock listener and never calls
 * it, so the app stays locked unless a test calls onRedeemAutomaticOffer itself.
 */
public final class Batch {
    private Batch() {
    }

    /** Nothing to start: there is no server to ask for offers. */
    public static void onStart(Activity activity) {
    }

    /** Nothing to stop. */
    public static void onStop(Activity activity) {
    }

    /** Forgets the unlock listener when it is the activity being destroyed. */
    public static void onDestroy(Activity activity) {
        if (Unlock.listener == activity) {
            Unlock.listener = null;
        }
    }

    /** No offer links to read from the intent. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Unlock offers.
     */
    public static final class Unlock {
        /** The listener offers would go to; kept, never called. */
        static BatchUnlockListener listener;

        private Unlock() {
        }

        public static void setUnlockListener(BatchUnlockListener unlockListener) {
            listener = unlockListener;
        }
    }
}
