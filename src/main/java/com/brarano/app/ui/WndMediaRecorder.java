/*
 * Drives a video capture screen that previews the camera, records a clip of up to 30 seconds, then
 * switches to a preview mode where the clip can be played, discarded back to the camera, or
 * returned to the caller as an activity result. Below API 18 it records through CameraFacade on a
 * plain SurfaceView; otherwise it records through a MagicCameraControl attached to a
 * MagicCameraView, which adds filters, a beauty toggle, flash and an effect list with a countdown
 * and an MV overlay. Shared state sits in the recording, starting, countDown and mode fields, and
 * four main-thread Handlers sequence the countdown, the remaining-time label and a two-step stop
 * (thumbnail on a worker thread, then a duration check). The record button, volume keys, timer
 * expiry, MV music completion and onPause all funnel into startRecording and stopRecording.
 */
package com.brarano.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.common.mcamera.FilterLinearLayout;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.AudioRecorder;
import com.brarano.app.data.CameraFacade;
import com.brarano.app.data.MediaCache;
import com.brarano.app.data.VideoPlayer;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.dialog.SimpleHintDialog;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.MagicCameraView;
import com.seu.magicfilter.widget.base.MagicBaseView;
import com.vikko.im.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import util.view.helper.ViewAlphaUtils;

/**
 * 视频录制
 */
public class WndMediaRecorder extends WndVideoPlayerBase {

	/**
	 * Camera preview used only on the system-recorder path; initRecordView hides it otherwise.
	 */
	private SurfaceView cameraSurface;
	/**
	 * GL camera view used whenever useSystemRecorder is false; cameraRecorder is attached to it in
	 * initRecordView.
	 */
	private MagicCameraView magicCameraView;

	private RelativeLayout mvLayout;
	private ImageView mvButton;
	private ProgressBar mvProgress;
	private ImageView beautifyButton;
	private ImageView lightButton;
	private ImageView switchCameraButton;
	private ImageView closeButton;

	private View operateLayout;
	private ImageView effectButton;
	private ImageView filterButton;
	private ImageView recordButton;
	private TextView timerText;
	private TextView countDownText;
	private SurfaceView mvSurface;
	/**
	 * Plays the selected effect's MV clip on mvSurface; showMv reuses it after release, and
	 * onResume and stopMv release it.
	 */
	private VideoPlayer mvPlayerController;

	private FilterLinearLayout filterLayout;
	private RecyclerView effectRecycler;
	private EffectAdapter effectAdapter;

	private View filterScroll;
	private View effectThemeScroll;
	private View effectScroll;

	private SurfaceView previewSurface;
	private SurfaceHolder previewHolder;
	private ImageView videoPreview;
	private View saveLayout;
	private ImageView unsaveButton;
	private ImageView saveButton;

	private ImageView playButton;
	private ImageView closeEffectButton;

	private SurfaceHolder cameraHolder;
	private Timer recordTimer;
	private TimerTask timerTask;
	/**
	 * Plays the effect's audio while recording; its completion ends the recording, and
	 * releaseMvPlayer stops and nulls it.
	 */
	private MediaPlayer mvPlayer;
	private MediaPlayer musicPlayer;

	private boolean beautifyOn = false;
	private boolean lightOn = false;
	/**
	 * True from startRecording until stopRecording; most controls refuse to act while it or
	 * starting is set.
	 */
	private boolean recording = false;
	/**
	 * True between stopping a GL recording and the MSG_STOP_RECORDING_1 result check, so no new
	 * recording or camera change can begin while the file is being finalised.
	 */
	private boolean starting = false;
	private boolean cameraStarted = false;
	private boolean mvOn = false;
	private boolean effectEnabled = false;
	private boolean privateVideo = false;
	private MagicFilterType filterType = MagicFilterType.NONE;
	private com.brarano.app.common.mcamera.MagicCameraControl cameraRecorder;
	/**
	 * Either MODE_RECORDING or MODE_TEMP_FILE_PREVIEW; setPreviewMode is the only place that
	 * changes it, and the back key and volume keys act differently per mode.
	 */
	private int mode = 0;
	/**
	 * Forced to true below API 18 in initRecordView; decides between the CameraFacade path and the
	 * cameraRecorder path throughout.
	 */
	private boolean useSystemRecorder = false;
	private ArrayList<EffectItem> effects;
	/**
	 * Wall-clock millisecond at which the remaining time reaches zero, set to start +
	 * maxDuration*1000 + 20; stopRecording also derives the elapsed time from it.
	 */
	private long recordEndTime = 0;
	/**
	 * Maximum clip length in seconds; passed to CameraFacade as milliseconds.
	 */
	private int maxDuration = 30;
	/**
	 * Milliseconds recorded, computed in stopRecording and compared against the minimum in the
	 * MSG_STOP_RECORDING_1 step, then reset to 0.
	 */
	private long recordDuration = 0;
	/**
	 * Seconds left in the pre-record countdown; -1 means no countdown is running, and that value
	 * is what onKeyDown and stopRecording test.
	 */
	private int countDown = -1;
	/**
	 * Set when the user asks to play the recorded clip; the preview surface's surfaceCreated
	 * starts playback if it is still set, and completion or entering preview mode clears it.
	 */
	private boolean previewPending;
	/**
	 * Index into effects of the chosen effect; the adapter highlights this position and
	 * currentEffect reads it.
	 */
	private int selectedEffect = 0;
	private EffectAdapter.EffectViewHolder selectedHolder;
	/**
	 * Output file of the last recording; returned to the caller on save and deleted by
	 * deleteTempFiles.
	 */
	private String recordPath;
	/**
	 * Thumbnail for recordPath; a null value after the stop step is treated as a failed recording.
	 */
	private String picPath;
	/**
	 * Records that the back key went down in this activity, so onKeyUp only acts on a back press
	 * that began here.
	 */
	private boolean keyPressed;

	/**
	 * Period in milliseconds of the timer that playPreview schedules.
	 */
	private int timerPeriod = 1000;
	/**
	 * Minimum clip length in milliseconds from the MinTime extra; 0 means the 1000 ms default
	 * applies both in CameraFacade and in the stop check.
	 */
	private int minTime = 0;

	/**
	 * Runs 200 ms after playback is prepared (via progressHandler) to hide the play button once a
	 * player exists.
	 */
	private void hidePlayButton(){
		if(getMediaPlayer() != null)
			playButton.setVisibility(View.GONE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_media_recorder;
	}

	/**
	 * Playback of the recorded clip finished: cancel the pending hide message and show the play
	 * button again so the clip can be replayed.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		progressHandler.removeMessages(0);
		playButton.setVisibility(View.VISIBLE);
		previewPending = false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Schedules the play-button hide and starts playback as soon as preparation completes.
		super.onPrepared(mp);
		progressHandler.sendEmptyMessageDelayed(0, 200);
		mp.start();
	}

	/**
	 * Plays a file into the given surface, preferring a copy in MediaCache when one exists for
	 * that path; autoPlay selects asynchronous preparation, otherwise preparation blocks the
	 * caller. Any exception during setup is handed to onSourceChanged.
	 */
	protected void playVideo(String path, SurfaceHolder holder, boolean autoPlay) {
		try {
			com.brarano.app.logic.videogame.LogicSoundPlayer.reset();
			initMediaPlayer();
			if(MediaCache.fileExists(2, path)){
				mediaPlayer.setDataSource(MediaCache.getFilePath(2, path));
			}
			else
				mediaPlayer.setDataSource(path);

			mediaPlayer.setDisplay(holder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			if(autoPlay)
				mediaPlayer.prepareAsync();
			else
				mediaPlayer.prepare();

			// Marks playback active, which the play button checks to avoid opening a second
			// player.
			playing = true;
		} catch (Exception e) {
			onSourceChanged(mediaPlayer, path);
		}
	}
	/**
	 * Opens the effect audio and starts it once prepared; reaching the end of that audio stops the
	 * recording, so the music length caps the clip. Errors are only printed, leaving mvPlayer
	 * possibly unprepared.
	 */
	public void playPreview() {
		try {
			com.brarano.app.logic.videogame.LogicSoundPlayer.reset();
			mvPlayer = new MediaPlayer();
			mvPlayer.setDataSource(getLocalAudioPath());

			mvPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();

					// The null check keeps a single timer; releaseMvPlayer cancels it and sets it
					// back to null.
					if (recordTimer == null) {
						recordTimer = new Timer();
						timerTask = new ProgressTimerTask();
						recordTimer.scheduleAtFixedRate(timerTask, 0, timerPeriod);
					}
				}
			});
			mvPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopRecording();
				}
			});
			mvPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		findViews();
		bindClickListeners();
		initRecordView();
		initCameraSurface();
		initPreviewSurface();
		initEffectList();
	}

	/**
	 * Sets up the horizontal effect list with its adapter and a scroll listener that reacts when
	 * the user scrolls forward to the last item.
	 */
	private void initEffectList() {
		effectAdapter = new EffectAdapter();
		CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
		linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
		effectRecycler.setLayoutManager(linearLayoutManager);

		effectRecycler.setAdapter(effectAdapter);
		effectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

			private boolean scrolled = false;
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Acts only once scrolling settles, and only when the last item is visible and the
				// latest scroll step moved forward (positive dx).
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					CustomLinearLayoutManager manager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
					int lastPos = manager.findLastVisibleItemPosition();
					int totalCount = manager.getItemCount();
					Log.e("WndMediaRecorder", "last=" + lastPos + ",total=" + totalCount);
					if(totalCount > 0 && (lastPos == totalCount - 1)){
						if(scrolled){
							resumeCamera(true);
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if(dx > 0){
					scrolled  = true;
				}else{
					scrolled = false;
				}
			}
		});
	}

	/**
	 * Wires every on-screen control; most handlers return early while recording or starting so
	 * camera, flash and filter state cannot change mid-capture.
	 */
	private void bindClickListeners() {
		magicCameraView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setEffectVisibility(View.GONE);
				setEffectListVisibility(View.GONE);
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WndMediaRecorder.this.finish();
			}
		});
		switchCameraButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Camera switches are blocked during a recording and during the finalising step
				// after it.
				if(recording || starting){
					return;
				}

				if(useSystemRecorder){
					CameraFacade.getInstance().switchCamera();
				}else{
					if(cameraRecorder != null){
						cameraRecorder.switchCamera();
						// Front cameras are treated as having no flash, so the light state and
						// icon are reset after switching to one.
						if(cameraRecorder.isFrontCamera()){
							lightOn = false;
							refreshLightIcon();
						}
					}
				}
			}
		});
		lightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!recording && !starting) {
					if(useSystemRecorder){
						lightOn = !lightOn;
					}else if(cameraRecorder != null){
						// On the GL path the flag flips only when toggleFlash reports success; the
						// icon is refreshed either way so it matches lightOn.
						if(cameraRecorder.toggleFlash(!lightOn)){
							lightOn = !lightOn;
						}
					}
				}
				refreshLightIcon();
			}
		});
		beautifyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!useSystemRecorder && !recording && !starting) {
					beautifyOn = !beautifyOn;
					refreshBeautifyIcon();
					applyFilter(filterType);
				}
			}
		});
		mvButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!useSystemRecorder && !recording && !starting) {
					// MV mode is forced back off when there is no selected effect or the selected
					// one is type 0, the no-effect entry.
					mvOn = !mvOn;
					EffectItem effectItem = currentEffect();
					if(effectItem == null || effectItem.type == 0)
						mvOn = false;

					if(mvOn){
						stopMusicPlayer();
						// Plays the MV clip with sound as a preview before recording;
						// onCountDownTick replays it muted once recording starts.
						showMv(false);

						// A non-null result from currentMvEffect dims the button and shows the
						// loading spinner instead of the normal state.
						EffectItem mvEffect = currentMvEffect();
						if(mvEffect != null){
							ViewAlphaUtils.setAlpha(mvButton, 0.5f);
							mvProgress.setVisibility(View.VISIBLE);
						}
						else{
							ViewAlphaUtils.setAlpha(mvButton, 1f);
						}
						refreshMvIcon();
					}else{
						stopMv();
					}
				}
			}
		});
		effectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(recording || starting)
					return;

				setEffectListVisibility(View.VISIBLE);
			}
		});
		filterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!useSystemRecorder && !recording && !starting)
					setEffectVisibility(View.VISIBLE);
			}
		});
		recordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while the previous recording is still being finalised; otherwise the
				// same button starts or stops.
				if(starting)
					return;

				if(!recording)
					startRecording();
				else
					stopRecording();
			}
		});
		unsaveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				discardAndClose();
			}
		});
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns the clip path, the thumbnail path and the private flag to the caller,
				// then closes.
				Intent data = new Intent();
				data.putExtra(VideoIntentExtra.RecPath, recordPath);
				data.putExtra(VideoIntentExtra.PicPath, picPath);
				data.putExtra(VideoIntentExtra.IsPrivate, privateVideo);
				setResult(RESULT_OK, data);
				WndMediaRecorder.this.finish();
			}
		});
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flagging the request first lets the preview surface's surfaceCreated start
				// playback if the surface does not exist yet.
				previewPending = true;
				if(!playing){
					// The camera is released before playing so the recorded clip can use the
					// preview surface.
					CameraFacade.getInstance().release();
					playVideo(recordPath, previewHolder, false);
				}
			}
		});
		closeEffectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setEffectVisibility(View.GONE);
				setEffectListVisibility(View.GONE);
			}
		});
		filterLayout.setOnSelectFilterListener(new FilterLinearLayout.OnSelectFilterListener() {
			@Override
			public void onFilterSelected(MagicFilterType type) {
				filterType = type;
				applyFilter(type);
			}

			@Override
			public void onHidden() {
				setEffectVisibility(View.GONE);
			}
		});
	}

	/**
	 * Configures duration limits and chooses the recording path, then hides every preview, save,
	 * effect and countdown view so the screen starts in plain camera mode.
	 */
	private void initRecordView() {
		maxDuration = 30;
		// 30 seconds becomes 30000 ms for CameraFacade.
		CameraFacade.getInstance().setMaxDuration(maxDuration * 1000);

		if(minTime == 0)
			CameraFacade.getInstance().setMinDuration(1000);// 1S
		else
			CameraFacade.getInstance().setMinDuration(minTime);

		// Devices below API 18 always take the CameraFacade path, and the filter, beauty, flash,
		// effect and MV controls are hidden there.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			useSystemRecorder = true;
		if(useSystemRecorder){
			cameraSurface.setVisibility(View.VISIBLE);
			magicCameraView.setVisibility(View.GONE);

			beautifyButton.setVisibility(View.GONE);
			effectButton.setVisibility(View.GONE);
			filterButton.setVisibility(View.GONE);
			lightButton.setVisibility(View.GONE);
			mvLayout.setVisibility(View.GONE);
		}else{
			cameraSurface.setVisibility(View.GONE);
			magicCameraView.setVisibility(View.VISIBLE);

			beautifyButton.setVisibility(View.VISIBLE);
			filterButton.setVisibility(View.VISIBLE);
			lightButton.setVisibility(View.VISIBLE);
			// The effect and MV controls appear only when effectEnabled is set.
			if(effectEnabled){
				mvLayout.setVisibility(View.VISIBLE);
				effectButton.setVisibility(View.VISIBLE);
			}else{
				effectButton.setVisibility(View.GONE);
				mvLayout.setVisibility(View.GONE);
			}

			mvProgress.setVisibility(View.GONE);
			cameraRecorder = new com.brarano.app.common.mcamera.MagicCameraControlImpl();
			cameraRecorder.attachView(magicCameraView, true);
			cameraRecorder.setVideoRecordListener(new MagicBaseView.VideoRecordListener() {
				@Override
				public String getVideoPath() {
					// Each recording gets a new cache file named from the current short timestamp.
					return MediaCache.getFilePath(22, AppUtils.getShortTimestamp() + "");
				}

				@Override
				public String getLocalAudioPathName() {
					return getLocalAudioPath();
				}

				@Override
				public void onVideoPrepared() {
					// When an effect other than type 0 is selected, its music starts as soon as
					// the video recorder is ready.
					EffectItem effectItem = currentEffect();
					if (effectItem != null && effectItem.type != 0) {
						playPreview();
					}
				}

				@Override
				public void onStartRecord(String localVideoPath) {
				}

				@Override
				public void onStopRecord(String localVideoPath) {
					// The file is not checked immediately; a 1000 ms delayed MSG_STOP_RECORDING_2
					// begins the thumbnail and duration check.
					recordPath = localVideoPath;
					stopHandler.sendEmptyMessageDelayed(MSG_STOP_RECORDING_2, 1000);
				}

				@Override
				public void onRecordError(final String localVideoPath) {
					// Deletes any partial output left by a failed recording so it is not offered
					// later.
					if (localVideoPath != null) {
						final File recordFile = new File(localVideoPath);
						if (recordFile.exists()) {
							recordFile.delete();
						}
					}
				}
			});
		}

		setEffectVisibility(View.GONE);
		previewSurface.setVisibility(View.GONE);
		videoPreview.setVisibility(View.GONE);
		saveLayout.setVisibility(View.GONE);
		setEffectListVisibility(View.GONE);

		effectScroll.setVisibility(View.GONE);
		effectThemeScroll.setVisibility(View.GONE);

		playButton.setVisibility(View.GONE);
		MediaCache.getTypeDir(2);
		mvSurface.setVisibility(View.GONE);

		countDownText.setVisibility(View.GONE);
	}

	/**
	 * Reads optional launch extras: a minimum duration in milliseconds, and a video type where "1"
	 * marks the clip private. MinTime must be a numeric string, or Integer.parseInt throws while
	 * onCreate is running.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey(VideoIntentExtra.MinTime))
		{
			minTime = Integer.parseInt(extras.getString(VideoIntentExtra.MinTime));
		}
		if(extras != null && extras.containsKey(VideoIntentExtra.VIDEO_TYPE))
		{
			privateVideo = "1".equals(extras.getString(VideoIntentExtra.VIDEO_TYPE));
		}
	}

	/**
	 * Binds every view field to the layout; it must run before bindClickListeners and
	 * initRecordView, which dereference these fields.
	 */
	private void findViews() {
		cameraSurface = findViewById(R.id.sfvView);
		magicCameraView = findViewById(R.id.mcvView);

		operateLayout = findViewById(R.id.rlMrOperateLayout);

		mvLayout = findViewById(R.id.rlMv);
		mvButton = findViewById(R.id.ivMv);
		mvProgress = findViewById(R.id.pbMvLoad);
		beautifyButton = findViewById(R.id.ivBeautify);
		lightButton = findViewById(R.id.ivLight);
		switchCameraButton = findViewById(R.id.ivSwitchCamera);
		closeButton = findViewById(R.id.ivClose);

		recordButton = findViewById(R.id.ivRecord);
		effectButton = findViewById(R.id.ivEffect);
		filterButton = findViewById(R.id.ivFilter);
		timerText = findViewById(R.id.tvTimer);
		mvSurface = findViewById(R.id.sfvMv);

		findViewById(R.id.llMrOptionLayout);

		filterLayout = (FilterLinearLayout)findViewById(R.id.llFilterLayout);

		LinearLayout effectRecyclerLayout =(LinearLayout)findViewById(R.id.llEffectThemeLayout);
		LinearLayout effectLayoutOut =(LinearLayout)findViewById(R.id.llEffectLayout);

		effectRecycler = (RecyclerView)findViewById(R.id.rvEffect);
		filterScroll = findViewById(R.id.hsvFilter);
		effectThemeScroll = findViewById(R.id.hsvEffectTheme);
		effectScroll = findViewById(R.id.hsvEffect);

		previewSurface = (SurfaceView)findViewById(R.id.sfvPreview);
		videoPreview = (ImageView)findViewById(R.id.ivVideoPreview);
		saveLayout = findViewById(R.id.rlSaveLayout);
		unsaveButton =(ImageView) findViewById(R.id.ivUnsave);
		saveButton = (ImageView)findViewById(R.id.ivSave);

		playButton =(ImageView) findViewById(R.id.ivPlay);
		closeEffectButton = (ImageView)findViewById(R.id.ivCloseFE);
		countDownText = (TextView)findViewById(R.id.tvCountDown);
	}

	/**
	 * Sets up the surface the recorded clip plays on; playback started before the surface existed
	 * resumes from surfaceCreated, and destroying the surface releases the player.
	 */
	private void initPreviewSurface() {
		previewHolder = previewSurface.getHolder();
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		previewHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				previewHolder = holder;
				if(previewPending){
					CameraFacade.getInstance().release();
					playVideo(recordPath, previewHolder, false);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				releaseMediaPlayer();
			}
		});
		previewHolder.setKeepScreenOn(true);
	}

	/**
	 * Sets up the system-recorder preview surface: the camera preview starts when the surface
	 * appears, and losing the surface releases both the camera and the media player and clears
	 * cameraHolder.
	 */
	private void initCameraSurface() {
		cameraHolder = cameraSurface.getHolder();
		cameraSurface.setZOrderOnTop(false);
		cameraHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		cameraHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				cameraHolder = holder;
				if(!cameraStarted)
					CameraFacade.getInstance().startPreview(cameraHolder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				cameraHolder = holder;
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Losing the surface in the middle of a recording calls onSurfaceLost before the
				// camera is released.
				if(recording)
					onSurfaceLost();

				CameraFacade.getInstance().release();
				releaseMediaPlayer();
				cameraHolder = null;
			}
		});
		cameraHolder.setKeepScreenOn(true);
	}

	class ProgressTimerTask extends TimerTask {
		long lastTickTime = -1;
		@Override
		public void run() {
			if(lastTickTime == -1){
				lastTickTime = System.currentTimeMillis();
			}

			mvPlayer.getCurrentPosition();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	private void onSurfaceLost()
	{
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return super.onError(mp, what, extra);
	}

	/**
	 * Any info event from the player hides the play button and the still thumbnail so the playing
	 * video is visible; returning false leaves the event unhandled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		super.onInfo(mp, what, extra);
		playButton.setVisibility(View.GONE);
		videoPreview.setVisibility(View.GONE);
		return false;
	}

	/**
	 * One countdown step, driven once per second by countDownHandler. Starting from 3 it shows 3,
	 * 2 and 1 at 0, 1 and 2 seconds; at 3 seconds it shows 0, countDown drops to -1, the countdown
	 * is cleared, and the GL recorder starts with a fresh 30-second deadline, the MV playing muted
	 * if MV mode is on.
	 */
	private void onCountDownTick(){
		countDownText.setVisibility(View.VISIBLE);
		countDownText.setText(countDown + "");
		countDown--;
		if(countDown >= 0){
			countDownHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
		}else {
			stopCountDown();
			// Recording starts only if the user has not cancelled during the countdown, which
			// would have cleared recording.
			if (cameraRecorder != null && recording) {
				recordEndTime = System.currentTimeMillis() + maxDuration * 1000 + 20;
				if(mvOn){
					showMv(true);
					setCameraBusy(true);
				}
				cameraRecorder.setRecording(recording);
			}
		}
	}

	/**
	 * Shows seconds left and reschedules itself every second; once the value goes negative or
	 * recording is cleared, it stops the recording. Integer division truncates toward zero, so
	 * with 500 ms past the deadline the value is still 0 and one more tick runs.
	 */
	private void updateRecordTimer()
	{
		timerText.setVisibility(View.VISIBLE);
		int second = (int) ((recordEndTime - System.currentTimeMillis()) / 1000);
		timerText.setText(formatTime(second));
		if(second >= 0 && recording)
			timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, 1000);
		else
			stopRecording();
	}

	/**
	 * Splits seconds into minutes and seconds for the HH_MM resource pattern; for example 75 gives
	 * minute 1 and seconds 15.
	 */
	private String formatTime(int time)
	{
		int seconds = time % 60;
		int minute = time / 60;
		return StringUtils.format(getResources().getString(R.string.HH_MM), minute, seconds);
	}

	private void refreshBeautifyIcon(){
		if(useSystemRecorder)
			return;
		if(beautifyOn)
		{
			beautifyButton.setImageResource(R.drawable.mr_beautify_open);
		}else
		{
			beautifyButton.setImageResource(R.drawable.mr_beautify_close);
		}
	}

	private void refreshLightIcon(){
		if(lightOn)
		{
			lightButton.setImageResource(R.drawable.mr_light_open);
		}else
		{
			lightButton.setImageResource(R.drawable.mr_light_close);
		}
	}

	private void refreshMvIcon(){
		if(mvOn)
		{
			mvButton.setImageResource(R.drawable.mr_mv);
		}else
		{
			ViewAlphaUtils.setAlpha(mvButton, 1f);
			mvButton.setImageResource(R.drawable.mr_mv_close);
		}
	}

	/**
	 * Dims the side controls to half opacity while recording or finalising, and swaps the record
	 * icon; the timer label is hidden whenever not recording.
	 */
	private void refreshRecordControls()
	{
		float alpha = 1f;
		if(recording)
		{
			recordButton.setImageResource(R.drawable.mr_recording);
			alpha = 0.5f;
		}else
		{
			recordButton.setImageResource(R.drawable.mr_record);
			timerText.setVisibility(View.GONE);
		}

		if(starting)
			alpha = 0.5f;

		ViewAlphaUtils.setAlpha(lightButton, alpha);
		ViewAlphaUtils.setAlpha(switchCameraButton, alpha);
		ViewAlphaUtils.setAlpha(beautifyButton, alpha);
		ViewAlphaUtils.setAlpha(filterButton, alpha);
		ViewAlphaUtils.setAlpha(effectButton, alpha);
	}

	/**
	 * Starting at 3 and sending the first message immediately makes the first digit appear without
	 * delay.
	 */
	private void startCountDown(){
		countDown = 3;
		countDownHandler.sendEmptyMessage(MSG_COUNT_DOWN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			keyPressed = true;
		// In recording mode the volume keys act as a shutter, but not during a countdown or the
		// finalising step; the key is consumed so the volume does not change.
		if(mode == MODE_RECORDING && countDown < 0 && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && !starting)
		{
			if (!recording)
				startRecording();
			else
				stopRecording();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Clearing the flag on every key-up means a later back release without its own key-down is
		// ignored.
		boolean pressed = keyPressed;
		keyPressed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && pressed)
		{
			// In preview mode back asks for confirmation before discarding the clip; elsewhere it
			// closes at once.
			if (mode == MODE_TEMP_FILE_PREVIEW)
			{
				showDialog(DLGID_CancelConfirm);
			}
			else
			{
				WndMediaRecorder.this.finish();
			}
			return true;
		}
		else
		{
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Leaving the screen while in recording mode on the GL path ends any recording and pauses the
	 * camera.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		if(!useSystemRecorder) {
			if(cameraRecorder != null && mode == MODE_RECORDING) {
				stopRecording();

				cameraRecorder.onPause();
			}
		}
	}

	/**
	 * Restores the camera and refreshes all icons from the current flags, since they may have
	 * changed while paused; any MV player left from before is released.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		if(!useSystemRecorder) {
			if(cameraRecorder != null && mode == MODE_RECORDING)
				cameraRecorder.onResume();
		}
		if(!isPlaybackActive())
			resumeCamera(false);
		refreshBeautifyIcon();
		refreshLightIcon();
		refreshRecordControls();
		refreshMvIcon();
		if(mvPlayerController != null){
			mvPlayerController.release();
		}
	}

	private boolean isPlaybackActive() {
		return false;
	}

	private void setCameraBusy(boolean busy) {
	}

	private void resumeCamera(boolean restarting) {
	}

	/**
	 * Shows or hides the filter strip, and with it the close button; the bottom controls swap
	 * visibility opposite to the strip.
	 */
	private void setEffectVisibility(int visibility){
		filterScroll.setVisibility(visibility);
		closeEffectButton.setVisibility(visibility);
		if(visibility== View.VISIBLE) {
			operateLayout.setVisibility(View.GONE);
			filterLayout.show();
		}else{
			operateLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows or hides the effect list in the same way, rebinding all items on show so the selection
	 * highlight is current.
	 */
	private void setEffectListVisibility(int visibility){
		closeEffectButton.setVisibility(visibility);
		effectRecycler.setVisibility(visibility);
		if(visibility== View.VISIBLE) {
			operateLayout.setVisibility(View.GONE);
			effectAdapter.notifyDataSetChanged();
		}else{
			operateLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the effect list and removes every pending handler message, so no timer, countdown or
	 * stop callback runs against a destroyed activity.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(effects != null) {
			effects.clear();
			effects = null;
		}

		if(progressHandler != null)
			progressHandler.removeMessages(0);
		if(timeHandler != null)
			timeHandler.removeMessages(MSG_UPDATE_TIMER);
		if(stopHandler != null){
			stopHandler.removeMessages(MSG_STOP_RECORDING_2);
			stopHandler.removeMessages(MSG_STOP_RECORDING_1);
		}
		if(countDownHandler != null){
			countDownHandler.removeMessages(MSG_COUNT_DOWN);
		}
	}


	/**
	 * Maps the two dialog ids to confirmation dialogs; any other id yields no dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		if (id == DLGID_CancelConfirm)
		{
			return createConfirmDialog(R.string.video_cancel_hint, id);
		}
		else if (id == DLGID_RestoreConfirm)
		{
			return createConfirmDialog(R.string.video_restore_hint, id);
		}
		else
		{
			return null;
		}
	}


	@Override
	public void onSourceChanged(MediaPlayer mediaPlayer, String source) {
		super.onSourceChanged(mediaPlayer, source);
	}

	/**
	 * Message codes: the first two drive the timer and the countdown, the last two are the second
	 * and first steps of finishing a GL recording.
	 */
	private static final int MSG_UPDATE_TIMER = 100;
	private static final int MSG_COUNT_DOWN = 101;
	private static final int MSG_STOP_RECORDING_1 = 201;
	private static final int MSG_STOP_RECORDING_2 = 200;
	/**
	 * Handlers built in field initializers attach to the looper of the thread that creates the
	 * activity, so their callbacks can touch views.
	 */
	private Handler timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			updateRecordTimer();
		}
	};

	public EffectItem currentMvEffect(){
		EffectItem effectItem = currentEffect();
		if(effectItem == null || effectItem.type == 0 || effectItem.mvPath == null || MediaCache.fileExists(2, effectItem.mvPath))
			return null;
		else
			return effectItem;
	}

	/**
	 * Each message advances the countdown by one step.
	 */
	private Handler countDownHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onCountDownTick();
		}
	};

	/**
	 * Any message, including the delayed 0 from onPrepared, is followed by hiding the play button.
	 */
	private Handler progressHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			hidePlayButton();
		}
	};

	/**
	 * Two-step finish of a GL recording: MSG_STOP_RECORDING_2 builds the thumbnail on a worker
	 * thread, which then posts MSG_STOP_RECORDING_1 back here to judge the result on this
	 * handler's thread.
	 */
	private Handler stopHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if(msg.what == MSG_STOP_RECORDING_2){
				// build the thumbnail off the UI thread, then finish on the handler
				new Thread(){
					@Override
					public void run() {
						picPath = createThumbnail(recordPath);
						stopHandler.sendEmptyMessage(MSG_STOP_RECORDING_1);
					}
				}.start();
			}else if(msg.what == MSG_STOP_RECORDING_1){
				starting = false;
				long MiniRecordTime = minTime;
				// A stored minimum of 0 means the 1000 ms default, matching what initRecordView
				// gives CameraFacade. With the default, a 900 ms clip is rejected as too short and
				// deleted, while a 5000 ms clip with a thumbnail goes to preview mode.
				if(MiniRecordTime==0) MiniRecordTime = 1000;
				if(recordDuration <= MiniRecordTime){
					deleteTempFiles();
					Toast.makeText(WndMediaRecorder.this, R.string.record_tooshort, Toast.LENGTH_SHORT).show();
					if(cameraRecorder != null){
						cameraRecorder.onResume();
					}
				}else if(picPath != null){
					setPreviewMode(View.VISIBLE);
				}else{
					deleteTempFiles();
					Toast.makeText(WndMediaRecorder.this, R.string.record_fail, Toast.LENGTH_SHORT).show();
					if(cameraRecorder != null){
						cameraRecorder.onResume();
					}
				}
				recordDuration = 0;
			}
		}
	};

	/**
	 * VISIBLE enters preview mode: shows the thumbnail, play and save controls, hides and pauses
	 * the camera. Any other value returns to recording mode, resumes the camera with the light
	 * reset to off, and hides the preview views.
	 */
	private void setPreviewMode(int visibility) {
		if(visibility == View.VISIBLE){
			previewPending = false;
			previewSurface.setVisibility(View.VISIBLE);
			videoPreview.setVisibility(View.VISIBLE);
			saveLayout.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().loadImage(videoPreview, picPath);
			mode = MODE_TEMP_FILE_PREVIEW;
			if(useSystemRecorder)
				cameraSurface.setVisibility(View.GONE);
			else
				magicCameraView.setVisibility(View.GONE);
			if(cameraRecorder != null)
				cameraRecorder.onPause();
		}else{
			if(useSystemRecorder)
				cameraSurface.setVisibility(View.VISIBLE);
			else
				magicCameraView.setVisibility(View.VISIBLE);
			if(cameraRecorder != null) {
				cameraRecorder.onResume();
				lightOn = false;
				refreshLightIcon();
			}
			previewSurface.setVisibility(View.GONE);
			videoPreview.setVisibility(View.GONE);
			saveLayout.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			refreshRecordControls();
			mode = MODE_RECORDING;
		}
	}

	/**
	 * Plays the selected effect's cached MV clip on mvSurface, restarting it on completion while
	 * MV mode stays on. Does nothing unless the clip is already in MediaCache; the surface stays
	 * hidden while the player is rebuilt.
	 */
	private void showMv(boolean mute){
		EffectItem effectItem = currentEffect();
		if(effectItem == null || effectItem.mvPath == null || !MediaCache.fileExists(2, effectItem.mvPath))
			return;

		if(mvPlayerController != null)
			mvPlayerController.release();
		mvSurface.setVisibility(View.GONE);
		if(mvPlayerController == null)
			mvPlayerController = VideoPlayer.create();

		final String videoPath = MediaCache.getFilePath(2, effectItem.mvPath);
		if(videoPath == null)
			return;
		mvPlayerController.setMuted(mute);
		com.brarano.app.logic.videogame.LogicSoundPlayer.reset();
		mvPlayerController.setup(mvSurface, videoPath, new VideoPlayer.CompletionListener() {
			@Override
			public void onCompletion() {
				if(mvPlayerController!=null &&  mvOn)
					mvPlayerController.start();
			}
		});
		mvSurface.setVisibility(View.VISIBLE);
	}

	/**
	 * Grabs a frame of the video, writes it as a JPEG into the cache under the video's base name
	 * (for "/a/b/123.mp4" that is "123"), then rescales the file in place to the display size.
	 * Returns null for a null path or when no frame could be extracted; a failed write is only
	 * logged and the path is still returned.
	 */
	private String createThumbnail(String path){
		if(path != null) {
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 2);
			if (bitmap != null) {
				String fileName  = path.substring(path .lastIndexOf("/") + 1, path.lastIndexOf("."));
				String picFile = MediaCache.getFilePath(0, fileName);
				BufferedOutputStream bos = null;
				try {
					bos = new BufferedOutputStream(new FileOutputStream(picFile));
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.close();
				} catch (Exception e) {
					ULog.log("getVideoThumbnail ", e);
				} finally {
					try {
						if (bos != null)
							bos.close();
					} catch (IOException e) {
					}
				}
				WindowManager wm = (WindowManager) MeowApp.getAppContext()
						.getSystemService(Context.WINDOW_SERVICE);
				AppUtils.saveScaledBitmap(picFile, picFile, wm
						.getDefaultDisplay().getWidth(), wm.getDefaultDisplay()
						.getHeight());
				return picFile;
			}
		}
		return null;
	}

	String getLocalAudioPath() {
		return "";
	}

	private void applyEffectParams(int index, String musicPath, String videoPath, boolean needApply) {
	}
	/**
	 * Returns the effect at index, or null when the list is absent or too short.
	 */
	private EffectItem effectAt(int index){
		if(effects != null && effects.size() > index && effects.size() >= 0)
			return effects.get(index);
		else
			return null;
	}

	/**
	 * Returns the selected effect, or null when the list is absent or the selection is out of
	 * range.
	 */
	private EffectItem currentEffect(){
		if(effects != null && effects.size() > selectedEffect && effects.size() >= 0)
			return effects.get(selectedEffect);
		else
			return null;
	}

	/**
	 * Begins a recording on either path. The system path starts at once and shows the timer, or
	 * rolls back and warns about storage if CameraFacade refuses. The GL path starts immediately
	 * when no effect is selected; with an effect it switches the audio type and starts the
	 * 3-second countdown instead.
	 */
	private void startRecording()
	{
		recording = true;
		// Dropping any queued timer tick keeps two tick chains from running at once.
		timeHandler.removeMessages(MSG_UPDATE_TIMER);
		if(useSystemRecorder) {
			boolean startSuccess = CameraFacade.getInstance().startRecording(new AudioRecorder.RecordCallback() {
				@Override
				public void onAmplitude(int amplitude) {

				}

				@Override
				public void onMaxDuration() {

				}

				@Override
				public void onError2() {

				}
			});
			if(startSuccess) {
				recordEndTime = System.currentTimeMillis() + maxDuration * 1000 + 20;
				refreshRecordControls();
				updateRecordTimer();
			}else
			{
				recording = false;
				Toast.makeText(this, getString(R.string.record_check_sd_card), Toast.LENGTH_SHORT).show();
			}
		}else{
			recordEndTime = System.currentTimeMillis() + maxDuration * 1000 + 20;
			refreshRecordControls();
			if(cameraRecorder != null) {
				stopMusicPlayer();

				EffectItem effect = currentEffect();
				if(effect != null && effect.type != 0){
					magicCameraView.setTypeAudio(1);
					timerText.setVisibility(View.GONE);
					startCountDown();
				}else{
					magicCameraView.setTypeAudio(0);
					updateRecordTimer();
					cameraRecorder.setRecording(recording);
				}
			}
		}
	}

	private void stopRecording()
	{
		timeHandler.removeMessages(MSG_UPDATE_TIMER);
		// Elapsed milliseconds, since recordEndTime was start + maxDuration*1000 + 20; starting at
		// 10000 ms and stopping at 15000 ms gives 15000 + 30020 - 40020 = 5000.
		recordDuration = System.currentTimeMillis() + maxDuration * 1000 + 20 - recordEndTime;
		if(useSystemRecorder) {
			recording = false;
			recordPath = CameraFacade.getInstance().getOutputPath(false);
			// CameraFacade reports failures as the words short, no or other instead of a path;
			// short gets the too-short message, the others a generic failure, and the preview
			// restarts.
			if (recordPath != null && (recordPath.equals("short") || recordPath.equals("no")|| recordPath.equals("other")))
			{
				if(recordPath.equals("short"))
					Toast.makeText(WndMediaRecorder.this, R.string.record_tooshort, Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(WndMediaRecorder.this, R.string.record_fail, Toast.LENGTH_SHORT).show();
				recordPath = "";
				CameraFacade.getInstance().startPreview(cameraHolder);
				return;
			}

			picPath = CameraFacade.getInstance().getThumbnailPath();
			setPreviewMode(View.VISIBLE);
		}else{
			// A stop during the countdown means nothing was captured yet, so there is no
			// finalising wait and the camera is not paused.
			boolean counting = countDown >= 0;
			if(recording && !counting)
				starting = true;
			recording = false;
			if (cameraRecorder != null) {
				cameraRecorder.setRecording(recording);
				if(!counting)
					cameraRecorder.onPause();
			}
			stopCountDown();
			releaseMvPlayer();
			setCameraBusy(false);
			stopMv();
			stopMusicPlayer();
		}
		refreshRecordControls();
		timerText.setVisibility(View.GONE);
	}

	private void stopMusicPlayer() {
		if(musicPlayer!=null){
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	private void stopCountDown(){
		countDown = -1;
		countDownHandler.removeMessages(MSG_COUNT_DOWN);
		countDownText.setVisibility(View.GONE);
	}

	/**
	 * Cancels the progress timer and frees the effect audio player; safe to call when neither
	 * exists.
	 */
	public void releaseMvPlayer(){
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
		if (mvPlayer != null) {
			mvPlayer.stop();
			mvPlayer.release();
			mvPlayer = null;
		}
	}
	/**
	 * Releases the MV player, hides its surface and turns MV mode off with the matching icon.
	 */
	private void stopMv(){
		if(mvPlayerController != null){
			mvPlayerController.release();
		}
		mvSurface.setVisibility(View.GONE);
		mvOn = false;
		refreshMvIcon();
	}

	/**
	 * Leaves the clip unsaved but keeps the activity open: stops playback, returns to recording
	 * mode and deletes the clip and thumbnail.
	 */
	private void discardAndClose() {
		releaseMediaPlayer();
		setPreviewMode(View.GONE);
		deleteTempFiles();
	}

	/**
	 * Deletes the clip and thumbnail, stops playback and closes the activity.
	 */
	private void finishAndClose() {
		deleteTempFiles();
		releaseMediaPlayer();
		finish();
	}

	/**
	 * Deletes the clip and thumbnail on a worker thread, each delete on its own so one failure
	 * does not skip the other; failures are ignored.
	 */
	private void deleteTempFiles() {
		new Thread() {
			@Override
			public void run() {
				super.run();

				try {
					if(recordPath != null)
						FileUtils.delete(new File(recordPath));
				} catch (Exception e) {
				}
				try {
					if(picPath != null)
						FileUtils.delete(new File(picPath));
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Builds and immediately shows a non-cancellable confirmation; confirming the restore dialog
	 * discards the clip and returns to the camera, confirming the cancel dialog deletes it and
	 * closes the activity.
	 */
	public Dialog createConfirmDialog(int hint, final int id) {
		SimpleHintDialog.Builder builder = new SimpleHintDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.hint));
		builder.setContent(getResources().getString(hint));
		builder.setPositiveButton(getResources().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(id == DLGID_RestoreConfirm)
							discardAndClose();
						else if(id == DLGID_CancelConfirm)
							finishAndClose();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		SimpleHintDialog dialog = builder.build();
		dialog.show();
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Only reachable on the GL path, where cameraRecorder is set; the beauty flag is passed along
	 * with the filter each time.
	 */
	private void applyFilter(MagicFilterType type) {
		cameraRecorder.setFilter(type, beautifyOn);
	}

	private static final int DLGID_CancelConfirm = 1;
	private static final int DLGID_RestoreConfirm = 0;
	private static final int MODE_RECORDING = 0;
	private static final int MODE_TEMP_FILE_PREVIEW = 1;

	/**
	 * Lists the effects from getEffects, highlighting selectedEffect; tapping an item selects it
	 * and applies its parameters, and tapping the selected one closes the list.
	 */
	private class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder>{


		@Override
		public int getItemCount()
		{
			ArrayList<EffectItem> effects = WndMediaRecorder.this.getEffects(false);
			if (effects != null)
			{
				return effects.size();
			}
			else
			{
				return 0;
			}
		}

		@Override
		public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_item_relayout, viewGroup, false);
			return new EffectViewHolder(view);
		}

		@Override
		public void onBindViewHolder(EffectViewHolder holder, final int position) {
			final EffectItem item= effectAt(position);
			if(holder == null || item == null)
				return;
			// Items are 67 dp wide; effect icons are 50 dp with a 15 dp top margin, while the type
			// 0 cancel entry uses a 30 dp icon with a 25 dp margin. The selection marker gets the
			// same size and margin as the icon.
			int width = DisplayUtil.dpToPx(67);
			int iconWidth = 50;
			int iconMargin = 15;
			if(item.type == 0){
				holder.iconView.setImageResource(R.drawable.mr_effect_cancel);
				iconWidth = 30;
				iconMargin = 25;
			}else
				ImageLoader.getInstance().loadImage(holder.iconView, item.iconPath);

			//通过代码设置图标和icon;
			iconWidth = DisplayUtil.dpToPx(iconWidth);
			iconMargin = DisplayUtil.dpToPx(iconMargin);
			RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
			iconLayoutParams.width = iconWidth;
			iconLayoutParams.height = iconWidth;
			iconLayoutParams.topMargin = iconMargin;

			RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) holder.selectedView.getLayoutParams();
			viewLayoutParams.width = iconWidth;
			viewLayoutParams.height = iconWidth;
			viewLayoutParams.topMargin = iconMargin;

			if(selectedEffect == position) {
				holder.nameText.setTextColor(getResources().getColor(R.color.font_color_3));
				holder.selectedView.setVisibility(View.VISIBLE);
			}else{
				holder.nameText.setTextColor(getResources().getColor(R.color.font_color_0));
				holder.selectedView.setVisibility(View.GONE);
			}

			holder.nameText.setText(item.name);

			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
			lp.width = width;
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(selectedEffect == position){
						setEffectListVisibility(View.GONE);
					}
					else{
						selectedEffect = position;
						selectedHolder = holder;

						applyEffectParams(item.type, item.musicPath, item.effectPath, true);

						// Rebinds every item so the old selection loses its highlight and the new
						// one gains it.
						effectAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		public class EffectViewHolder extends RecyclerView.ViewHolder
		{
			public View itemView;
			public ImageView iconView;
			public View selectedView;
			public TextView nameText;

			public EffectViewHolder(View view)
			{
				super(view);
				itemView = view;
				iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
				selectedView = itemView.findViewById(R.id.vSelected);
				nameText = (TextView) itemView.findViewById(R.id.tvName);
				ProgressBar loadProgress = (ProgressBar) itemView.findViewById(R.id.pbLoading);
			}
		}

	}

	public ArrayList getEffects(boolean reload) {
		return effects;
	}

	/**
	 * One effect entry; type 0 marks the no-effect entry, which disables the countdown, effect
	 * music and MV mode.
	 */
	public class EffectItem {
		public int type;
		public String name;
		public String iconPath;
		public String musicPath;
		public String effectPath;
		public String mvPath;
	}

	/**
	 * Keys for the launch extras read in readIntentExtras and for the result extras returned on
	 * save.
	 */
	public static class VideoIntentExtra
	{
		public static final String RecPath = "recPath";
		public static final String PicPath = "picPath";
		public static final String MinTime = "min_time";
		public static final String VIDEO_TYPE="video_type";//1私密视频
		public static final String IsPrivate = "isPrivateVideo";
	}

}
