// Stand-in for the Firebase Realtime Database query type (com.google.firebase.database.Query):
// what DatabaseReference.orderByChild returns, and what DatabaseReference itself extends.
package com.google.firebase.database;

/**
 * A read of one path whose children come ordered by the value of one named child, then by key.
 * Without a named child (a plain reference) they come by key alone.
 */
public class Query {
    final FirebaseDatabase db;
    final String[] path;
    private final String orderBy;

    Query(FirebaseDatabase db, String[] path, String orderBy) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
    }

    /**
     * Reads the current value once and hands it to the listener right away, on the calling
     * thread. onCancelled is never called.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = db.get(path);
        String key = path.length == 0 ? null : path[path.length - 1];
        // Runs before returning; Firebase calls back later, on the main thread.
        listener.onDataChange(new DataSnapshot(key, value, orderBy));
    }
}
