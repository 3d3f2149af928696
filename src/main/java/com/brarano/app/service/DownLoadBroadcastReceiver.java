package com.brarano.app.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarano.app.util.ApkInstaller;
import com.brarano.app.util.AppPrefs;

public class DownLoadBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (AppPrefs.popDownloadId() == id) {
            // 下载结束
            DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = downloader.getUriForDownloadedFile(id);
            if(uri != null && !TextUtils.isEmpty(uri.getPath())) {
                ApkInstaller.install(uri.getPath());
            }
        }
    }
}
