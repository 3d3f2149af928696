package com.brarano.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brarano.app.common.mcamera.MagicCameraControlImpl;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.RecordProgressBar;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.MagicCameraView;
import com.seu.magicfilter.widget.base.MagicBaseView;
import com.vikko.im.R;

import java.io.File;
import java.util.Random;

/**
 * Camera page that records a short video with a filter: the record button starts and stops, the
 * ring shows the used share of the maximum length, and the right button hands the video back to
 * the host page as "recPath" (the left one throws the take away).
 */
public class RecordFragment extends BaseFragment implements MagicBaseView.VideoRecordListener {

    private static final long MAX_RECORD_MILLIS = 15000;
    private static final long TICK_MILLIS = 100;

    MagicCameraView magicCameraView;
    RecordProgressBar pbRecord;
    ImageView ivClose;
    ImageView ivLight;
    ImageView ivSwitchCamera;
    CCRecyclerView ccrv;
    View rlFilter;
    View rlRecord;
    View operationLayout;
    ImageView ivBottomLeft;
    ImageView ivBottomRight;
    ImageView recordDot0;
    ImageView recordDot2;
    ProgressBar pbCenter;
    ImageView ivLomo;

    private final MagicCameraControlImpl camera = new MagicCameraControlImpl();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private MagicFilterType filter = MagicFilterType.NONE;
    private boolean beauty;
    private boolean lightOn;
    private boolean recording;
    private long recordStart;
    private String videoPath;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - recordStart;
            pbRecord.setProgress(elapsed);
            if (elapsed >= MAX_RECORD_MILLIS) {
                stopRecord();
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_record, container, false);
        ButterKnife.bind(this, root);
        pbRecord.setMax(MAX_RECORD_MILLIS);
        camera.attachView(magicCameraView, true);
        camera.setVideoRecordListener(this);
        rlFilter.setVisibility(View.GONE);
        operationLayout.setVisibility(View.GONE);
        pbCenter.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera.onResume();
    }

    @Override
    public void onPause() {
        if (recording) {
            stopRecord();
        }
        camera.onPause();
        super.onPause();
    }

    public boolean onMagicCameraViewTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && rlFilter.getVisibility() == View.VISIBLE) {
            rlFilter.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void record(View v) {
        if (recording) {
            stopRecord();
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        recording = true;
        recordStart = System.currentTimeMillis();
        pbRecord.setProgress(0);
        operationLayout.setVisibility(View.GONE);
        recordDot0.setVisibility(View.VISIBLE);
        camera.setRecording(true);
        handler.post(tick);
    }

    private void stopRecord() {
        recording = false;
        handler.removeCallbacks(tick);
        recordDot0.setVisibility(View.GONE);
        pbCenter.setVisibility(View.VISIBLE);
        camera.setRecording(false);
    }

    public void toChat() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void switchLight() {
        if (camera.toggleFlash(!lightOn)) {
            lightOn = !lightOn;
            ivLight.setSelected(lightOn);
        }
    }

    public void switchCamera(View v) {
        camera.switchCamera();
        ivSwitchCamera.setSelected(camera.isFrontCamera());
    }

    public void switchFilter(View v) {
        rlFilter.setVisibility(rlFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setRandomFilter() {
        MagicFilterType[] types = MagicFilterType.values();
        filter = types[random.nextInt(types.length)];
        camera.setFilter(filter, beauty);
    }

    /** Turns the beauty (lomo) layer on or off over the current filter. */
    public void lomo(View v) {
        beauty = !beauty;
        ivLomo.setSelected(beauty);
        camera.setFilter(filter, beauty);
    }

    /** Throws the recorded take away. */
    public void onBottomLeftClick(View v) {
        if (videoPath != null) {
            new File(videoPath).delete();
            videoPath = null;
        }
        operationLayout.setVisibility(View.GONE);
        pbRecord.setProgress(0);
    }

    /** Hands the recorded take back to the host page. */
    public void onBottomRightClick(View v) {
        Activity activity = getHostActivity();
        if (activity != null && videoPath != null) {
            Intent data = new Intent();
            data.putExtra("recPath", videoPath);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public String getVideoPath() {
        File dir = getHostContext() != null ? getHostContext().getCacheDir() : new File(".");
        return new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    @Override
    public String getLocalAudioPathName() {
        return null;
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onStartRecord(String localVideoPath) {
        videoPath = localVideoPath;
    }

    @Override
    public void onStopRecord(String localVideoPath) {
        videoPath = localVideoPath;
        pbCenter.setVisibility(View.GONE);
        operationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordError(String localVideoPath) {
        videoPath = null;
        pbCenter.setVisibility(View.GONE);
        operationLayout.setVisibility(View.GONE);
        pbRecord.setProgress(0);
    }
}
