/*
 * Holds the device's push token and reacts to push-related messages on the main thread.
 * registerGooglePush fetches an FCM token asynchronously and posts it as message 1 with arg1 200.
 * onMainThread then stores the token and calls uploadToken, which proceeds only for a logged-in
 * user with a non-blank token. Other message-1 results become PushEvent posts, and message 2 may
 * open the main matches page.
 */
package com.brarano.app.data;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brarano.app.core.MeowApp;
import com.brarano.app.model.BaseItem;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PushManager extends BaseHandler {

	/**
	 * Created eagerly when the class loads, so getSingleton needs no locking.
	 */
	private static PushManager instance = new PushManager();

	private String token = null;
	private String pushVendor = null;

	private void onTokenReceived(String token) {
		this.token = token;
		uploadToken();
	}

	public static PushManager getSingleton() {
		return instance;
	}

	/**
	 * Clears every notification this app has shown; a missing service does nothing.
	 */
	public void cancelAllNotifications() {
		NotificationManager nm = (NotificationManager) MeowApp.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancelAll();
		}
	}

	public String getToken() {
		return token;
	}

	public String getPushVendor() {
		return pushVendor;
	}

	public void registerGooglePush() {
		this.pushVendor = "google";
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
		FirebaseMessaging
				.getInstance()
				.getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						// A failed token fetch is dropped, with no retry and no message.
						if (!task.isSuccessful()) {
							task.getException();
							return;
						}
						// Get new FCM registration token
						String token = task.getResult();

						String msg = "fcm token=" + token;
						Message m1 = new Message();
						m1.what = 1;
						Bundle bundle = new Bundle();
						m1.arg1 = 200;
						bundle.putString("token", token);
						m1.setData(bundle);
						// Handed to the main thread through the handler, where onMainThread stores
						// it.
						getSingleton().sendToMainThread(m1);
					}
				});
	}

	public void uploadToken() {
		String loginUserId = MeowApp.getInstance().getLoginUid();
		// Stops for a blank uid or "0", and for a blank token; otherwise it calls
		// AccountManager.reportLocation.
		if (StringUtils.isBlank(loginUserId)
				|| "0".equals(loginUserId)) {
			return;
		}
		if (StringUtils.isBlank(token)) {
			return;
		}
		if (pushVendor != null) {
			"google".equals(pushVendor);
		}
		AccountManager.getInstance().reportLocation();
	}

	@Override
	public void onAsynThread(Message msg) {
	}

	@Override
	public void onMainThread(Message msg) {
		switch (msg.what) {
			case 1: {
				Bundle data = msg.getData();
				if (data == null) {
					return;
				}
				// arg1 200 marks a delivered token. Any other arg1 is read as an error report,
				// acted on only when the vendor is "hwpush".
				if (msg.arg1 == 200) {
					String token = data.getString("token");
					onTokenReceived(token);
				} else {
					if ("hwpush".equals(pushVendor)) {
						String err = data.getString("err");
						// 失效/MCS禁止
						BaseItem item = new PushEvent();
						// err "2" posts the title hwms_upload and "3" posts hwms_forbid, each with
						// index 1; other codes post nothing.
						switch (err) {
							case "2":
								item.setTitle("hwms_upload");
								item.setIndex(1);
								EventBus.getDefault().post(item);
								break;
							case "3":
								item.setTitle("hwms_forbid");
								item.setIndex(1);
								EventBus.getDefault().post(item);
								break;
							default:
								break;
						}
					}
				}
				break;
			}
			case 2: {
				Activity activity = PageRouter.getInstance().getCurrentActivity();
				// Nothing happens while a CallChatActivity is in front. Otherwise the main matches
				// page opens only when MeowApp.isDebugEnabled() is true.
				if(activity instanceof CallChatActivity){
					break;
				}

				if (MeowApp.isDebugEnabled()) {
					PageRouter.openMainMatches();
				}
				break;
			}
			default:
				break;
		}
	}

	public static class PushEvent extends BaseItem {

		/** What went wrong with the push service ("hwms_upload", "hwms_forbid"; the title). */
		public String getAction() {
			return getTitle();
		}
	}

}
