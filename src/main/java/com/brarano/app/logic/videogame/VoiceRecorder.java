/*
 * Singleton recorder built on AudioRecorder that records the microphone as AAC in an MPEG-4 file
 * kept in MediaCache category 1, with maxDuration 60000 ms and minDuration 1000 ms.
 */
package com.brarano.app.logic.videogame;

import android.media.MediaRecorder;

import com.brarano.app.data.AudioRecorder;
import com.brarano.app.data.MediaCache;

public class VoiceRecorder extends AudioRecorder {

	private static VoiceRecorder _instance = null;

	public static VoiceRecorder getInstance() {
		if (_instance == null) {
			_instance = new VoiceRecorder();
		}
		return _instance;
	}

	private VoiceRecorder() {
		maxDuration = 60000;
		minDuration = 1000;
	}

	@Override
	protected void resetState() {
	}

	@Override
	protected String resultFor(String filename) {
		return MediaCache.getFilePath(1, filename);
	}

	@Override
	protected boolean isValidFile(String filename) {
		return MediaCache.fileExists(1, filename);
	}
	@Override
	protected void configure() {
		// Configure the recorder.
		try {
			// Setter order follows MediaRecorder's state rules: source, then format, then file and
			// encoder; a failure is only printed, not rethrown.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// resultFor maps outputPath to its full cache path, the same category that isValidFile
			// checks.
			recorder.setOutputFile(resultFor(outputPath));
			recorder.setMaxDuration(maxDuration);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
 		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
