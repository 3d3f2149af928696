/*
 * Drives a multi-step application screen that shows the current user's application state. The user
 * picks or records an intro video and two ID-card images, each uploaded through FileUploader, and
 * the collected AuthInfo is submitted through VideoGameCallManager. Results come back as EventBus
 * events on the main thread: upload results fill applyInfo with remote links, and manager events
 * refresh the page, load a saved application, or close the screen. refreshPageState picks the
 * visible panel from the user's auth state and AppUtils.isNotificationEnabled(), through showStep0
 * or showStep2. lastClickAction must be set before each picker launch, because onActivityResult
 * routes the picked file by it.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileUploader;
import com.brarano.app.net.message.AuthInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoResource;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.KeyboardAdjuster;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.picker.MediaPicker;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyMasterSuccessActivity extends BaseActivity {

    /**
     * The views below are assigned and later nulled by ApplyMasterSuccessActivity_ViewBinding from
     * the same package, so they cannot be private.
     */
    ScrollView scrollView;

    ImageButton ibBottom;

    TextView tvStep0Desc;

    ImageView ivIdCard1;

    ImageView ivIdCard0;

    EditText etFullname;

    EditText etIdCard;

    EditText etWeixin;

    ImageView ivBgHeader;

    TextView tvTitle;

    TextView tvStep;

    /**
     * Panel shown by showStep0 and hidden by showStep2 and by the approved state.
     */
    View layoutStep0;

    /**
     * Form panel handed to KeyboardAdjuster in showStep2.
     */
    View layoutStep1;

    Button buttonFirst;

    Button buttonOK;

    LinearLayout llGooglePoxy;

    RelativeLayout rlApproved;

    /**
     * Player for the chosen or saved video, hosted in R.id.replace; the old instance is removed
     * before a new one is added.
     */
    private PureVideoFragment pureVideoFragment;

    /**
     * True when the launching intent carried an isLogin extra; skipping and event type 93 then
     * also call openLoginPage.
     */
    private boolean needLogin = false;

    /**
     * Local path of the last picked or recorded video; onFileUploadEvent compares upload source
     * paths against it to recognise the video upload.
     */
    String videoPath;
    /**
     * Local paths of ID-card images waiting for upload; each is cleared once its upload result
     * arrives, so a later event with the same path no longer matches.
     */
    String idCard0Path;
    String idCard1Path;
    /**
     * Remote links of the two ID-card images, slot 0 for ivIdCard0 and slot 1 for ivIdCard1,
     * passed together to AuthInfo.setImgArray.
     */
    String[] idCardPaths = new String[2];

    /**
     * Application being built; created by the first matching upload result or replaced by a saved
     * one from event type 92, and while it is null both submit buttons do nothing.
     */
    AuthInfo applyInfo;

    /**
     * Set in onCreate and on event type 81; refreshPageState reads its own copy from the manager
     * instead of this field.
     */
    AnchorProfile currentGame;

    /**
     * Created on the first showStep2 and released in onDestroy.
     */
    KeyboardAdjuster stepHelper;

    /**
     * Copies a loaded application into the form; an image is loaded only when its link is
     * non-empty, so an empty link leaves the current picture.
     */
    private void fillApplyInfo() {
        if (applyInfo == null) {
            return;
        }

        etFullname.setText(applyInfo.getUserName());
        etIdCard.setText(applyInfo.getIdentifyId());
        etWeixin.setText(applyInfo.getQwId());

        if (!StringUtils.isEmpty(applyInfo.getImage0())) {
            ImageLoader.getInstance().loadImage(ivIdCard0, applyInfo.getImage0());
        }
        if (!StringUtils.isEmpty(applyInfo.getImage1())) {
            ImageLoader.getInstance().loadImage(ivIdCard1, applyInfo.getImage1());
        }
    }

    private void openLoginPage() {
        PageRouter.openMainMatches();
    }

    /**
     * Chooses the visible state from the current user: no user shows step 0 as editable, auth
     * state 2 locks the inputs, auth state 1 shows only rlApproved, and any other value unlocks
     * the form for submission.
     */
    private void refreshPageState() {
        // Reads the user from the manager on every call, so the result follows the manager's
        // latest data; this local hides the field of the same name.
        AnchorProfile currentGame = VideoGameCallManager.getSingleton().getCurrentUser();
        tvTitle.setVisibility(View.VISIBLE);
        if (currentGame == null) {
            showStep0(false);
            return;
        }

        tvTitle.setText(StringUtils.formatString(getString(R.string.apply_master_title_1), currentGame.getNickName()));
        // imageUrl stays null when the head image is empty, so only defaultResId is given to the
        // loader.
        String imageUrl = null;
        if (!StringUtils.isEmpty(currentGame.getHeadImg())) {
            imageUrl = currentGame.getHeadImg();
        }

        int defaultResId = R.drawable.host_c_bg;
        ImageLoader.getInstance().loadIntoView(ivBgHeader, imageUrl, defaultResId);

        // For auth state 2 the panel depends on isNotificationEnabled(): the form when it returns
        // false, otherwise step 0 with its buttons disabled.
        if (currentGame.getAuthState() == 2) {
            // 审核中

            if (!AppUtils.isNotificationEnabled()) {
                showStep2();
            } else {
                showStep0(true);
            }

            // Overrides the step title that showStep2 has just set.
            tvStep.setText(R.string.applay_review_tip);

            etFullname.setEnabled(false);
            etIdCard.setEnabled(false);
            etWeixin.setEnabled(false);

            ivIdCard0.setEnabled(false);
            ivIdCard1.setEnabled(false);

            buttonOK.setEnabled(false);
            buttonOK.setText(ResourceUtils.getString(R.string.passing));
        } else if (currentGame.getAuthState() == 1) {
            // Approved: both step panels and both headings are hidden, leaving rlApproved.
            layoutStep0.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlApproved.setVisibility(View.VISIBLE);

            tvStep.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            // Any other auth state re-enables every input and the submit button, undoing an
            // earlier lock.
            etFullname.setEnabled(true);
            etIdCard.setEnabled(true);
            etWeixin.setEnabled(true);

            ivIdCard0.setEnabled(true);
            ivIdCard1.setEnabled(true);

            buttonOK.setEnabled(true);
            buttonOK.setText(ResourceUtils.getString(R.string.commit_apply));
        }
    }

    /**
     * When isNotificationEnabled() is true, buttonFirst submits directly, so passing disables it
     * along with the video picker. When it is false, buttonFirst only moves on to the form and
     * stays enabled, and llGooglePoxy is hidden.
     */
    private void showStep0(boolean passing) {
        layoutStep0.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        rlApproved.setVisibility(View.GONE);

        if (AppUtils.isNotificationEnabled()) {
            tvStep.setVisibility(View.VISIBLE);
            llGooglePoxy.setVisibility(View.VISIBLE);
            if (passing) {
                ibBottom.setEnabled(false);
                buttonFirst.setEnabled(false);
                buttonFirst.setText(ResourceUtils.getString(R.string.passing));
            } else {
                ibBottom.setEnabled(true);
                buttonFirst.setEnabled(true);
                buttonFirst.setText(ResourceUtils.getString(R.string.commit_apply));
            }
        } else {
            if (passing) {
                ibBottom.setEnabled(false);
            } else {
                ibBottom.setEnabled(true);
            }
            buttonFirst.setEnabled(true);
            tvStep.setVisibility(View.VISIBLE);
            llGooglePoxy.setVisibility(View.GONE);
            buttonFirst.setText(ResourceUtils.getString(R.string.btn_continue));
        }
    }

    /**
     * Shows the form panel inside scrollView and refills it from applyInfo.
     */
    private void showStep2() {
        tvStep.setText(R.string.apply_master_step2_title);
        layoutStep0.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        rlApproved.setVisibility(View.GONE);

        if (stepHelper == null) {
            stepHelper = new KeyboardAdjuster(this, layoutStep1);
        }
        stepHelper.registerLayoutListener();

        fillApplyInfo();
    }

    public void layoutHelpOnClick() {
        PageRouter.openWeb(ApiUrls.HELP_URL);
    }

    public void tvGoogleRuleOnClick() {
        PageRouter.openWeb(ApiUrls.RULE_URL);
    }

    public void tvRuleOnClick() {
        PageRouter.openWeb(ApiUrls.RULE_URL);
    }

    /**
     * Does nothing until a video upload has given applyInfo a video URL. After that it either
     * submits at once or moves to the form, following the same isNotificationEnabled() switch as
     * showStep0.
     */
    public void buttonFirstOnClick() {
        if (applyInfo == null || applyInfo.getVideoUrl() == null) {
            return;
        }

        if (AppUtils.isNotificationEnabled()) {
            VideoGameCallManager.getSingleton().submitAuthInfo(applyInfo);
            // Opens the Apply_host page right after submitting, without waiting for a result.
            PageRouter.openPageByTitle(this, "Apply_host");
        } else {
            showStep2();
        }
    }

    /**
     * Closes the page, first going through openLoginPage when needLogin is set.
     */
    public void layoutSkipOnClick() {
        if (needLogin) {
            openLoginPage();
        }

        finish();
    }

    /**
     * Final submit from the form. It needs an uploaded video, and when isNotificationEnabled() is
     * false it also needs both ID-card links. The typed fields are copied into applyInfo only
     * after these checks pass, so a rejected tap leaves applyInfo unchanged.
     */
    public void buttonOKOnClick() {
        boolean hasIdCard4Apply = !AppUtils.isNotificationEnabled();
        if (applyInfo == null || StringUtils.isEmpty(applyInfo.getVideoUrl())) {
            return;
        }

        if (hasIdCard4Apply &&
                (StringUtils.isEmpty(applyInfo.getImage0()) || StringUtils.isEmpty(applyInfo.getImage1()))) {
            ToastUtils.showLongRes(R.string.check_identy_card);
            return;
        }

        applyInfo.setUserName(etFullname.getText().toString());
        applyInfo.setIdentifyId(etIdCard.getText().toString());
        applyInfo.setQwId(etWeixin.getText().toString());

        VideoGameCallManager.getSingleton().submitAuthInfo(applyInfo);

        PageRouter.openPageByTitle(this, "Apply_host");
    }

    /**
     * Offers two video sources in a dialog; the child index follows the order of dialogItems, 0
     * for create_video and 1 for video_upload, and each launches MediaPicker with different flags.
     */
    public void ibBottomOnClick() {
        // Set before the dialog opens so that onActivityResult sends the picked file to the video
        // branch.
        lastClickAction = "ibBottomOnClick";

        int[] dialogItems = new int[]{R.string.create_video,
                R.string.video_upload};
        final ApplyMasterSuccessActivity activity = this;
        DialogUtils.showItemList(this, new DialogCallback() {

            @Override
            public void onButtonClick(int whichGroup, int whichChild) {
            }

            @Override
            public void onCheckChanged(int whichGroup, int whichChild, int menuId) {
                if (whichGroup == 0) {
                    switch (whichChild) {
                        case 0:
                            MediaPicker.pick(activity, true, true, false);
                            break;
                        case 1:
                            MediaPicker.pick(activity, true, false, false);
                            break;
                        default:
                            break;
                    }
                }

            }
        }, dialogItems, 0);
    }

    /**
     * Both ID-card pickers use the same MediaPicker call; only lastClickAction tells their results
     * apart.
     */
    public void ivIdCard0OnClick() {
        lastClickAction = "ivIdCard0OnClick";

        MediaPicker.pick(this, false, false, false);
    }

    public void ivIdCard1OnClick() {
        lastClickAction = "ivIdCard1OnClick";

        MediaPicker.pick(this, false, false, false);
    }

    /**
     * Name of the handler that last launched a picker; onActivityResult switches on these exact
     * strings, so renaming a handler means changing the matching case.
     */
    private String lastClickAction;

    /**
     * Each accepted file is shown, stored as a local path and uploaded, and a progress dialog
     * stays up until onFileUploadEvent dismisses it. Picker results are routed by lastClickAction,
     * and recorder results always go to the video.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MediaPicker.REQUEST_CODE:
                // A cancelled pick, missing data or no recorded action leaves every field as it
                // was.
                if (RESULT_OK != resultCode || data == null || lastClickAction == null) {
                    return;
                }

                ArrayList<String> pathsJson = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is used.
                if (ListUtil.isEmpty(pathsJson) || StringUtils.isEmpty(pathsJson.get(0))) {
                    return;
                }

                switch (lastClickAction) {
                    case "ivIdCard1OnClick":
                        ImageLoader.getInstance().loadFile(ivIdCard1, pathsJson.get(0));
                        idCard1Path = pathsJson.get(0);
                        // Both ID-card images upload with type 1; onFileUploadEvent tells them
                        // apart by the stored source path, not by the type.
                        FileUploader.getInstance().uploadFile((byte) 1, idCard1Path);
                        showProcessDialog();
                        break;
                    case "ibBottomOnClick":
                        // Stored before uploading so that the upload result can be matched to the
                        // video by path.
                        videoPath = pathsJson.get(0);
                        // 替换主播主页的视频
                        if (!StringUtils.isEmpty(videoPath)) {
                            VideoResource videoResource = new VideoResource();
                            videoResource.setMediaUrl(videoPath);
                            // Removing the old fragment first keeps a single player in
                            // R.id.replace.
                            if (pureVideoFragment != null) {
                                FragmentUtils.removeFragment(getSupportFragmentManager(),
                                        pureVideoFragment);
                            }
                            pureVideoFragment = PureVideoFragment.newInstance(videoResource);
                            FragmentUtils.replaceFragment(getSupportFragmentManager(),
                                    R.id.replace,
                                    pureVideoFragment);

                            // Fades the header out over 2000 ms, only while it is still visible.
                            if (ivBgHeader.getVisibility() == View.VISIBLE) {
                                YoYo.with(Techniques.FadeOut)
                                        .duration(2000)
                                        .playOn(ivBgHeader);
                            }
                        }

                        // Video uploads use type 3.
                        FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                        showProcessDialog();
                        break;
                    case "ivIdCard0OnClick":
                        ImageLoader.getInstance().loadFile(ivIdCard0, pathsJson.get(0));
                        idCard0Path = pathsJson.get(0);
                        FileUploader.getInstance().uploadFile((byte) 1, idCard0Path);
                        showProcessDialog();
                        break;
                    default:
                        break;
                }

                break;
            // Recorder result: recPath is the video and picPath an image shown on ibBottom; an
            // empty recPath ends handling with nothing changed.
            case MediaPicker.RECORD_REQUEST_CODE:
                if (RESULT_OK != resultCode) {
                    return;
                }

                String recordPath = data.getStringExtra("recPath");
                String picPath = data.getStringExtra("picPath");

                if (recordPath == null || recordPath.length() == 0) {
                    return;
                }

                videoPath = recordPath;
                Glide.with(this).load(picPath).into(ibBottom);
                // 替换主播主页的视频
                if (!StringUtils.isEmpty(videoPath)) {
                    VideoResource videoResource = new VideoResource();
                    videoResource.setMediaUrl(videoPath);
                    if (pureVideoFragment != null) {
                        FragmentUtils.removeFragment(getSupportFragmentManager(),
                                pureVideoFragment);
                    }
                    pureVideoFragment = PureVideoFragment.newInstance(videoResource);
                    FragmentUtils.replaceFragment(getSupportFragmentManager(),
                            R.id.replace,
                            pureVideoFragment);

                    if (ivBgHeader.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.FadeOut)
                                .duration(2000)
                                .playOn(ivBgHeader);
                    }
                }

                FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                showProcessDialog();
                break;
            // Request code 234 is accepted and ignored.
            case 234:
                break;
            default:
                break;

        }
    }

    /**
     * Reads needLogin, asks VideoGameCallManager for data, and renders at once when a user is
     * already known. Otherwise it asks the manager to load one, and the type 81 branch of
     * onVideoGameMgrEvent stores the user and refreshes when that event arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // needLogin depends only on whether the key is present, not on its value.
            needLogin = bundle.containsKey("isLogin");
        }

        // Header visible and form hidden until refreshPageState picks a state.
        ivBgHeader.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        VideoGameCallManager.getSingleton().requestFriendMessage();
        currentGame = VideoGameCallManager.getSingleton().getCurrentUser();
        if (currentGame != null) {
            refreshPageState();
        } else {
            VideoGameCallManager.getSingleton().loadPendingUser();
        }

        VideoGameCallManager.getSingleton().requestVideoGameInfo();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Releases the keyboard helper only if showStep2 ever created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (stepHelper != null) {
            stepHelper.release();
        }
    }

    /**
     * description：文件上传事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploader.UploadResult result) {
        // A result without a source path or link only closes the progress dialog and changes
        // nothing else.
        if (result == null
                || StringUtils.isEmpty(result.getSourcePath())
                || StringUtils.isEmpty(result.getLink())) {
            dismissProcessDialog();
            return;
        }

        ULog.logLine("onFileUploadEvent getProgress:" + result.getStatus());

        dismissProcessDialog();
        // The source path decides which value the link fills: the video URL or one of the two
        // ID-card slots.
        if (result.getSourcePath().equals(videoPath)) {
            if (applyInfo == null) {
                applyInfo = new AuthInfo();
            }

            applyInfo.setVideoUrl(result.getLink());
        } else if (result.getSourcePath().equals(idCard0Path)) {
            // Example: card 0 returns link L0 while applyInfo already holds a saved image1 X and
            // slot 1 is empty; the array becomes {L0, X}, so setImgArray keeps the other saved
            // image.
            idCardPaths[0] = result.getLink();
            if (applyInfo == null) {
                applyInfo = new AuthInfo();
            } else if (idCardPaths[1] == null) {
                idCardPaths[1] = applyInfo.getImage1();
            }

            applyInfo.setImgArray(idCardPaths);
            // Cleared so that the same path cannot match again.
            idCard0Path = null;
        } else if (result.getSourcePath().equals(idCard1Path)) {
            idCardPaths[1] = result.getLink();
            if (applyInfo == null) {
                applyInfo = new AuthInfo();
            } else if (idCardPaths[0] == null) {
                idCardPaths[0] = applyInfo.getImage0();
            }

            applyInfo.setImgArray(idCardPaths);
            // Cleared for the same reason as idCard0Path above.
            idCard1Path = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        // Negative event types are ignored; only types 81, 105, 92 and 93 are handled, and all
        // others fall through.
        if (event == null || event.getEventType() < 0) {
            return;
        }

        switch (event.getEventType()) {
            case 81:

                // Type 81 stores the current user before refreshing; type 105 only refreshes.
                currentGame = VideoGameCallManager.getSingleton().getCurrentUser();
                refreshPageState();

                break;
            case 105:

                refreshPageState();

                break;
            case 92:

                if (event.getPayload() == null) {
                    return;
                }

                // Type 92 replaces applyInfo with the payload, refills the form, and plays the
                // saved video with its thumbnail.
                applyInfo = (AuthInfo) event.getPayloadGeneric();
                fillApplyInfo();

                if (!StringUtils.isEmpty(applyInfo.getVideoUrl())) {
                    VideoResource videoResource = new VideoResource();
                    videoResource.setMediaUrl(applyInfo.getVideoUrl());
                    videoResource.setImageUrl(applyInfo.getVideoThumb());
                    if (pureVideoFragment != null) {
                        FragmentUtils.removeFragment(getSupportFragmentManager(),
                                pureVideoFragment);
                    }
                    pureVideoFragment = PureVideoFragment.newInstance(videoResource);
                    FragmentUtils.replaceFragment(getSupportFragmentManager(),
                            R.id.replace,
                            pureVideoFragment);

                    // This fade lasts 3000 ms, longer than the 2000 ms used after a local pick.
                    if (ivBgHeader.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.FadeOut)
                                .duration(3000)
                                .playOn(ivBgHeader);
                    }
                }

                break;
            case 93:

                // Type 93 ends the flow: the login page if needed, a success toast only for result
                // code 0, then the personal tag page and finish whatever the result code.
                if (needLogin) {
                    openLoginPage();
                }

                if (event.getResultCode() == 0) {
                    ToastUtils.showShortRes(R.string.apply_master_success);
                }

                PageRouter.openPersonalTag();
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videogame_apply_master_success;
    }


}
