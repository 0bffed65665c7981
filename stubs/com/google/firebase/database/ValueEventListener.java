// Stand-in for the Firebase Realtime Database value listener
// (com.google.firebase.database.ValueEventListener),
// written from how this project implements it.
package com.google.firebase.database;

/**
 * Receives one read of a reference or query.
 */
public interface ValueEventListener {
    /** Called with the value as it is now. */
    void onDataChange(DataSnapshot dataSnapshot);

    /** Called when the read fails; the in-memory stand-in never fails. */
    void onCancelled(DatabaseError databaseError);
}
