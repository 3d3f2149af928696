/*
 * Fetches the paid-call record list for the last three months and keeps the latest successful
 * result in memory. requestList sends a TimeRangeRequest through RequestManager with this handler
 * as receiver, and ignores new calls while one is pending. Replies arrive on the async thread and
 * are moved to the main thread, where onResult clears the pending flag for type 171 and stores the
 * data on success. A ListResultEvent is posted on the default EventBus for every reply.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.ListResponse;
import com.brarano.app.net.message.TimeRangeRequest;
import com.brarano.app.logic.videogame.model.PaidCallRecord;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.GmtDateFormatter;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class VideoGameListManager extends BaseHandler {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static VideoGameListManager obj;
    /**
     * Set after the request is sent and cleared only by a reply of type 171. A reply of any other
     * type leaves it set.
     */
    private boolean loading = false;

    /**
     * Null until the first successful reply with data. A reply with null data keeps the previous
     * list.
     */
    private List<PaidCallRecord> games = null;

    private VideoGameListManager() {
    }

    /**
     * Carries the reply type in position and the result code in index.
     */
    public static class ListResultEvent extends BaseItem {}

    public static VideoGameListManager getInstance() {
        if (obj == null) {
            synchronized (VideoGameListManager.class) {
                if (obj == null) {
                    obj = new VideoGameListManager();
                }
            }
        }
        return obj;
    }

    private void onResult(int type, int result, Object req, Object resp) {
        ListResultEvent e = new ListResultEvent();
        // Only type 171 updates state, but every reply still produces an event.
        if (type == 171) {
            loading = false;

            if (result == 0 && resp != null) {
                ListResponse response = (ListResponse) resp;

                if (response.getData() != null) {
                    games = response.getData();
                }
            }
        }

        e.setPosition(type);
        e.setIndex(result);
        EventBus.getDefault().post(e);
    }

    public void requestList() {
        if (loading) {
            return;
        }

        TimeRangeRequest m = new TimeRangeRequest();
        m.setEndTime(GmtDateFormatter.getCurrentDate());
        // The time range runs from three months ago to now, both taken from GmtDateFormatter.
        m.setStartTime(GmtDateFormatter.getDateMonthsAgo(3));
        RequestManager.getInstance().request(m, this);
        loading = true;
    }

    public List<PaidCallRecord> getGames() {
        return games;
    }



    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        int type = msg.what;
        Serializable req = null;
        Serializable resp = null;
        // Defaults to 1 when the message has no bundle, so such a reply is treated as unsuccessful
        // because only 0 stores data.
        int result = 1;

        Bundle data = msg.getData();
        if (data != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            result = msg.getData().getInt("result");
        }

        onResult(type, result, req, resp);
    }
}
