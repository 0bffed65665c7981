// Stand-in for the Firebase Realtime Database error type (com.google.firebase.database.DatabaseError),
// written from how this project uses it: only as the parameter of ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * A failed read. The in-memory stand-in never makes one.
 */
public class DatabaseError {
}
