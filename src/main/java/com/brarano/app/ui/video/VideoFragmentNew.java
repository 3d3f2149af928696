/*
 * Plays a video inside a fragment through an MPlayer that draws onto the bound surface view.
 * setVideoSource sends http or https addresses to startUrlPlayback, which also starts playback,
 * and other paths to setLocalSource; setAssetSource opens an asset instead. Each setter that goes
 * ahead resets the ready flag and the cached duration before handing the source to the player.
 * When playback completes, showNextChat pauses and posts a show-next event on the default
 * EventBus, while incoming next and previous chat events go to overridable hooks. Fragment pause,
 * resume and destroy are passed on to the player, which exists only between onCreateView and
 * onDestroy.
 */
package com.brarano.app.ui.video;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.Tag;
import com.brarano.app.ui.play.IMPlayListener;
import com.brarano.app.ui.play.IMPlayer;
import com.brarano.app.ui.play.MPlayer;
import com.brarano.app.ui.play.MPlayerException;
import com.brarano.app.ui.play.MinimalDisplay;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragmentNew extends BaseFragment implements IMPlayListener {
	/**
	 * Current path or URL given to the player; play reuses it when it retries.
	 */
	public String source;
	public ImageButton btnPlay;
	public MPlayer player;
	public SurfaceView surfaceView;

	CircleProgressBar pbDownload;
	View pbDownloadLayout;
	/**
	 * True once the player has accepted the current source; until then getVideoDuration reports 0.
	 */
	private boolean sourceReady;
	/**
	 * Cached length; 0 means not yet read, and each new source resets it.
	 */
	private int duration;
	/**
	 * Copied into the player in onCreateView, so it must be set before the view is created to take
	 * effect.
	 */
	public boolean autoPlay = true;

	/**
	 * Last remote address passed to startUrlPlayback, stored before that attempt can fail.
	 */
	public String sourceUrl;


	private void setLocalSource(String path){
		// A blank path or a file that does not exist leaves the previous source and state
		// unchanged.
		if(StringUtils.isBlank(path) || !FileUtils.exists(path)){
			ULog.logLine("no file");
			return;
		}
		try{
			sourceReady = false;
			duration = 0;
			this.source = path;
			if(player != null){
				player.setSource(this.source);
			}
			sourceReady = true;
		}catch(Exception e){
			stopPlayback();
			ULog.logLine(e.toString());
		}
	}

	public int getVideoDuration(){
		if(!sourceReady){
			return 0;
		}
		if(player != null) {
			// The length is read only once: the first call after a source is set stores the
			// player's value, and later calls return that value without asking the player again.
			if (duration == 0 && player.isSourceAvailable()) {
				duration = player.getDuration();
			}
		}
		return duration;
	}

	public void showNextChat() {
		pauseIfPlaying();
		Tag tag = new Tag("EVENT_TYPE_SHOW_CHAT_NEXT");
		EventBus.getDefault().post(tag);
	}

	public void onChatNext() {
	}

	public void onChatPrev() {
	}

	public void pauseIfPlaying() {
		if(player != null ) {
			if(player.isPlaying()){
				player.pause();
				stopPlayback();
			}
		}
	}

	public void resetProgress() {
		if(pbDownloadLayout != null) {
			pbDownloadLayout.setVisibility(View.GONE);
		}
		if(pbDownload != null) {
			pbDownload.setProgress(0);
		}
	}

	public void stopPlayback() {
	}

	public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video, container, false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVideoFragmentEventRecived(Tag tag) {
		// Delivered on the main thread; null or blank tags and unknown values are ignored.
		if (tag == null || StringUtils.isBlank(tag.value)) {
			return;
		}
		switch (tag.value) {
			case "EVENT_TYPE_WHEN_CHAT_NEXT":
				onChatNext();
				break;
			case "EVENT_TYPE_WHEN_CHAT_PREV":
				onChatPrev();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflateLayout(inflater, container, savedInstanceState);
		// Binding must come first, because surfaceView is assigned only by it.
		ButterKnife.bind(this, root);
		surfaceView.getHolder();
		player = new MPlayer();
		player.setDisplay(new MinimalDisplay(surfaceView));
		player.setPlayListener(this);
		player.setCrop(true);
		player.setAutoPlay(autoPlay);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(player != null){
			player.onDestroy();
			// Cleared so that later calls such as play or pauseIfPlaying skip the released player.
			player = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(player != null){
			player.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(player != null){
			player.onResume();
		}
	}

	@Override
	public void onComplete(IMPlayer player) {
		showNextChat();
	}



	@Override
	public void onPause(IMPlayer player) {
		stopPlayback();
	}

	@Override
	public void onSeekComplete(MediaPlayer player) {
	}

	@Override
	public void onStart(IMPlayer player) {
		btnPlay.setVisibility(View.GONE);
	}

	@Override
	public void onResume(IMPlayer player) {

	}

	private void startUrlPlayback(String vurl, DownloadListener listener){
		sourceUrl = vurl;
		try{
			sourceReady = false;
			duration = 0;
			this.source = vurl;
			if(player != null){
				player.setSource(this.source);
			}
			// The ready flag becomes true only after setSource returns normally, and play starts
			// at once whatever autoPlay holds.
			sourceReady = true;
			player.play();
		}catch (Exception e){
			stopPlayback();
			ULog.logLine(e.toString());
		}
	}

	public void setAssetSource(String path){
		AssetFileDescriptor afd = null;
		try {
			if(!StringUtils.isValid(path)) {
				afd = MeowApp.getAppContext().getAssets().openFd(path);
			}
			// When no descriptor was opened, the source and state stay as they were.
			if(afd != null){
				sourceReady = false;
				duration = 0;
				this.source = path;
				if(player != null){
					try {
						player.setAssetSource(afd);
					} catch (MPlayerException e) {
						e.printStackTrace();
					}
				}
				sourceReady = true;
			}
		} catch (IOException e) {
			e.printStackTrace();;
		}
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	public void play() {
		try{
			if(player != null){
				player.play();
			}
		}catch(Exception e){
			// on failure, re-sets a remote source and tries again
			if(!StringUtils.isBlank(source)){
				try {
					if (sourceUrl.startsWith("http://") ||
							sourceUrl.startsWith("https://")) {
						player.setSource(source);
					}
					// The ready flag is set again before the retry so that getVideoDuration can
					// query the player.
					sourceReady = true;
					player.play();
				} catch (Exception ee) {
					ULog.logLine(ee.toString());
				}
			}
			stopPlayback();
			ULog.logLine(e.toString());
		}
	}

	public void setVideoSource(String vurl){
		if(StringUtils.isBlank(vurl)) {
			return;
		}
		if (vurl.startsWith("http://") || vurl.startsWith("https://")) {
			startUrlPlayback(vurl, null);
		} else {
			setLocalSource(vurl);
		}
	}



}
