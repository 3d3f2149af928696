/*
 * Reads a whole file into a byte array and writes a byte array over a file. Failure is reported as
 * null or false instead of an exception, except for non-IO errors during writing, which are
 * rethrown.
 */
package com.brarano.app.data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns null for a missing file, a directory or a read error. The bytes are returned exactly
     * as read, and the stream is closed before returning.
     */
    public static byte[] readFile(String filePath) {
        FileInputStream stream;
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Each read takes at most 1024 bytes; the loop ends when read returns -1, and the stream
        // is closed on both the end path and the error path.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        while (true) {
            int count;
            try {
                if ((count = stream.read(buffer)) != -1) {
                    // Each chunk is copied as raw bytes, so no character decoding takes place.
                    content.write(buffer, 0, count);
                    buffer = new byte[1024];
                    continue;
                }
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(stream);
                return null;
            }
            closeQuietly(stream);
            return content.toByteArray();
        }
    }

    private static void closeQuietly(FileInputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Creates or truncates the file and writes all the bytes, returning false on any IOException;
     * an empty array leaves a zero-length file.
     */
    public static boolean writeFile(String filePath, byte[] bytes) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // The FileOutputStream constructor already creates the file, so the exists check after
            // it normally finds the file present.
            fos = new FileOutputStream(file);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                }
            }
            return false;
        } catch (Throwable t) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    return false;
                }
            }
            throw t;
        }
        // The stream was already closed in the try block, and closing a FileOutputStream again has
        // no effect, so this normally returns true.
        try {
            fos.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
