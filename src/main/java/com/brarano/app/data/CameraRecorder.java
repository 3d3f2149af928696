/*
 * Drives the legacy android.hardware.Camera and a MediaRecorder to preview and record MPEG-4
 * video, as a singleton that fills in the recording hooks of its AudioRecorder base. A caller
 * binds a SurfaceHolder first, which opens the camera and starts preview. The configure override
 * then hands the unlocked camera to a new MediaRecorder, and resetState frees the camera. The
 * camera, camera id and surfaces are shared by preview, recording and flipCamera, so switching
 * cameras rebinds whatever surface was stored last. Static helpers turn sensor orientation and
 * screen rotation into preview and recording angles.
 */
package com.brarano.app.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.brarano.app.common.mcamera.CameraController;
import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.PageRouter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CameraRecorder extends AudioRecorder implements
        CameraController {
    private static CameraRecorder instance;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    /**
     * Set by openCamera from Camera.getNumberOfCameras and stays 0 until then, which keeps
     * flipCamera from doing anything.
     */
    private int cameraCount = 0;
    /**
     * Index passed to Camera.open; openCamera points it at the last camera whose facing matches
     * frontCamera.
     */
    private int cameraId = 0;
    /**
     * Selects which facing openCamera searches for; with false it looks for a back camera.
     */
    private boolean frontCamera = false;
    /**
     * Profile picked when preview starts; only its frame rate is used, for the preview, while
     * configure reads its own local profile.
     */
    private CamcorderProfile profile;

    /**
     * Default limits in milliseconds: recordings stop at 15 s, and 1 s is stored as the minimum.
     */
    private CameraRecorder() {
        maxDuration = (15 * 1000);
        minDuration = (1 * 1000);
    }

    public static CameraRecorder getInstance() {
        if (instance == null)
            instance = new CameraRecorder();
        return instance;
    }

    /**
     * Scans every camera and keeps the last index whose facing matches, so with two back cameras
     * the higher index wins; if none matches, cameraId keeps its earlier value. Opening falls back
     * first to Camera.open(), which opens the first back-facing camera, and then to the highest
     * index.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= 9) {
            cameraCount = Camera.getNumberOfCameras();
            CameraInfo cameraInfo = new CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (frontCamera) {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                    }
                } else {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                    }
                }
            }
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            try {
                camera = Camera.open();
            } catch (RuntimeException ex) {
                camera = Camera.open(cameraCount - 1);
            }
        }
    }

    /**
     * Called through reflection so that a missing method is ignored; any failure leaves the
     * preview orientation unchanged.
     */
    protected void setDisplayOrientation(Camera camera2, int degrees) {
        try {
            Method method = camera2.getClass().getMethod(
                    "setDisplayOrientation", new Class[] { int.class });
            if (method != null) {
                method.invoke(camera2, new Object[] { degrees });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same reflective pattern for MediaRecorder.setOrientationHint, which tags the output with a
     * rotation for players to apply rather than rotating frames.
     */
    protected void setRecorderOrientation(MediaRecorder recorder, int degrees) {
        try {
            Method method = recorder.getClass().getMethod(
                    "setOrientationHint", new Class[] { int.class });
            if (method != null) {
                method.invoke(recorder, new Object[] { degrees });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the holder before anything else so that flipCamera can rebind it later. Opens the
     * camera if needed and returns quietly if that fails. It then picks a CamcorderProfile, sets
     * the preview frame rate and orientation, and starts preview; any exception there is printed
     * and preview does not start.
     */
    public void bindPreviewDisplay(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        try {
            if (camera == null) {
                openCamera();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        if (camera == null) {
            return;
        }
        // An empty callback, so frames are delivered and discarded.
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] uint8, Camera camera) {
            }
        });

        try {
            Camera.Parameters parameters = camera.getParameters();
            // 0 is CamcorderProfile.QUALITY_LOW; from API 11 the 480p profile is requested
            // instead.
            int cpfquality = 0;
            if (Build.VERSION.SDK_INT >= 11) {
                cpfquality = CamcorderProfile.QUALITY_480P;
            }
            if (Build.VERSION.SDK_INT >= 9) {
                // The facing constants serve as camera ids here: with several cameras the profile
                // of camera 1 is read, otherwise the profile of camera 0. If the requested quality
                // is missing, the fallback asks for quality 0, which is QUALITY_LOW.
                if (cameraCount > 1) {
                    try {
                        profile = CamcorderProfile.get(
                                CameraInfo.CAMERA_FACING_FRONT,
                                cpfquality);
                    } catch (Exception e) {
                        profile = CamcorderProfile
                                .get(CameraInfo.CAMERA_FACING_FRONT,
                                        CameraInfo.CAMERA_FACING_BACK);
                    }
                } else {
                    try {
                        profile = CamcorderProfile.get(
                                CameraInfo.CAMERA_FACING_BACK,
                                cpfquality);
                    } catch (Exception e) {
                        profile = CamcorderProfile
                                .get(CameraInfo.CAMERA_FACING_BACK,
                                        CameraInfo.CAMERA_FACING_BACK);
                    }
                }
            } else {
                profile = CamcorderProfile.get(CameraInfo.CAMERA_FACING_BACK);
            }
            parameters.setPreviewFrameRate(profile.videoFrameRate);
            // The display must be attached before startPreview, because Camera needs a surface to
            // show frames.
            camera.setPreviewDisplay(surfaceHolder);
            // An angle of 0 assumes the natural screen rotation; for example a back sensor mounted
            // at 90 gives a 90-degree preview turn.
            if (Integer.parseInt(Build.VERSION.SDK) >= 9)
                setDisplayOrientation(camera, computeDisplayOrientation(0, cameraId));
            else {
                parameters.set("orientation", "portrait");
                parameters.set("rotation", 90);
            }
            parameters.setPictureFormat(PixelFormat.JPEG);

            // Parameters are a copy until setParameters applies them, so this call has to come
            // before startPreview.
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read only in configure when the next recorder is built, so a change during a recording does
     * not affect it.
     */
    public void applyMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void applyMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * Returns the thumbnail path from createThumbnail, or an empty string when no frame could be
     * taken.
     */
    @Override
    public String getCameraName() {
        return createThumbnail();
    }

    /**
     * The base-class reset hook frees the camera here, so preview has to be bound again afterward.
     */
    @Override
    protected void resetState() {
        releaseCamera();
    }

    /**
     * Builds a fresh MediaRecorder on the open camera. With no open camera it does nothing, so
     * bindPreviewDisplay must have run first; surfaceHolder is read at the end without a null
     * check.
     */
    @Override
    protected void configure() {
        if (camera == null) {
            return;
        }
        // Preview stops and the camera is unlocked so that MediaRecorder can take it over through
        // setCamera.
        camera.stopPreview();
        camera.unlock();

        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] uint8, Camera camera) {
            }
        });

        recorder = new MediaRecorder();
        recorder.setCamera(camera);

        // A local 480p profile, separate from the profile field; when it is null, the size, frame
        // rate and bit rate settings are skipped.
        CamcorderProfile profile = CamcorderProfile
                .get(CamcorderProfile.QUALITY_480P);
        // A failure to set the microphone source is ignored, and setup goes on.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (Exception e) {
        }
        // MediaRecorder needs its sources set before setOutputFormat, and the size, rate and
        // encoders after it; changing this order throws IllegalStateException.
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        if (profile != null) {
            try {
                recorder.setVideoSize(profile.videoFrameWidth,
                        profile.videoFrameHeight);
            } catch (Exception e) {
            }

            recorder.setVideoFrameRate(profile.videoFrameRate);
            recorder.setVideoEncodingBitRate(profile.videoBitRate);
        }

        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // In milliseconds; with the 15000 default the recorder stops itself after 15 s.
        recorder.setMaxDuration(maxDuration);

        // The hint combines sensor orientation, screen rotation and mirroring. For example, a
        // front camera at 270 with the screen at 0 gives preview degrees (360-270)%360+180 = 270,
        // and computeRotation adds nothing for rotation 0, so the hint is 270.
        if (Build.VERSION.SDK_INT >= 9) {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = computePreviewDegrees(PageRouter.getInstance()
                    .getCurrentActivity(), cameraId,
                    (info.facing == CameraInfo.CAMERA_FACING_FRONT));
            degrees = computeRotation(
                    degrees,
                    getActivityRotation(PageRouter
                            .getInstance()
                            .getCurrentActivity()),
                    info.facing == CameraInfo.CAMERA_FACING_FRONT);
            setRecorderOrientation(recorder, degrees);

        } else {
            setRecorderOrientation(recorder, 90);
        }

        // resultFor maps the base-class outputPath to a file through MediaCache.getFilePath with
        // kind 2.
        recorder.setOutputFile(resultFor(outputPath));

        recorder.setPreviewDisplay(surfaceHolder.getSurface());
    }

    /**
     * Moves to the next camera index, wrapping around; for example, with 2 cameras id 1 becomes 0.
     * It does nothing with one camera or while recording. cameraId advances only after Camera.open
     * succeeds; if open fails, the error is swallowed and camera stays null until a later bind
     * opens one again.
     */
    public void flipCamera() {
        if (cameraCount > 1 && !recording) {
            try {
                releaseCamera();
                camera = Camera.open((cameraId + 1) % cameraCount);
                cameraId = (cameraId + 1) % cameraCount;
                // When both a holder and a texture were stored, the holder is used.
                if (surfaceHolder != null) {
                    bindPreviewDisplay(surfaceHolder);
                } else if (surfaceTexture != null) {
                    startPreviewTexture(surfaceTexture);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Extracts a full-screen frame from the recorded file; when there is no frame it returns an
     * empty string and writes nothing. The frame is saved as a quality-100 JPEG at MediaCache kind
     * 0 keyed by outputPath, then scaled in place to the display size.
     */
    public String createThumbnail() {
        String result = "";
        Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(
                resultFor(outputPath), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (thumbBitmap != null) {
            result = MediaCache.getFilePath(0,
                    outputPath);
            BufferedOutputStream bos;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(result));
                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.close();
            } catch (Exception e) {
                // A write failure is only logged, and the scaling step below still runs on the
                // same path.
                ULog.log("getVideoThumbnail ", e);
            }
            WindowManager wm = (WindowManager) MeowApp.getAppContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            AppUtils.saveScaledBitmap(result, result, wm
                    .getDefaultDisplay().getWidth(), wm.getDefaultDisplay()
                    .getHeight());

        }

        return result;
    }

    /**
     * Tears down in order: stop preview, drop the callback, detach the display, release. It then
     * clears the field, so a second call returns at once and the next bind opens a camera again.
     */
    public void releaseCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.setPreviewCallback(null);
        try {
            camera.setPreviewDisplay(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.release();
        camera = null;
    }

    /**
     * Maps a recording id to its video file; isValidFile checks the same kind 2 location.
     */
    @Override
    protected String resultFor(String uuid) {
        return MediaCache.getFilePath(2, uuid);
    }

    /**
     * Adds 180 only for a mirrored camera when the screen is turned by a nonzero multiple of 90.
     * For example, degrees 270, orientation 90 and mirror true give (270+90+180)%360 = 180.
     */
    public static int computeRotation(int degrees, int orientation,
                                      boolean mirror) {
        int arg1 = 0;
        if (mirror && orientation != 0 && (orientation % 90 == 0)) {
            arg1 = 180;
        }

        return ((degrees + orientation + arg1) % 360);
    }

    /**
     * Gives the display orientation for the current screen rotation, plus 180 for a mirrored
     * camera, reduced mod 360 and logged. For example, a back sensor at 90 with the screen at 90
     * gives 0.
     */
    public static int computePreviewDegrees(Activity activity, int cameraId,
                                            boolean mirror) {
        int rotation = getActivityRotation(activity);
        int arg1 = computeDisplayOrientation(rotation, cameraId);
        computeDisplayOrientation(0, cameraId);
        if (mirror) {
            arg1 += 180;
        }
        arg1 %= 360;
        Log.e("degree", "previewDegrees" + arg1);
        return arg1;
    }

    /**
     * Converts sensor orientation to a preview turn. A front sensor at 270 with degrees 0 gives
     * 270, then (360-270)%360 = 90; a back sensor at 90 with degrees 90 gives (90-90+360)%360 = 0.
     * CameraInfo is queried on each call, so cameraId must be a valid index.
     */
    public static int computeDisplayOrientation(int degrees, int cameraId) {
        int result;
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Maps the display's Surface rotation constant to degrees; any other value gives 0.
     */
    private static int getActivityRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * The controller's zoom value is the maximum duration, read through getMaxDuration.
     */
    @Override
    public int getZoom() {
        return getMaxDuration();
    }

    @Override
    public boolean isRecording() {
        return isRecording2();
    }

    /**
     * release delegates to flipCamera; releaseCamera is reached through startPreview and
     * resetState.
     */
    @Override
    public void release() {
        flipCamera();
    }

    @Override
    public void setZoom(int maxDuration) {
        applyMaxDuration(maxDuration);
    }

    @Override
    public boolean startRecording(RecordCallback callback) {
        return start(callback);
    }

    /**
     * Delegates to the base stop with needResult and returns its string.
     */
    @Override
    public String getSavePath(boolean needResult) {
        return stop(needResult);
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) {
        bindPreviewDisplay(holder);
    }

    /**
     * Same steps as bindPreviewDisplay (open, profile, orientation, start) but attaches a
     * SurfaceTexture with setPreviewTexture; its only caller is flipCamera.
     */
    private void startPreviewTexture(SurfaceTexture texture) {
        this.surfaceTexture = texture;
        try {
            if (camera == null) {
                openCamera();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] uint8, Camera camera) {
            }
        });

        try {
            Camera.Parameters parameters = camera.getParameters();
            int cpfquality = 0;
            if (Build.VERSION.SDK_INT >= 11) {
                cpfquality = CamcorderProfile.QUALITY_480P;
            }
            if (Build.VERSION.SDK_INT >= 9) {
                if (cameraCount > 1) {
                    try {
                        profile = CamcorderProfile.get(
                                CameraInfo.CAMERA_FACING_FRONT,
                                cpfquality);
                    } catch (Exception e) {
                        profile = CamcorderProfile
                                .get(CameraInfo.CAMERA_FACING_FRONT,
                                        CameraInfo.CAMERA_FACING_BACK);
                    }
                } else {
                    try {
                        profile = CamcorderProfile.get(
                                CameraInfo.CAMERA_FACING_BACK,
                                cpfquality);
                    } catch (Exception e) {
                        profile = CamcorderProfile
                                .get(CameraInfo.CAMERA_FACING_BACK,
                                        CameraInfo.CAMERA_FACING_BACK);
                    }
                }
            } else {
                profile = CamcorderProfile.get(CameraInfo.CAMERA_FACING_BACK);
            }
            parameters.setPreviewFrameRate(profile.videoFrameRate);
            camera.setPreviewTexture(surfaceTexture);
            if (Integer.parseInt(Build.VERSION.SDK) >= 9)
                setDisplayOrientation(camera, computeDisplayOrientation(0, cameraId));
            else {
                parameters.set("orientation", "portrait");
                parameters.set("rotation", 90);
            }
            parameters.setPictureFormat(PixelFormat.JPEG);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean isValidFile(String name) {
        return MediaCache.fileExists(2, name);
    }

    /**
     * setOrientation stores the minimum duration.
     */
    @Override
    public void setOrientation(int minDuration) {
        applyMinDuration(minDuration);
    }

    /**
     * startPreview stops and frees the camera through releaseCamera.
     */
    @Override
    public void startPreview() {
        releaseCamera();
    }
}
