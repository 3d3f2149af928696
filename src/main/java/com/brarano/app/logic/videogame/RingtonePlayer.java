/*
 * Plays looping raw audio clips for calls through one shared MediaPlayer. Each play call releases
 * the previous player and creates a new one, so only one sound plays at a time. stopPlayback stops
 * without releasing, and an error releases the player.
 */
package com.brarano.app.logic.videogame;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.brarano.app.core.MeowApp;
import com.vikko.im.R;

/**
 * 铃声播放
 * 
 */
public class RingtonePlayer {
	private MediaPlayer player;
	private static RingtonePlayer instance = null;

	public static RingtonePlayer getInstance() {
		if (instance == null)
			instance = new RingtonePlayer();
		return instance;
	}

	private void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
		}
		// Set to null even when it already was, so later null checks in playRaw and the listeners
		// see no player.
		player = null;

	}

	public void playCallRing() {
		playRaw(R.raw.game_calling);
	}
	
	public void stopPlayback(){
		try {
			if (player != null)
				player.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playRingtone(boolean isRichMan){
		if(isRichMan){
			playRaw(R.raw.rich_man);
		}else{
			playRaw(R.raw.video_call);
		}
	}

	private void playRaw(int resid) {
		try {
			releasePlayer();
			// MediaPlayer.create returns an already prepared player, so start is called here
			// directly; a null result ends in the catch.
			player = MediaPlayer.create(MeowApp.getAppContext(), resid);
			// Half volume on both channels, looping until stopped or replaced by the next play
			// call.
			player.setVolume(0.5f, 0.5f);
			player.setLooping(true);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(preparedListener);
			player.setOnErrorListener(errorListener);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer arg0) {
			if (player != null)
				player.start();
		}
	};

	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			releasePlayer();
			// Returning false means the error is not handled here, so MediaPlayer goes on to call
			// its completion listener.
			return false;
		}
	};

}
