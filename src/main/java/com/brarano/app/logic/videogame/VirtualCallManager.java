/*
 * Decides when to show a virtual call to a user who passes isCallIdle, counting page turns and
 * allowing at most three shows. After four page turns a loaded call message is sent through the
 * private chat. Otherwise, once the count reaches pageThreshold, a one-second timer on the async
 * thread asks UserProfileManager to send a virtual call. A type 190 response hands the call data
 * to VideoGameCallManager and, when it accepts, stores it and records the show. Show count and
 * timestamps come from preferences at construction.
 */
package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.net.message.ChatMessage2;
import com.brarano.app.net.message.MsgDataResponse;
import com.brarano.app.net.message.VerifyRequest;
import com.brarano.app.thread.MessageHandler;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeStatus;
import com.brarano.app.network.RequestManager;
import com.brarano.app.util.AppPrefs;

public class VirtualCallManager extends MessageHandler {

	private static volatile VirtualCallManager instance = null;

	private MsgDataResponse msgData;
	/**
	 * Shows so far, saved in preferences; three or more block further calls in canShowCall.
	 */
	private int timesShown;
	private long startTime = 0;
	private long firstShowTime = 0;
	private long lastShowTime = 0;
	private boolean timerRunning = false;
	private long lastActionTime = 0;
	private int pageCount = 0;
	/**
	 * Page turns needed before the timer starts; it grows by 10 each time the timer starts.
	 */
	private int pageThreshold = 10;

	private boolean canShowCall() {
		String str = "";
		if (timesShown >= 3) {
			str = "showcall times >= " + timesShown;
			return false;
		}
		str = "canShowVirtalCall times=" + timesShown;
		return true;
	}

	private void loadPrefs() {
		firstShowTime = AppPrefs.getViretalCallFirstTimestamp();
		lastShowTime = AppPrefs.getViretalCallTimestamp();
		timesShown = AppPrefs.getViretalCallTime();
		startTime = System.currentTimeMillis();
		// Example: with 0 earlier shows 10 pages are needed, with 2 shows 30.
		pageThreshold = timesShown * 10 + 10;

		// With no stored timestamps both fall back to the load time, so neither stays zero.
		if (firstShowTime == 0) {
			firstShowTime = startTime;
		}
		if (lastShowTime == 0) {
			lastShowTime = firstShowTime;
		}
	}

	public static VirtualCallManager getInstance() {
		if (instance == null) {
			synchronized (VirtualCallManager.class) {
				if (instance == null) {
					instance = new VirtualCallManager();
				}
			}
		}
		return instance;
	}

	private VirtualCallManager() {
		loadPrefs();
	}

	private void startTimer() {
		Message msg = getAsyncHandle().obtainMessage(3202);

		String str = "startVirtalCallTimer times=" + (timesShown + 1);

		// Posts message 3202 after one second; timerRunning makes checkPageCount stop counting
		// until stopTimer.
		sendToAsynThread(msg, 1000L);
		timerRunning = true;
	}

	private void requestVirtualCall() {
		if (canShowCall()) {
			VerifyRequest ver = new VerifyRequest();
			RequestManager.getInstance().request(ver, this);
		}
	}

	private void checkPageCount() {
		String str;
		if (timerRunning) {
			return;
		}
		if (VideoGameCallManager.getSingleton().isCallEnded()) {
			return;
		}

		pageCount++;
		str = "pageCount=" + pageCount;
		if (pageCount >= 4) {
			ChatMessage2 cm = getCallMsg();
			if (cm != null) {
				PrivateChatManager.getSingleton().sendCallMessage(cm.getText(),
						cm.getUid(), cm.getNickName(), cm.getHeadImg());
				if (msgData != null) {
					msgData.resetMsgData();
				}
				pageCount = 0;
				return;
			}
		}

		// Example: with timesShown 1 the threshold is 20; when no call message is loaded, turns 4
		// to 19 return here, and at 20 the count resets, the threshold becomes 30 and the timer
		// starts.
		if (pageCount < pageThreshold) {
			return;
		}
		pageCount = 0;
		if (!canShowCall()) {
			// With shows used up, the threshold becomes ten times the show count, for example 30
			// after three shows, and no timer starts.
			pageThreshold = 10 * timesShown;
			return;
		}
		pageThreshold = 10 + pageThreshold;

		// Removing any pending 3202 first keeps only one timer message queued.
		cancelTimer();
		startTimer();
	}

	private void cancelTimer() {
		getAsyncHandle()
				.removeMessages(3202);
	}

	@Override
	protected void onResult(int reqType, int errCode, Object reqData,
			Object result) {
		switch (reqType) {
		case 190:
			// Every 190 response stops the timer, whether or not it succeeded.
			stopTimer();

			if (errCode == 0 && result != null) {
				MsgDataResponse msgdata = (MsgDataResponse) result;
				if (msgdata.getData() != null) {
					if (VideoGameCallManager.getSingleton().handleCallData(
							msgdata.getData())) {
						setMsgData(msgdata);
						recordShow(true);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	public boolean isCallIdle() {
		AnchorProfile profile = VideoGameCallManager.getSingleton()
				.getCurrentUser();
		// Idle means a known user who is not identity verified, has neither recharge card nor VIP
		// recharge, and holds at most one card.
		return (profile != null && !profile.isIdentityVerified()
				&& !profile.isRechargeCard() && !profile.isRechargeVip() && profile
					.getCardCount() <= 1);
	}

	public ChatMessage2 getCallMsg() {
		if (msgData != null) {
			return msgData.getMsgData();
		}
		return null;
	}

	public void onPageTurned() {
		if (isCallIdle()) {
			checkPageCount();
		}
	}

	public void stopTimer() {
		timerRunning = false;
		cancelTimer();
	}

	@Override
	public void onAsynThread(Message msg) {

		switch (msg.what) {
		case 3202:
			AnchorProfile profile = VideoGameCallManager.getSingleton()
					.getCurrentUser();
			// The card count is checked again when the timer fires; above one the timer is stopped
			// instead of sending.
			if (profile != null && profile.getCardCount() <= 1) {
				UserProfileManager.getSingleton().sendVirtualCall(true);
			} else {
				stopTimer();
			}
			break;

		default:
			super.onAsynThread(msg);
			break;
		}
	}

	public void release() {
		stopTimer();
		// Clearing instance makes the next getInstance build a new manager that reloads its state
		// from preferences.
		instance = null;
	}

	public void setMsgData(MsgDataResponse msgData) {
		this.msgData = msgData;
		this.msgData.initMsgDatas();
	}

	public void recordShow(boolean showed) {
		lastShowTime = System.currentTimeMillis();
		// The first timestamp is written only while no show is counted; the count rises only when
		// showed is true but is saved on every call.
		if (timesShown == 0) {
			firstShowTime = lastShowTime;
			AppPrefs.setViretalCallFirstTimestamp(firstShowTime);
		}
		AppPrefs.setViretalCallTimestamp(lastShowTime);

		if (showed) {
			timesShown++;
		}
		AppPrefs.setViretalCallTime(timesShown);
	}

	public void onCallTriggered(RechargeStatus status) {
		if (status != null && isCallIdle()) {
			requestVirtualCall();
		}
	}

	public void onTouch(Object event) {
		if(MeowApp.isDebugEnabled()){
			if(UserProfileManager.getSingleton().isOffline()){
				long current = System.currentTimeMillis();
				// Touches count as page turns only in debug builds while offline, at most one per
				// 500 ms; the absolute value also lets a clock that moved backward pass.
				if (Math.abs(current - lastActionTime) > 500) {
					lastActionTime = current;
					onPageTurned();
				}
			}
		}
	
	}

	public void onTextEvent(String txt) {

	}
}
