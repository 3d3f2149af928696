package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.GameStatus;
import com.brarano.app.logic.videogame.model.RechargeStatus;
import com.brarano.app.logic.videogame.model.RechargeStatusDetail;
import com.brarano.app.message.UMessage;
import com.brarano.app.net.message.AuthInfo;
import com.brarano.app.net.message.AuthResponse;
import com.brarano.app.net.message.CallProtocol;
import com.brarano.app.net.message.CallStatusRequest;
import com.brarano.app.net.message.CodeResponse;
import com.brarano.app.net.message.CodeSubmitRequest;
import com.brarano.app.net.message.CommentRequest;
import com.brarano.app.net.message.ContentResponse;
import com.brarano.app.net.message.DetailResponse;
import com.brarano.app.net.message.DetailResponse2;
import com.brarano.app.net.message.FetchRequest;
import com.brarano.app.net.message.FidRequest;
import com.brarano.app.net.message.GameThreadRequest;
import com.brarano.app.net.message.GenderUserRequest;
import com.brarano.app.net.message.GroupDetailResponse;
import com.brarano.app.net.message.GroupDetailRequest;
import com.brarano.app.net.message.HostListErrorResponse;
import com.brarano.app.net.message.HttpCommandRequest;
import com.brarano.app.net.message.InviteBeans;
import com.brarano.app.net.message.InviteCodeRequest;
import com.brarano.app.net.message.ItemListResponse;
import com.brarano.app.net.message.LoadConfigRequest;
import com.brarano.app.net.message.PlainGetRequest;
import com.brarano.app.net.message.RemoteStreamRequest;
import com.brarano.app.net.message.RemoteStreamResponse;
import com.brarano.app.net.message.ReportReason;
import com.brarano.app.net.message.ReportUserRequest;
import com.brarano.app.net.message.TaskResponses;
import com.brarano.app.net.message.ThreadPostRequest;
import com.brarano.app.net.message.ThreadRequest;
import com.brarano.app.net.message.TruthGameState;
import com.brarano.app.net.message.TypeIdRequest;
import com.brarano.app.net.message.TypeRequest2;
import com.brarano.app.net.message.VirtualCallRequest;
import com.brarano.app.net.message.VirtualCallResponse;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.protocol.GameDataResponse;
import com.brarano.app.protocol.GetCallStatusRequest;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The call manager: the logged-in user, the call in progress (dial, ring, accept, add time, hang
 * up), random matches, in-call games and chat, and the call-related account data (invites, tasks,
 * report reasons, host application).
 *
 * Request results are posted as CallDataEvent (command id, result, payload). Call signals that
 * arrive over the websocket (extra params truthCall = it rings, accept = answered, hangUp = ended)
 * and call notices are posted as CallStateEvent; the call timers as CallCountEvent.
 */
public class VideoGameCallManager extends BaseHandler {

    /** callStatus values of CallStatusRequest. */
    public static final int CALL_STATUS_ACCEPT = 1;
    public static final int CALL_STATUS_REFUSE = 2;
    public static final int HANGUP_CANCEL = 3;
    public static final int HANGUP_NORMAL = 4;

    /** Where a report comes from (the "from" of the report page). */
    public static final String REPORT_FROM_PROFILE = "1";
    public static final String REPORT_FROM_CALL = "2";
    public static final String REPORT_FROM_MATCH = "3";
    public static final String REPORT_SOURCE_MAIN_TAB = "4";
    public static final String REPORT_SOURCE_OTHER = "5";

    /** Minutes of a call started from a match. */
    public static int minCallTime = 1;

    /** Event ids posted without a request of their own. */
    public static final int EVENT_PROFILE_LOADED = 81;
    public static final int EVENT_MATCHED_HOST = 84;
    public static final int EVENT_ACCEPTED = 95;
    public static final int EVENT_NOTICE_CALL = 127;

    /** CallStateEvent types. */
    public static final int STATE_INCOMING = 1;
    public static final int STATE_ENDED = 2;
    public static final int STATE_ANSWERED = 3;
    public static final int STATE_GIFT = 11;
    public static final int STATE_FEEDBACK = 16;
    public static final int STATE_HOST_CHANGED = 18;
    public static final int STATE_RESUME_CHAT = 19;
    public static final int STATE_GIFT_REQUEST = 20;
    public static final int STATE_DIAMONDS = 10014;

    private static final int MSG_HOST_STATUS = 132;
    private static final int TIMER_RING = 2;

    private static VideoGameCallManager instance;

    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    private AnchorProfile currentUser;
    private AnchorProfile currentHost;
    private AnchorProfile matchedHost;
    private AnchorProfile cardProfile;
    private CallProtocol.CallData callData;
    private CallProtocol.CallData endedCallData;
    private CallInfo callInfo;
    private CallSettings callSettings;
    private GameFeedback gameFeedback;
    private TruthGameState gameState;
    private final List<TruthGameState> gameRecords = new ArrayList<TruthGameState>();
    private InviteBeans.InviteInfo inviteInfo;
    private TaskResponses.TaskItem[] taskList;
    private ReportReason[] reportReasons;
    private AuthInfo applyInfo;
    private RechargeStatus rechargeStatus;
    private CallStateEvent pendingNoticeCall;
    private final List<String[]> pendingMessages = new ArrayList<String[]>();

    private boolean judgeEnabled = false;
    private boolean callSaving = false;
    private boolean timerRunning = false;
    private int timerTotal = 0;
    private int timerValue = 0;
    private long acceptTime = 0;

    private VideoGameCallManager() {
    }

    public static VideoGameCallManager getSingleton() {
        if (instance == null) {
            synchronized (VideoGameCallManager.class) {
                if (instance == null) {
                    instance = new VideoGameCallManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- the user

    public AnchorProfile getCurrentUser() {
        return currentUser;
    }

    public AnchorProfile getSelf() {
        return currentUser;
    }

    public AnchorProfile getMyProfile() {
        return currentUser;
    }

    public AnchorProfile getMasterInfo() {
        return currentUser;
    }

    /**
     * The profile whose cards are shown: the user's own.
     */
    public AnchorProfile getCardProfile() {
        return cardProfile != null ? cardProfile : currentUser;
    }

    /**
     * The user who calls in (an incoming call) when there is one, else the logged-in user.
     */
    public AnchorProfile getPendingUserOrCurrent() {
        if (callData != null && !isCaller() && currentHost != null) {
            return currentHost;
        }
        return currentUser;
    }

    /**
     * The user of a new login.
     */
    public void setCallUser(AnchorProfile profile) {
        setCurrentUser(profile);
    }

    public void setCurrentUser(AnchorProfile profile) {
        currentUser = profile;
        post(new CallDataEvent(EVENT_PROFILE_LOADED, 0, profile));
    }

    /**
     * Takes the changed fields of the user's profile (an edit that the server accepted).
     */
    public void refreshCurrentUser(AnchorProfile profile) {
        if (profile == null) {
            return;
        }
        if (currentUser == null || !StringUtils.isEmpty(profile.getUId()) && !profile.getUId().equals(currentUser.getUId())) {
            currentUser = profile;
        } else {
            if (!StringUtils.isEmpty(profile.getNickName())) {
                currentUser.setNickName(profile.getNickName());
            }
            if (!StringUtils.isEmpty(profile.getHeadImg())) {
                currentUser.setHeadImg(profile.getHeadImg());
            }
            if (!StringUtils.isEmpty(profile.getBirthday())) {
                currentUser.setBirthday(profile.getBirthday());
            }
            if (!StringUtils.isEmpty(profile.getSignature())) {
                currentUser.setSignature(profile.getSignature());
            }
            currentUser.setGender(profile.getGender());
        }
        post(new CallDataEvent(EVENT_PROFILE_LOADED, 0, currentUser));
    }

    public void clearCurrentUser() {
        currentUser = null;
    }

    public void clearCardsCache() {
        cardProfile = null;
    }

    public void setRechargeStatus(RechargeStatus status) {
        this.rechargeStatus = status;
        if (status != null && currentUser != null) {
            currentUser.setRechargeVip(status.isRechargeVip());
            currentUser.setRechargeCard(status.isRechargeCard());
        }
    }

    /**
     * Loads the logged-in user's profile (the result comes as event 81).
     */
    public void loadPendingUser() {
        UserProfileManager.getSingleton().refreshSelf();
    }

    public void loadMasterInfo() {
        UserProfileManager.getSingleton().refreshSelf();
    }

    /**
     * The user's own profile as the server keeps it (event 105), e.g. after a VIP purchase.
     */
    public void refreshMasterState() {
        RequestManager.getInstance().request(new LoadConfigRequest(), this);
    }

    /**
     * The user's own profile (event 105) and task list (event 118).
     */
    public void requestFriendMessage() {
        RequestManager.getInstance().request(new LoadConfigRequest(), this);
        RequestManager.getInstance().request(new TaskResponses.TaskRewardRequest(), this);
    }

    /**
     * The user's own call price (event 181).
     */
    public void requestSelfProfile() {
        TypeRequest2 req = new TypeRequest2();
        req.setType("0");
        RequestManager.getInstance().request(req, this);
    }

    /**
     * The user's card count (event 101).
     */
    public void requestCallInfo() {
        RequestManager.getInstance().request(new HttpCommandRequest(), this);
    }

    public void requestGameList() {
        requestCallInfo();
    }

    /**
     * The gender of the hosts the user wants to see (event 83).
     */
    public void setGameType(int type) {
        GenderUserRequest req = new GenderUserRequest();
        req.setGender(type);
        req.setUid(MeowApp.getInstance().getLoginUid());
        RequestManager.getInstance().request(req, this);
    }

    /**
     * A host goes online (1) or offline (0) (event 94).
     */
    public void setOnlineStatus(int status) {
        TypeIdRequest req = new TypeIdRequest();
        req.setType_id(status);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Whether the host's first call is at the first-call price.
     */
    public void setPriceSwitchOn(boolean on) {
        if (currentUser != null) {
            currentUser.setPriceSwitch(on ? "1" : "0");
        }
    }

    public boolean isHost() {
        return currentUser != null && currentUser.isIdentityVerified();
    }

    // ---------------------------------------------------------------- hosts and matches

    public AnchorProfile getCurrentHost() {
        return currentHost;
    }

    public AnchorProfile getMatchedHost() {
        return matchedHost;
    }

    /**
     * Makes the host with this id the one shown for a call (state event 18).
     */
    public void selectHost(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        AnchorProfile host = UserProfileManager.getSingleton().getCachedProfile(uid);
        if (host == null) {
            host = new AnchorProfile();
            host.setUId(uid);
            UserProfileManager.getSingleton().refreshProfile(uid);
        }
        currentHost = host;
        CallStateEvent event = new CallStateEvent(STATE_HOST_CHANGED);
        event.extra = host;
        post(event);
    }

    /**
     * The hosts to browse on the call screen.
     */
    public void loadHosts() {
        GameListManager.getInstance().requestServerGames();
    }

    /**
     * Asks for a random match: the server answers with the call of the matched user (event 184).
     */
    public void requestBlindInfo() {
        FidRequest req = new FidRequest();
        req.setFid(MeowApp.getInstance().getLoginUid());
        RequestManager.getInstance().request(req, this);
    }

    public CallProtocol.CallData getGameInfo() {
        return callData;
    }

    /**
     * Ends the call of a match (event 86).
     */
    public void requestCallEnd(String gid) {
        sendCallStatus(callData != null ? callData.getUserId() : null, gid, HANGUP_NORMAL);
    }

    public void quitMatch(String gid) {
        requestCallEnd(gid);
    }

    /**
     * Keeps a matched user who left for a virtual call of minutes minutes (the recharge state
     * comes back as event 191).
     */
    public void requestVirtualCall(String uid, String gid, int minutes) {
        callSaving = true;
        VirtualCallRequest req = new VirtualCallRequest();
        req.setVirtualCall(false);
        RequestManager.getInstance().request(req, this);
    }

    public boolean isCallSaving() {
        return callSaving;
    }

    /**
     * A virtual call that the server offers (from VirtualCallManager): it rings like a call when
     * no call is in progress. Returns whether it was taken.
     */
    public boolean handleCallData(RechargeStatusDetail detail) {
        if (detail == null || callData != null || StringUtils.isEmpty(detail.getFid())) {
            return false;
        }
        AnchorProfile caller = new AnchorProfile();
        caller.setUId(detail.getFid());
        caller.setNickName(detail.getFNickName());
        caller.setHeadImg(detail.getFHeadImg());
        CallStateEvent event = new CallStateEvent(STATE_INCOMING);
        event.payloadType = STATE_INCOMING;
        event.extra = caller;
        event.data = detail;
        post(event);
        return true;
    }

    public void acceptVirtualCall() {
        VirtualCallRequest req = new VirtualCallRequest();
        req.setVirtualCall(true);
        RequestManager.getInstance().request(req, this);
    }

    // ---------------------------------------------------------------- the call

    /**
     * The call that rings or runs, else the one just ended (its rating is sent with it) until a
     * new scan of hosts starts.
     */
    public CallProtocol.CallData getCallData() {
        return callData != null ? callData : endedCallData;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public CallSettings getCallSettings() {
        return callSettings;
    }

    /**
     * Seconds left until a ringing call is given up.
     */
    public int getDelaySeconds() {
        return timerRunning && timerTotal == TIMER_RING ? timerValue : 0;
    }

    public boolean isInCall() {
        return callData != null && callInfo != null && callInfo.isAccepted();
    }

    public boolean isCallEnded() {
        return callData == null;
    }

    public boolean isRunning() {
        return timerRunning;
    }

    public boolean isJudgeEnabled() {
        return judgeEnabled;
    }

    /**
     * Calls a user (event 85: the call, or a hint and other hosts when it can't go through).
     */
    public void call(String uid, int fromType) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        callSettings = null;
        CallProtocol.CallDetailRequest req = new CallProtocol.CallDetailRequest();
        req.setTid(uid);
        req.setFid(MeowApp.getInstance().getLoginUid());
        req.setFromType(fromType);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * The callee answers (event 95).
     */
    public void acceptCall(String uid, String gid, String typeId) {
        CallStatusRequest req = newStatusRequest(uid, gid, CALL_STATUS_ACCEPT);
        if (typeId != null && typeId.matches("\\d+")) {
            req.setTypeId(Integer.parseInt(typeId));
        }
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Hangs up: HANGUP_CANCEL while it rings, HANGUP_NORMAL in the call (event 86).
     */
    public void hangup(String uid, String gid, int reason) {
        sendCallStatus(uid, gid, reason);
    }

    /**
     * The host leaves the call (event 86).
     */
    public void hostExit(String uid, String gid) {
        sendCallStatus(uid, gid, HANGUP_NORMAL);
    }

    /**
     * Pays for num more minutes (event 179).
     */
    public void addTime(String gid, String uid, String num) {
        addTimeWithStream(gid, uid, num, null);
    }

    /**
     * Pays for num more minutes and hands over the user's stream (event 179).
     */
    public void addTimeWithStream(String gid, String uid, String num, String remoteStream) {
        RemoteStreamRequest req = new RemoteStreamRequest();
        req.setGid(gid);
        req.setTid(uid);
        req.setFid(MeowApp.getInstance().getLoginUid());
        req.setNum(num);
        req.setRemoteStream(remoteStream);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Forgets what is left of the last call (a new scan of hosts starts). A call that rings or runs
     * is kept: the call screen starts with this also when it opens for a call that rang or was
     * answered elsewhere (an incoming call, a match).
     */
    public void clearCall() {
        if (callData != null) {
            gameState = null;
            gameRecords.clear();
            return;
        }
        stopTimer();
        callData = null;
        endedCallData = null;
        callInfo = null;
        gameState = null;
        gameRecords.clear();
        judgeEnabled = false;
        acceptTime = 0;
    }

    public void onCallPageCreated() {
        gameRecords.clear();
    }

    /**
     * Back on the call screen: the state of the call is asked for again (event 182).
     */
    public void onCallPageResumed() {
        if (callData == null) {
            return;
        }
        GroupDetailRequest req = new GroupDetailRequest();
        req.setGid(callData.getGameId());
        RequestManager.getInstance().request(req, this);
    }

    /**
     * The missed calls have been seen: their notice is dropped.
     */
    public void onCallHistoryOpened() {
        pendingNoticeCall = null;
    }

    /**
     * Rates the call just ended (thumbs up or down); the judge panel is done.
     */
    public void judgeCall(boolean good) {
        judgeEnabled = false;
        if (currentHost != null) {
            VideoTagManager.getSingleton().submitJudge(currentHost.getUId(), good ? "1" : "0",
                    new ArrayList<com.brarano.app.logic.videogame.model.Tag>(),
                    new ArrayList<com.brarano.app.logic.videogame.model.Tag>(), good ? "10" : "2");
        }
    }

    public void setGameFeedback(GameFeedback feedback) {
        this.gameFeedback = feedback;
    }

    public GameFeedback getGameFeedback() {
        return gameFeedback;
    }

    // ---------------------------------------------------------------- in-call games and chat

    public TruthGameState getGameState() {
        return gameState;
    }

    public List<TruthGameState> getGameRecords() {
        return gameRecords;
    }

    /**
     * Starts a small game of gameType in the call (event 87).
     */
    public void startGame(String gid, String uid, int gameType) {
        GameThreadRequest req = new GameThreadRequest();
        req.setGid(gid);
        req.setTid(uid);
        req.setFid(MeowApp.getInstance().getLoginUid());
        req.setGameType("" + gameType);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Opens the dice of the game in progress (event 88).
     */
    public void openDice() {
        if (callData == null || currentHost == null) {
            return;
        }
        ThreadRequest req = new ThreadRequest();
        req.setGid(callData.getGameId());
        req.setTid(currentHost.getUId());
        req.setFid(MeowApp.getInstance().getLoginUid());
        RequestManager.getInstance().request(req, this);
    }

    public void onDiceFinished() {
        sendGameAnswer(gameState != null ? gameState.getSelfGuess() : 0);
    }

    public void onStoneFinished(int choice) {
        sendGameAnswer(choice);
    }

    private void sendGameAnswer(int value) {
        if (gameState != null) {
            gameRecords.add(gameState);
        }
        if (callData == null || currentHost == null) {
            return;
        }
        ThreadPostRequest req = new ThreadPostRequest();
        req.setGid(callData.getGameId());
        req.setTid(currentHost.getUId());
        req.setFid(MeowApp.getInstance().getLoginUid());
        req.setNum("" + value);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * A text of the in-call chat, with its translation; it is shown at once (CallNoticeEvent).
     */
    public void sendTextMessage(String text, String translated) {
        if (currentHost == null || StringUtils.isEmpty(text)) {
            return;
        }
        if (!MeowApp.isTestEnabled()) {
            // The websocket is not signed in: the text waits for sendPendingMessage.
            pendingMessages.add(new String[]{text, translated});
            return;
        }
        VideoGameChatManager chat = VideoGameChatManager.getSingleton();
        chat.switchOwner(currentHost.getUId());
        chat.sendTextMessage2(text, translated, currentHost);
        UMessage shown = new UMessage();
        UMessage.User sender = new UMessage.User();
        sender.userId = MeowApp.getInstance().getLoginUid();
        if (currentUser != null) {
            sender.nickname = currentUser.getNickName();
            sender.avatarId = currentUser.getHeadImg();
        }
        shown.setSender(sender);
        shown.setMsgType(1);
        UMessage.Media media = new UMessage.Media();
        media.text = new UMessage.TextContent();
        media.text.value = text;
        media.text.transText = translated;
        shown.setMedias(new UMessage.Media[]{media});
        post(new CallNoticeEvent(shown));
    }

    public void sendImageMessage(String link) {
        if (currentHost == null || StringUtils.isEmpty(link)) {
            return;
        }
        VideoGameChatManager chat = VideoGameChatManager.getSingleton();
        chat.switchOwner(currentHost.getUId());
        chat.sendImageMessage(3, link, link, 0);
    }

    /**
     * Sends the in-call texts kept while the websocket was not signed in.
     */
    public void sendPendingMessage() {
        if (!MeowApp.isTestEnabled()) {
            return;
        }
        List<String[]> messages = new ArrayList<String[]>(pendingMessages);
        pendingMessages.clear();
        for (String[] m : messages) {
            sendTextMessage(m[0], m[1]);
        }
    }

    // ---------------------------------------------------------------- signals and notices

    /**
     * A call rings (extra param truthCall).
     */
    public void handleTruthCall(UMessage msg, CallSettings settings) {
        Map<String, String> p = params(msg);
        if (p == null) {
            return;
        }
        callSettings = settings;
        startCall(p, false);
        int ring = parseInt(p.get("timer"), CallProtocol.CallData.DEFAULT_WAIT_TIME);
        startTimer(TIMER_RING, ring);
        CallStateEvent event = newCallEvent(STATE_INCOMING);
        event.payloadType = STATE_INCOMING;
        if (!MeowApp.getInstance().isAppForeground()) {
            pendingNoticeCall = event;
        }
        post(event);
    }

    /**
     * The callee answered (extra param accept).
     */
    public void handleNoticeAccept(UMessage msg, CallSettings settings) {
        Map<String, String> p = params(msg);
        if (p == null || callData == null || !StringUtils.isEmpty(p.get("gid")) && !p.get("gid").equals(callData.getGameId())) {
            return;
        }
        if (settings != null) {
            callSettings = settings;
        }
        onAccepted(callData.getTimer() > 0 ? callData.getTimer() : 60);
        CallStateEvent event = newCallEvent(STATE_ANSWERED);
        event.payloadType = STATE_ANSWERED;
        post(event);
    }

    /**
     * The call ended on the other side (extra param hangUp: duration, award, timeAward,
     * earlyOut).
     */
    public void handleGiftCall(UMessage msg, CallSettings settings) {
        Map<String, String> p = params(msg);
        if (p == null || callData == null || !StringUtils.isEmpty(p.get("gid")) && !p.get("gid").equals(callData.getGameId())) {
            return;
        }
        if (settings != null) {
            callSettings = settings;
        }
        endCall();
    }

    /**
     * Notice 102: how the other side rated the call.
     */
    public void handleNoticeDefault(UMessage msg) {
        Map<String, String> p = params(msg);
        GameFeedback feedback = new GameFeedback();
        if (msg.getSender() != null) {
            feedback.nickName = msg.getSender().nickname;
            feedback.avatar = msg.getSender().avatarId;
        }
        if (p != null) {
            if (!StringUtils.isEmpty(p.get("nickName"))) {
                feedback.nickName = p.get("nickName");
            }
            if (!StringUtils.isEmpty(p.get("headImg"))) {
                feedback.avatar = p.get("headImg");
            }
            feedback.comment = p.get("comment");
            feedback.keys = p.get("keys");
            feedback.score = parseFloat(p.get("score"));
            if (!StringUtils.isEmpty(p.get("tags"))) {
                feedback.tags = p.get("tags").split(",");
            }
        }
        if (StringUtils.isEmpty(feedback.comment)) {
            feedback.comment = msg.getContent();
        }
        gameFeedback = feedback;
        CallStateEvent event = new CallStateEvent(STATE_FEEDBACK);
        event.payloadType = STATE_FEEDBACK;
        event.data = feedback;
        post(event);
    }

    /**
     * Notice 10: a host chosen for the user (the host to call next).
     */
    public void handleNoticeExtra(UMessage msg) {
        if (msg.getSender() == null || StringUtils.isEmpty(msg.getSender().userId)) {
            return;
        }
        AnchorProfile host = UserProfileManager.getSingleton().getCachedProfile(msg.getSender().userId);
        if (host == null) {
            host = new AnchorProfile();
            host.setUId(msg.getSender().userId);
            host.setNickName(msg.getSender().nickname);
            host.setHeadImg(msg.getSender().avatarId);
        }
        matchedHost = host;
        currentHost = host;
        post(new CallDataEvent(EVENT_MATCHED_HOST, 0, host));
        CallStateEvent event = new CallStateEvent(STATE_HOST_CHANGED);
        event.payloadType = STATE_HOST_CHANGED;
        event.extra = host;
        post(event);
    }

    /**
     * A game step, gift or plain text of the call partner on the video-game channel.
     */
    public void handleCallStatus(TruthGameState state, UMessage msg) {
        if (state == null) {
            if (msg != null) {
                post(new CallNoticeEvent(msg));
            }
            return;
        }
        CallStateEvent event;
        switch (state.acT) {
            case TruthGameState.E_TruthGameActionType_Gratuity:
                event = new CallStateEvent(STATE_GIFT);
                break;
            case TruthGameState.E_TruthGameActionType_AskGift:
                event = new CallStateEvent(STATE_GIFT_REQUEST);
                break;
            case TruthGameState.E_TruthGameActionType_CardChange:
                if (currentUser != null && state.diamond > 0) {
                    currentUser.setDiamond(state.diamond);
                }
                event = new CallStateEvent(STATE_DIAMONDS);
                break;
            case TruthGameState.E_TruthGameActionType_AddTime:
                if (state.getTimer() > 0) {
                    startTimer(Math.max(timerTotal, state.getTimer()), state.getTimer());
                }
                event = new CallStateEvent(0);
                break;
            default:
                gameState = state;
                gameRecords.add(state);
                event = new CallStateEvent(0);
                break;
        }
        event.action = state.acT;
        event.data = state;
        event.extra = state;
        post(event);
    }

    /**
     * A call signal delivered by push while the app did not run (JSON of the extra params).
     */
    public void handleWsMessage(String body) {
        Map<String, String> p;
        try {
            p = new Gson().fromJson(body, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            ULog.log("handleWsMessage", e);
            return;
        }
        if (p == null || !p.containsKey("truthCall")) {
            return;
        }
        UMessage msg = new UMessage();
        msg.setExtra_params_video_game(new HashMap<String, String>(p));
        handleTruthCall(msg, new Gson().fromJson(new Gson().toJson(p), CallSettings.class));
    }

    /**
     * Posts again the call that rang while the app was in the background.
     */
    public void notifyNoticeCallEvent() {
        if (pendingNoticeCall != null && callData != null && !isInCall()) {
            post(pendingNoticeCall);
        }
        pendingNoticeCall = null;
    }

    /**
     * The call the user is part of, if any (after the websocket connects, message 132): a
     * ringing call rings here, a call in progress is resumed.
     */
    public void requestHostStatus() {
        RequestManager.getInstance().request(new GetCallStatusRequest(), this);
    }

    /**
     * Checks with the server before a withdrawal or the "me" page (event 127).
     */
    public void requestNoticeCall() {
        RequestManager.getInstance().request(new FetchRequest(), this);
    }

    // ---------------------------------------------------------------- account extras

    /**
     * The user's invite code and rewards; asked for when not known yet (event 120).
     */
    public InviteBeans.InviteInfo getInviteInfo() {
        if (inviteInfo == null) {
            RequestManager.getInstance().request(new InviteBeans.InviteRequest(), this);
        }
        return inviteInfo;
    }

    /**
     * Redeems the invite code of another user (event 121).
     */
    public void requestInviteCode(String code) {
        InviteCodeRequest req = new InviteCodeRequest();
        req.setInviteCode(code);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * The task list; asked for when not known yet (event 118).
     */
    public TaskResponses.TaskItem[] getTaskList() {
        if (taskList == null) {
            RequestManager.getInstance().request(new TaskResponses.TaskRewardRequest(), this);
        }
        return taskList;
    }

    public ReportReason[] getReportReasons() {
        return reportReasons;
    }

    public void requestReportReasons() {
        RequestManager.getInstance().request(new PlainGetRequest(), this);
    }

    /**
     * Reports a user for the reason with id reasonId, from a page (REPORT_FROM_*), with the
     * reported content.
     */
    public void report(String userId, String reasonId, String from, String type, String content) {
        ReportUserRequest req = new ReportUserRequest();
        req.setUserID(userId);
        req.setBuid(userId);
        req.setReporter(MeowApp.getInstance().getLoginUid());
        req.setUid(MeowApp.getInstance().getLoginUid());
        req.setType(new int[]{parseInt(reasonId, 0)});
        req.setMode(parseInt(from, 0));
        req.setMemo(StringUtils.isEmpty(content) ? type : content);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * The user's host application as the server has it (event 92).
     */
    public void loadApplyInfo() {
        RequestManager.getInstance().request(new CommentRequest(), this);
    }

    public void requestVideoGameInfo() {
        loadApplyInfo();
    }

    /**
     * Applies to be a host with a video (event 93).
     */
    public void applyMaster(AuthInfo info) {
        submitAuthInfo(info);
    }

    public void submitAuthInfo(AuthInfo info) {
        if (info == null) {
            return;
        }
        CodeSubmitRequest req = new CodeSubmitRequest();
        req.setCode(MeowApp.getInstance().getLoginUid());
        req.setData(info);
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Forgets the session's call state (on login).
     */
    public void release() {
        callData = null;
        clearCall();
        currentHost = null;
        matchedHost = null;
        cardProfile = null;
        callSettings = null;
        gameFeedback = null;
        inviteInfo = null;
        taskList = null;
        pendingNoticeCall = null;
        pendingMessages.clear();
        callSaving = false;
    }

    // ---------------------------------------------------------------- results

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == MSG_HOST_STATUS) {
            requestHostStatus();
            return;
        }
        Bundle b = msg.getData();
        if (b == null) {
            return;
        }
        int result = b.getInt("result");
        Object req = b.getSerializable("req");
        Object resp = b.getSerializable("resp");
        CallDataEvent event = new CallDataEvent(msg.what, result, null);
        if (resp instanceof BaseResponse) {
            event.errorCode = ((BaseResponse) resp).getErrcode();
        }
        switch (msg.what) {
            case 83: {
                // the gender of hosts the user chose: the host list follows it
                if (result == 0 && currentUser != null && req instanceof GenderUserRequest) {
                    currentUser.setInterest(((GenderUserRequest) req).getGender());
                    GameListManager.getInstance().refreshIfChanged();
                }
                break;
            }
            case 85: {
                CallProtocol.CallResponse r = (CallProtocol.CallResponse) resp;
                if (result == 0 && r != null && r.getData() != null) {
                    startCall(r.getData(), true);
                    event.payload = callData;
                    int ring = callData.getWaitTime() > 0 ? callData.getWaitTime() : CallProtocol.CallData.DEFAULT_WAIT_TIME;
                    startTimer(TIMER_RING, ring);
                } else if (r != null) {
                    event.callHint = r.getErrdata();
                    event.payload = r.getHostList();
                }
                break;
            }
            case 86: {
                CallStatusRequest r = (CallStatusRequest) req;
                if (resp instanceof HostListErrorResponse) {
                    event.callHint = ((HostListErrorResponse) resp).getErrdata();
                    event.payload = ((HostListErrorResponse) resp).getHostList();
                }
                if (r != null && r.getCallStatus() == CALL_STATUS_ACCEPT) {
                    event.type = EVENT_ACCEPTED;
                    if (result == 0 && callData != null) {
                        onAccepted(callData.getTimer() > 0 ? callData.getTimer() : 60);
                        CallStateEvent answered = newCallEvent(STATE_ANSWERED);
                        post(event);
                        post(answered);
                        return;
                    }
                } else {
                    callSaving = false;
                    if (callData != null && (r == null || r.getGid() == null || r.getGid().equals(callData.getGameId()))) {
                        endCall();
                    }
                }
                break;
            }
            case 179: {
                if (result == 0 && resp instanceof RemoteStreamResponse && callData != null) {
                    String stream = ((RemoteStreamResponse) resp).getRemoteStream();
                    if (!StringUtils.isEmpty(stream)) {
                        callData.setRemoteStream(stream);
                    }
                    RemoteStreamRequest r = (RemoteStreamRequest) req;
                    int minutes = r != null ? Math.max(1, parseInt(r.getNum(), 1)) : 1;
                    startTimer(timerTotal + minutes * 60, timerValue + minutes * 60);
                }
                break;
            }
            case 182: {
                GameStatus status = resp instanceof GroupDetailResponse ? ((GroupDetailResponse) resp).getData() : null;
                event.payload = status;
                if (result != 0 && callData != null) {
                    // The server no longer knows the call.
                    endCall();
                } else if (result == 0 && (status == null || !status.isStarted())) {
                    // Still ringing: there is no call to go back to yet.
                    return;
                }
                break;
            }
            case 184: {
                if (result == 0 && resp instanceof DetailResponse2 && ((DetailResponse2) resp).getData() != null) {
                    CallProtocol.CallData data = ((DetailResponse2) resp).getData();
                    startCall(data, true);
                    matchedHost = data.getUserInfo();
                    event.payload = data;
                    post(new CallDataEvent(EVENT_MATCHED_HOST, 0, matchedHost));
                } else if (resp instanceof DetailResponse2) {
                    event.callHint = ((DetailResponse2) resp).getErrdata();
                }
                break;
            }
            case 191: {
                callSaving = false;
                if (result == 0 && resp instanceof VirtualCallResponse) {
                    setRechargeStatus(((VirtualCallResponse) resp).getData());
                    event.payload = rechargeStatus;
                }
                break;
            }
            case 101: {
                if (result == 0 && resp instanceof DetailResponse && ((DetailResponse) resp).getData() != null && currentUser != null) {
                    currentUser.setCardCount(((DetailResponse) resp).getData().getCardCount());
                }
                break;
            }
            case 105: {
                if (result == 0 && resp instanceof ContentResponse && ((ContentResponse) resp).getData() != null) {
                    com.brarano.app.net.message.AnchorProfile state = ((ContentResponse) resp).getData();
                    if (currentUser != null) {
                        currentUser.setVipStatus(state.getVipStatus());
                        currentUser.setVipDesc(state.getVipDesc());
                        currentUser.setAnchorType(state.getAnchorType());
                        currentUser.setAuthState(state.getAuth_state());
                        currentUser.setLiveState(state.getLive_state());
                        currentUser.setFollowCount(state.getFollowCount());
                        currentUser.setAgencyStatus(state.getAgencyStatus());
                        currentUser.setBindInvitecode(state.getBindInvitecode());
                        if (!StringUtils.isEmpty(state.getVcr_url())) {
                            currentUser.setVcrUrl(state.getVcr_url());
                        }
                        if (!StringUtils.isEmpty(state.getIdentityStatus())) {
                            currentUser.setIdentityStatus(parseInt(state.getIdentityStatus(), 0));
                        }
                    }
                    event.payload = currentUser;
                }
                break;
            }
            case 181: {
                if (result == 0 && resp instanceof com.brarano.app.net.message.GameDataResponse) {
                    Object info = ((com.brarano.app.net.message.GameDataResponse) resp).getData();
                    event.payload = info;
                    if (info instanceof com.brarano.app.net.message.PriceInfo && currentUser != null
                            && !StringUtils.isEmpty(((com.brarano.app.net.message.PriceInfo) info).price)) {
                        currentUser.setPrice(((com.brarano.app.net.message.PriceInfo) info).price);
                    }
                }
                break;
            }
            case 94: {
                TypeIdRequest r = (TypeIdRequest) req;
                if (result == 0 && r != null && currentUser != null) {
                    currentUser.setOnlineStatus(r.getType_id());
                }
                break;
            }
            case 131: {
                if (result == 0 && resp instanceof GameDataResponse) {
                    onCallStatus(((GameDataResponse) resp).getData());
                }
                break;
            }
            case 186: {
                event.type = EVENT_NOTICE_CALL;
                break;
            }
            case 120: {
                if (result == 0 && resp instanceof InviteBeans.InviteResponse) {
                    inviteInfo = ((InviteBeans.InviteResponse) resp).getData();
                    event.payload = inviteInfo;
                }
                break;
            }
            case 121: {
                if (result == 0) {
                    inviteInfo = null;
                    getInviteInfo();
                    requestCallInfo();
                }
                break;
            }
            case 118: {
                if (result == 0 && resp instanceof TaskResponses.TaskListResponse) {
                    taskList = ((TaskResponses.TaskListResponse) resp).getData();
                    event.payload = taskList;
                }
                break;
            }
            case 126: {
                if (result == 0 && resp instanceof ItemListResponse) {
                    reportReasons = ((ItemListResponse) resp).getData();
                    event.payload = reportReasons;
                }
                break;
            }
            case 92: {
                if (resp instanceof AuthResponse) {
                    applyInfo = ((AuthResponse) resp).getData();
                    event.payload = applyInfo;
                }
                break;
            }
            case 93: {
                if (resp instanceof CodeResponse) {
                    if (((CodeResponse) resp).getData() != null) {
                        applyInfo = ((CodeResponse) resp).getData();
                    }
                    event.payload = applyInfo;
                }
                if (result == 0) {
                    UserProfileManager.getSingleton().refreshSelf();
                }
                break;
            }
            default:
                break;
        }
        post(event);
    }

    /**
     * A call the server knows of: one that rings for this user, or one in progress.
     */
    private void onCallStatus(GameInfo info) {
        if (info == null || StringUtils.isEmpty(info.getGid())) {
            return;
        }
        String me = MeowApp.getInstance().getLoginUid();
        boolean caller = me.equals(info.getFid());
        Map<String, String> p = new HashMap<String, String>();
        p.put("gid", info.getGid());
        p.put("fid", info.getFid());
        p.put("tid", info.getTid());
        p.put("price", info.getPrice());
        p.put("fNickName", info.getFNickName());
        p.put("fHeadImg", info.getFHeadImg());
        p.put("tNickName", info.getTNickName());
        p.put("tHeadImg", info.getTHeadImg());
        p.put("timer", "" + info.getTimer());
        if (info.getGameStatus() == 1 && !caller) {
            CallSettings settings = new CallSettings();
            settings.notice = info.getNotice();
            settings.receptNotice = info.getReceptNotice();
            callSettings = settings;
            startCall(p, false);
            startTimer(TIMER_RING, CallProtocol.CallData.DEFAULT_WAIT_TIME);
            CallStateEvent event = newCallEvent(STATE_INCOMING);
            event.payloadType = STATE_INCOMING;
            post(event);
        } else if (info.getGameStatus() == 2) {
            if (callData == null || !info.getGid().equals(callData.getGameId())) {
                startCall(p, caller);
            }
            if (!isInCall()) {
                onAccepted(info.getTimer());
            }
            CallStateEvent event = newCallEvent(STATE_RESUME_CHAT);
            event.payloadType = STATE_RESUME_CHAT;
            post(event);
        }
    }

    // ---------------------------------------------------------------- call state

    private boolean isCaller() {
        return callInfo != null && callInfo.caller;
    }

    /**
     * A new call from the signal params (gid, fid, tid, names, heads, price, timer).
     */
    private void startCall(Map<String, String> p, boolean caller) {
        String me = MeowApp.getInstance().getLoginUid();
        boolean iAmCaller = caller || me.equals(p.get("fid"));
        String side = iAmCaller ? "t" : "f";
        CallProtocol.CallData data = new CallProtocol.CallData();
        data.setGameId(p.get("gid"));
        data.setUserId(p.get(side + "id"));
        data.setNickName(p.get(side + "NickName"));
        data.setHeadImg(p.get(side + "HeadImg"));
        data.setPrice(p.get("price"));
        data.setTimer(parseInt(p.get("timer"), 0));
        data.setWaitTime(CallProtocol.CallData.DEFAULT_WAIT_TIME);
        startCall(data, iAmCaller);
    }

    private void startCall(CallProtocol.CallData data, boolean caller) {
        stopTimer();
        callData = data;
        callInfo = new CallInfo();
        callInfo.caller = caller;
        callInfo.apply(callSettings);
        gameState = null;
        gameRecords.clear();
        judgeEnabled = false;
        AnchorProfile peer = data.getUserInfo();
        if (peer == null || StringUtils.isEmpty(peer.getUId())) {
            peer = UserProfileManager.getSingleton().getCachedProfile(data.getUserId());
        }
        if (peer == null) {
            peer = new AnchorProfile();
            peer.setUId(data.getUserId());
            peer.setNickName(data.getNickName());
            peer.setHeadImg(data.getHeadImg());
        }
        currentHost = peer;
        if (!StringUtils.isEmpty(peer.getUId())) {
            VideoGameChatManager.getSingleton().switchOwner(peer.getUId());
        }
    }

    private void onAccepted(int paidSeconds) {
        if (callInfo == null) {
            callInfo = new CallInfo();
        }
        callInfo.accepted = true;
        acceptTime = System.currentTimeMillis();
        startTimer(paidSeconds, paidSeconds);
    }

    /**
     * The call is over: timers stop, the duration is kept and the ended state is posted (state
     * 2); the one who paid may rate the host.
     */
    private void endCall() {
        stopTimer();
        CallInfo info = callInfo != null ? callInfo : new CallInfo();
        if (acceptTime > 0) {
            info.duration = (int) ((System.currentTimeMillis() - acceptTime) / 1000);
        }
        info.apply(callSettings);
        judgeEnabled = info.accepted && info.caller;
        callInfo = info;
        CallStateEvent event = newCallEvent(STATE_ENDED);
        event.state = STATE_ENDED;
        endedCallData = callData;
        callData = null;
        acceptTime = 0;
        pendingNoticeCall = null;
        post(event);
    }

    private CallStateEvent newCallEvent(int type) {
        CallStateEvent event = new CallStateEvent(type);
        event.data = callData;
        event.callInfo = callInfo;
        event.extra = currentHost;
        event.state = type;
        return event;
    }

    private CallStatusRequest newStatusRequest(String uid, String gid, int status) {
        CallStatusRequest req = new CallStatusRequest();
        if (!StringUtils.isEmpty(uid)) {
            req.setTid(uid);
        }
        if (!StringUtils.isEmpty(gid)) {
            req.setGid(gid);
        }
        req.setFid(MeowApp.getInstance().getLoginUid());
        req.setCallStatus(status);
        return req;
    }

    private void sendCallStatus(String uid, String gid, int status) {
        stopTimer();
        RequestManager.getInstance().request(newStatusRequest(uid, gid, status), this);
    }

    // ---------------------------------------------------------------- timers

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                return;
            }
            timerValue--;
            post(new CallCountEvent(timerTotal, timerValue));
            if (timerValue > 0) {
                timerHandler.postDelayed(this, 1000);
            } else {
                timerRunning = false;
            }
        }
    };

    /**
     * Counts value seconds down, one CallCountEvent a second; a total of TIMER_RING is the ring
     * countdown, any other total the paid seconds of the call.
     */
    private void startTimer(int total, int value) {
        timerHandler.removeCallbacks(tick);
        timerTotal = total;
        timerValue = value;
        timerRunning = value > 0;
        post(new CallCountEvent(timerTotal, timerValue));
        if (timerRunning) {
            timerHandler.postDelayed(tick, 1000);
        }
    }

    private void stopTimer() {
        timerHandler.removeCallbacks(tick);
        timerRunning = false;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> params(UMessage msg) {
        return msg != null ? msg.getExtra_params_video_game() : null;
    }

    private static int parseInt(String value, int def) {
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static float parseFloat(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // ---------------------------------------------------------------- events and beans

    /**
     * Result of a request (command id = the request's, or an EVENT_* id), with its payload.
     */
    public static class CallDataEvent {
        private int type;
        private int result;
        private Object payload;
        private String errorCode;
        private CallProtocol.CallErrorData callHint;

        public CallDataEvent(int type, int result, Object payload) {
            this.type = type;
            this.result = result;
            this.payload = payload;
        }

        public int getType() {
            return type;
        }

        public int getCode() {
            return type;
        }

        public int getEventType() {
            return type;
        }

        public int getCommandId() {
            return type;
        }

        public int getResult() {
            return result;
        }

        public int getResultCode() {
            return result;
        }

        public int getStatus() {
            return result;
        }

        public Object getPayload() {
            return payload;
        }

        public Object getData() {
            return payload;
        }

        @SuppressWarnings("unchecked")
        public <T> T getPayloadGeneric() {
            return (T) payload;
        }

        /**
         * The server's error code (errcode) of a failed request.
         */
        public String getErrorCode() {
            return errorCode;
        }

        public String getSubtitle() {
            return errorCode;
        }

        /**
         * Why a call could not go through, when the server says so.
         */
        public CallProtocol.CallErrorData getCallHint() {
            return callHint;
        }
    }

    /**
     * A change of the call: type (STATE_*), the screen to go to (payloadType, -1 none), the call
     * (data), its info, the other party or game state (extra), a game action.
     */
    public static class CallStateEvent {
        private int type;
        private int payloadType = -1;
        private int state;
        private int action;
        private int result = 0;
        private Object data;
        private Object extra;
        private CallInfo callInfo;

        public CallStateEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public int getPayloadType() {
            return payloadType;
        }

        public int getState() {
            return state;
        }

        public int getAction() {
            return action;
        }

        public int getResult() {
            return result;
        }

        public Object getData() {
            return data;
        }

        public Object getExtra() {
            return extra;
        }

        public CallInfo getCallInfo() {
            return callInfo;
        }
    }

    /**
     * A call timer tick: total (TIMER_RING for the ring) and the seconds left.
     */
    public static class CallCountEvent {
        private final int total;
        private final int value;

        public CallCountEvent(int total, int value) {
            this.total = total;
            this.value = value;
        }

        public int getCallCountTotal() {
            return total;
        }

        public int getCallCountValue() {
            return value;
        }
    }

    /**
     * A message of the in-call chat.
     */
    public static class CallNoticeEvent {
        private final UMessage message;

        public CallNoticeEvent(UMessage message) {
            this.message = message;
        }

        public UMessage getNoticeMessage() {
            return message;
        }
    }

    /**
     * The call in progress or just ended: whether it was answered, and the server's texts and
     * results of it (duration = seconds talked).
     */
    public static class CallInfo extends CallSettings {
        private static final long serialVersionUID = 1L;
        private boolean caller;
        private boolean accepted;

        public boolean isAccepted() {
            return accepted;
        }

        private void apply(CallSettings settings) {
            if (settings == null) {
                return;
            }
            if (!StringUtils.isEmpty(settings.notice)) {
                notice = settings.notice;
            }
            if (!StringUtils.isEmpty(settings.receptNotice)) {
                receptNotice = settings.receptNotice;
            }
            if (settings.duration > 0) {
                duration = settings.duration;
            }
            award = settings.award;
            timeAward = settings.timeAward;
            earlyOut = settings.earlyOut;
        }
    }

    /**
     * The texts and results of a call as the server sends them with its signals.
     */
    public static class CallSettings implements Serializable {
        private static final long serialVersionUID = 1L;
        protected String notice;
        protected String receptNotice;
        protected int duration;
        protected int award;
        protected int timeAward;
        protected int earlyOut;

        public String getNotice() {
            return notice;
        }

        public String getReceptNotice() {
            return receptNotice;
        }

        public int getDuration() {
            return duration;
        }

        public int getAward() {
            return award;
        }

        public int getTimeAward() {
            return timeAward;
        }

        public int getEarlyOut() {
            return earlyOut;
        }
    }

    /**
     * How the other side rated a call.
     */
    public static class GameFeedback implements Serializable {
        private static final long serialVersionUID = 1L;
        private String nickName;
        private String avatar;
        private String comment;
        private String keys;
        private float score;
        private String[] tags;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUrl() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getKeys() {
            return keys;
        }

        public float getScore() {
            return score;
        }

        public String[] getTags() {
            return tags;
        }
    }
}
