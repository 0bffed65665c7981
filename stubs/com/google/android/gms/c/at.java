// Stand-in for the Google Play services class com.google.android.gms.c.at, only so that
// com.google.firebase.a.a compiles: a service it is handed and keeps.
package com.google.android.gms.c;

/**
 * A service object; the project only passes it around.
 */
public class at {
}
