/*
 * Reacts to a DownloadManager completion broadcast by finding the downloaded file and passing its
 * path to ApkInstaller. Only the download whose id equals the value returned by
 * AppPrefs.popDownloadId() is handled; every other download is ignored.
 */
package com.brarano.app.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
            Uri uri = null;
            // The row for this id supplies COLUMN_LOCAL_URI. The cursor is closed in finally, so
            // it is released even if the column lookup throws.
            Cursor cursor = downloader.query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                        if (localUri != null) {
                            uri = Uri.parse(localUri);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            // Installation is skipped when no row was found, the local URI was null, or the parsed
            // URI has no path.
            if(uri != null && !TextUtils.isEmpty(uri.getPath())) {
                ApkInstaller.install(uri.getPath());
            }
        }
    }
}
