/*
 * Detects the device ROM from Build fields and system properties, which are read by running the
 * getprop command. getRomType checks in a fixed order, so a MIUI device reports 1 even if a later
 * test would also match. OPPO detection is cached in a static flag after the first property read.
 * The other checks run the command again on each call.
 */
package com.brarano.app.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 系统 ROM 检测工具类
 */
public class RomUtils {

    /**
     * -1 until detectOppo first runs, then 1 for OPPO and 0 otherwise; it is public, so resetting
     * it to -1 forces a new check.
     */
    public static int oppoFlag = -1;

    /**
     * 1: MIUI, 2: Flyme, 3: Android 6.0+, 4: 其他
     */
    public static int getRomType() {
        if (isMiui()) {
            return 1;
        }
        if (isFlymeDisplay()) {
            return 2;
        }
        if (isAndroidMOrLater()) {
            return 3;
        }
        return 4;
    }

    public static int detectOppo() {
        if (oppoFlag == -1) {
            // Any non-empty value of ro.build.version.opporom counts as OPPO.
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                oppoFlag = 1;
            } else {
                oppoFlag = 0;
            }
        }

        return oppoFlag;// 获取缓存结果
    }

    /**
     * android 6.0及以后
     */
    private static boolean isAndroidMOrLater() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * 判断 魅族 手机
     */
    public static boolean isFlyme() {
        // True only when ro.build.user equals "flyme" ignoring case; a null property gives false.
        String manufacturer = getSystemProperty("ro.build.user");

        if (!"flyme".equalsIgnoreCase(manufacturer)) {
            return false;
        }
        return true;
    }

    private static boolean isFlymeDisplay() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
            String[] strings = display.split(" ");
            for (String str : strings) {
                // Flyme 4 及以上的版本号
                if (str.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断 华为 手机
     */
    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;

        if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI")) {
            return true;
        }

        return false;
    }

    /**
     * 判断小米
     */
    private static boolean isMiui() {
        String versionCode = getSystemProperty("ro.miui.ui.version.code");

        try {
            if (!TextUtils.isEmpty(versionCode)) {
                // A version code that is not numeric throws and gives false; so do values below 4,
                // such as 3.
                int code = Integer.parseInt(versionCode);
                if (code >= 4) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * 是否有 MIUI 版本名
     */
    public static boolean hasMiuiVersionName() {
        String versionName = getSystemProperty("ro.miui.ui.version.name");

        return !TextUtils.isEmpty(versionName);
    }

    public static boolean isOppo() {
        if (detectOppo() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String prop) {
        BufferedReader reader = null;
        try {
            // Returns only the first output line, or null on IOException or when there is no
            // output. The finally block closes the reader only if the early close was not reached.
            Process p = Runtime.getRuntime().exec("getprop " + prop);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            reader = null;
            return line;
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
