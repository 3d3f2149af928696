/*
 * Turns BaseHandler messages into one onResult callback. Messages handled on the async thread are
 * passed on unchanged to the main thread. There the event code, the request, the response and the
 * result code are read from the message's Bundle.
 */
package com.brarano.app.thread;

import android.os.Message;

import com.brarano.app.thread2.BaseHandler;

import java.io.Serializable;

/**
 * 消息处理
 *
 */
public abstract class MessageHandler extends BaseHandler {
	@Override
	public void onAsynThread(Message msg) {
		sendToMainThread(msg);
	}

	@Override
	public void onMainThread(Message msg) {
		int event = msg.what;
		Serializable reqData = null;
		Serializable retData = null;
		// When the message has no Bundle, or the Bundle has no "result" key, error stays 1 and
		// both data objects stay null.
		int error = 1;
		if (msg.peekData() != null) {
			reqData = msg.getData().getSerializable("req");
			retData = msg.getData().getSerializable("resp");
			error = msg.getData().getInt("result", 1);
		}
		onResult(event, error, reqData, retData);
	}

	protected abstract void onResult(int event, int error, Object reqData, Object respData);
}
