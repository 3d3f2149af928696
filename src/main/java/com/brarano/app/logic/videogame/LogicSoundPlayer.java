/*
 * Static front for app sound. Short effects go to SoundPlayer. Audio-message sequences go to the
 * LoopSoundPlayer singleton, which takes each next id from an AudioGetter and reports progress to
 * a SoundPlayCallback. A block flag, set by blockLoopSoundPlay and cleared by reset, keeps new
 * sequences from starting. A busy video game or an active call also prevents a start. Effects are
 * skipped while a sequence is playing.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.log.ULog;

public class LogicSoundPlayer {
	/**
	 * Static, so one block applies to the whole app until reset clears it.
	 */
	private static boolean blocked;
	private static String blockedSoundId;

	public interface AudioGetter {
		public String LogicAudioGetter_getNextAudioId(String oldId);
		public void LogicAudioGetter_audioPlayStoped();
		public void LogicAudioGetter_setAudioMsgReaded(String audioId);
		
	}
	
	/**
	 * Null or empty ids are ignored. Nothing is played while a message sequence is active, so
	 * effects never overlap it.
	 */
	private static void playSound(String audioId, int count) {
		if (audioId == null || audioId.length() <= 0)
			return;
		
		if (isLoopPlaying())
			return;
		
		SoundPlayer.getInstance().load(audioId, count);
	}
	
	public static void playResId(int resId) {
		// The resource id is passed as its decimal string, with a play count of 1.
		playSound(resId + "", 1);
	}

	public static void playSound(int resId) {
		playResId(resId);
	}

	/**
	 * Plays an audio message, the first of the audio getter's list.
	 */
	public static void play(String audioId) {
		startLoopPlay(audioId);
	}

	public static boolean isPlaying() {
		return isLoopPlaying();
	}

	public static String getPlayingUrl() {
		return getPlayingId();
	}

	public static void stop(AudioGetter audioGetter) {
		stopLoopPlay(audioGetter);
	}

	/**
	 * Stops every sound and lifts a block (before recording).
	 */
	public static void reset() {
		// stopAll runs first, so the getter and callback are detached before the block is lifted.
		stopAll();
		blocked = false;
		blockedSoundId = null;
	}
	
	public static String getPlayingId() {
        return LoopSoundPlayer.getInstance().getCurrentId();
	}
	
	public static boolean isLoopPlaying() {
        return LoopSoundPlayer.getInstance().isLooping();
	}
	
    public static void startLoopPlay(String firstAudioId) {
		// Every start request is dropped while blocked, with nothing logged; reset clears the
		// flag.
		if (blocked) return;

		if (VideoGameManager.getInstance().isBusy()
				|| VideoGameCallManager.getSingleton().isInCall())
			return;

		ULog.logLine("LogicSoundPlayer startLoopPlayWithGetter. firstAudioId="
				+ firstAudioId);
        LoopSoundPlayer.getInstance().playLoop(firstAudioId);
	}
    
    public static void stopAll() {
		// The getter is cleared inside stopLoopPlay, and the callback is cleared right after it,
		// before effects are stopped.
		stopLoopPlay();
		setCallback(null);
		
		stopSoundEffects();
	}
    
    /**
     * 停止循环播放
     */
	public static void stopLoopPlay() {
		ULog.logLine("LogicSoundPlayer stopLoopPlay. ");
		// The getter is cleared before the stop is queued. The later stop event therefore finds no
		// getter to notify.
		setAudioGetter(null);
        LoopSoundPlayer.getInstance().stopLoop();
	}
	
	/**
	 * 停止音效
	 */
	public static void stopSoundEffects() {
		SoundPlayer.getInstance().stop();
	}
	
	/**
	 * 仅当当前的音频获取器是 audioGetter 时停止循环播放。
	 * @param audioGetter
	 */
	public static void stopLoopPlay(AudioGetter audioGetter) {
		ULog.logLine("LogicSoundPlayer stopLoopPlay. ");
        // Compares references, so playback stops only if this exact getter is the active one. A
        // null argument matches only when no getter is set.
        if (LoopSoundPlayer.getInstance().getAudioGetter() == audioGetter) {
			setAudioGetter(null);
            LoopSoundPlayer.getInstance().stopLoop();
        }
	}
	
	public interface SoundPlayCallback {
		/**
		 * 整个语音播放完成
		 */
		public void onFinished();
		
		public void onEvent(int event, String data);
		
		public void onAudioId(String audioId);
		
	}
	
	public static void setCallback(SoundPlayCallback callback) {
        LoopSoundPlayer.getInstance().setCallback(callback);
	}
	
	/**
	 * 具体音频id的获取由{@link AudioGetter}对象来提供
	 * @param audioGetter
	 */
	public static void setAudioGetter(AudioGetter audioGetter) {
        LoopSoundPlayer.getInstance().setAudioGetter(audioGetter);
	}
	
    public static void blockLoopSoundPlay() {
		// The id is read before stopping, because the stop events clear the current id.
		blockedSoundId = LogicSoundPlayer.getPlayingId();
		
		LoopSoundPlayer.getInstance().getAudioGetter();
				
		stopLoopPlay();
		stopSoundEffects();
		
		blocked = true;
		
		ULog.logLine("blockLoopSoundPlayEvent over. blockedSoundId=" + blockedSoundId);
	}
}
