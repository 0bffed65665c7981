// Stand-in for the Firebase Realtime Database reference (com.google.firebase.database.DatabaseReference).
// Written from how this project calls it; works on the in-memory database of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Locale;
import java.util.Map;

/**
 * A reference to one path of the database.
 */
public class DatabaseReference extends Query {
    private static long lastMillis;
    private static int sequence;

    DatabaseReference(FirebaseDatabase db, String[] path) {
        super(db, path, null);
    }

    /** Returns a reference to a child; the child may itself be a "/"-path. */
    public DatabaseReference child(String child) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, FirebaseDatabase.split(child)));
    }

    /** Returns a reference to a new child with a fresh key that sorts after every earlier one. */
    public DatabaseReference push() {
        return child(pushKey());
    }

    /**
     * Replaces what is here with value: a Map becomes a node of children (null children are
     * left out), anything else a leaf. Null or an empty map removes the value.
     */
    public void setValue(Object value) {
        db.set(path, value);
    }

    /** Sets each value at its key under here (a key may be a "/"-path); other children stay. */
    public void updateChildren(Map<String, ?> updates) {
        db.update(path, updates);
    }

    /** Returns a query of this path with the children ordered by the named child's value. */
    public Query orderByChild(String child) {
        return new Query(db, path, child);
    }

    /** "-", 13 digits of milliseconds, 6 digits of sequence within that millisecond. */
    private static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastMillis);
        sequence = now == lastMillis ? sequence + 1 : 0;
        lastMillis = now;
        // Twenty characters like real push keys, but digits and a counter where Firebase uses
        // random characters.
        return String.format(Locale.US, "-%013d%06d", now, sequence);
    }
}
