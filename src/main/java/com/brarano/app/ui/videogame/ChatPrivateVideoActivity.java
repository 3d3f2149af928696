/*
 * Plays one private video in a looping player and shows its diamond value, its purchase state and
 * a save button. getExtra fills fields from the launch intent: an optional serialized message plus
 * loose values for diamond count, purchase flag, source type, thumbnail URL and video URL.
 * loadVideo, run from onCreate, picks the URLs, giving the message's media priority over the
 * extras. It then registers this activity as receiver for a message lookup by video URL,
 * configures the player and calls refreshViews to lay out the labels. A save request returns as a
 * VideoResult event, and a found message arrives through onMessageAccepted; both end in
 * updateSaveButton.
 */
package com.brarano.app.ui.videogame;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarano.app.message.UMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.AbstractGameChat;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.view.VGBaseGsyVideoView;
import com.brarano.app.util.ExchangeTextFormatter;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.vikko.im.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPrivateVideoActivity extends BaseActivity implements AbstractGameChat.ReceiverCallback {
    /**
     * Parsed from the "msg" extra; null when the extra is absent or unparseable. While it is null,
     * the loose URL extras are used and the withdraw/apply button is shown.
     */
    private UMessage privateVideoInfo;
    private String thumbUrl = null;
    private String videoUrl = null;
    GSYVideoOptionBuilder videoOptionBuilder;

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.videoView)
    VGBaseGsyVideoView videoView;
    @BindView(R.id.tvDiamondDesc)
    TextView tvDiamondDesc;
    @BindView(R.id.tvDimond)
    TextView tvDimond;
    @BindView(R.id.tvWithDraw)
    TextView tvWithDraw;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvApplyDesc)
    TextView tvApplyDesc;
    /**
     * Set from the "diamond" extra, but refreshViews overwrites it with the current user's chat
     * video total when both a user and a message are present.
     */
    int diamondCount = 0;
    /**
     * A value of 1 forces the purchased state; any other value lets the message's own buy flag
     * decide.
     */
    int purchased = 0;
    /**
     * Source 1 hides the save row. The value comes from the extra and may be overwritten by the
     * message's extra params.
     */
    int sourceType = 0;
    /**
     * Derives three flags before touching any view. purchased is true if the extra was 1 or the
     * message says the video was bought; verification comes from the current user; hasSaved comes
     * from the message. Without a current user, all three stay false and the count and source type
     * keep their extra values.
     */
    private void refreshViews(){
        boolean purchased = false;
        if (this.purchased == 1){
            purchased = true;
        }
        boolean isIdentityVerified = false;
        boolean hasSaved = false;
        AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
        if (user != null){
            isIdentityVerified = user.isIdentityVerified();
            if (privateVideoInfo != null){
                diamondCount= user.getChatVideoTotal();
                if (purchased == false){
                    purchased = privateVideoInfo.isHasBuyPrivateVideo();
                }
                hasSaved = privateVideoInfo.isHasSavedPrivateVideo();

                if (privateVideoInfo.getExtra_params_video_game()!=null){
                    String vString = privateVideoInfo.getExtra_params_video_game().get("sourceType");
                    if (vString != null) {
                        // A non-numeric sourceType in the message is ignored, and the earlier
                        // value is kept.
                        try {
                            sourceType = Integer.parseInt(vString);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        int count = this.diamondCount;
        // Verified users see the withdraw text and, unless the video came from source 1, the save
        // row; unverified users see the apply text and no save row.
        if (isIdentityVerified){
            tvApplyDesc.setVisibility(View.GONE);
            tvWithDraw.setText(R.string.dialog_withdraw);
            // videos from source type 1 cannot be saved
            if (sourceType == 1){
                rlSave.setVisibility(View.GONE);
            }else{
                rlSave.setVisibility(View.VISIBLE);
                this.updateSaveButton(hasSaved);
            }
        }else{
                tvWithDraw.setText(R.string.apply);
                rlSave.setVisibility(View.GONE);
                if (this.privateVideoInfo != null){
                    tvApplyDesc.setVisibility(View.GONE);
                }else{
                    tvApplyDesc.setVisibility(View.VISIBLE);
                }
        }

        // The withdraw/apply button shows only when no message was passed, whatever text was
        // chosen above.
        if (this.privateVideoInfo != null){
            tvWithDraw.setVisibility(View.GONE);
        }else{
            tvWithDraw.setVisibility(View.VISIBLE);
        }
        // Builds "count = exchange" and colours only the exchange part; for example, a count of 50
        // gives "50 = " followed by the formatter output, with the span starting at index 5.
        String exchangeText = ExchangeTextFormatter.getExchangeText(count);
        String strMessage2 = count + " = " + exchangeText;
        int location = strMessage2.indexOf(exchangeText);
        SpannableStringBuilder ss = new SpannableStringBuilder(strMessage2);
        ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2));
        ss.setSpan(span, location, location + exchangeText.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDimond.setText(ss);

        this.updateDiamondDesc(purchased);
    }

    /**
     * Picks the viewed or unviewed string, fills its placeholder with diamondCount, then covers
     * the "[diamond]" marker with the diamond icon. If the marker is missing, indexOf returns -1
     * and setSpan throws; the catch logs this and the label keeps its earlier text.
     */
    private void updateDiamondDesc(boolean purchased ){
        String strDiamondDesc = "";
        if (purchased){
            strDiamondDesc = StringUtils.format(getResources().getString(R.string.private_video_viewed_desc),"" + diamondCount);
        }else{
            strDiamondDesc = StringUtils.format(getResources().getString(R.string.private_video_unviewed_desc),"" + diamondCount);
        }
        try{
            SpannableStringBuilder builder = new SpannableStringBuilder(strDiamondDesc);
            ImageSpan googleSpan = new ImageSpan(this,R.drawable.gameover_icon_dia,ImageSpan.ALIGN_BASELINE);
            int location = strDiamondDesc.indexOf("[diamond]");
            // 9 is the length of "[diamond]".
            builder.setSpan(googleSpan, location, location+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvDiamondDesc.setText(builder);
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * A saved video gets a disabled button with the saved label and background; otherwise the
     * button is enabled so the user can save.
     */
    private void updateSaveButton(boolean hasSaved) {
        if (hasSaved){
            tvSave.setText(R.string.saved_uper);
            tvSave.setBackgroundResource(R.drawable.bg_corner_6_font_color_4);
            tvSave.setEnabled(false);
        }else{
            tvSave.setText(R.string.save_uper);
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.bg_corner_6_font_color_7);
        }
    }

    private void loadVideo(){
        String thumbUrl = this.thumbUrl;
        String videoUrl = this.videoUrl;

        if (privateVideoInfo != null){
            UMessage.Media media = privateVideoInfo.getMedia();
            if (media != null){
                thumbUrl = media.thumbnailUrl;
                videoUrl = media.videoUrl;
            }
        }

        PrivateChatManager.getSingleton().setReceiverListener(this);
        PrivateChatManager.getSingleton().getMessageByVideoUrl(videoUrl);

        Uri localUri = null;
        if (videoUrl != null && videoUrl.contains("http") == false){
            try{
                localUri = Uri.fromFile(new File(videoUrl));
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        ImageLoader.getInstance().loadIntoView2((View) videoView.getCoverImage(),thumbUrl,0);
        this.videoOptionBuilder = new GSYVideoOptionBuilder();
        // Playback loops and caches while playing, and the view does not rotate automatically; the
        // three callbacks only defer to the base class.
        videoOptionBuilder.setIsTouchWiget(false)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)//需要横屏重力感应
                .setHideKey(true)//全屏时是否需要隐藏小部件
                .setLooping(true)
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(false)
                .setShowPauseCover(false)
                .setSoundTouch(false)
                .setIsTouchWiget(true)
                .setIsTouchWigetFull(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                });
        if (localUri != null){
            videoOptionBuilder.setUrl(localUri.toString());
        }else{
            videoOptionBuilder.setUrl(videoUrl);
        }

        videoOptionBuilder.build(videoView);
        // Labels are refreshed at this point so they reflect both the extras and the parsed
        // message.
        this.refreshViews();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_private_video;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        if (this.getIntent() != null){
            Bundle extras = this.getIntent().getExtras();
            if (extras.containsKey("msg")){
                try{
                    String strMessage = extras.getString("msg");
                    this.privateVideoInfo = new Gson().fromJson(strMessage, UMessage.class);
                }catch(Exception e){
                }
            }

            if (extras.containsKey("diamond")){
                try{
                    String countStr = extras.getString("diamond");
                    this.diamondCount = Integer.parseInt(countStr);
                }catch(Exception e){
                }
            }

            if (extras.containsKey("buyed")){
                try{
                    String purchased = extras.getString("buyed");
                    this.purchased = Integer.parseInt(purchased);
                }catch(Exception e){
                }
            }

            if (extras.containsKey("sourceType")){
                try{
                    String value = extras.getString("sourceType");
                    this.sourceType = Integer.parseInt(value);
                }catch(Exception e){
                }
            }
            if (extras.containsKey("thumbUrl")){
                this.thumbUrl = extras.getString("thumbUrl");
            }

            if (extras.containsKey("videoUrl")){
                this.videoUrl = extras.getString("videoUrl");
            }
        }
    }

    @OnClick(R.id.tvWithDraw)
    public void onClickApplyOrWithdraw(){
        AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
        if (user != null && user.isIdentityVerified()){
            PageRouter.openDefaultWeb(2);
        }else{
            PageRouter.openAuthHost();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        this.finish();
    }

    @OnClick(R.id.tvSave)
    public void onClickSave(){
        String thumbUrl = this.thumbUrl;
        String videoUrl = this.videoUrl;

        if (privateVideoInfo != null){
            UMessage.Media media = privateVideoInfo.getMedia();
            if (media != null){
                thumbUrl = media.thumbnailUrl;
                videoUrl = media.videoUrl;
            }
        }
        if (StringUtils.isEmpty(thumbUrl) == false && StringUtils.isEmpty(videoUrl) == false){
            VideoGameManager2.getSingleton().requestSaveVideo(videoUrl,thumbUrl,"1");
            this.showProcessDialogNoMsg();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tvTitle.setText(("") );
        this.loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player GSYVideoManager holds. Clearing the receiver afterwards stops
        // later lookups from calling back into a destroyed activity.
        GSYVideoManager.releaseAllVideos();
        dismissProcessDialog();
        PrivateChatManager.getSingleton().setReceiverListener((AbstractGameChat.ReceiverCallback) null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Only command 154 with result code 0 counts as saved; in that case the chat manager is told
     * the video's origin URL is saved. Any other result, including results for other commands,
     * leaves the save button enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGPhotoEvent(final VideoGameManager2.VideoResult event) {
        dismissProcessDialog();
        boolean isSaved = false;
        if (event != null && event.getCommandId() == 154 && event.getResultCode() == 0) {
            isSaved = true;
            VideoItem videoItem = event.video;
            if (videoItem != null && videoItem.originUrl != null) {
                //update the saved
                PrivateChatManager.getSingleton().updateMessageSave(event.video.originUrl);
            }
        }
        this.updateSaveButton(isSaved);
    }

    @Override
    protected boolean registerEventBus() {
        return super.registerEventBus();
    }

    @Override
    public void onMessageAccepted(UMessage message) {
        if (message != null){
            boolean hasSaved = message.isHasSavedPrivateVideo();
            boolean viewed = (purchased == 1 ? true : false);
            if (viewed == false){
                viewed = message.isHasBuyPrivateVideo();
            }
            updateSaveButton(hasSaved);
            updateDiamondDesc(viewed);
        }
    }
}
