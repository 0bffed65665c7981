// Stand-in for the Firebase Realtime Database reference (com.google.firebase.database.d).
// Written from how this project calls it; works on the in-memory database of f.
package com.google.firebase.database;

import java.util.Locale;
import java.util.Map;

/**
 * A reference to one path of the database. Mind the overloads: a(String) is a child, a() a push,
 * a((Object) value) a set, a(map) an update of children and a(m) a one-time read.
 */
public class d extends Query {
    private static long lastMillis;
    private static int sequence;

    d(f db, String[] path) {
        super(db, path, null);
    }

    /** Returns a reference to a child; the child may itself be a "/"-path. */
    public d a(String child) {
        return new d(db, f.join(path, f.split(child)));
    }

    /** Returns a reference to a new child with a fresh key that sorts after every earlier one. */
    public d a() {
        return a(pushKey());
    }

    /**
     * Replaces what is here with value: a Map becomes a node of children (null children are
     * left out), anything else a leaf. Null or an empty map removes the value.
     */
    public void a(Object value) {
        db.set(path, value);
    }

    /** Sets each value at its key under here (a key may be a "/"-path); other children stay. */
    public void a(Map<String, ?> updates) {
        db.update(path, updates);
    }

    /** Returns a query of this path with the children ordered by the named child's value. */
    public Query b(String child) {
        return new Query(db, path, child);
    }

    /** "-", 13 digits of milliseconds, 6 digits of sequence within that millisecond. */
    private static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastMillis);
        sequence = now == lastMillis ? sequence + 1 : 0;
        lastMillis = now;
        return String.format(Locale.US, "-%013d%06d", now, sequence);
    }
}
