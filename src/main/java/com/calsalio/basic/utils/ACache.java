/*
 * Stores strings as UTF-8 bytes and Serializable values as Java serialization bytes. Each value is
 * written to a file named from the key's hashCode, in a folder under the app's cache directory.
 * The static get methods give out one instance per folder path, so callers naming the same folder
 * share one object and the lock its synchronized read and write use. Reads answer null for missing
 * keys, while failed writes throw IllegalStateException.
 */
package com.calsalio.basic.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A key/value cache kept as one file a key in a folder of the app's cache directory (made again
 * if the system has cleared it).
 */
public class ACache {
    /**
     * Keyed by the folder's absolute path; the synchronized two-argument get guards it.
     */
    private static final Map<String, ACache> caches = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        write(key, bytes.toByteArray());
    }

    /**
     * Null when the key is absent.
     */
    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Null when the key is absent or holds no object.
     */
    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // Any failure while reading the object gives null instead of an exception, for example
            // bytes written by put(String) or a class that no longer matches.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode: "Aa" gives 2112, and so does "BB", so keys
        // with equal hash codes read and write the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] bytes) {
        // Made again before each write because the system may clear the cache directory while this
        // instance lives.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        // The array is sized once from the file length, and the loop fills it until read has
        // supplied that many bytes.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < bytes.length) n += in.read(bytes, n, bytes.length - n);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
