package com.brarano.app.util.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brarano.app.ui.PageRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks photos or videos: the caller gets request code 233 back with the local file paths in the
 * string list extra "SELECTED_PHOTOS". This screen hands on to the system's gallery or camera and
 * copies what is chosen into the app's cache. A new video is recorded with the app's own recorder
 * instead, which answers the caller under request code 10002 ("recPath", "picPath").
 */
public class MediaPicker extends Activity {

    public static final int REQUEST_CODE = 233;
    public static final int RECORD_REQUEST_CODE = 10002;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private static final String EXTRA_VIDEO = "video";
    private static final String EXTRA_CAPTURE = "capture";
    private static final String EXTRA_MULTIPLE = "multiple";

    private static final int REQUEST_SYSTEM = 1;

    private static MediaPicker sCurrent;

    /**
     * @param video    videos rather than photos
     * @param capture  take a new one with the camera rather than choose one
     * @param multiple allow choosing more than one
     */
    public static void openPicker(Activity activity, boolean video, boolean capture, boolean multiple) {
        if (video && capture) {
            PageRouter.openMediaRecorder(RECORD_REQUEST_CODE, true);
            return;
        }
        Intent intent = new Intent(activity, MediaPicker.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_CAPTURE, capture);
        intent.putExtra(EXTRA_MULTIPLE, multiple);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void pick(Activity activity, boolean video, boolean capture, boolean multiple) {
        openPicker(activity, video, capture, multiple);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCurrent = this;
        if (savedInstanceState != null) {
            return;
        }
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAPTURE, false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(video ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final String ext = getIntent().getBooleanExtra(EXTRA_VIDEO, false) ? ".mp4" : ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = copyResult(data, ext);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MediaPicker target = sCurrent != null ? sCurrent : MediaPicker.this;
                        if (paths.isEmpty()) {
                            target.setResult(RESULT_CANCELED);
                        } else {
                            Intent result = new Intent();
                            result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
                            target.setResult(RESULT_OK, result);
                        }
                        target.finish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (sCurrent == this) {
            sCurrent = null;
        }
        super.onDestroy();
    }

    private ArrayList<String> copyResult(Intent data, String ext) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<String>();
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        for (Uri uri : uris) {
            File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + ext);
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                if (in != null) {
                    copy(in, new FileOutputStream(file));
                    paths.add(file.getAbsolutePath());
                }
            } catch (IOException | SecurityException e) {
                file.delete();
            }
        }
        // A camera photo without an output file comes back as a small bitmap.
        Object thumbnail = uris.isEmpty() && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            File file = new File(dir, System.currentTimeMillis() + ext);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                file.delete();
            }
        }
        return paths;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
