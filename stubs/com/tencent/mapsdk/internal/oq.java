/*
 * Stand-in for the map SDK's file writer: it writes the bytes to the file at the path.
 */
package com.tencent.mapsdk.internal;

import java.io.FileOutputStream;
import java.io.IOException;

public final class oq {
    public static void b(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            // an unwritable path is left as it is
        }
    }
}
