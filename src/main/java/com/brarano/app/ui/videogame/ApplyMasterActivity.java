/*
 * Lets a user apply to become a host by attaching a video. Tapping the thumbnail offers to record
 * or pick a video through MediaPicker; onActivityResult takes the chosen path, shows it and starts
 * an upload, and onFileUploadEvent stores the returned URL in videoInfo. The submit button passes
 * videoInfo to VideoGameCallManager.applyMaster. onCreate asks the manager for apply and master
 * info, and onVideoGameMgrEvent reacts to manager events by type, replacing masterInfo or
 * videoInfo or leaving the page. Both event handlers run on the main thread through EventBus.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileUploader;
import com.brarano.app.net.message.AuthInfo;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.video.VideoResource;
import com.brarano.app.util.KeyboardAdjuster;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.picker.MediaPicker;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyMasterActivity extends BaseActivity {

    RoundedImageView ibBottom;
    Button buttonFirst;
    LinearLayout llGooglePoxy;
    KeyboardAdjuster uploader;
    /**
     * Names the tap that opened the picker; onActivityResult maps it to an action and ignores
     * picker results while it is null.
     */
    private String pendingAction;
    AuthInfo videoInfo;
    /**
     * Local path of the chosen or recorded video; upload results are matched against it by exact
     * string equality.
     */
    String videoPath;
    AnchorProfile masterInfo;
    /**
     * Local paths awaiting upload for the two image slots; each is set to null once its result
     * arrives, so a repeated result for that path is ignored.
     */
    String firstImagePath;
    String secondImagePath;
    /**
     * Slot 0 and slot 1 hold the uploaded URLs of the first and second image.
     */
    String[] imgArray = new String[2];
    /**
     * True when the launching intent's extras contain an "isLogin" key, whatever its value.
     */
    private boolean loginRequired = false;

    private void checkVideoInfo() {
        if (videoInfo == null) {
        }
    }

    /**
     * Called only for event type 93, before the activity finishes.
     */
    private void showNotice() {
        PageRouter.openMainMatches();
    }

    /**
     * Does nothing unless an uploaded video URL exists and notifications are enabled; otherwise
     * the tap is silently ignored.
     */
    public void buttonFirstOnClick() {
        if (videoInfo != null && videoInfo.getVideoUrl() != null
                && AppUtils.isNotificationEnabled()) {
            VideoGameCallManager.getSingleton().applyMaster(videoInfo);
            PageRouter.openPageByTitle(ApplyMasterActivity.this, "Apply_host");
        }
    }

    public void ibBottomOnClick() {
        // Set before the dialog opens so onActivityResult can tell which tap the picker result
        // belongs to.
        pendingAction = "ibBottomOnClick";
        // Captured because "this" inside the anonymous callback refers to the callback rather than
        // the activity.
        final ApplyMasterActivity activity = this;
        DialogUtils.showItemList(this, new DialogCallback() {
            @Override
            public void onButtonClick(int id, int direct) {
            }

            @Override
            public void onCheckChanged(int id, int select, int param) {
                // Only callbacks with id 0 are handled; item 0 (create video) and item 1 (upload
                // video) open the picker with different third arguments.
                if (id == 0) {
                    if (select == 0) {
                        MediaPicker.openPicker(activity, true, true, false);
                    } else if (select == 1) {
                        MediaPicker.openPicker(activity, true, false, false);
                    }
                }
            }
        }, new int[]{R.string.create_video, R.string.video_upload}, 0);


    }

    public void layoutHelpOnClick() {
        PageRouter.openWeb(ApiUrls.HELP_URL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays -1 unless pendingAction is recognised; only "ibBottomOnClick" maps to 0, and any
        // other value reaches the default branch and returns.
        int action = -1;
        switch (requestCode) {
            // picked from the media picker
            case MediaPicker.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null
                        && pendingAction != null) {
                    // Only the first selected path is used; an empty list or an empty first path
                    // ends the handling without touching the current video.
                    ArrayList<String> selectList = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    if (ListUtil.isEmpty(selectList)) {
                        return;
                    }

                    if (StringUtils.isEmpty(selectList.get(0))) {
                        return;
                    }
                    switch (pendingAction) {
                        case "ibBottomOnClick":
                            action = 0;
                            break;
                    }
                    switch (action) {
                        case 0:
                            videoPath = selectList.get(0);
                            if (!StringUtils.isEmpty(videoPath)) {
                                VideoResource videoResource = new VideoResource();
                                videoResource.setMediaUrl(videoPath);
                                Glide.with(this).load(videoPath).into(ibBottom);
                            }
                            // The upload is reported back through onFileUploadEvent, which
                            // recognises it by comparing the local path with videoPath.
                            FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                            // Dismissed in onFileUploadEvent on both success and failure.
                            showProcessDialog();
                            break;
                        default:
                            return;
                    }
                }
                break;
            // recorded with the camera
            case MediaPicker.RECORD_REQUEST_CODE:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String recPath = data.getStringExtra("recPath");
                String picPath = data.getStringExtra("picPath");
                // An empty or missing recording path leaves the previous video in place.
                if (recPath == null || recPath.length() == 0) {
                    return;
                }
                videoPath = recPath;

                // A recording shows its separate picture path as the thumbnail, whereas a picked
                // video loads the video path itself.
                Glide.with(this).load(picPath).into(ibBottom);
                if (!StringUtils.isEmpty(videoPath)) {
                    VideoResource videoResource = new VideoResource();
                    videoResource.setMediaUrl(videoPath);
                }
                FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                showProcessDialog();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            loginRequired = data.containsKey("isLogin");

        }
        // Apply info is requested on every create; master info is fetched only when the manager
        // has none yet, and otherwise the UI is refreshed straight away.
        VideoGameCallManager.getSingleton().loadApplyInfo();
        masterInfo = VideoGameCallManager.getSingleton().getMasterInfo();
        if (masterInfo != null) {
            refreshUi();
        } else {
            VideoGameCallManager.getSingleton().loadMasterInfo();
        }
        VideoGameCallManager.getSingleton().refreshMasterState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            uploader.release();
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploader.UploadResult res) {
        if (res == null) {
            return;
        }
        // A result without a local path or URL is a failed upload: the process dialog is dismissed
        // and no slot is filled.
        if (StringUtils.isEmpty(res.getLocalPath()) || StringUtils.isEmpty(res.getUrl())) {
            // After this point a result whose local path matches none of the three tracked paths
            // only dismisses the dialog.
            dismissProcessDialog();
            return;
        }
        ULog.logLine("onFileUploadEvent getProgress:" + res.getProgress());
        dismissProcessDialog();
        // Paths are checked in order video, first image, second image, so a path equal to several
        // of them is treated as the video.
        if (res.getLocalPath().equals(videoPath)) {
            // videoInfo is created on the first successful upload if no manager event has supplied
            // one yet.
            if (videoInfo == null) {
                videoInfo = new AuthInfo();
            }
            videoInfo.setVideoUrl(res.getUrl());
            Glide.with(this).load(videoPath).into(ibBottom);
        } else if (res.getLocalPath().equals(firstImagePath)) {
            imgArray[0] = res.getUrl();
            if (videoInfo == null) {
                videoInfo = new AuthInfo();
            }
            videoInfo.setImgArray(imgArray);
            firstImagePath = null;
        } else if (res.getLocalPath().equals(secondImagePath)) {
            imgArray[1] = res.getUrl();
            if (videoInfo == null) {
                videoInfo = new AuthInfo();
            }
            videoInfo.setImgArray(imgArray);
            secondImagePath = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        // Events with a negative type are ignored.
        if (event == null || event.getEventType() < 0) {
            return;
        }
        switch (event.getEventType()) {
            case 81:
                // Type 81 re-reads master info from the manager singleton.
                masterInfo = VideoGameCallManager.getSingleton().getMasterInfo();
                refreshUi();
                break;
            case 92:
                // The guard checks getData, but the value taken below is getPayload, cast to
                // AuthInfo.
                if (event.getData() == null) {
                    return;
                }
                // Replaces the whole object, so URLs uploaded earlier in this session are no
                // longer held by videoInfo.
                videoInfo = (AuthInfo) event.getPayload();
                checkVideoInfo();
                refreshUi();
                if (!StringUtils.isEmpty(videoInfo.getVideoUrl())) {
                    VideoResource videoResource = new VideoResource();
                    videoResource.setMediaUrl(videoInfo.getVideoUrl());
                    videoResource.setImageUrl(videoInfo.getVideoThumb());
                    Glide.with(this).load(videoInfo.getVideoUrl()).into(ibBottom);
                }
                break;
            case 93:
                // For type 93 the order is: open the main matches page if loginRequired, toast
                // success only when the result is 0, then always open the personal tag page and
                // close this one.
                if (loginRequired) {
                    showNotice();
                }
                int ret = event.getResult();
                if (ret == 0) {
                    ToastUtils.showShortRes(R.string.apply_master_success);
                }
                PageRouter.openPersonalTag();
                finish();
                break;
            case 105:
                refreshUi();
                break;
        }
    }

    public void tvGoogleRuleOnClick() {
        PageRouter.openWeb(ApiUrls.GOOGLE_RULE_URL);
    }

    private void refreshUi() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videogame_apply_master;
    }

}
