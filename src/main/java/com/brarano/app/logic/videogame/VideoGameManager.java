/*
 * Fetches the array of waiting sessions and publishes each reply as a VideoGameEvent on EventBus.
 * requestGames sends a request with this handler as the callback. The reply passes from
 * onAsynThread to onMainThread and then to dispatchResult, which stores the array for a successful
 * 168 reply. isBlocked stops both fetching and reading when there is no current profile, when
 * AppPrefs reports a restriction, or after markLoaded. release clears the flag and the array.
 */
package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.ArrayResponse;
import com.brarano.app.net.message.StatusRequest;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.WaitingSession;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;

import org.greenrobot.eventbus.EventBus;

public class VideoGameManager extends BaseHandler {

    private static volatile VideoGameManager instance;

    private boolean loaded = false;

    private WaitingSession[] games;

    private VideoGameManager() {

    }

    /**
     * A 168 reply counts as success only with result 0 and both request and response present;
     * otherwise the event carries 1 and the stored array is kept.
     */
    private void dispatchResult(int id, int result, Object req, Object resp) {
        VideoGameEvent e = new VideoGameEvent();
        switch(id) {
            case 168: {
                if (result == 0 && req != null && resp != null) {
                    games = ((ArrayResponse) resp).getData();
                } else {
                    result = 1;
                }
            } break;
            default: {
                // do nothing
            } break;
        }
        e.setIndex(result);
        e.setPosition(id);
        EventBus.getDefault().post(e);
    }

    private boolean isBlocked() {
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        if (profile == null) {
            return true;
        }
        if (AppPrefs.isRestricted()) {
            return true;
        }
        // Once markLoaded has been called, getGames returns null and requestGames does nothing
        // until release.
        if (isLoaded()) {
            return true;
        }
        return false;
    }
    /**
     * Double-checked locking; instance is volatile, so a thread that skips the lock still sees a
     * fully built object.
     */
    public static VideoGameManager getInstance() {
        if (instance == null) {
            synchronized(VideoGameManager.class) {
                if (instance == null) {
                    instance = new VideoGameManager();
                }
            }
        }
        return instance;
    }

    public void requestGames() {
        if (isBlocked()) {
            return;
        }
        StatusRequest v = new StatusRequest();
        RequestManager.getInstance().request(v, this);
    }

    public WaitingSession[] getGames() {
        if (isBlocked()) {
            return null;
        }
        return games;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        int id = msg.what;
        // Without a bundle, result stays 1 and req and resp stay null, so dispatchResult reports
        // failure.
        int result = 1;
        Object req = null;
        Object resp = null;
        if (msg.getData() != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            result = msg.getData().getInt("result");
        }
        dispatchResult(id, result, req, resp);
    }

    public void release() {
        loaded = false;
        games = null;
    }

    public static class VideoGameEvent extends BaseItem {
    }

    /**
     * Events of the record lists (VideoListLoader.LoadResult): type 97/98 diamond list and
     * detail, 144/145 card list and detail.
     */
    public static class ManagerEvent extends BaseItem {
    }

    /**
     * Whether the user is in a call (no other sound may play).
     */
    public boolean isBusy() {
        return VideoGameCallManager.getSingleton().isInCall();
    }
}
