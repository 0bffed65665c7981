// Stand-in for the Firebase Realtime Database annotation com.google.firebase.database.Exclude,
// written from how this project uses it (on toMap methods).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that is not a property; DataSnapshot.getValue(Class) never calls an excluded
 * setter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Exclude {
}
