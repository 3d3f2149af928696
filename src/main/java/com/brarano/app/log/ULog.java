/*
 * Static logger that writes to standard output and, when enabled, appends to a file, controlled by
 * a config file that loadConfig reads. Until loadConfig finds that file, logEnabled stays false
 * and every log call returns at once. isLoggable applies the enabled flag and then the optional
 * caller-name filter, and log builds a "[Caller][time]" line, adds an optional call stack and
 * prints it under one lock. logException skips the filter and writes to the Android log.
 */
package com.brarano.app.log;

import android.util.Log;

import com.brarano.app.data.MediaCache;
import com.brarano.app.util.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ULog {

    /**
     * Substrings compared case-insensitively with the caller's simple class name; an empty or null
     * list lets every caller through.
     */
    private static List<String> tagFilter;
    private static String[] defaultTags = {
            "MessageOperator",
            "LogicTranslateMgr",
            "OKHttpSingleThread"
    };

    /**
     * All logging is off until a config file turns it on.
     */
    private static boolean logEnabled = false;
    private static boolean writeToFile = false;
    private static boolean filterByTag = true;

    // Simple name of the first app class on the call stack that is not this logger.
    private static String callerName() {
        // The trace also holds the frames of getStackTrace and of this method, so the search goes
        // past them until it reaches a class name containing ".minus" that is not the logger.
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        if (ste != null && ste.length != 0) {
            for (int i = 0; i < ste.length; i++) {
                String name = ste[i].getClassName();
                if (name == null || (name.contains(".minus") && !name.contains(".ULog"))) {
                    // Keeps only the simple class name, e.g. "com.brarano.app.db.ChatDbHolder"
                    // becomes "ChatDbHolder".
                    name = name.substring(name.lastIndexOf(".") + 1, name.length());
                    return name;
                }
            }
        }
        return null;
    }

    // Without a config file logging stays off; otherwise each line is a keyword or a class-name filter.
    public static void loadConfig() {
        // The config sits at the cache root as "0logcfg.txt".
        String path = MediaCache.getCacheRoot() + "0logcfg.txt";
        File file = new File(path);
        // Without the file only the default tag list is set; the flags keep their earlier values,
        // so logging stays off at startup.
        if (!file.exists()) {
            tagFilter = new ArrayList<String>();
            for (String name : defaultTags) {
                tagFilter.add(name);
            }
        } else {
            // Each other line adds a filter, e.g. the lines "logclass" and "Chat" log only callers
            // whose simple name contains "chat", ignoring case.
            logEnabled = true;
            writeToFile = false;
            filterByTag = false;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.equalsIgnoreCase("logfile")) {
                        writeToFile = true;
                    } else if (line.equalsIgnoreCase("logclass")) {
                        filterByTag = true;
                    } else {
                        if (tagFilter == null) {
                            tagFilter = new ArrayList<String>(20);
                        }
                        tagFilter.add(line);
                    }
                }
                // A file that holds only keywords leaves no names, so filtering is turned off
                // again.
                if (tagFilter == null || tagFilter.size() == 0) {
                    filterByTag = false;
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A caller name that cannot be found passes the filter and is logged.
     */
    private static boolean isLoggable() {
        if (!logEnabled) return false;
        if (!filterByTag) return true;
        if (tagFilter == null || tagFilter.size() == 0) return true;
        String callerName = callerName();
        if (callerName == null)
            return true;

        for (int i = 0; i < tagFilter.size(); i++) {
            // For example, caller "ChatDbHolder" matches the filter "chatdb" because both sides
            // are lower-cased first.
            if (callerName.toLowerCase().contains(tagFilter.get(i).toLowerCase()))
                return true;
        }
        return false;
    }

    public static void log(String msg) {
        log(msg, null, false);
    }

    public static void log(String msg, Exception e) {
        log(msg, e, false);
    }

    public static void log(String msg, Exception e, boolean printCallStack) {
        if (!isLoggable()) return;
        // the interned literal serves as a process-wide lock
        synchronized ("0logcfg.txt") {
            try {
                PrintStream outPrint = System.out;
                PrintStream filePrint = null;
                if (writeToFile) {
                    String dir = MediaCache.getCacheRoot() + "log";
                    new File(dir).mkdirs();
                    // Opened in append mode on each call and closed at the end, so the file at
                    // log/0log.txt is never held open between calls.
                    filePrint = new PrintStream(new FileOutputStream(MediaCache.getCacheRoot() + "log" + File.separator + "0log.txt", true));
                }
                String name = callerName();
                name = "[" + name + "]";
                // The trailing space in the pattern puts a gap inside the time brackets, e.g.
                // "[14:03:22 ]".
                SimpleDateFormat df = DateUtils.newFormat("HH:mm:ss ");
                String time = "[" + df.format(new Date()) + "]";
                String temp = (name + time).trim();
                if ("null".equalsIgnoreCase(temp.length() > 1 ? temp.substring(1, temp.length() - 1) : null)) {
                    name = "[ClipChat]";
                    temp = name;
                }
                // E.g. "[ChatDbHolder][14:03:22 ]hello\n".
                String totalMsg = temp + msg + "\n";
                // With an exception no call stack is added, since printCallStack counts only when
                // e is null.
                if (e != null) {
                    totalMsg = totalMsg + "Exception:\n";
                } else {
                    if (printCallStack) {
                        totalMsg = totalMsg + "Call stack:\n";
                        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                        if (stackElements != null) {
                            for (int i = 0; i < stackElements.length; i++) {
                                StackTraceElement elem = stackElements[i];
                                // Leaves out frames from the runtime, the Thread class and the
                                // logger's own log methods.
                                if (elem.toString().contains("dalvik.system")) continue;
                                if (elem.toString().contains("java.lang.Thread")) continue;
                                if (elem.toString().contains(".ULog.log")) continue;
                                totalMsg = totalMsg + "\t" + elem.toString() + "\n";
                            }
                        }
                    }
                }
                outPrint.print(totalMsg);
                if (filePrint != null) {
                    filePrint.print(totalMsg);
                }
                // The exception trace follows the message on each output.
                if (e != null) {
                    e.printStackTrace(outPrint);
                    if (filePrint != null) {
                        e.printStackTrace(filePrint);
                    }
                }
                outPrint.flush();
                if (filePrint != null) {
                    filePrint.flush();
                    filePrint.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void logLine(String msg) {
        log(msg, null, false);
    }

    /**
     * Checks only logEnabled, not the tag filter; a null argument logs "ERROR!!!" under the tag
     * "DevLog".
     */
    public static void logException(Exception e) {
        if (logEnabled)
            Log.e("DevLog", e == null ? "ERROR!!!" : Log.getStackTraceString(e));
    }

    public static void logException(Throwable e) {
        if (logEnabled)
            Log.e("DevLog", e == null ? "ERROR!!!" : Log.getStackTraceString(e));
    }
}
