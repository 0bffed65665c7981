// Stand-in for the Google Play services precondition helper
// com.google.android.gms.common.internal.c, written from how com.google.firebase.a.a calls it.
package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public final class c {
    private c() {
    }

    /** Returns reference, or throws a NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
