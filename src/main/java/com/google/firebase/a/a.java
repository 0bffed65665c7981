/*
 * Holds one at instance, fixed at construction, alongside three empty nested classes.
 */
package com.google.firebase.a;

import com.google.android.gms.c.at;

public final class a {
    /**
     * Final, so it is assigned exactly once, in the constructor.
     */
    private final at a;

    public static class c {
    }

    public static class b {
    }

    public static class a_2 {
    }

    public a(at service) {
        com.google.android.gms.common.internal.c.a(service);
        this.a = service;
    }
}
