/*
 * Caches per-user gift record lists fetched from the server, keyed by uid and capped at 30
 * entries. requestRecords sends a UserInfoRequest2 with this handler as the callback, and onResult
 * stores the response list and then posts a CacheUpdateEvent on the default EventBus. Readers call
 * getRecords or getTotalScore after that event arrives. Until a request succeeds for a uid, those
 * readers return null or 0.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.UserInfoRequest2;
import com.brarano.app.protocol.UserListResponse;
import com.brarano.app.thread.MessageHandler;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.network.RequestManager;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameRecordCache extends MessageHandler{

    /**
     * Created eagerly when the class loads, so getSingleton never returns null.
     */
    private static GameRecordCache instance = new GameRecordCache();
    /**
     * Created lazily on the first successful response and holds at most 30 uids, so it stays null
     * until then.
     */
    private HashMap<String, ArrayList<GiftInfo>> recordsByUid;

    private GameRecordCache(){

    }

    public static GameRecordCache getSingleton() {
        return instance;
    }

    /**
     * Returns the cached list object itself, not a copy, or null when the uid is empty, nothing is
     * cached yet, or the uid has no entry.
     */
    public ArrayList<GiftInfo> getRecords(String uid){
        if(!StringUtils.isEmpty(uid) && recordsByUid != null && recordsByUid.containsKey(uid))
            return recordsByUid.get(uid);

        return null;
    }

    /**
     * Adds getSumValue over the cached list, so a uid that is not cached yields 0. For example,
     * two records worth 5 and 12 give 17.
     */
    public int getTotalScore(String uid){
        int totalScore = 0;
        ArrayList<GiftInfo> scoreInfos = getRecords(uid);
        if(scoreInfos != null){
            for(GiftInfo info : scoreInfos){
                totalScore += info.getSumValue();
            }
        }
        return totalScore;
    }

    public void requestRecords(String uid){
        if(StringUtils.isEmpty(uid))
            return;

        UserInfoRequest2 request = new UserInfoRequest2();
        request.setUid(uid);
        // Passing this makes onResult receive the outcome of this request.
        RequestManager.getInstance().request(request,this);
    }

    @Override
    protected void onResult(int msgType, int resultCode, Object req, Object resp) {
        // position carries the message type, so listeners can tell which request finished.
        final CacheUpdateEvent event = new CacheUpdateEvent();
        event.setPosition(msgType);

        // Only message type 151 changes the cache; other types just post the event with their
        // result code.
        if(msgType == 151){
            UserInfoRequest2 request = null;
            if(req != null && req instanceof UserInfoRequest2){
                request = (UserInfoRequest2)req;
            }

            UserListResponse response = (UserListResponse)resp;
            if(resp != null && resp instanceof UserListResponse){
                response = (UserListResponse)resp;
            }

            // A missing or wrongly typed request or response is reported as result 1, so listeners
            // see a failure instead of reading null data.
            if(request == null || response == null){
                resultCode = 1;
            }

            if(resultCode == 0) {
                event.uid = request.getUid();

                if(recordsByUid == null)
                    recordsByUid = new HashMap<String, ArrayList<GiftInfo>>();

                // The old entry is removed before the size check, so refreshing a cached uid never
                // evicts another one. With 30 entries including this uid, removal leaves 29 and
                // nothing is evicted.
                recordsByUid.remove(request.getUid());

                // cache is full: evict one entry
                if(recordsByUid.size() == 30){
                    // The victim is the first entry the HashMap iterator yields, which follows
                    // hash order rather than age or use.
                    Iterator<Map.Entry<String, ArrayList<GiftInfo>>> it = recordsByUid.entrySet().iterator();
                    if(it.hasNext()){
                        Map.Entry<String, ArrayList<GiftInfo>> entry = it.next();
                        recordsByUid.remove(entry.getKey());
                    }
                }

                // When the response list is empty, no entry is stored, and the previous entry for
                // this uid has already been removed.
                if(!ArrayUtils.isEmpty(response.getData())) {
                    recordsByUid.put(request.getUid(), ArrayUtils.toArrayList(response.getData()));
                }
            }
        }

        // index carries the final result code, 0 meaning success.
        event.setIndex(resultCode);
        EventBus.getDefault().post(event);
    }

    /**
     * The gifts a user received.
     */
    public ArrayList<GiftInfo> getGiftList(String uid){
        return getRecords(uid);
    }

    public void requestGiftList(String uid){
        requestRecords(uid);
    }

    /**
     * Carries the uid only on success; it stays null on failure.
     */
    public static class CacheUpdateEvent extends BaseItem {
        public String uid;
    }
}
