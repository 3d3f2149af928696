/*
 * Performs the same delay measurement as PingJobService, but on an IntentService worker thread.
 * That thread handles one intent at a time and stops the service when its queue is empty. The
 * delay is passed in arg1 to a main-looper Handler, which posts it on EventBus as the index of a
 * SpacerModel.
 */
package com.brarano.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.ui.event.SpacerModel;
import com.brarano.app.util.PingUtils;

import org.greenrobot.eventbus.EventBus;

public class PingService extends IntentService {


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int delayValue = msg.arg1;

            BaseItem baseItem = new SpacerModel();
            baseItem.setIndex(delayValue);
            EventBus.getDefault().post(baseItem);
        }
    };

    public PingService() {
        super("PingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int delay = PingUtils.getPingDelay("https://www.apple.com/", 10, 2* 1000);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = delay;
        handler.sendMessage(msg);
    }
}
