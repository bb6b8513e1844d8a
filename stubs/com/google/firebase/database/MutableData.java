/*
 * Stand-in for the Firebase Realtime Database client, not the Firebase SDK: the value that a
 * transaction reads and replaces.
 */
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(value, valueType);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
