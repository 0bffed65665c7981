// Stand-in for the Firebase Realtime Database error type (com.google.firebase.database.b),
// written from how this project uses it: only as the parameter of m.onCancelled.
package com.google.firebase.database;

/**
 * A failed read. The in-memory stand-in never makes one.
 */
public class b {
}
