/*
 * Keeps the client's chat websocket session alive by re-syncing the notice, private-chat and
 * video-game managers and by sending periodic heartbeats, all scheduled as messages on one handler
 * bound to the "thread_common" looper. The static entry points connectWebsocket and
 * reconnectWebsocket first check login state and app flags. connectWebsocket then starts a
 * one-time sync and heartbeat through initMessages, while reconnectWebsocket queues a repeating
 * forced-sync message. onAsynThread drives both repeating loops: each handled message does its
 * work and posts itself again after its interval, and a pending-message check keeps each loop to
 * one queued copy. The class also defines the channel, protocol, message-type, send-state and
 * list-type constants.
 */
package com.brarano.app.message;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.protocol.ChatMessageRequest;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.logic.videogame.VideoGameChatManager;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.thread2.ThreadManager;
import com.brarano.app.util.StringUtils;

/**
 * 管理websocket连接、重连与心跳
 */
public class ChatConnectionManager extends BaseHandler {
    /**
     * Channel ids are strings: getStorageID maps channels "1", "2" and "7" to storage names and
     * returns null for every other channel.
     */
    public static final  String CHANNEL_NOTICE                         = "1";
    public static final  String CHANNEL_CHAT                           = "2";
    public static final  String CHANNEL_GROUPCHAT                      = "3";//群组聊天
    public static final  String CHANNEL_HALL                           = "4";
    public static final  String CHANNEL_CR                             = "5";
    public static final  String CHANNEL_VIDEO_GAME                     = "7";
    /**
     * Negative request types for ChatMessageRequest.setType; of these, asyncSendHeartbeat uses
     * PROTOCOL_TYPE_HEARTBEAT (-10010).
     */
    public static final  int     PROTOCOL_TYPE_EXPAND_BASE             = -100000;
    public static final  int     PROTOCOL_TYPE_SYNC                    = -10000;
    public static final  int     PROTOCOL_TYPE_PUSH                    = -10001;
    public static final  int     PROTOCOL_TYPE_ACTIVE                  = -10002;
    public static final  int     PROTOCOL_TYPE_PULL                    = -10003;
    public static final  int     PROTOCOL_TYPE_EDITSTATE               = -10004;//更新用户状态
    public static final  int     PROTOCOL_TYPE_MESSAGE                 = -10005;
    public static final  int     PROTOCOL_TYPE_GUEST_SYNC              = -10006;
    public static final  int     PROTOCOL_TYPE_MSGCALLBACK             = -10007;
    public static final  int     PROTOCOL_TYPE_RECALL                  = -10008;
    public static final  int     PROTOCOL_TYPE_DEACTIVE                = -10009;
    public static final  int     PROTOCOL_TYPE_HEARTBEAT               = -10010;
    public static final  int     PROTOCOL_TYPE_WSMSG                   = -10011;
    //===========================websocket中message的type================================
    public static final  int     MSGTYPE_CONTROLL_LOGIN                = 0;
    /**
     * Header type values for websocket frames; asyncSendHeartbeat puts MSGTYPE_CONTROLL_HEARTBEAT
     * (11) into the frame header.
     */
    public static final  int     MSGTYPE_CONTROLL_ACTIVE               = 1;
    public static final  int     MSGTYPE_CONTROLL_DEACTIVE             = 2;
    public static final  int     MSGTYPE_CONTROLL_SYNC                 = 3;
    public static final  int     MSGTYPE_CONTROLL_PULL                 = 4;
    public static final  int     MSGTYPE_CONTROLL_PUSH                 = 5;
    public static final  int     MSGTYPE_CONTROLL_CALLBACK_S2C         = 6;
    public static final  int     MSGTYPE_CONTROLL_CALLBACK_C2S         = 7;
    public static final  int     MSGTYPE_CONTROLL_EXIT                 = 8;
    public static final  int     MSGTYPE_CONTROLL_RECALL               = 9;
    public static final  int     MSGTYPE_CONTROLL_FORWARD              = 10;
    public static final  int     MSGTYPE_CONTROLL_HEARTBEAT            = 11;//心跳包
    public static final  int     MSGTYPE_CONTROLL_EDITSTATE            = 101;
    public static final  int     MSGTYPE_CONTROLL_LIGHTAPP             = 102;
    public static final  int     MSGTYPE_CONTROLL_SYSCONFIG            = 12;//系统配置下发
    public static final  int     MSGTYPE_CONTROLL_STATUSUPDATE         = 106;  //会话状态更新
    public static final  int     MSGTYPE_CONTROLL_KICKOUT              = 105;  //通知个人客户端被踢下线
    public static final  int     MSGTYPE_CONTROLL_MYCRNEWMSG           = 107;
    public static final  int     MSGTYPE_CONTROLL_PRAISE               = 108;//点赞
    public static final  int     MSGTYPE_CONTROLL_FEED_UPDATED         = 109;//个人动态刷新
    public static final  int     MSGTYPE_CONTROLL_APPLY_FOR_GUEST_RECVED = 110;
    public static final  int     MSGTYPE_CONTROLL_LIVE_START       = 111;//开始直播
    public static final  int     MSGTYPE_CONTROLL_LIVE_STOP        = 112;//结束直播
    public static final  int     MSGTYPE_CONTROLL_LIVE_HANG        = 113;//挂起直播(关闭页面/回到后台/通话)
    //===========================message中msgtype的type================================
    public static final  int     MSGTYPE_SYSTEM                = 0;
    public static final  int     MSGTYPE_TEXT                  = 1;
    public static final  int     MSGTYPE_IMAGE                 = 2;
    public static final  int     MSGTYPE_AUDIO                 = 3;
    public static final  int     MSGTYPE_VIDEO                 = 4;
    public static final  int     MSGTYPE_MULTI                 = 5;
    public static final  int     MSGTYPE_DYNCEXP               = 6;
    public static final  int     MSGTYPE_GIFT                  = 7;
    public static final  int     MSGTYPE_LOCATION              = 8;
    public static final  int     MSGTYPE_ACTION                = 9;//群操作
    public static final  int     MSGTYPE_GAME                  = 10;
    public static final  int     MSGTYPE_CALLCANCEL            = 11;//取消对方
    public static final  int     MSGTYPE_PRIVATEVIDEO          = 12;//视频私信
    public static final  int     MSGTYPE_SHOWACTION            = 13;//秀场语音等结束后的提示
    /**
     * Equals the count of the content types 0 through 13 listed above.
     */
    public static final  int     NUM_MSGTYPE                   = 14;

    //数据到库后返回状态
    public static final  int    MSG_SEND_STATE_OK             = 0;   //数据丢到线程中，等待入库，此时消息状态更新为 0
    public static final  int    MSG_SEND_STATE_SENDED         = 1;   //数据入库成功
    public static final  int    MSG_SEND_STATE_READED         = 2;

    //===========================消息发送状态================================
    public static final int MSGSTATE_ASYN                  = 0;//未完成
    public static final int MSGSTATE_FAIL                  = 1;//失败
    public static final int MSGSTATE_SUCC                  = 2;//成功
    public static final int MSGSTATE_FORBIDDEN             = 3;//被屏蔽
    public static final int MSGSTATE_403                   = 4;//被封号

    //===========================message的type================================
    public static final int LISTTYPE_TOP                   = 1;
    public static final int LISTTYPE_MID                   = 2;
    public static final int LISTTYPE_CHAT                  = 3;
    /**
     * LISTTYPE_CHAT and LISTTYPE_BOT share the value 3, as do LISTTYPE_CR_VIEWER,
     * LISTTYPE_GROUPCHAT and LISTTYPE_HALL_NORMAL below, so a stored list type of 3 cannot tell
     * these names apart.
     */
    public static final int LISTTYPE_BOT                   = 3;
    public static final int LISTTYPE_EXT1                  = 4;
    public static final int LISTTYPE_EXT2                  = 5;
    public static final int LISTTYPE_EXT3                  = 6;
    public static final int LISTTYPE_EXT4                  = 7;
    public static final int LISTTYPE_EXT5                  = 8;
    public static final int LISTTYPE_EXT6                  = 9;
    public static final int LISTTYPE_EXT7                  = 10;
    public static final int LISTTYPE_EXT8                  = 11;
    public static final int LISTTYPE_EXT10                 = 102;
    public static final int LISTTYPE_EXT9                  = 101;
    public static final int LISTTYPE_EXT50                 = 50;
    public static final int LISTTYPE_CR_MASTER             = 1;
    public static final int LISTTYPE_CR_SYSTEM             = 2;
    public static final int LISTTYPE_CR_VIEWER             = 3;
    public static final int LISTTYPE_CR_LIVE_VIEWER        = 50;
    public static final int LISTTYPE_NOTICE_SYSTEM_MSG     = 5;   //系统小秘书
    public static final int LISTTYPE_NOTICE_DATACHANGE     = -1;   //数据需要及时刷新的消息
    public static final int LISTTYPE_NOTICE_DYN            = 6;   // 朋友圈（与我相关 好友圈消息）
    public static final int LISTTYPE_NOTICE_WITHME    = 8;              //与我相关消息
    public static final int LISTTYPE_NOTICE_OFFICIAL       = 7;   //官方频道
    public static final int LISTTYPE_NOTICE_SYNC_TIME      = 102; // 同步时间
    public static final int LISTTYPE_NOTICE_NEW_PRAISE     = 10;
    public static final int LISTTYPE_NOTICE_LIVE           = 9;   //直播状态修改通知
    public static final int LISTTYPE_NOTICE_ME     = 101;   //系统消息秘书
    public static final int LISTTYPE_NOTICE_SYSTEM         = 101;
    public static final int LISTTYPE_NOTICE_MOMENTS        = 107;  // 好友圈
    public static final int LISTTYPE_NOTICE_MISSCALL       = 108;  // 未接来电
    public static final int LISTTYPE_NOTICE_LIKE           = 109;  // 点赞给我的
    public static final int LISTTYPE_NOTICE_COMMENT        = 110;  // 回复我的
    public static final int LISTTYPE_NOTICE_OFFICE         = 111;  // 帮助中心



    //群组聊天
    public static final  int    LISTTYPE_GROUPCHAT = 3;   //1级列表下属列表3
    public static final  int    LISTTYPE_HALL_TOP     = 1;   //1级列表下属列表1
    public static final  int    LISTTYPE_HALL_NORMAL  = 3;   //1级列表下属列表3
    public static final  int    LISTTYPE_NOTICE_REWARD        = 106;  // 赏金
    public static final  int    LISTTYPE_NOTICE_GIFT          = 104;  // 礼物
    public static final  int    LISTTYPE_NOTICE_FOLLOWED      = 105;  // 关注


    //===========================动作类型(实时数据更新notice频道数据) ================================
    // 1 创建，2邀请，3踢出，4 接受邀请（主动加入）5 修改名称

    public static final int MESSAGE_ACTION_TYPE_CREATE         = 1;
    public static final int MESSAGE_ACTION_TYPE_INVITE         = 2;
    public static final int MESSAGE_ACTION_TYPE_KICKOUT        = 3;
    public static final int MESSAGE_ACTION_TYPE_EXIT           = 4;
    public static final int MESSAGE_ACTION_TYPE_NAMECHANGE = 5; //群名称修改

    /**
     * Heartbeat period in milliseconds, 30 * 1000 = 30 000; it is the delay before each re-post of
     * MSG_ASYNC_SEND_HEARBT.
     */
    private long INTERVAL_HEARTBEART = 30 * 1000;
    /**
     * Forced-reconnect period: reconnectWebsocket waits 3 000 ms before the first sync, and
     * onAsynThread re-posts every 3 000 ms after that.
     */
    private static final int INTERVAL_WS_RETRY = 3 * 1000;

    //===========================异步线程消息================================
    private static final int MSG_ASYNC_SEND_HEARBT = 63;    //心跳包检测
    /**
     * What-codes for the async handler; each loop is identified only by its code, so hasMessages
     * and removeMessages act on every queued message with that code.
     */
    private static final int MSG_ASYNC_FORCE_RECONNECT = 64;
    /**
     * Instance returned by getInstance; building it runs the constructor, which registers it with
     * RequestManager.
     */
    private static ChatConnectionManager ourInstance = new ChatConnectionManager();
    public static int reconnectInterval  = 0;
    //上下文是否连续（是则同步）
    public static boolean isContiguous   = false;
    private static ChatConnectionManager single = new ChatConnectionManager();
    private static boolean isCorehandleObsAdded = false;
    /**
     * Set by retryWebSocketConnect so later calls return early; only release() clears it, which
     * lets the next connect run initMessages again.
     */
    public static  volatile boolean isSendingRetryWebSocket = false;

    public static ChatConnectionManager getInstance() {
        return ourInstance;
    }

    /**
     * Starts a connect only when a non-empty login uid other than "0" exists and debug mode is on;
     * retryWebSocketConnect then applies its own stricter checks.
     */
    public static synchronized void connectWebsocket() {
        if (!StringUtils.isEmpty(MeowApp.getInstance().getLoginUid()) && !"0".equalsIgnoreCase(MeowApp.getInstance().getLoginUid())
                && MeowApp.isDebugEnabled()) {
            retryWebSocketConnect();
        }
    }


    /**
     * Example: channel "2" with chatId "42" gives "c42", channel "7" gives "video_game42", channel
     * "1" gives "notice" regardless of chatId, and "3" or a null channel gives null.
     */
    public static synchronized String getStorageID(String channel, String chatId) {
        if (CHANNEL_NOTICE.equals(channel)) {
            return "notice";
        } else if (CHANNEL_VIDEO_GAME.equals(channel)) {
            return "video_game" + chatId;
        } else if (CHANNEL_CHAT.equals(channel)) {
            return "c" + chatId;
        } else {
            return null;
        }
    }

    public static synchronized void reconnectWebsocket() {
        ULog.logLine("reconnectWebsocket start. ");
        // Returns without scheduling unless the app exists, a login uid other than "0" and a push
        // id are present, test mode is off and debug mode is on.
        if( MeowApp.getInstance() == null ||
                StringUtils.isEmpty(MeowApp.getInstance().getLoginUid()) ||
                "0".equalsIgnoreCase(MeowApp.getInstance().getLoginUid()) ||
                StringUtils.isEmpty(MeowApp.getInstance().getPushId()) ||
                MeowApp.isTestEnabled() ||
                !MeowApp.isDebugEnabled() ){
            return;
        }
        // The hasMessages check keeps at most one forced-reconnect message queued, so calls in
        // quick succession do not start parallel loops.
        if(!getInstance().getAsyncHandle().hasMessages(MSG_ASYNC_FORCE_RECONNECT)){
            ULog.logLine("reconnectWebsocket  retry msg Not Exsit. ");
            getInstance().getAsyncHandle().sendEmptyMessageDelayed(MSG_ASYNC_FORCE_RECONNECT, INTERVAL_WS_RETRY);
        }
    }

    private static void retryWebSocketConnect() {
        // Requires a login uid other than "0", a push id, test mode off and debug mode on.
        if (StringUtils.isEmpty(MeowApp.getInstance().getLoginUid()) ||
                "0".equalsIgnoreCase(MeowApp.getInstance().getLoginUid()) ||
                StringUtils.isEmpty(MeowApp.getInstance().getPushId()) ||
                MeowApp.isTestEnabled() ||
                !MeowApp.isDebugEnabled() ){
            return;
        }
        if( isSendingRetryWebSocket ){
            return;
        }
        // Setting the flag before initMessages makes any later call a no-op until release() resets
        // it.
        isSendingRetryWebSocket = true;
        ULog.logLine("UhttpObs start reconnect ws.");
        getInstance().initMessages();
    }

    private ChatConnectionManager() {
        // Hands this instance to RequestManager.setWsCoreHanlder under key "0" as soon as the
        // object is built; the static fields build instances when the class is first initialized.
        RequestManager.getInstance().setWsCoreHanlder("0", this);
    }

    /**
     * 心跳包
     */
    private void asyncSendHeartbeat() {
        // A heartbeat frame is a RawMessage on channel 0 with header tag 2, type
        // MSGTYPE_CONTROLL_HEARTBEAT and an empty meta; Gson serializes it to JSON as the body of
        // a PROTOCOL_TYPE_HEARTBEAT request.
        RawMessage msg = new RawMessage();
        msg.channel = 0;
        msg.header = new RawMessage.MessageHeader();
        msg.header.tag = 2;
        msg.header.type = MSGTYPE_CONTROLL_HEARTBEAT;

        msg.meta = new RawMessage.MessageMeta();
        ChatMessageRequest sendMsg = new ChatMessageRequest();

        // The frame takes the current ChatMessageRequest.SEQ value rather than producing a new one
        // here.
        msg.seq = ChatMessageRequest.SEQ;
        sendMsg.setMessage(new Gson().toJson(msg));
        sendMsg.setType(PROTOCOL_TYPE_HEARTBEAT);
        RequestManager.getInstance().requestWSMessage(sendMsg);
    }

    /**
     * Main-thread messages are ignored; every scheduled task in this class goes through the async
     * handler.
     */
    @Override
    public void onMainThread(Message msg) {

    }

    /**
     * <p>异步线程的handler</>
     */
    Handler asyncHandle = null;

    @Override
    protected Handler getAsyncHandle() {
        // Created lazily on first use and then reused, so every post, check and removal targets
        // the same handler and the same "thread_common" queue.
        if (asyncHandle == null) {
            asyncHandle = new Handler(ThreadManager.getLooper("thread_common")) {
                @Override
                public void handleMessage(Message msg) {
                    onAsynThread(msg);
                }
            };
        }
        return asyncHandle;
    }

      /**
     * 初始化消息notice
     */

    public void initMessages() {
        // Flags are cleared on the notice and private-chat managers before any sync starts; the
        // video-game manager only syncs.
        UnreadNoticeManager.getSingleton().clearFlags();
        PrivateChatManager.getSingleton().clearFlags();

        UnreadNoticeManager.getSingleton().syncMessages();
        PrivateChatManager.getSingleton().syncMessages();
        VideoGameChatManager.getSingleton().syncMessages();
        // The heartbeat loop starts last, and only if it is not already queued.
        startHeartbeatLooper();
    }

    /**
     * Reports whether a message with this what-code waits in the async queue; startHeartbeatLooper
     * uses it to avoid posting a second copy.
     */
    protected boolean isAsyncMessageExsit(int type) {
        if (getAsyncHandle() != null) {
            return getAsyncHandle().hasMessages(type);
        }
        return false;
    }

    @Override
    public void onAsynThread(Message msg) {
        switch (msg.what) {
            // Sends one heartbeat, then posts the next after INTERVAL_HEARTBEART, so the loop runs
            // every 30 s until stopHeartbeatLooper removes the pending message.
            case MSG_ASYNC_SEND_HEARBT:
                asyncSendHeartbeat();
                getAsyncHandle().sendEmptyMessageDelayed(MSG_ASYNC_SEND_HEARBT, INTERVAL_HEARTBEART);
                break;
            case MSG_ASYNC_FORCE_RECONNECT:
                ULog.logLine("onAsynThread MSG_ASYNC_FORCE_RECONNECT begin");
                // With test mode on, the handler returns before re-posting, which ends the
                // forced-reconnect loop.
                if (MeowApp.isTestEnabled() ) {
                    ULog.logLine("onAsynThread MSG_ASYNC_FORCE_RECONNECT websocket login ok, cancel reconnect.");
                    return;
                }
                ULog.logLine("onAsynThread MSG_ASYNC_FORCE_RECONNECT. start sync.");
                UnreadNoticeManager.getSingleton().syncMessages();
                PrivateChatManager.getSingleton().syncMessages();
                VideoGameChatManager.getSingleton().syncMessages();
                // Re-posting here keeps the sync repeating every 3 s, and while this copy is
                // queued reconnectWebsocket adds no other.
                getAsyncHandle().sendEmptyMessageDelayed(MSG_ASYNC_FORCE_RECONNECT, INTERVAL_WS_RETRY);
                break;
        }
    }


    public void release() {
        // Clearing the flag lets the next connectWebsocket call run initMessages again; only the
        // heartbeat loop is stopped, and a queued forced-reconnect message stays.
        isSendingRetryWebSocket = false;
        stopHeartbeatLooper();
    }

    public void removeAsyncMessage(int type) {
        getAsyncHandle().removeMessages(type);
    }

    //===========================异步线程消息================================
    public void startHeartbeatLooper() {
        // Sends the first heartbeat at once; the handler schedules the following ones, so this
        // check prevents a second parallel loop.
        if (!isAsyncMessageExsit(MSG_ASYNC_SEND_HEARBT)) {
            getAsyncHandle().sendEmptyMessage(MSG_ASYNC_SEND_HEARBT);
        }
    }

    public void stopHeartbeatLooper() {
        // Removing the queued next heartbeat ends the loop, since each heartbeat is posted only by
        // the previous one or by startHeartbeatLooper.
        removeAsyncMessage(MSG_ASYNC_SEND_HEARBT);
    }

}
