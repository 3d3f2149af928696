/*
 * Reports a room's push-stream status to the server, together with whether the app currently holds
 * camera and microphone permission. The request is fire-and-forget: both handler callbacks are
 * empty, so the reply is ignored.
 */
package com.brarano.app.data;

import android.os.Message;
import android.util.Log;

import com.brarano.app.protocol.StreamStatusRequest;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.permission.ActivityResultHandler;

/**
 * 上报推流状态
 */
public class LiveStreamMonitor extends BaseHandler {

    private static LiveStreamMonitor instance = new LiveStreamMonitor();

    private LiveStreamMonitor() {
    }

    public static LiveStreamMonitor getSingleton() {
        return instance;
    }

    /**
     * 上报推流状态
     */
    public void reportStreamStatus(String gid, int status, int type, String stream) {
        Log.e("LogicLiveServiceMonitor", "roomid=" + gid + ",code=" + status + ",type=" + type + ",streamName=" + stream);
        StreamStatusRequest request = new StreamStatusRequest();
        request.setGid(gid);
        request.setStatus(status);
        request.setType(type);
        request.setStream(stream);
        try {
            // Permissions are checked against the activity currently on screen and sent as 1 or 0.
            // If either check throws, both fields stay unset and the report is still sent.
            boolean mhardware_camera = ActivityResultHandler.hasPermission(
                    PageRouter.getInstance().getCurrentActivity(),
                    ActivityResultHandler.Permission.CAMERA);
            boolean mhardware_microphone = ActivityResultHandler.hasPermission(
                    PageRouter.getInstance().getCurrentActivity(),
                    ActivityResultHandler.Permission.MICROPHONE);
            int hardwarew_camera = 0;
            if (mhardware_camera) {
                hardwarew_camera = 1;
            }
            int hardware_microphone = 0;
            if (mhardware_microphone) {
                hardware_microphone = 1;
            }
            request.setCamera(hardwarew_camera);
            request.setMicrophone(hardware_microphone);
        } catch (Exception e) {
        }


        RequestManager.getInstance().request(request, this);
    }

    @Override
    public void onAsynThread(Message msg) {

    }


    /**
     * 主页面处理
     *
     * @param msg
     */
    @Override
    public void onMainThread(Message msg) {

    }
}
