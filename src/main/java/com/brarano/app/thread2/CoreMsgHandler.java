/*
 * Sends BaseHandler2 messages to the looper of ThreadManager's "core_msg" thread.
 */
package com.brarano.app.thread2;

public class CoreMsgHandler extends BaseHandler2 {
    protected CoreMsgHandler() {
        super(ThreadManager.getThread("core_msg").getLooper());
    }
}
