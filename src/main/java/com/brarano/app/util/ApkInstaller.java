package com.brarano.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.brarano.app.core.MeowApp;

import java.io.File;

/**
 * The app's own version and the installation of a downloaded update.
 */
public class ApkInstaller {

    /**
     * The installed version name, "" when unknown.
     */
    public static String getVersion() {
        Context context = MeowApp.getAppContext();
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void install(String path) {
        if (!StringUtils.isEmpty(path)) {
            install(new File(path));
        }
    }

    /**
     * Hands the APK to the system installer; on Android 7+ through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static void install(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        Context context = MeowApp.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
