/*
 * Camera contract: preview onto a SurfaceHolder, release, zoom by index, orient by degrees, name
 * itself, pick a photo or video save path, and record with an audio callback.
 */
package com.brarano.app.common.mcamera;

import android.view.SurfaceHolder;

import com.brarano.app.data.AudioRecorder;

public interface CameraController {

     void setPreviewDisplay(SurfaceHolder holder);

     void startPreview();

     void release();

     boolean isRecording();

     void setZoom(int index);

     int getZoom();

     void setOrientation(int degree);

     String getCameraName();

     String getSavePath(boolean video);

     boolean startRecording(AudioRecorder.RecordCallback callback);
}
