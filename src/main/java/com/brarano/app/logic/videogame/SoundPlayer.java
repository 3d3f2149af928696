/*
 * Plays one sound at a time through a single-stream SoundPool, loading it from a raw resource id
 * or a file path. Each load stops and unloads the previous sound before loading the new one.
 * Playback is triggered through PlayHandler on the main looper: by a delayed message on old
 * platform levels, or by the load-complete listener. On any exception the pool is released, and
 * the next load builds a new one.
 */
package com.brarano.app.logic.videogame;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.data.AppUtils;

/**
 * This is a sound player that can play sound from a resource or file.
 */
class SoundPlayer {
    private static SoundPlayer instance = null;
	private SoundPool soundPool;
	/**
	 * -1 means no stream is playing or no sound is loaded; stop and unload receive these values
	 * when nothing was loaded yet.
	 */
	private int streamId = -1;
	private int loadedSoundId = -1;
	private PlayHandler playHandler = null;
	private LoadCompleteListener loadListener = null;
	
	private SoundPlayer(){}
	
	/**
	 * Rebuilds the pool after a failed load has released it, and resets both ids so they do not
	 * point into the discarded pool.
	 */
	private void ensureInitialized(){
		if(soundPool == null){
            // A maximum of one stream means a new play call replaces any sound still playing.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			streamId = -1;
			loadedSoundId = -1; 
		}
		
		if(playHandler == null)
			playHandler = new PlayHandler();
		
		if(loadListener == null)
			loadListener = new LoadCompleteListener();
	}

  /**
   * Created lazily on the first call; the pool itself is created only by load.
   */
  public static SoundPlayer getInstance() {
    if (instance == null) {
      instance = new SoundPlayer();
    }
    return instance;
  }

  /**
   * flag 1 treats source as a raw resource id in decimal text, and flag 2 treats it as a file
   * path. Any other flag unloads the old sound and loads nothing.
   */
  public void load(String source, int flag) {
		try {
			ensureInitialized();
			// Stopping and unloading first keeps only one sample in the pool at a time.
			soundPool.stop(streamId);
			soundPool.unload(loadedSoundId);

			switch (flag) {
			case 1:
				loadedSoundId = soundPool.load(AppUtils.getContext(),
                            Integer.parseInt(source), 1);
				break;
			case 2:
				loadedSoundId = soundPool.load(source, 1);
				break;
			default:
      }

      // On level 8 and above, playback waits for the load-complete callback instead of a fixed
      // delay.
      if(Integer.parseInt(Build.VERSION.SDK) < 8) {
        //calculte the delay for sound loaded, that we can use it at once after load() called
        playHandler.sendEmptyMessageDelayed(1, 200);
      }
      else{
        soundPool.setOnLoadCompleteListener(loadListener);
      }
		} catch (Exception e) {
			// A bad resource number or a failed load discards the whole pool. ensureInitialized
			// then recreates it on the next call.
			soundPool.release();
			soundPool = null;
		}
  }
	
	/**
	 * Does nothing when no pool exists. loadedSoundId is left as is, so the next load unloads that
	 * id again.
	 */
	public void stop(){
		if(soundPool != null){
			soundPool.stop(streamId);
			soundPool.unload(loadedSoundId);
			streamId = -1;
		}
	}
	
	class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
      playHandler.sendEmptyMessage(1);
    }
	}
	
	/**
	 * Bound to the main looper, so play always runs on the main thread. It reads the singleton's
	 * fields rather than holding its own reference.
	 */
	static class PlayHandler extends Handler{
		public PlayHandler(){
			super(Looper.getMainLooper());
		}
		
		@Override
		public void handleMessage(Message msg) {
			if(instance != null && instance.soundPool != null)
            instance.streamId = instance.soundPool.play(instance.loadedSoundId,
						1.0f, 1.0f, 5, 0, 1.0f);
		}
	}

}
