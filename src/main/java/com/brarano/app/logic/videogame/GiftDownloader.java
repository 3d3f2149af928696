/*
 * Downloads gift animation archives, running at most three transfers at a time and queueing the
 * rest by gift id. downloadAll and downloadOne drop invalid gifts, gifts already downloaded, and
 * gifts already queued or running, then pass the rest to startDownload. startDownload either
 * begins a transfer or parks the gift in mWaitGift. Each transfer writes the response body to a
 * .bak file, unzips it into the MediaCache path, and reports success or failure to GiftManager's
 * async thread as a message holding the gift id. A slot is freed, and the next waiting gift
 * started, only when onDownloadFinished is called.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.MediaCache;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.network.RequestManager;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ZipExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class GiftDownloader {

    /**
     * Created eagerly when the class loads and shared through getInstance.
     */
    private static GiftDownloader sSelf = new GiftDownloader();

    public static GiftDownloader getInstance() {
        return sSelf;
    }

    /**
     * Counts transfers in flight. startDownload caps it at 3, and onDownloadFinished decrements it
     * and clamps it at 0.
     */
    private int mDownloadCount = 0;
    /**
     * Gifts waiting for a free slot, keyed by giftId, so a repeated id replaces the earlier entry.
     * The next one started is whichever the HashMap iterator yields first, which is not
     * necessarily the oldest.
     */
    private HashMap<String, GiftInfo> mWaitGift = new HashMap<>();
    /**
     * Ids of gifts currently downloading. downloadOne checks this set to skip duplicates.
     */
    private HashSet<String> mRunningGift = new HashSet<>();

    private GiftDownloader() {
    }

    private void startDownload(GiftInfo gift) {
        // With three transfers running, a fourth gift is only stored in mWaitGift and started
        // later from onDownloadFinished.
        if (mDownloadCount >= 3) {
            mWaitGift.remove(gift.giftId);
            mWaitGift.put(gift.giftId, gift);
            return;
        }

        // The slot is claimed before the asynchronous request starts, so calls made before the
        // response arrives already see it taken.
        mDownloadCount++;
        mRunningGift.add(gift.giftId);
        ULog.logLine("GiftDownloader start, id=" + gift.giftId);

        RequestManager.getInstance().download(gift.animationUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ULog.log("GiftDownloader fail:", e);
                // A network failure is reported with code -1013 for this gift.
                sendResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String path = call.request().url().toString();

                // Only a 403 status is rejected before any file is touched. Any other status code
                // goes on to the write below.
                if (response.code() == 403) {
                    ULog.logLine("GiftDownloader fail, 403");
                    sendResult(false);
                    return;
                }

                // The target path comes from MediaCache category 5 and the animation URL. The
                // archive goes to that path plus ".bak" and is extracted into the path itself.
                String fileName = MediaCache.getFilePath(5, gift.animationUrl);

                try {
                    is = response.body().byteStream();
                    // A leftover .bak file from an earlier attempt is removed first.
                    File file = new File(fileName + ".bak");
                    if (file.exists()) {
                        file.delete();
                    }

                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    ULog.logLine("GiftDownloader over. fileName=" + fileName);
                    // Success is reported once the archive is written, before extraction. An unzip
                    // error below is only logged and leaves the .bak file on disk.
                    sendResult(true);

                    try {
                        ZipExtractor.unzip(fileName + ".bak", fileName);
                        // The .bak file is deleted only after a successful extraction.
                        file.delete();
                    } catch (Exception exp) {
                        ULog.log("GiftDownloader fail, UnZipFolder Exception: ", exp);
                    }
                } catch (Exception e) {
                    ULog.log("GiftDownloader fail:", e);
                    sendResult(false);
                } finally {
                    // Each stream is closed separately, so a null or failing one does not stop the
                    // other from closing. Errors on close are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e1) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e3) {
                        }
                    }
                }
            }

            // Posts what=-1010 on success or -1013 on failure, with the gift id under "id", to
            // GiftManager's async thread.
            private void sendResult(boolean ret) {
                Message msg = new Message();
                msg.what = ret ? -1010 : -1013;
                Bundle b = new Bundle();
                b.putString("id", gift.giftId);
                msg.setData(b);
                GiftManager.getInstance().sendToAsynThread(msg);
            }
        });
    }

    /**
     * An empty id is ignored. Otherwise the count is decremented even if the id was not running,
     * and at most one waiting gift is started.
     */
    public void onDownloadFinished(String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            return;
        }

        mRunningGift.remove(id);
        mDownloadCount--;
        if (mDownloadCount < 0) {
            mDownloadCount = 0;
        }

        Iterator<Map.Entry<String, GiftInfo>> itr = mWaitGift.entrySet().iterator();
        if (itr.hasNext()) {
            Map.Entry<String, GiftInfo> entry = itr.next();
            // The gift is removed from the wait map before the restart. This matters because
            // startDownload does not remove it when a slot is free; without this line downloadOne
            // would keep treating the gift as queued.
            mWaitGift.remove(entry.getKey());
            startDownload(entry.getValue());
        }
    }

    public void downloadAll(GiftInfo[] gifts) {
        // A null or empty array does nothing. Every gift goes through downloadOne's checks.
        if (ArrayUtils.isEmpty(gifts)) {
            return;
        }

        for (GiftInfo gift : gifts) {
            downloadOne(gift);
        }
    }

    public void downloadOne(GiftInfo gift) {
        if (gift == null || StringUtils.isNullOrEmpty(gift.giftId) || StringUtils.isNullOrEmpty(gift.animationUrl)) {
            ULog.logLine("GiftDownloader downloadOne invalid.");
            return;
        }

        // Skipped when GiftManager reports the animation URL as already downloaded.
        if (GiftManager.getInstance().isDownloaded(gift.animationUrl)) {
            ULog.logLine("GiftDownloader downloadOne file exist. giftId=" + gift.giftId);
            return;
        }

        // Queued and already downloading gifts are deduplicated.
        if (mWaitGift.containsKey(gift.giftId) || mRunningGift.contains(gift.giftId)) {
            // already in queue
            return;
        }

        startDownload(gift);
    }
}
