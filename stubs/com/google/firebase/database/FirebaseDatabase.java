// Stand-in for the Firebase Realtime Database entry point (com.google.firebase.database.FirebaseDatabase).
// Written from how this project calls it: one database kept in memory, no server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one database of the process. A node is a HashMap of children, anything else is a leaf, and
 * null (or an empty node) means nothing is there. Reads and writes lock the database, so a
 * service worker thread and the main thread can share it.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole tree: a node, a leaf, or null when the database is empty. */
    private Object root;

    private FirebaseDatabase() {
    }

    /** Returns the one database. */
    public static FirebaseDatabase getInstance() {
        // Nothing outside this process sees the data, and it is lost when the process ends.
        return INSTANCE;
    }

    /** Returns a reference to a "/"-separated path; empty segments are skipped. */
    public DatabaseReference getReference(String path) {
        // Keys are not checked here; real Firebase throws for '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, split(path));
    }

    /** Returns a copy of the value at path, or null when nothing is there. */
    synchronized Object get(String[] path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Replaces whatever is at path with value; null or an empty map removes it. */
    synchronized void set(String[] path, Object value) {
        root = put(root, path, 0, copy(value));
    }

    /** Sets each value at path + its key (itself a "/"-path), in one step; other children stay. */
    synchronized void update(String[] path, Map<String, ?> updates) {
        for (Map.Entry<String, ?> e : updates.entrySet()) {
            set(join(path, split(e.getKey())), e.getValue());
        }
    }

    /** Returns node with value placed at path[i..], dropping nodes left empty. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] path, int i, Object value) {
        if (i == path.length) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = node instanceof Map
                ? (Map<String, Object>) node : new HashMap<String, Object>();
        Object child = put(children.get(path[i]), path, i + 1, value);
        if (child == null) {
            children.remove(path[i]);
        } else {
            children.put(path[i], child);
        }
        return children.isEmpty() ? null : children;
    }

    /** Deep copy: every Map becomes a HashMap with String keys, null children are dropped. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> node = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(e.getValue());
            if (child != null) {
                node.put(String.valueOf(e.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    static String[] split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    static String[] join(String[] path, String[] more) {
        String[] all = new String[path.length + more.length];
        System.arraycopy(path, 0, all, 0, path.length);
        System.arraycopy(more, 0, all, path.length, more.length);
        return all;
    }
}
