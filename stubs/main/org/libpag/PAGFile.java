/*
 * Stand-in for org.libpag.PAGFile of libpag (served as com.tencent.tav:libpag, but its classes call
 * native code that does not load on the JVM): a PAG animation file read from the assets. Load
 * returns null when the asset is missing, as a file that cannot be read.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    public final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile(path);
        } catch (IOException e) {
            return null;
        }
    }
}
