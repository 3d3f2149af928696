package com.brarano.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(String filePath, String targetPath) throws Exception {
        int BUFFER_SIZE = 1024;
        String strEntry; // 保存每个zip的条目名称
        ZipEntry entry; // 每个zip条目的实例

        ZipInputStream zis = new ZipInputStream(new FileInputStream(filePath));
        new File(targetPath).mkdir();
        while ((entry = zis.getNextEntry()) != null) {
            strEntry = entry.getName();

            // 如果是隐藏文件夹则不处理
            boolean isSkip = false;
            // Splits on the platform separator; any path segment starting with a dot skips the
            // whole entry.
            String[] entryDirs = strEntry.split(File.separator);
            for (int i = 0; i < entryDirs.length; i++) {
                if(entryDirs[i] != null && entryDirs[i].startsWith(".")) {
                    isSkip = true;
                    break;
                }
            }
            if(isSkip) {
                continue;
            }
            if(entry.isDirectory()) {
                // Directory entry names end with a separator, which is dropped before creating the
                // directories.
                strEntry = strEntry.substring(0, strEntry.length() - 1);
                resolveEntry(targetPath, strEntry).mkdirs();
            }
            else {
                int count;
                byte data[] = new byte[BUFFER_SIZE];
                // 写出解压缩的文件
                File file = resolveEntry(targetPath, strEntry);
                // Parent directories are not created here, so a file entry whose directory entry
                // came later or was skipped will fail to open.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // Reading from the ZipInputStream stops at the end of the current entry, not the
                // whole archive.
                while ((count = zis.read(data)) != -1) {
                    fos.write(data, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
    }

    /**
     * Rejects names that resolve outside targetPath after canonicalising, such as "../x"; the
     * separator is added to the prefix so "/out" does not also match "/outside".
     */
    private static File resolveEntry(String targetPath, String name) throws IOException {
        String basePath = new File(targetPath + File.separator).getCanonicalPath();
        File file = new File(targetPath + File.separator + name);
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
        return file;
    }
}
