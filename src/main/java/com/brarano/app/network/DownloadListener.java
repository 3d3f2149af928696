package com.brarano.app.network;

/**
 * Progress of a file download.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress, String url);

    void onComplete(String path, String url);

    void onFail();
}
