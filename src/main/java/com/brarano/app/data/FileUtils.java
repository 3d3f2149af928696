package com.brarano.app.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns null for a missing file, a directory or a read error. The bytes are decoded and
     * re-encoded with the default charset, so non-text content may not round-trip, and the stream
     * is not closed.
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
        byte[] buffer = new byte[1024];
        StringBuffer content = new StringBuffer();
        while (true) {
            int count;
            try {
                if ((count = stream.read(buffer)) != -1) {
                    // Decoding each 1024-byte chunk separately can split a multi-byte character
                    // across chunks.
                    content.append(new String(buffer, 0, count));
                    buffer = new byte[1024];
                    continue;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return content.toString().getBytes();
        }
    }

    public static boolean writeFile(String filePath, byte[] bytes) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // FileOutputStream already creates or truncates the file, so the exists check below is
            // always true here. The parent directory must exist.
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
            // Non-IO throwables are rethrown after a best-effort close.
            throw t;
        }
        // The stream was already closed in the try block, so this second close is a repeat.
        try {
            fos.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
