package com.brarano.app.data;

import android.os.Handler;
import android.os.Looper;

import com.brarano.app.log.ULog;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.network.RequestManager;
import com.brarano.app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files into the media cache (MediaCache slot and url give the file). A file already in
 * the cache is not fetched again. Listeners are called on the main thread: onStart, onProgress
 * (percent, url), then onComplete(local path, url) or onFail. A local path given instead of a url
 * completes at once with that path.
 */
public class FileDownloader {

    private static FileDownloader instance = new FileDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Listeners of the downloads in flight, by cache file.
     */
    private final Map<String, List<DownloadListener>> pending = new HashMap<String, List<DownloadListener>>();

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(final String url, int slot, final DownloadListener listener) {
        if (StringUtils.isEmpty(url)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            });
            return;
        }

        if (!AppUtils.isHttpUrl(url)) {
            final boolean exists = new File(url).exists();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    if (exists) {
                        listener.onComplete(url, url);
                    } else {
                        listener.onFail();
                    }
                }
            });
            return;
        }

        final String path = MediaCache.getFilePath(slot, url);
        if (new File(path).exists()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(path, url);
                    }
                }
            });
            return;
        }

        synchronized (pending) {
            List<DownloadListener> listeners = pending.get(path);
            if (listeners != null) {
                // The file is being fetched already: this listener is told when it is done.
                if (listener != null) {
                    listeners.add(listener);
                }
                return;
            }
            listeners = new ArrayList<DownloadListener>();
            if (listener != null) {
                listeners.add(listener);
            }
            pending.put(path, listeners);
        }

        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listenersOf(path)) {
                    l.onStart();
                }
            }
        });

        boolean started = RequestManager.getInstance().download(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ULog.log("download failed " + url, e);
                finish(path, url, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                finish(path, url, response.isSuccessful() && save(response, path, url));
                response.close();
            }
        });
        if (!started) {
            finish(path, url, false);
        }
    }

    private boolean save(Response response, String path, final String url) {
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        File target = new File(path);
        File temp = new File(path + ".tmp");
        InputStream in = null;
        FileOutputStream out = null;
        try {
            long total = body.contentLength();
            in = body.byteStream();
            out = new FileOutputStream(temp);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final String key = path;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                for (DownloadListener l : listenersOf(key)) {
                                    l.onProgress(percent, url);
                                }
                            }
                        });
                    }
                }
            }
            out.close();
            out = null;
            return temp.renameTo(target);
        } catch (IOException e) {
            ULog.log("download save failed " + url, e);
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private void finish(final String path, final String url, final boolean ok) {
        final List<DownloadListener> listeners;
        synchronized (pending) {
            listeners = pending.remove(path);
        }
        if (listeners == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    if (ok) {
                        l.onComplete(path, url);
                    } else {
                        l.onFail();
                    }
                }
            }
        });
    }

    private List<DownloadListener> listenersOf(String path) {
        synchronized (pending) {
            List<DownloadListener> listeners = pending.get(path);
            return listeners == null ? new ArrayList<DownloadListener>() : new ArrayList<DownloadListener>(listeners);
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
