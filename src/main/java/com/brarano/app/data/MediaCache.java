/*
 * Builds paths for cached media files: a lazily chosen cache root, one subdirectory per numeric
 * media type, and a file name that is encoded and given an extension by type. All methods are
 * static and synchronized on the class, so the root is chosen once and calls don't interleave.
 */
package com.brarano.app.data;

import com.brarano.app.core.MeowApp;
import com.brarano.app.util.NameValidator;

import java.io.File;
import java.net.URLEncoder;

/**
 * 媒体文件缓存
 */
public class MediaCache {
    /**
     * 缓存根目录
     */
    private static String cacheRoot;

    /**
     * 获取各媒体类型子目录路径
     */
    public synchronized static String getTypeDir(int type) {
        // Unlisted type codes fall back to the "img" directory; type 8 maps to "other".
        String dirname = "img";
        if (type == 0) {
            dirname = "img";
        } else if (type == 1) {
            dirname = "audio";
        } else if (type == 2) {
            dirname = "video";
        } else if (type == 3) {
            dirname = "data";
        } else if (type == 4) {
            dirname = "apk";
        } else if (type == 7) {
            dirname = "cash";
        } else if (type == 21) {
            dirname = "chat/image";
        } else if (type == 22) {
            dirname = "chat/video";
        } else if (type == 5) {
            dirname = "gift";
        } else if (type == 23) {
            dirname = "share/image";
        } else if (type == 24) {
            dirname = "share/video";
        } else if (type == 1000) {
            dirname = "pdata";
        } else if (type == 8) {
            dirname = "other";
        }
        String dir = getCacheRoot() + dirname + File.separator;
        File dirfile = new File(dir);
        // The directory is created on every call so callers can write to the returned path at
        // once; mkdirs just returns false when it already exists.
        dirfile.mkdirs();
        return dir;
    }

    /**
     * 判断文件是否存在
     */
    public synchronized static boolean fileExists(int type, String filename) {
        try {
            String path = getFilePath(type, filename);
            if (path == null || path.length() == 0) {
                return false;
            }
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取缓存根目录
     */
    public synchronized static String getCacheRoot() {
        if (cacheRoot == null) {
            if (NameValidator.hasExternalStorage()) { // 设备上有SD卡
                // External cache is used when available; the choice is kept, so later storage
                // changes don't move the root.
                cacheRoot = MeowApp.getAppContext().getExternalCacheDir()
                        + File.separator + ".chatparty" + File.separator;
            } else { // 设备上无SD卡
                cacheRoot = MeowApp.getAppContext().getCacheDir()
                        + File.separator + ".chatparty" + File.separator;
            }
        }
        File cacheDir = new File(cacheRoot);
        cacheDir.mkdirs();
        return cacheRoot;
    }

    /**
     * 获取缓存文件路径
     */
    public synchronized static String getFilePath(int type, String filename) {
        String dir = getTypeDir(type);
        try {
            // Names containing "/" are encoded too, so the name stays a single file inside the
            // type directory instead of forming subpaths. If encoding throws, the name is used as
            // is.
            if (NameValidator.needsEncoding(filename)) {
                filename = URLEncoder.encode(filename, "UTF-8");
            } else if (filename.contains("/")) {
                filename = URLEncoder.encode(filename, "UTF-8");
            }
        } catch (Exception e) {

        }

        switch (type) {
            case 21:
                if (filename.endsWith(".jpeg")) {
                    return dir + filename;
                } else {
                    return dir + filename + ".jpeg";
                }

            case 22:
                if (filename.endsWith(".mp4")) {
                    return dir + filename;
                } else {
                    return dir + filename + ".mp4";
                }

            case 23:
                if (filename.endsWith(".png") || filename.endsWith(".jpg")) {
                    return dir + filename;
                } else {
                    return dir + filename + ".png";
                }

            case 24:
                if (filename.endsWith(".mp4")) {
                    return dir + filename;
                }
                else {
                    return dir  + filename + ".mp4";
                }

            // Every other type gets ".mr" appended even if the name already has an extension, e.g.
            // type 8 with "forbidden42" gives root + "other/forbidden42.mr". For type 22, "clip"
            // becomes "chat/video/clip.mp4", while "clip.mp4" is kept.
            default:
                return dir + filename + "." + "mr";
        }

    }

    /**
     * classifyException 分类异常
     */
    public synchronized static String classifyException(String exception) {
        String exName="other";
        if(exception!=null){
            String[] filterArray = {"IllegalStateException","NullPointerException","OutOfMemoryError","IllegalArgumentException","IndexOutOfBoundsException"};
            // The first entry in array order wins: text containing both IllegalStateException and
            // NullPointerException yields "IllegalStateException"; null or no match yields
            // "other".
            for(String filter:filterArray){
                if(exception.contains(filter)){
                    exName=filter;
                    break;
                }
            }
        }

        return exName;
    }
}
