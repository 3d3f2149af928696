package com.brarano.app.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.AppUpdateInfo;
import com.brarano.app.protocol.GetChangeLogRequest;
import com.brarano.app.protocol.GetChangeLogResponse;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.ApkInstaller;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

public class UpdateManager extends BaseHandler {

    private static UpdateManager instance;

    static {
        instance = new UpdateManager();
    }

    public static UpdateManager getSingleton() {
        return instance;
    }

    private UpdateManager() {
    }

    public void startDownload(Context context, String apkUrl) {
        if (AppUtils.isNotificationEnabled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(intent);
            else
                PageRouter.openWeb(url);
            return;
        }

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("喵聊更新");
        request.setDescription(context.getString(R.string.found_new_version));
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long downloadId = downloadManager.enqueue(request);
        AppPrefs.setDownloadId(downloadId);
    }

    public void startUpdate(Context context, String apkUrl) {
        startDownload(context, apkUrl);
    }

    public void checkUpdate() {
        if (!AppPrefs.isVersionCheckDue())
            return;
        AppPrefs.saveLastCheckVersion();
        GetChangeLogRequest request = new GetChangeLogRequest();
        RequestManager.getInstance().request(request, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        if (msg.what == 79) {
            this.sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message message) {
        Bundle bundle = null;
        if (message != null) {
            bundle = message.getData();
        }
        UpdateEvent event = new UpdateEvent();
        if (message.what == 79) {
            GetChangeLogRequest request = (GetChangeLogRequest) bundle.getSerializable("req");
            GetChangeLogResponse response = (GetChangeLogResponse) bundle.getSerializable("resp");
            if (bundle == null || request == null || response == null) {
                return;
            }
            int result = bundle.getInt("result");
            AppUpdateInfo updateInfo = response.getData();
            if (result != 0 || updateInfo == null) {
                return;
            }
            if (StringUtils.isEmpty(updateInfo.packageUrl) || StringUtils.isEmpty(updateInfo.version)) {
                return;
            }

            if (ApkInstaller.getVersion().equals(updateInfo.version)) {
                return;
            }

            event.forceUpdate = updateInfo.isForce.equals("1");
            event.description = updateInfo.texts != null ? updateInfo.texts.get("zh") : "";
            if (AppUtils.isNotificationEnabled()) {
                event.description = updateInfo.texts != null ? updateInfo.texts.get("en") : "";
            }
            event.downloadUrl = updateInfo.packageUrl;
            event.setPosition(message.what);
            EventBus.getDefault().post(event);
        }
    }

    public static class UpdateEvent extends BaseItem {

        public boolean forceUpdate;
        public String description;
        public String downloadUrl;
    }
}
