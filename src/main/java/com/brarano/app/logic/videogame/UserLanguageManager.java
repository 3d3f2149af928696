/*
 * Looks up and remembers each user's OS language by suid. requestLanguage sends a
 * SuidQueryRequest, the 177 response is forwarded to the main thread and stored in languageMap,
 * and getLanguage reads it back. Every response that reaches the main thread is posted on EventBus
 * as a UserLanguageEvent carrying the result code and message type, and release drops all stored
 * languages.
 */
package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.OsLanguageResponse;
import com.brarano.app.protocol.SuidQueryRequest;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UserLanguageManager extends BaseHandler {

    public static class UserLanguageEvent extends BaseItem {
    }

    private static volatile UserLanguageManager instance;
    private HashMap<String,String> languageMap;

    private UserLanguageManager() {
    }

    private void handleResult(int what, int result, Object req, Object rsp) {
        UserLanguageEvent event = new UserLanguageEvent();
        switch (what) {
            case 177:
                // A failed or incomplete 177 reply is reported as result 1; other message types
                // keep their result unchanged.
                if (result == 0 && req != null && rsp != null) {
                    SuidQueryRequest request = (SuidQueryRequest)req;
                    OsLanguageResponse response = (OsLanguageResponse)rsp;
                    if (request != null && response != null) {
                        if (languageMap == null) {
                            languageMap = new HashMap<>();
                        }
                        // A later answer for the same suid overwrites the earlier one.
                        languageMap.put(request.getSuid(), response.getOsLanguage());
                    }
                } else {
                    result = 1;
                }
                break;
        }
        event.setIndex(result);
        event.setPosition(what);
        EventBus.getDefault().post(event);
    }

    public static UserLanguageManager getInstance() {
        if (instance == null) {
            // The volatile instance and the second null check make concurrent first calls create a
            // single manager, and the subscription list is seeded with 177 under the same lock.
            synchronized (UserLanguageManager.class) {
                if (instance == null) {
                    instance = new UserLanguageManager();
                }
                if (instance.subscribedTypes == null) {
                    instance.subscribedTypes = new ArrayList<>();
                } else {
                    instance.subscribedTypes.clear();
                }
                instance.subscribedTypes.add(177);
            }
        }
        return instance;
    }

    private ArrayList<Integer> subscribedTypes = new ArrayList<>();

    public void requestLanguage(String suid) {
        // A blank suid sends nothing and posts no event.
        if (StringUtils.isBlank(suid)) {
            return;
        }
        SuidQueryRequest request = new SuidQueryRequest();
        request.setSuid(suid);
        RequestManager.getInstance().request(request, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        int what = msg.what;
        Serializable req = null;
        Serializable resp = null;
        // A message without a bundle is handled as a failure, result 1.
        int result = 1;
        if (msg.getData() != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            result = msg.getData().getInt("result");
        }
        handleResult(what, result, req, resp);
    }

    public void release() {
        if (languageMap != null) {
            languageMap.clear();
        }
        languageMap = null;
    }

    /**
     * Returns null for a blank suid, for a suid with no answer yet, or after release.
     */
    public String getLanguage(String suid) {
        if (!StringUtils.isBlank(suid)) {
            if (languageMap != null) {
                return languageMap.get(suid);
            }
        }
        return null;
    }

}
