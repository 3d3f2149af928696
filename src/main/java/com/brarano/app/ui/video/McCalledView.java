/*
 * An incoming-call panel inflated into itself. showCall fills the panel from the caller's profile
 * and the optional call settings, makes it visible, and starts the ripple and, if it applies, the
 * rich-man animation. hide stops both animations. The accept button forwards taps to the listener,
 * and setSubDescVisible controls two extra text lines that appear only outside release builds.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.skyfishjy.library.RippleBackground;
import com.vikko.im.R;

/**
 * 来电界面控件
 */
public class McCalledView extends RelativeLayout {

    public interface OnCallActionListener{

        /**
         * 主按钮点击事件
         */
        void onActionClick();
    }

    /**
     * While this is null, taps on the accept button do nothing.
     */
    private OnCallActionListener listener;

    private ImageView acceptButton;
    private CCCircleImageView headerImageView;
    private TextView levelText;
    private TextView nameText;
    private TextView inviteDescText;//描述和副描述1是互斥的，测试时才有副描述
    private TextView subDescText1;
    private TextView subDescText2;
    private TextView matchMarkText;
    private TextView acceptTimerText;

    private ImageView countryFlagView;
    private RippleBackground rippleBackground;
    private ImageView richManIconView;
    private AnimationDrawable richManAnimation;

    /**
     * A null text leaves the previous countdown text on screen.
     */
    public void setAcceptTimerText(String timeText){
        if(timeText!=null){
            acceptTimerText.setText(timeText);
        }
    }
    public McCalledView(Context context) {
        super(context);
        initView(context);
    }

    public McCalledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McCalledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McCalledView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setListener(OnCallActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置测试内容
     */
    public void setSubDescVisible(boolean visible){
        // Both test lines are hidden first, so a release build leaves them hidden whatever the
        // argument is.
        subDescText1.setVisibility(GONE);
        subDescText2.setVisibility(GONE);
        if(MeowApp.getInstance().isReleaseBuild()){
            return;
        }
        // Outside release builds, both lines are shown when the argument is false and hidden when
        // it is true.
        if(!visible){
           subDescText1.setVisibility(VISIBLE);
           subDescText2.setVisibility(VISIBLE);
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_videogame_calling,this);
        ImageView bgView = (ImageView) view.findViewById(R.id.ivBgCalling);
        ImageView centerView = (ImageView) view.findViewById(R.id.ivLeftCalling);
        countryFlagView = (ImageView) view.findViewById(R.id.iv_country);
        rippleBackground=(RippleBackground)view.findViewById(R.id.rippleBackground);
        headerImageView = (CCCircleImageView) view.findViewById(R.id.ivHeaderCalling);
        richManIconView = (ImageView) view.findViewById(R.id.iv_rich_man);
        levelText = (TextView) view.findViewById(R.id.tvLevelCalling);
        nameText = (TextView) view.findViewById(R.id.tvNameCalling);
        inviteDescText = (TextView) view.findViewById(R.id.tvDescCalling);
        subDescText1 = (TextView) view.findViewById(R.id.tvDescCalling1);
        LinearLayout buttonsView = (LinearLayout) view.findViewById(R.id.layoutBottonsCalling);
        acceptButton = (ImageView) view.findViewById(R.id.ivBottomRightCalling);
        TextView buttonText = (TextView) view.findViewById(R.id.tvButtonText);
        subDescText2 = (TextView) view.findViewById(R.id.tvDescCalling2);
        acceptTimerText = (TextView) view.findViewById(R.id.tvAcceptTimer);
        matchMarkText = (TextView) view.findViewById(R.id.tvMacthMark);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });

        getVisibility();
        // Runs the rule above with false, so non-release builds show both test lines from the
        // moment the view is inflated.
        setSubDescVisible(false);
    }

    /**
     * 显示邀请
     */
    public void showInvite(AnchorProfile invite, VideoGameCallManager.CallSettings callSettings) {
        // The same as showCall with the match mark hidden.
        showCall(invite,callSettings, false);
    }

    public void showCall(AnchorProfile invite, VideoGameCallManager.CallSettings callSettings,boolean macthMark) {
        // A null profile leaves the panel exactly as it was, not even made visible.
        if (invite == null) {
            return;
        }
        // Must come before refreshRichManIcon at the end of this method, which returns early
        // unless the view is VISIBLE.
        setVisibility(VISIBLE);
        String headUrl = invite.getHeadImg();
        // An empty or missing avatar URL falls back to the default avatar drawable.
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().loadImage(headerImageView, invite.getHeadImg());
        } else {
            headerImageView.setImageResource(R.drawable.ic_default_avatar);
        }
        // Starts the ripple animation; hide() stops it with stopRippleAnimation(), so the two must stay paired.
        rippleBackground.startRippleAnimation();

        nameText.setText(invite.getNickName());
        // For example, level 7 is shown as "lv7".
        levelText.setText("lv" + invite.getLvNum());
        inviteDescText.setText(ResourceUtils.getFormattedString(R.string.who_invite_you_play_game, new Object[]{invite.getNickName()}));

        // With null settings, the two test lines keep whatever text they had before.
        if (callSettings != null){
            subDescText1.setText(callSettings.getReceptNotice());
            subDescText2.setText(callSettings.getNotice());
        }
        int countryFlagId = invite.getCountryFlagId();
        // The profile supplies a drawable resource id that is used directly.
        countryFlagView.setImageResource(countryFlagId);

        matchMarkText.setVisibility(macthMark ? VISIBLE : GONE);
        refreshRichManIcon();
    }

    /**
     * A virtual call has no caller waiting on the other side, so it shows no accept countdown.
     */
    public void setVirtualCall(boolean virtualCall) {
        acceptTimerText.setVisibility(virtualCall ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        rippleBackground.stopRippleAnimation();
        // Stays null until refreshRichManIcon has started the animation at least once.
        if(richManAnimation!=null){
            richManAnimation.stop();
        }
    }

    /**
     * Runs only while the panel is VISIBLE. The icon appears only when the current user's gender
     * value is 0 and the pending-or-current user's rich-man flag is 1, and every other case hides
     * it.
     */
    public void refreshRichManIcon(){
        if(!isShowing()){
            return;
        }
        AnchorProfile currentUser = VideoGameCallManager.getSingleton().getCurrentUser();
        AnchorProfile user = VideoGameCallManager.getSingleton().getPendingUserOrCurrent();
        if(user!=null && currentUser!=null && currentUser.getGender() ==0){
            if(UserProfileManager.getSingleton().getRichManFlag(user.getUId()) == 1){
                richManIconView.setVisibility(VISIBLE);
                richManIconView.setImageResource(R.drawable.anim_rich_man);
                // The drawable is kept so that hide() can stop the animation later.
                richManAnimation = (AnimationDrawable) richManIconView.getDrawable();
                richManAnimation.start();
            } else {
                richManIconView.setVisibility(GONE);
            }
        } else {
            richManIconView.setVisibility(GONE);
        }
    }

    /**
     * An INVISIBLE panel counts as not showing.
     */
    public boolean isShowing(){
        return this.getVisibility() == VISIBLE;
    }
}
