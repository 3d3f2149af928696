/*
 * Runs the random-match screen. On creation it hides the matched-user card, shows the card or
 * diamond balance, starts a looping frame animation and calls
 * VideoGameCallManager.requestBlindInfo. Results arrive as EventBus events: a successful match
 * payload joins a LiveRoomManager room under the game id and shows the partner's profile, while
 * the other handled event types either open the chat page, refresh balances or leave the room and
 * restart matching. Leaving goes through handleBackPress, which acts only while the call manager
 * reports running, and quitMatch, which leaves the room and requests a call end. onDestroy
 * releases the animation and leaves the room.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.PaymentManager;
import com.brarano.app.liveroom.LiveRoomManager;
import com.brarano.app.net.message.CallProtocol;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.dialog.SimpleHintDialog;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.AnimatorFactory;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RandomMatchActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.random_match_activity;
	}

	/**
	 * These view fields are assigned by RandomMatchActivity_ViewBinding and set back to null by
	 * its unbind.
	 */
	ImageView ivMatchAnim;
	TextView tvCardNumChat;
	RelativeLayout layoutCardView;
	TextView tvDiamondNumChat;
	RelativeLayout layoutDiamondView;
	CircleImageView ivHeader;
	TextView tvNickname;
	ImageView ivCountry;
	TextView tvAge;

	ImageView btnBack;
	TextView tvBack;

	RelativeLayout layoutMatchUser;
	FrameLayout cardContent;

	TextView tvTips;
	ImageView ivBgCall;

	/**
	 * Built and started in initMatchAnimation; released and nulled in onDestroy.
	 */
	AnimatorFactory.AnimatorHandle matchAnimator;
	/**
	 * Holds the exit confirmation from showExitDialog until dismissDialog drops it.
	 */
	SimpleHintDialog matchDialog;

	/**
	 * Hides the dialog only if it is still showing, but always clears the reference, so a second
	 * call or a call with no dialog does nothing more.
	 */
	private void dismissDialog() {
		if (null != matchDialog && matchDialog.isShowing()) {
			matchDialog.hide();
		}
		matchDialog = null;
	}

	private void hideMatchUser() {
		layoutMatchUser.setVisibility(View.GONE);
	}

	private void stopMatchService() {
		LiveRoomManager.getInstance().leaveRoom();
	}

	/**
	 * Exactly one balance panel is made visible. Gender 1 shows the card count; any other gender
	 * shows the diamond count. With no current user, both panels keep their existing visibility.
	 */
	private void refreshCounts() {
		AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();

		if (profile != null) {
			if(1 == profile.getGender()) {
				layoutCardView.setVisibility(View.VISIBLE);
				layoutDiamondView.setVisibility(View.GONE);
				// The count is turned into a String so setText shows it as text rather than
				// treating a number as a resource id.
				tvCardNumChat.setText(profile.getCardCount() + "");
			} else {
				layoutDiamondView.setVisibility(View.VISIBLE);
				layoutCardView.setVisibility(View.GONE);
				tvDiamondNumChat.setText(profile.getDiamond() + "");
			}
		}
	}

	private void onCardContentTap() {
	}

	/**
	 * Opens the card purchase page with the source tag "Match".
	 */
	private void trackCardViewClick() {
		PageRouter.openCardBuy(null, "Match");
	}

	public void onCardViewClicked() {
		trackCardViewClick();
	}

	private void showExitDialog() {
		// Only button id 1 acts: it quits the match and closes the screen. Any other id does
		// nothing here.
		matchDialog = DialogUtils.showConfirm2(RandomMatchActivity.this, new DialogCallback() {
			@Override
			public void onButtonClick(int id, int selectId) {
				switch (id) {
					case 1: {
						quitMatch();
						finish();
						break;
					}
				}
			}
			@Override
			public void onCheckChanged(int i, int i1, int i2) {

			}
        }, getString(R.string.hint), getString(R.string.match_exit_tips), getString(R.string.keep_match), getString(R.string.no), 0, false);
	}

	private void initMatchAnimation() {

		// Frames come from the anim_random_match array and are drawn on ivMatchAnim one per
		// 50-unit interval, looping until released.
		AnimatorFactory.AnimatorBuilder builder = AnimatorFactory.create(MeowApp.getAppContext()).builder();
		builder.setInterval(50);
		builder.setFrames(R.array.anim_random_match);
		builder.setTarget(ivMatchAnim);
		builder.setLoop(true);
		matchAnimator = builder.build();
		matchAnimator.start();
	}

	/**
	 * Calls requestBlindInfo and hides the partner card. The null check lets it run even when the
	 * layout field is unbound.
	 */
	private void resetMatchUser() {
		VideoGameCallManager.getSingleton().requestBlindInfo();
		if(null != layoutMatchUser) {
			layoutMatchUser.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideMatchUser();
		refreshCounts();
		initMatchAnimation();
		// The return value is ignored here. onResume checks the flag again and resets the match
		// only when it returns true.
		MeowApp.getInstance().consumeCallFlag();
		resetMatchUser();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != matchAnimator) {
			matchAnimator.release();
		}
		matchAnimator = null;
		// Leaving the room here means no room stays joined after the screen is gone, whichever
		// exit path was taken.
		stopMatchService();
	}

	/**
	 * Leaves the room first. If game info with a partner exists, it requests a virtual call with
	 * the partner's uid, the game id and minCallTime, and hands the partner to PrivateChatManager.
	 * requestCallEnd is sent in every case, with a null call id when there is no game info.
	 */
	private void quitMatch() {
		stopMatchService();
		CallProtocol.CallData gameInfo = VideoGameCallManager.getSingleton().getGameInfo();
		String callId = null;
		if(null != gameInfo) {
			AnchorProfile anchor = VideoGameCallManager.getSingleton().getGameInfo().getUserInfo();
			if (null != anchor) {
				VideoGameCallManager.getSingleton().requestVirtualCall(anchor.getUId(), gameInfo.getGameId(), VideoGameCallManager.minCallTime);//***申请虚拟接单***
				PrivateChatManager.getSingleton().setAnchorUser(anchor);
			}
			callId = gameInfo.getGameId();
		}
		VideoGameCallManager.getSingleton().requestCallEnd(callId);//***申请拨打结束***
	}

	private void startCall(String callId) {
		// An empty or null call id joins nothing. Solo mode is switched off before joining.
		if (!StringUtils.isEmpty(callId)) {
			LiveRoomManager.getInstance().setSoloMode(false);
			LiveRoomManager.getInstance().join(RandomMatchActivity.this, callId);
		}
	}

	private void handleBackPress() {
		// Back presses are ignored while the call manager is not running; onTimerEvent shows the
		// "please wait" look during that time.
		if (!VideoGameCallManager.getSingleton().isRunning()) {
			return;
		}

		dismissDialog();

		// The first time setup is still needed, the flag is marked done and a confirmation is
		// shown. After that, back quits the match and finishes the screen at once.
		if(MeowApp.getInstance().needsSetup()) {
			MeowApp.getInstance().markSetupDone();
			showExitDialog();
		} else {
			quitMatch();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackClicked() {
		handleBackPress();
	}

	/**
	 * super is not called, so the system back key never closes the screen directly; it goes
	 * through the same path as the on-screen back button.
	 */
	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	public void onCardContentClicked() {
		onCardContentTap();
	}

	@Subscribe
	public void onRecvGooglePayResult(FlagHolder event) {
		// Only purchase results tagged "MATCH" are handled. The report gets the selected package's
		// name and amount, or nulls when none is selected, and balances are refreshed on success
		// and on failure.
		if(!"MATCH".equals(event.text)){
			return;
		}
		RechargeProduct selectedPackage = PaymentManager.getSingleton().getSelectedPackage();
		if (event.enabled) {
			onCardContentTap();
			GameEventReporter.getInstance().reportPaySuccess(MeowApp.getInstance().getLoginUid(), GameEventReporter.toCode("5"), selectedPackage != null ? selectedPackage.getName() : null, selectedPackage != null ? selectedPackage.getAmount():null);
		} else {
			GameEventReporter.getInstance().reportPayFailure(MeowApp.getInstance().getLoginUid(), GameEventReporter.toCode("5"), selectedPackage != null ? selectedPackage.getName() : null, selectedPackage != null ? selectedPackage.getAmount():null);
		}
		refreshCounts();
	}

	@Subscribe
	public void onRecvVideoGame(VideoGameCallManager.CallDataEvent event) {
		if (event == null) {
			return;
		}
		switch (event.getEventType()) {
			case 86:
			case 180:
			{
				// Types 86 and 180 are ignored unless this activity is the current one. Subtitle
				// "110107" opens the chat page with 1; type 180 with status 0 opens it with 2.
				if (!PageRouter.getInstance().isCurrentActivity(this)) {
					return;
				}
				if(event.getSubtitle() != null && "110107".equals(event.getSubtitle())) {
					PageRouter.openCallChatForPage("chat", 1);
				} else if(event.getEventType() == 180 && event.getStatus() == 0) {
					PageRouter.openCallChatForPage("chat", 2);
				}
				else if (!VideoGameCallManager.getSingleton().isCallSaving()) {
					stopMatchService();
					CallProtocol.CallData gameInfo = VideoGameCallManager.getSingleton().getGameInfo();
					String name = "";
					if(null != gameInfo && !StringUtils.isEmpty(gameInfo.getNickName())) {
						name = gameInfo.getNickName();
					}
					dismissDialog();
					ToastUtils.showShort(StringUtils.format(getString(R.string.matched_user_leaved), name));

					resetMatchUser();


				}
				break;
			}
			case 101: {
				refreshCounts();
				break;
			}
			case 184: {
				// Status 0 with a CallData payload joins the room named by its game id and shows
				// the partner. Any other result puts the back button back in its normal look.
				if (0 == event.getStatus() && null != event.getPayload() && event.getPayload() instanceof CallProtocol.CallData) {
					CallProtocol.CallData data = (CallProtocol.CallData) event.getPayload();
					startCall(data.getGameId());
					AnchorProfile user = data.getUserInfo();
					if (null != user) {
						showMatchUser(user, true);
					}
				} else {
					updateBackButton(false);
                }
				break;
			}
			case 183: {
				event.getStatus();
				break;
			}
			default:
				break;
		}
	}

	@Override
    protected void onResume() {
		super.onResume();
		// Resets matching only when consumeCallFlag returns true.
		if(MeowApp.getInstance().consumeCallFlag()) {
			resetMatchUser();
		}
	}

	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onTimerEvent(VideoGameCallManager.CallCountEvent event) {
		Log.e("TimerEvent", "onTimerEvent type=" + event.getCallCountTotal() + ",time=" + event.getCallCountValue());
		// Only events whose total is 2 are handled. The button shows the waiting look while the
		// manager is not running; for example, isRunning false leads to updateBackButton(true).
		if (event == null || event.getCallCountTotal() != 2) {
			return;
		}
		updateBackButton(!VideoGameCallManager.getSingleton().isRunning());
	}

	private void updateBackButton(boolean waiting) {
		// true shows the gray icon and "please wait" in the dimmer color; false shows the white
		// back icon and label.
		if(waiting) {
			btnBack.setImageResource(R.drawable.gray_back);
			tvBack.setText(R.string.please_wait);
			tvBack.setTextColor(getResources().getColor(R.color.font_color_0_35));
		} else {
			btnBack.setImageResource(R.drawable.back_white);
			tvBack.setText(R.string.back);
			tvBack.setTextColor(getResources().getColor(R.color.font_color_0));
		}
	}

	/**
	 * A null user leaves the card hidden. The avatar, flag and age are filled, and gender 1 gets
	 * the man icon, with any other value getting the woman icon.
	 */
	private void showMatchUser(AnchorProfile user, boolean withAnimation) {
		if(null == user) {
			return;
		}
		layoutMatchUser.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().loadImage(ivHeader, user.getHeadImg());

		tvNickname.setText(user.getNickName());

		int flagId = user.getCountryFlagId();
		ImageLoader.getInstance().loadIntoView(ivCountry, null, flagId);
		tvAge.setText(user.getAge() + "");

		if(user.getGender() == 1) {
			Drawable boyDrawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_man);
			// setCompoundDrawables draws the drawable at the bounds it already has, so the
			// intrinsic size is set first; without it the icon would have empty bounds.
			boyDrawable.setBounds(0, 0, boyDrawable.getIntrinsicWidth(), boyDrawable.getIntrinsicHeight());
			tvAge.setCompoundDrawables(boyDrawable, null, null, null);
		} else {
			Drawable girlDrawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_woman);
			girlDrawable.setBounds(0, 0, girlDrawable.getIntrinsicWidth(), girlDrawable.getIntrinsicHeight());
			tvAge.setCompoundDrawables(girlDrawable, null, null, null);
		}
	}
}
