/*
 * Stand-in for the Firebase Realtime Database client and its server, not the Firebase SDK: the
 * whole database is one tree of maps kept in memory, one tree per app process. App objects are
 * stored as their bean properties (through Jackson), numbers as Long, and every callback reaches
 * the app later on the main looper, as Firebase delivers it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.USE_LONG_FOR_INTS, true)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);
    private static FirebaseDatabase instance;

    private final Object app;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private Object root;

    private FirebaseDatabase(Object app) {
        this.app = app;
    }

    /**
     * One database per app process: a new Application (a restarted app, or the next Robolectric
     * test) starts from an empty tree.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Object app;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static <T> T convert(Object value, Class<T> type) {
        return value == null ? null : MAPPER.convertValue(value, type);
    }

    void post(Runnable callback) {
        mainThread.post(callback);
    }

    /** A copy of the plain tree at path, or null when nothing is stored there. */
    Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return convert(node, Object.class);
    }

    /** Replaces what is stored at path (null removes it) and tells every listener it touches. */
    void write(String path, Object value) {
        root = put(root, keys(path), 0, convert(value, Object.class));
        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(listeners)) {
            String other = listener.getKey();
            if (path.isEmpty() || other.isEmpty() || other.equals(path)
                    || other.startsWith(path + "/") || path.startsWith(other + "/")) {
                deliver(other, listener.getValue());
            }
        }
    }

    void listen(String path, ValueEventListener listener, boolean once) {
        if (!once) {
            listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        }
        deliver(path, listener);
    }

    void stopListening(String path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    private void deliver(String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(path));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Firebase keeps no empty nodes: a null value or an emptied map removes its key. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int depth, Object value) {
        if (depth == keys.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<String, Object>();
        Object child = put(map.get(keys[depth]), keys, depth + 1, value);
        if (child == null || (child instanceof Map && ((Map<?, ?>) child).isEmpty())) {
            map.remove(keys[depth]);
        } else {
            map.put(keys[depth], child);
        }
        return map.isEmpty() ? null : map;
    }
}
