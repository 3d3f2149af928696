/*
 * Feeds a timed stream of profiles to EventBus subscribers: a main-looper handler takes one queued
 * profile every 20 seconds and posts it as an AutoPlayEvent, and when the queue is empty it asks
 * the server for another batch. Server replies come in through the BaseHandler callbacks, are
 * forwarded to the main thread and appended to the queue, and then restart the timer, so the queue
 * is only touched on the main thread. Nothing happens until startPlayback sends the first tick.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.GetConfigRequest;
import com.brarano.app.protocol.ListResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 读取服务器的视频游戏列表
 */
public class AutoPlayQueue extends BaseHandler {

    public static class AutoPlayEvent extends BaseItem {
        public AnchorProfile game;
    }

    private static final AutoPlayQueue instance = new AutoPlayQueue();

    public static AutoPlayQueue getInstance() {
        return instance;
    }
    private ArrayList<AnchorProfile> queue = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The head is posted before it is removed, and the next tick is scheduled only
                    // after a profile was delivered; an empty queue schedules nothing here, so the
                    // server reply has to restart the cycle.
                    if (queue.size() > 0) {
                        AutoPlayEvent event = new AutoPlayEvent();
                        event.game = queue.get(0);
                        EventBus.getDefault().post(event);
                        queue.remove(0);
                        handler.sendEmptyMessageDelayed(1, 20 * 1000);
                    } else {
                        requestNextBatch();
                    }
                    break;
            }
        }
    };

    private AutoPlayQueue() { }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        AutoPlayEvent event = new AutoPlayEvent();
        Bundle data = msg.getData();
        int result = data.getInt("result");
        event.setPosition(msg.what);

        switch (msg.what) {
            case 201: {
                ListResponse response = (ListResponse)data.getSerializable("resp");
                if (response != null && response.getData() != null && response.getData().length > 0) {
                    //更新列表
                    for (AnchorProfile profile: response.getData()) {
                        queue.add(profile);
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    // An empty or missing batch retries after 20 seconds: that tick finds the
                    // queue empty and requests again, so polling repeats until data arrives.
                    handler.sendEmptyMessageDelayed(1, 20 * 1000);
                }
            } break;
        }
    }

    private void requestNextBatch() {
        GetConfigRequest request = new GetConfigRequest();
        RequestManager.getInstance().request(request, this);
    }

    public void startPlayback() {
        handler.sendEmptyMessage(1);
    }
}
