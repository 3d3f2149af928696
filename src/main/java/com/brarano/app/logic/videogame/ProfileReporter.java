/*
 * Singleton that reports another user: reportProfile builds a ReportUserRequest with mode 28, the
 * logged-in uid as both user id and reporter, and the reported oid in a profile, then passes it to
 * RequestManager with this handler as the receiver. Both handler callbacks are empty, so the
 * response is not acted on here.
 */
package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.net.message.ReportUserRequest;
import com.brarano.app.net.message.UserProfile;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;

public class ProfileReporter extends BaseHandler {

	private static ProfileReporter instance;
	
    private ProfileReporter() {
		}
    
    @Override
    public void onMainThread(Message msg) {
    	
    }
    
    @Override
    public void onAsynThread(Message msg) {

    }
	
	public static ProfileReporter getSingleton() {
		if(null!=instance) {
			return instance;
		}
		
		synchronized (ProfileReporter.class) {
			if(instance == null) {
				instance = new ProfileReporter();
			}
			return instance;
		}
	}

	public void reportProfile(String oid) {
		ReportUserRequest reportUserRequest = new ReportUserRequest();
		reportUserRequest.setMode(28);
		reportUserRequest.setUserID(""+MeowApp.getInstance().getLoginUid());
		reportUserRequest.setReporter(""+MeowApp.getInstance().getLoginUid());
		UserProfile profile = new UserProfile();
		profile.oid = oid;
		reportUserRequest.setProfile(profile);
		RequestManager.getInstance().request(reportUserRequest, this);
	}
}
