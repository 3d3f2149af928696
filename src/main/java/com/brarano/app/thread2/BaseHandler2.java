package com.brarano.app.thread2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base handler that sends messages carrying what, arg1, arg2 and a data
 * bundle.
 */
class BaseHandler2 extends Handler {

    protected BaseHandler2(Looper looper) {
        super(looper);
    }

    /**
     * An version of send message in @Handler
     */
    public void send(int msgType, int arg1, int arg2, Bundle data) {
        // A delay of zero queues the message behind those already due.
        sendDelayed(msgType, arg1, arg2, data, 0);
    }

    /**
     * An version of send message in @Handler, delivered after a delay
     */
    public void sendDelayed(int msgType, int arg1, int arg2, Bundle data,
            long delayMillis) {
        // Takes the message from the pool, so no new object is made per send; data may be null.
        Message msg = obtainMessage(msgType);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.setData(data);
        sendMessageDelayed(msg, delayMillis);
    }
}
