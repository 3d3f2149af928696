/*
 * Reads device, network, memory and app-version details from Android system services and files,
 * and builds persistent identifiers. getDeviceKey joins the phone IMEI, a network interface's
 * hardware address and an Android-ID value. That ID and a separate device ID are cached in
 * AppPrefs and mirrored to hidden .dat files under a storage directory; each getter reads
 * preferences first, falls back to the file and re-caches what it finds. The static
 * telephonyManager is fetched from MeowApp.getInstance() when the class loads, so the application
 * object must exist before first use. Most getters swallow exceptions and return an empty string
 * or zero.
 */
package com.brarano.app.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.permission.ActivityResultHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Used by getSimCountry and getDeviceKey. getSimOperator and the network methods fetch their
     * own TelephonyManager from the application context instead.
     */
    private static TelephonyManager telephonyManager = (TelephonyManager) MeowApp
            .getInstance().getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * Set by the first successful getVersionName call. It stays null, and the lookup is retried,
     * while the package lookup fails.
     */
    private static String cachedVersionName = null;

    /**
     * Replaces .mcad.dat with text: an existing file is deleted and recreated, and a missing one
     * gets its parent directories first. No newline is written, so readMcadFile's readLine returns
     * the whole text. Any failure is silently dropped.
     */
    private static void writeMcadFile(String text) {
        File file = new File(getStorageDir() + ".mcad.dat");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }

        BufferedWriter writer = null;
        try {
            file.createNewFile();
        } catch (Exception e) {
            return;
        }
        if (file.exists()) {
            try {
                FileOutputStream in = new FileOutputStream(file);
                writer = new BufferedWriter(new OutputStreamWriter(in));
                writer.write(text);
            } catch (Exception e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Uses the same replace-and-write sequence as writeMcadFile, for the .mcde.dat file that backs
     * getDeviceId.
     */
    private static void writeMcdeFile(String text) {
        File file = new File(getStorageDir() + ".mcde.dat");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }

        BufferedWriter writer = null;
        try {
            file.createNewFile();
        } catch (Exception e) {
            return;
        }
        if (file.exists()) {
            try {
                FileOutputStream in = new FileOutputStream(file);
                writer = new BufferedWriter(new OutputStreamWriter(in));
                writer.write(text);
            } catch (Exception e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the first line of .mcde.dat. The result is "" when the file is missing or
     * unreadable, and null when it exists but is empty.
     */
    private static String readMcdeFile() {
        File file = new File(getStorageDir() + ".mcde.dat");
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                FileInputStream in = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(in));
                String tag = reader.readLine();
                return tag;
            } catch (Exception e) {
                return "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads .mcad.dat with the same rules as readMcdeFile. loadDeviceId falls back to it when
     * preferences hold no value.
     */
    private static String readMcadFile() {
        File file = new File(getStorageDir() + ".mcad.dat");
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                FileInputStream in = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(in));
                String tag = reader.readLine();
                return tag;
            } catch (Exception e) {
                return "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return "";
    }

    /**
     * Prefers the SIM's ISO country code, then the country of the current resource configuration's
     * locale. It falls back to "" when both are empty.
     */
    public static String getCountry() {
        String country = getSimCountry();
        if (StringUtils.isEmpty(country)) {
            country = MeowApp.getInstance().getResources().getConfiguration().locale.getCountry();
        }

        if (StringUtils.isEmpty(country)) {
            country = "";
        }
        return country;
    }

    /**
     * The path ends with a separator so file names can be appended directly. When
     * NameValidator.hasExternalStorage() is true it is the .cpde folder at the external storage
     * root; otherwise it is /.system/ at the file-system root.
     */
    private static String getStorageDir() {
        return NameValidator.hasExternalStorage() ? Environment
                .getExternalStorageDirectory()
                + File.separator
                + ".cpde"
                + File.separator : File.separator + ".system" + File.separator;
    }

    /**
     * Builds "imei_mac_androidid", leaving any blank part empty; with no permission and no
     * interface the key is "__" followed by the Android ID. The IMEI and the hardware address
     * share one try, so an exception while reading the IMEI also skips the address. The Android ID
     * is fetched in its own try.
     */
    public static String getDeviceKey() {
        StringBuilder result = new StringBuilder();
        String str1 = null;
        String str2 = null;
        String str3 = null;
        try {
            if (hasPermissions(Manifest.permission.READ_PHONE_STATE)) {
                // getImei is used from Android O onwards; older releases use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    str1 = telephonyManager.getImei();
                } else {
                    str1 = telephonyManager.getDeviceId();
                }
            }

            // Tries eth1 first, and wlan0 only when no eth1 interface exists.
            NetworkInterface iface = NetworkInterface.getByName("eth1");
            if (iface == null) {
                iface = NetworkInterface.getByName("wlan0");
            }
            if (iface != null) {
                byte[] addr = iface.getHardwareAddress();
                if (addr != null && addr.length > 0) {
                    StringBuffer buf = new StringBuffer();
                    // Each byte becomes two uppercase hex digits and a colon, then the trailing
                    // colon is removed. For example, bytes 0x0A and 0xFF give "0A:FF".
                    for (byte b : addr) {
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    str2 = buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            str3 = getAndroidId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isBlank(str1)) {
            str1 = "";
        }
        if (StringUtils.isBlank(str2)) {
            str2 = "";
        }
        if (StringUtils.isBlank(str3)) {
            str3 = "";
        }
        result.append(str1).append("_").append(str2).append("_").append(str3);
        return result.toString();
    }

    /**
     * Preferences are the primary store. When they are empty, the .mcde.dat copy written by saveId
     * is used, and a value found there is copied back into preferences.
     */
    public static String getDeviceId() {
        String id = AppPrefs.getDeviceId();
        if (StringUtils.isEmpty(id)) {
            id = readMcdeFile();
            if (!StringUtils.isEmpty(id)) {
                AppPrefs.setDeviceId(id);
            }
        }

        return id;
    }

    /**
     * Writes both stores, so getDeviceId can recover the ID from the file if preferences are
     * cleared.
     */
    public static void saveId(String id) {
        AppPrefs.setDeviceId(id);
        writeMcdeFile(id);
    }

    /**
     * Returns "wifi" for a Wi-Fi connection; any other active connection is classified by
     * telephony network type. GPRS and CDMA give "gprs", EDGE gives "edge", and every other type,
     * including LTE and unknown, gives "3g". The result is "" when there is no connectivity
     * service, active network or telephony service, or when an exception occurs.
     */
    public static String getNetworkType() {
        String network = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) MeowApp
                    .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "";
            }
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return "";
            }
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else {
                TelephonyManager telManager = (TelephonyManager) MeowApp
                        .getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

                if (telManager == null) {
                    return "";
                }

                int subType = telManager.getNetworkType();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        network = "gprs";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        network = "edge";
                        break;
                    default:
                        network = "3g";
                        break;
                }
            }
        } catch (Exception ex) {
        }
        return network;
    }

    /**
     * These network categories are shared by toNetworkCategory and getNetworkName; -1 separately
     * marks no usable connection.
     */
    private static final int NETWORK_CLASS_OTHER_UNKNOWN = 0;

    private static final int NETWORK_CLASS_2G = 1;

    private static final int NETWORK_CLASS_3G = 2;

    private static final int NETWORK_CLASS_4G = 3;

    /**
     * This value is negative so it can pass through toNetworkCategory alongside TelephonyManager
     * network types, which are non-negative, without matching one.
     */
    private static final int NETWORK_CLASS_WIFI = -101;

    /**
     * Maps the category to "4G", "3G", "2G" or "WIFI". No connection (-1) and unknown types give
     * "".
     */
    public static String getNetworkName() {
        int type = currentWiFiLteNetworkType();
        String ret = "";
        switch (type) {
            case NETWORK_CLASS_4G:
                ret = "4G";
                break;
            case NETWORK_CLASS_3G:
                ret = "3G";
                break;
            case NETWORK_CLASS_2G:
                ret = "2G";
                break;
            case NETWORK_CLASS_OTHER_UNKNOWN:
            case -1:
                break;
            case NETWORK_CLASS_WIFI:
                ret = "WIFI";
                break;
        }

        return ret;
    }

    /**
     * Passes the WIFI and -1 markers through unchanged and sorts mobile types into buckets. LTE is
     * 4G, the UMTS/HSPA/EVDO family is 3G, and GPRS/EDGE/CDMA/1xRTT/iDEN is 2G. Anything else is
     * unknown (0).
     */
    private static int toNetworkCategory(int networkType) {
        switch (networkType) {
            case NETWORK_CLASS_WIFI:
                return NETWORK_CLASS_WIFI;
            case -1:
                return -1;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return NETWORK_CLASS_OTHER_UNKNOWN;
        }
    }

    /**
     * Produces -1 when no network is available and connected, the WIFI marker for Wi-Fi, and the
     * raw telephony type for mobile, then categorises the value. Other connection types leave the
     * unknown value 0, as does any exception, such as a missing connectivity service.
     */
    private static int currentWiFiLteNetworkType() {
        int type = NETWORK_CLASS_OTHER_UNKNOWN;
        try {
            ConnectivityManager conn = (ConnectivityManager) MeowApp.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conn.getActiveNetworkInfo();

            if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
                type = -1;
            } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NETWORK_CLASS_WIFI;
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager)
                        MeowApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                type = tm.getNetworkType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toNetworkCategory(type);
    }

    /**
     * Returns 0 when no window manager or display is available, because the Point starts at 0,0.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) MeowApp.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            windowManager.getDefaultDisplay().getSize(size);
        }

        return size.y;
    }

    public static String getSimCountry() {
        return telephonyManager.getSimCountryIso();
    }

    /**
     * Parses the first line of /proc/meminfo, which holds the total in kilobytes, keeping only its
     * digits. It then divides by 1024 to give megabytes, so "MemTotal: 3861252 kB" gives 3770. Any
     * error returns 0.
     */
    public static int getTotalMemory() {
        long totalMemory = 0;
        String memoryStr = "0";

        try {
            FileReader memFile = new FileReader("/proc/meminfo");
            BufferedReader memInfo = new BufferedReader(memFile, 0x2000);
            String aLine = memInfo.readLine();

            if (aLine == null) {
                aLine = "0";
            }
            // memoryStr starts as "0", so a line without digits still parses, as 0.
            for (int i = 0; i < aLine.length(); i++) {
                char x = aLine.charAt(i);
                if ((x >= '0') && (x <= '9')) {
                    memoryStr += aLine.charAt(i);
                }
            }

            totalMemory = Integer.valueOf(memoryStr);

            memInfo.close();
        } catch (Exception e) {
        }

        return (int) (totalMemory / 1024);
    }

    /**
     * Parses the string form of the SDK level and returns 0 if it isn't numeric.
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }

        return version;
    }

    public static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MeowApp
                .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }
        return activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Reads the cached Android-ID value from preferences, otherwise from .mcad.dat, and copies a
     * value found in the file back into preferences.
     */
    private static String loadDeviceId() {
        String id = AppPrefs.getAndroidId();
        if (StringUtils.isBlank(id)) {
            id = readMcadFile();
            if (!StringUtils.isBlank(id)) {
                AppPrefs.setAndroidId(id);
            }
        }
        return id;
    }

    /**
     * A stored value is returned as is. Otherwise the system ANDROID_ID is read, and a blank
     * result, or one equal to the fixed value compared below (ignoring case), is replaced by a
     * random UUID. The chosen value is saved to both stores, so later calls return the same ID,
     * from the file if preferences are cleared.
     */
    private static String getAndroidId() {
        String id = loadDeviceId();
        if (StringUtils.isBlank(id)) {
            try {
                id = Settings.Secure.getString(MeowApp.getAppContext()
                        .getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isBlank(id)
                    || "9774d56d682e549c".equalsIgnoreCase(id)) {
                id = UUID.randomUUID().toString();
            }
            persistId(id);
        }
        return id;
    }

    /**
     * Blank IDs are not stored, so the next getAndroidId call tries again.
     */
    private static void persistId(String id) {
        if (!StringUtils.isBlank(id)) {
            AppPrefs.setAndroidId(id);
            writeMcadFile(id);
        }
    }

    /**
     * Returns "" only when there is no application context. Otherwise it returns the SIM operator
     * string from a freshly fetched TelephonyManager.
     */
    public static String getSimOperator() {
        Context context = MeowApp.getAppContext();
        if (context == null) {
            return "";
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperator();
    }

    /**
     * Converts ActivityManager's available-memory figure from bytes to whole megabytes, so
     * 2,147,483,648 bytes gives 2048. Any exception returns 0.
     */
    public static int getAvailableMemory() {
        long availMem = 0;
        try {
            ActivityManager am = (ActivityManager) MeowApp.getInstance()
                    .getApplicationContext().getSystemService(
                            Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            availMem = memInfo.availMem / 1024L / 1024L;
            return (int) availMem;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName() {
        if (cachedVersionName == null) {
            try {
                cachedVersionName = MeowApp.getAppContext()
                        .getPackageManager()
                        .getPackageInfo(MeowApp.getAppContext().getPackageName(), 0)
                        .versionName;
            } catch (Exception e) {
            }
        }

        return cachedVersionName;
    }

    /**
     * Checks the permissions against the activity that PageRouter reports as current, through
     * ActivityResultHandler.
     */
    private static boolean hasPermissions(String... perms) {
        return ActivityResultHandler.checkPermissions(PageRouter.getInstance().getCurrentActivity(), perms);
    }

    /**
     * The app's version name, "" when unknown.
     */
    public static String getClientVersion() {
        String version = getVersionName();
        return version == null ? "" : version;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The SIM operator (MCC and MNC), "" without one.
     */
    public static String getCarrier() {
        String carrier = getSimOperator();
        return carrier == null ? "" : carrier;
    }

    public static String getRegion() {
        return getCountry();
    }

}
