// Stand-in for the MagicFilter camera library (not served by any registry). The camera view is a
// device's preview: here it is a plain black view that keeps the recording settings and, as the
// engine's recorder, reports a recording's start and, when it stops, writes what it shows (one
// still of the black preview: there is no camera or encoder behind it) as the recording.
package com.seu.magicfilter.widget.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class MagicBaseView extends FrameLayout {

    /** Where a recording goes and how it went. */
    public interface VideoRecordListener {
        String getVideoPath();

        String getLocalAudioPathName();

        void onVideoPrepared();

        void onStartRecord(String localVideoPath);

        void onStopRecord(String localVideoPath);

        void onRecordError(String localVideoPath);
    }

    private boolean waterMark;
    private int typeAudio;
    private VideoRecordListener recordListener;
    private String recordingPath;

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    /** 0 records the microphone, 1 the local audio file of getLocalAudioPathName(). */
    public void setTypeAudio(int typeAudio) {
        this.typeAudio = typeAudio;
    }

    public void setVideoRecordListener(VideoRecordListener listener) {
        recordListener = listener;
    }

    public void changeRecordingState(boolean recording) {
        if (recordListener == null) {
            return;
        }
        if (recording && recordingPath == null) {
            recordingPath = recordListener.getVideoPath();
            recordListener.onVideoPrepared();
            recordListener.onStartRecord(recordingPath);
        } else if (!recording && recordingPath != null) {
            String path = recordingPath;
            recordingPath = null;
            if (writeRecording(path)) {
                recordListener.onStopRecord(path);
            } else {
                recordListener.onRecordError(path);
            }
        }
    }

    private boolean writeRecording(String path) {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        try (OutputStream out = new FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
