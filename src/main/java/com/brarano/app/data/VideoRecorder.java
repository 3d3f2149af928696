package com.brarano.app.data;

/**
 * The video recorder of chat video messages: the camera recorder.
 */
public class VideoRecorder {

    private VideoRecorder() {
    }

    public static CameraRecorder getInstance() {
        return CameraRecorder.getInstance();
    }
}
