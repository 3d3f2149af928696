package com.brarano.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.brarano.app.core.MeowApp;

import java.util.regex.Pattern;

/**
 * Checks of names (nicknames, file names, request codes) and of the device's network and storage.
 */
public class NameValidator {

    /**
     * Letters of any script, digits, space, '_', '.' and '-', not starting or ending with a space.
     */
    private static final Pattern NICKNAME = Pattern.compile("[\\p{L}\\p{N}_.\\-]([\\p{L}\\p{N} _.\\-]*[\\p{L}\\p{N}_.\\-])?");

    private static final Pattern PLAIN_FILE_NAME = Pattern.compile("[A-Za-z0-9._\\-]*");

    public static boolean isValid(CharSequence name) {
        return name != null && NICKNAME.matcher(name).matches();
    }

    public static boolean isValidName(String name) {
        return isValid(name);
    }

    /**
     * True when a file name holds characters other than ASCII letters, digits, '.', '_' and '-'.
     */
    public static boolean needsEncoding(String fileName) {
        return fileName != null && !PLAIN_FILE_NAME.matcher(fileName).matches();
    }

    /**
     * The request code carried as text; text that is no number gives a code made from its hash
     * (within the 16 bits that activities accept).
     */
    public static int toRequestCode(String code) {
        try {
            return Integer.parseInt(code.trim()) & 0xffff;
        } catch (RuntimeException e) {
            return (code == null ? 0 : code.hashCode()) & 0xffff;
        }
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MeowApp.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
