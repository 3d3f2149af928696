package com.brarano.app.thread2;

import android.os.Handler;
import android.os.Message;

/**
 * Base of the managers: messages sent with sendToAsynThread are handled in onAsynThread on the
 * shared "core_msg" thread, those sent with sendToMainThread in onMainThread on the main thread.
 */
public abstract class BaseHandler {

    private Handler asyncHandle = null;

    private Handler mainHandle = null;

    /**
     * Handles a message on the worker thread.
     */
    public abstract void onAsynThread(Message msg);

    /**
     * Handles a message on the main thread.
     */
    public abstract void onMainThread(Message msg);

    /**
     * The handler of the worker thread; subclasses may run their messages on another looper.
     */
    protected synchronized Handler getAsyncHandle() {
        if (asyncHandle == null) {
            asyncHandle = new CoreMsgHandler() {
                @Override
                public void handleMessage(Message msg) {
                    onAsynThread(msg);
                }
            };
        }
        return asyncHandle;
    }

    private synchronized Handler getMainHandle() {
        if (mainHandle == null) {
            mainHandle = new MainHandler() {
                @Override
                public void handleMessage(Message msg) {
                    onMainThread(msg);
                }
            };
        }
        return mainHandle;
    }

    public void sendToAsynThread(Message msg) {
        sendToAsynThread(msg, 0);
    }

    public void sendToAsynThread(Message msg, long delayMillis) {
        Handler handler = getAsyncHandle();
        // A copy is queued, so a message that is being handled can be handed on as it is.
        handler.sendMessageDelayed(Message.obtain(msg), delayMillis);
    }

    public void sendToMainThread(Message msg) {
        sendToMainThread(msg, 0);
    }

    public void sendToMainThread(Message msg, long delayMillis) {
        getMainHandle().sendMessageDelayed(Message.obtain(msg), delayMillis);
    }
}
