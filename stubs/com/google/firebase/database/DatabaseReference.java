/*
 * Stand-in for the Firebase Realtime Database client, not the Firebase SDK: a path into the
 * in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(key);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    /**
     * Unlike Firebase, whose task completes when the server confirms the write, this stub writes
     * at once and returns an already completed task.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        TaskCompletionSource<Void> written = new TaskCompletionSource<>();
        written.setResult(null);
        return written.getTask();
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void runTransaction(final Transaction.Handler handler) {
        database.post(new Runnable() {
            @Override
            public void run() {
                MutableData data = new MutableData(database.read(path));
                Transaction.Result result = handler.doTransaction(data);
                if (result.data != null) {
                    database.write(path, result.data.value);
                }
                handler.onComplete(null, result.data != null, new DataSnapshot(database.read(path)));
            }
        });
    }
}
