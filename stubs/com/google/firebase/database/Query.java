// Stand-in for the Firebase Realtime Database query type, under a name of this project's own
// choosing (callers never name it): what d.b(child) returns, and what d itself extends.
package com.google.firebase.database;

/**
 * A read of one path whose children come ordered by the value of one named child, then by key.
 * Without a named child (a plain reference) they come by key alone.
 */
public class Query {
    final f db;
    final String[] path;
    private final String orderBy;

    Query(f db, String[] path, String orderBy) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
    }

    /**
     * Reads the current value once and hands it to the listener right away, on the calling
     * thread. onCancelled is never called.
     */
    public void a(m listener) {
        Object value = db.get(path);
        String key = path.length == 0 ? null : path[path.length - 1];
        listener.onDataChange(new a(key, value, orderBy));
    }
}
