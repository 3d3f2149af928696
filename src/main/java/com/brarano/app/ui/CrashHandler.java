/*
 * Installs itself as the process-wide handler for uncaught exceptions and, when one arrives,
 * writes a plain-text crash report and then ends the app. init must run first, because it stores
 * the Context used for the package lookup and keeps whatever handler was installed before. On a
 * crash, uncaughtException calls handleCrash, which fills deviceInfo from package data and Build
 * fields. saveCrashLog then writes those pairs, memory figures and the exception's cause chain to
 * a file. The single instance owns one deviceInfo map, so a later collection overwrites the same
 * keys rather than adding new ones.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.MediaCache;
import com.brarano.app.data.SessionHelper;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //程序的Context对象
    private Context appContext;
    //用来存储设备信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object and
     * needs no locking.
     */
    private static CrashHandler instance = new CrashHandler();

    private CrashHandler() {}

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        appContext = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler found here is kept as defaultHandler before this object replaces it; a
        // second call would record this same object as defaultHandler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 如果用户没有处理则让系统默认的异常处理器来处理
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            SessionHelper.exitApp();
        }
    }

    /**
     * 自定义错误处理
     *
     * @param ex
     * @return true 代表已经处理该异常，不再向上抛异常; false反之
     */
    private boolean handleCrash(final Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Any exception while collecting or saving is swallowed here, so the method still reports
        // the crash as handled and the caller still exits.
        try {
            if (PageRouter.isAppForeground()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            //收集设备信息
            collectDeviceInfo(appContext);
            //保存错误报告
            saveCrashLog(ex, MeowApp.getInstance().getLoginUid());
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the literal text "null" so the map never
                // holds a null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reads every static field declared on Build by reflection and stores its name with its
        // string form. A field that can't be read, or whose value is null and so fails on
        // toString, is skipped by the empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                deviceInfo.put("Build.VERSION.SDK_INT", Build.VERSION.SDK_INT + "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称，便于将文件传送到服务器
     */
    private String saveCrashLog(Throwable ex, String userId) {
        // Returns "" when external storage is not mounted, null when writing fails, and otherwise
        // the bare file name.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //文件路径不存在时，直接返回不保存
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // deviceInfo is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        int memNative = DeviceInfo.getAvailableMemory();
        int memLast = DeviceInfo.getTotalMemory();
        // A non-positive reading prints as "unknown". For example, 512 available and 2048 total
        // give the lines "AVALA=512MB" and "TOTAL=2048MB".
        sb.append("AVALA=" + (memNative > 0 ? memNative + "MB" : "unknown") +
                "\nTOTAL=" + (memLast > 0 ? memLast + "MB" : "unknown") + "\n");
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks getCause until it returns null and appends each cause's full trace after the
        // top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String result = info.toString();
        sb.append("[gplay-release-8.1.1-120]\n");
        sb.append(result);
        sb.append("\n");
        // The whole trace text is classified, and the result becomes the middle part of the file
        // name.
        String exceptionType = MediaCache.classifyException(result);
        try {
            String date = DateUtils.newFormat("MM-dd-HH-mm-ss").format(new Date());
            // The name is userId-type-timestamp.txt, with the timestamp as
            // month-day-hour-minute-second. A null userId is written as "null" by string
            // concatenation.
            String fileName = userId + "-" + exceptionType + "-" + date;
            fileName += ".txt";
            String crashFileName = MediaCache.getTypeDir(7);
            File crashDir = new File(crashFileName);
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            // The file name is appended straight to the directory string, with no separator added
            // here.
            FileOutputStream fos = new FileOutputStream(crashFileName + fileName);
            fos.write(sb.toString().getBytes());
            fos.close();
            // The same report is also echoed to standard error after the file is closed.
            System.err.print(sb.toString());
            return fileName;
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

}
