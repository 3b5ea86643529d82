/*
 * Encodes bytes as single-line Base64 using NO_WRAP. It also turns an object into such text
 * through Java serialization, and turns the text back into an object.
 */
package com.calsalio.basic.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base64 text, and objects kept as Base64 of their Java serialization.
 */
public class Base64 {

    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static String objBase64Str(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception e) {
            // Any failure while serializing gives null instead of text, for example an object that
            // is not Serializable.
            return null;
        }
        return encode(bytes.toByteArray());
    }

    /**
     * Null for null, empty or undecodable text.
     */
    public static Object strBase64Obj(String text) {
        if (text == null || text.isEmpty()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                android.util.Base64.decode(text, android.util.Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
