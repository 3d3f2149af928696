/*
 * Static helpers that tear down a user session. clearSession blanks the push id and device token,
 * sets the login uid to "0", clears auto-login, finishes every activity and resets the debug and
 * test flags. releaseAllSingletons releases or clears the app's managers and closes the database.
 * logout cancels notifications and stops keep-alive, then runs clearSession, then
 * releaseAllSingletons, and finally resets sharing. exitApp finishes the activities and releases
 * the singletons but skips clearSession, so the login data and auto-login stay, and then ends the
 * process.
 */
package com.brarano.app.data;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.PendingEventQueue;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.logic.videogame.UserLanguageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListConfig;
import com.brarano.app.logic.videogame.VideoSearchConfig;
import com.brarano.app.logic.videogame.VirtualCallManager;
import com.brarano.app.message.ChatConnectionManager;
import com.brarano.app.network.RequestManager;
import com.brarano.app.share.ShareManager;
import com.brarano.app.translate.Translator;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.AppPrefs;

public class SessionHelper {
	public static void clearSession() {
		MeowApp.getInstance().setPushId("");
		MeowApp.getInstance().setDeviceToken("");
		MeowApp.getInstance().setLoginUid("0");
		AppPrefs.clearAutoLogin();
		PageRouter.finishAllActivities();
		MeowApp.setDebugFlag(0);
		MeowApp.setTestFlag(0);
	}
	
	public static void releaseAllSingletons() {
		ChatConnectionManager.getInstance().release();
		VideoSearchConfig.getSingleton().release();
		VideoListConfig.getSingleton().release();
		FriendManager.getSingleton().release();
		GameRecordManager.getSingleton().release();
		UserProfileManager.getSingleton().clearCurrentProfile();
		PrivateChatManager.getSingleton().release();
		ChatListManager.getInstance().clear();
		UnreadNoticeManager.getSingleton().release();
		VideoGameManager.getInstance().release();
		DatabaseUtils.closeDatabase();
		ChatConnectionManager.getInstance().release();
		RequestManager.getInstance().release();
		PendingEventQueue.getInstance().clearQueue();
		UserLanguageManager.getInstance().release();
		Translator.getInstance().reset();
		AccountManager.getInstance().release();
        VirtualCallManager.getInstance().release();
        BlockManager.getSingleton().release();
	}

	public static void logout() {
		PushManager.getSingleton().cancelAllNotifications();
		KeepAliveManager.getInstance().release();
		// Runs before releaseAllSingletons, so every activity is finished before the managers are
		// released.
		clearSession();
		releaseAllSingletons();
		ShareManager.getInstance().reset();
	}
	
	//退出app
	public static void exitApp() {
		PageRouter.finishAllActivities();
		releaseAllSingletons();
		// Finishing the activities and releasing the singletons come first, because killing the
		// process stops the code from running any further.
		android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
	}
}
