/*
 * Records one audio clip at a time with MediaRecorder and reports to a RecordCallback. start
 * builds and prepares a recorder and lets the subclass configure it. It then polls amplitude every
 * 100 ms through a main-looper Handler, which also receives the recorder's info and error events.
 * stop tears the recorder down and keeps, deletes or rejects the file against minDuration, asking
 * the subclass for the final path and whether the file is valid.
 */
package com.brarano.app.data;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.log.ULog;

public abstract class AudioRecorder implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    protected String outputPath = null;

    protected MediaRecorder recorder;

    protected volatile int maxDuration = 0;

    /**
     * Milliseconds. stop compares it both with the elapsed wall-clock time and with the media
     * length times 1000.
     */
    protected volatile int minDuration = 0;

    private Handler handler;

    private long startTime = 0L;

    /**
     * Set as soon as start accepts a call, and cleared again on every failure path and in stop.
     */
    protected boolean recording = false;

    private RecordCallback listener;
    
    public int getMaxDuration() {
    	return maxDuration;
    }

    /**
     * The length a recording of this recorder may reach; used as the fallback duration of media.
     */
    public int getDefaultDuration() {
    	return maxDuration;
    }
    
    public boolean isRecording2() {
    	return recording;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        ULog.logLine(" LogicMediaRecorder onError. what= " + what
                + ", extra=" + extra);
        // Removing the pending poll avoids reading amplitude while message 2 runs stop(true),
        // which also discards the file.
        handler.removeMessages(3);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            handler.removeMessages(3);
            handler.sendEmptyMessage(1);
        }
    }
    
    /**
     * True only when prepare and start both succeed. False when already recording, when no
     * listener is given, or when creating, preparing or starting the recorder throws.
     */
    public boolean start(RecordCallback listener)
    {
        if(recording) {
        	return false;
        }
        if(listener == null) {
        	return false;
        }
        recording = true;
        this.listener = listener;
        
        outputPath = MediaCache.getFilePath(2, ""
                + AppUtils.getShortTimestamp());
        try {
            recorder = new MediaRecorder();
        } catch (Exception e1) {
            ULog.log("LogicAudioRecord start(). new MediaRecorder fail: ", e1);
            recording = false;
            return false;
        }
        configure();
        recorder.setOnErrorListener(this);
        recorder.setOnInfoListener(this);
        if (handler == null) {
            // 1: max duration reached, 2: recorder error, 3: amplitude polling
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                	// stop nulls listener, so messages still queued after stop are dropped here.
                	if(AudioRecorder.this.listener == null) {
                		return;
                	}
                    switch (msg.what) {
                    case 1:
                        AudioRecorder.this.listener.onMaxDuration();
                        break;
                    case 2:
                        AudioRecorder.this.listener.onError2();
                        stop(true);
                        break;
                    case 3:
                    	// The poll reschedules itself only while a recorder exists and recording
                    	// is true, so stop ends the loop.
                    	if(recorder != null && recording) {
                    		AudioRecorder.this.listener.onAmplitude(recorder.getMaxAmplitude());
                            handler.sendEmptyMessageDelayed(3, 100);
                    	}
                        break;
                    }

                }
            };
        }

        try {
            recorder.prepare();
        } catch (Exception e) {
            ULog.log("LogicAudioRecord start(). prepare fail: ", e);
            recording = false;
            return false;
        }
        try {
            recorder.start();
        } catch (Exception e) {
            recording = false;
            return false;
        }
        startTime = AppUtils.currentTimeMillis();
        handler.sendEmptyMessageDelayed(3, 100);
        return recording;
    }
    
    public String stop(boolean discard)
    {
    	// Cleared before the recording check, so even stopping an idle recorder detaches the
    	// callback.
    	listener = null;
    	if (recording == false) {
            return "no";
        }
        recording = false;
        // A throwing MediaRecorder.stop is logged, and the release and reset still run.
        try {
            recorder.stop();
        } catch (Exception stopException) {
            ULog.log("LogicMediaRecorder stop:", stopException);
        }
        recorder.release();
        recorder = null;
        resetState();
        
        // Results are null when discarded, "no" when idle, "short" (file deleted) when too short,
        // "other" when the subclass rejects the file (file kept), and otherwise the path from
        // resultFor.
        if(discard) {
        	AppUtils.deleteFile(resultFor(outputPath));
        	return null;
        }
        
        // There are two length checks, wall-clock first and then the media's own length. Example
        // with minDuration 1000: 800 ms elapsed returns "short". 1500 ms elapsed with a length of
        // 0 gives 0 < 1000 and also returns "short". A length of 2 gives 2000 and returns the
        // path.
        if (AppUtils.currentTimeMillis() - startTime < minDuration) {
        	AppUtils.deleteFile(resultFor(outputPath));
            return "short";
        }
        else if(isValidFile(outputPath)) {
        	long ld = AppUtils.getMediaDuration(resultFor(outputPath), maxDuration);
        	if(ld * 1000 >= minDuration) {
        		return resultFor(outputPath);
        	}
            AppUtils.deleteFile(resultFor(outputPath));
            return "short";
        }
        else {
            return "other";
        }
    }
    
    protected abstract String resultFor(String path);
    
    protected abstract boolean isValidFile(String path);
    
    protected abstract void resetState();
    
    protected abstract void configure();
    
    public interface RecordCallback
    {
    	public void onMaxDuration();
    	public void onAmplitude(int amplitude);
    	public void onError2();
    }
}
