/*
 * Screen where the user enters an invite code to redeem it and, once one is on record, can copy or
 * share it. The generated binding fills the package-private view fields and routes the back, OK,
 * copy and share clicks into onViewClicked. Its state comes from the invite info held by the
 * VideoGameCallManager singleton. refreshCodeState reads that info on every resume and whenever a
 * matching call-data event arrives on the main thread, so the input field and OK button follow the
 * shared state. Redeeming sends the typed code through the manager, and the resulting event drives
 * the next refresh.
 */
package com.brarano.app.ui.videogame;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.net.message.InviteBeans;
import com.brarano.app.protocol.PageParams;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换邀请码
 * */
public class VideoExChangeCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_exchange_code;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Package-private, not private, so the generated binding class in the same package can assign
     * these views; they stay null until it does.
     */
    ImageButton btnRight;
    TextView tvRight;
    ImageButton btnBack;
    View titleLine;
    TextView tvMobileNumber;
    EditText etCode;
    Button btnOk;
    TextView tvCodeTitle;
    TextView tvCode;
    ImageView ivCopy;
    ImageView ivShare;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must already be bound when super.onCreate returns, because the next lines
        // dereference them.
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.apply_code);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCodeState();
    }

    /**
     * Locks the form once an invite code is on record. A non-empty code is shown in the field, and
     * both the field and the OK button are disabled. An empty or null code enables them again.
     * With no invite info at all, nothing is touched and the widgets keep their previous state.
     */
    private void refreshCodeState(){
        InviteBeans.InviteInfo inviteInfo = VideoGameCallManager.getSingleton().getInviteInfo();
        if (inviteInfo != null){
            if (inviteInfo.getInviteCode() != null && inviteInfo.getInviteCode().length() > 0){
                etCode.setText(inviteInfo.getInviteCode()+"");
                etCode.setEnabled(false);
                btnOk.setEnabled(false);
            }else{
                etCode.setEnabled(true);
                btnOk.setEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        ULog.logLine("onUserProfileMgrEvent");
        if(event != null && event.getCode() >= 0){
            switch (event.getCode()) {
                case 0:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        if(event != null && event.getCode() >= 0){
            switch (event.getCode()) {
                // Code 120 always refreshes. Code 121 refreshes only when its status is 0, so
                // other statuses leave the form as it is.
                case 120:
                    refreshCodeState();
                    break;
                case 121:
                    if (event.getStatus() == 0){
                        refreshCodeState();
                    }
                    break;
            }
        }
    }

    /**
     * A single click handler for all four bound views, which it tells apart by view id. The invite
     * info is read once up front and is shared by the copy and share branches.
     */
    public void onViewClicked(View v) {
        InviteBeans.InviteInfo inviteInfo = VideoGameCallManager.getSingleton().getInviteInfo();
        switch (v.getId()) {
            case R.id.btnOk:
                String code = etCode.getText().toString();
                // An empty field sends no request. The form is only updated later, when the
                // manager's events trigger refreshCodeState.
                if (code != null && code.length() > 0){
                    VideoGameCallManager.getSingleton().requestInviteCode(code);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ivCopy:
                // Copy and share both do nothing when no invite info is loaded.
                if (inviteInfo != null){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(inviteInfo.getInviteCode()+"");

                    ToastUtils.showShortRes(R.string.copy_apply_code);
                }
                break;
            case R.id.ivShare:
                if (inviteInfo != null){
                    String shareTitle = getResources().getString(R.string.apply_code_share_title);
                    // The share title resource is a format string filled with the invite code and
                    // the card count. The result serves as both the title and the description of
                    // the card.
                    String shareContent = StringUtils.formatString(shareTitle ,
                            inviteInfo.getInviteCode(),inviteInfo.getCardCount());

                    PageParams params = new PageParams();
                    params.arguments = new HashMap<>();

                    // The link is a fixed share page plus a ucode query parameter holding the
                    // logged-in uid; for example, uid 42 gives a link ending in ?ucode=42.
                    StringBuilder shareLink = new StringBuilder("");
                    shareLink.append("http://mp.invite-share.example/share/invite/index.html");

                    shareLink.append("?");
                    shareLink.append("ucode=");
                    String loginUid = MeowApp.getInstance().getLoginUid();
                    shareLink.append(loginUid);

                    // PageRouter reads the link, title and desc under exactly these keys, so the
                    // keys must not be renamed on one side only.
                    params.arguments.put("link", shareLink.toString());
                    params.arguments.put("title", shareContent);
                    params.arguments.put("desc", shareContent);

                    PageRouter.shareLinkCard(params, this);
                }
                break;
        }
    }
}
