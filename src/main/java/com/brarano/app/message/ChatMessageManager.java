/*
 * Manages the messages of one chat channel on two threads. Public calls build UMessage objects,
 * update the MessageCache, notify the subclass hooks and post Bundles to a HandlerThread created
 * on demand. The async handler does the MessageStore work, builds RawMessage requests and passes
 * them to RequestManager as websocket messages. Replies come back through onAsynThread or
 * coreHandlerObserver_responceArrived, keyed by codes such as -10005 for sends, -10003 for pulls
 * and -10000 for syncs. Results are posted to the main looper, where handleMainThreadMessage
 * updates the cache and calls the abstract hooks. A sync returns ranges that are pulled in small
 * windows until none are left, and then an active request is sent.
 */
package com.brarano.app.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.BlockManager;
import com.brarano.app.data.FileUploader;
import com.brarano.app.data.FriendManager;
import com.brarano.app.data.MediaCache;
import com.brarano.app.data.PopupManager;
import com.brarano.app.data.VideoRecorder;
import com.brarano.app.message.RawMessage.MediaItem;
import com.brarano.app.message.RawMessage.MessageBody;
import com.brarano.app.message.RawMessage.MessageHeader;
import com.brarano.app.message.RawMessage.MessageItem;
import com.brarano.app.message.RawMessage.MessageMeta;
import com.brarano.app.message.RawMessage.MessageMeta.MessageKey;
import com.brarano.app.message.RawMessage.MessageMeta.PullRequest;
import com.brarano.app.message.RawMessage.MessageMeta.ReadReceipts;
import com.brarano.app.message.RawMessage.RichText;
import com.brarano.app.message.RawMessage.UserInfo;
import com.brarano.app.message.UMessage.Link;
import com.brarano.app.message.UMessage.Media;
import com.brarano.app.message.UMessage.TextContent;
import com.brarano.app.message.UMessage.User;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.protocol.ActionInfo.MessageAction;
import com.brarano.app.protocol.ActionInfo.PopupInfo;
import com.brarano.app.protocol.ChatMessageRequest;
import com.brarano.app.protocol.ChatMessageResponse;
import com.brarano.app.protocol.ClipChatUser;
import com.brarano.app.protocol.DownloadProgress;
import com.brarano.app.protocol.NoBodyResponse;
import com.brarano.app.protocol.PageParams;
import com.brarano.app.protocol.UploadFileRequest;
import com.brarano.app.protocol.UploadMessageRequest;
import com.brarano.app.net.message.QuizQuestion;
import com.brarano.app.net.message.TruthGameState;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.GiftNoticeManager;
import com.brarano.app.logic.videogame.LogicSoundPlayer;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VoiceRecorder;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.EmotionResource;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Subclasses supply the UI hooks, such as localMessageChanged, newMessageReceived and
 * sendOverMessageChanged, and the asyncIsMessageCorrect check. The constructor registers the
 * instance as the websocket handler for its channel id, and the audio player calls back into it as
 * its AudioGetter. The channel id string decides which flows run: persistence for channels 1, 2
 * and 3, the receiver fields per channel, and whether pulls and active requests need an owner.
 */
public abstract class ChatMessageManager extends BaseHandler implements LogicSoundPlayer.AudioGetter {
	/**
	 * Returned by the send methods. SENDING means the message was cached and queued to the async
	 * thread. REPEATED means isRepeatedMsg flagged it, so it was cached with status 2 and nothing
	 * was queued. ERROR comes back for a null message, or for a message with no receiver on any
	 * channel other than 4.
	 */
	public enum SendResult {
		SENDING,
		NOMONEY,
		NOPERMISSION,
		REPEATED,
		ERROR}
	
	/**
	 * The main handler and the async handler each have their own set of what codes, so one number
	 * can mean different things on each. For example, 7 is MSG_MAIN_LOADOVER on the main looper
	 * and MSG_ASYNC_LOAD on the async thread.
	 */
	protected static final int MSG_MAIN_EXPAND_BASE = 1000;
	
	private static final int MSG_MAIN_NEWMSGS_RECVED = 14;
	protected static final int MSG_MAIN_GROUP_QUIT = 17;
	protected static final int MSG_MAIN_NOTICE_DATACHANGE = 18;
	private static final int MSG_MAIN_LOADOVER = 7;
	protected static final int MSG_MAIN_SYNC_OVER = 15;
	protected static final int MSG_MAIN_SHOWANIM = 19;
	
	
	protected static final int MSG_ASYNC_EXPAND_BASE = 1000;
	
	protected static final int MSG_ASYNC_LOAD = 7;

	public static final int GAME_TYPE_DICE = 1;
	public static final int GAME_TYPE_FINGER = 2;
	
	public static final int MSG_ASYNC_PROMSG = 31;

	private static final int MSG_MAIN_RESCHANGED = 8;
	private static final int MSG_MAIN_SEND_OVER = 10;
	private static final int MSG_MAIN_PERCENT_CHANGED = 11;
	private static final int MSG_MAIN_GETPREVMSGS_OVER = 12;
	private static final int MSG_MAIN_DELETE_FROM_SERVER = 13;
	private static final int MSG_MAIN_EDITSTATE_CHANGED = 16;
	protected static final int MSG_MAIN_CR_LIVE_BESTOP = 29;
	protected static final int MSG_MAIN_REMOVE_FORBIDDEN = 30;
	private static final int MSG_MAIN_LOAD_ALL_OVER = 38;
	private static final int MSG_MAIN_NOTICE = 34;
	
	private static final int MSG_ASYNC_SENDMSG = 1;
	private static final int MSG_ASYNC_DELETEMSG = 2;
	private static final int MSG_ASYNC_DELETEMSG_DELAY = 3;
	private static final int MSG_ASYNC_CANCELSENDING = 6;
	private static final int MSG_ASYNC_CLEAR = 8;
	private static final int MSG_ASYNC_UPDATEMSG = 9;
	private static final int MSG_ASYNC_UPDATE_OWNER = 13;
	private static final int MSG_ASYNC_SYNCMSG = 12;
	private static final int MSG_ASYNC_DELAYUPDATE = 14;
	private static final int MSG_ASYNC_DELAYDEL = 0x65;
	private static final int MSG_ASYNC_SENDEDITSTATE = 15;
	private static final int MSG_ASYNC_RECALL_MSG = 16;
	private static final int MSG_ASYNC_GETPREVMSGS = 11;
	
	protected static final int MSG_ASYNC_RELEASE = 20;
	private static final int MSG_ASYNC_DEACTIVE = 21;
	private static final int MSG_ASYNC_RESET = 22;
	protected static final int MSG_ASYNC_ACTIVE = 23;
	protected static final int MSG_ASYNC_SEND_GROUP_STATE = 29;
	protected static final int MSG_ASYNC_CHAT_UNREAD_LOAD = 26;
	protected static final int MSG_ASYNC_CHAT_LOAD = 25;
	protected static final int MSG_ASYNC_CHAT_COUNT_LOAD = 28;
	protected static final int MSG_ASYNC_WS_HEART = 27;
	protected static final int MSG_ASYNC_SENDREADSTATE = 24;
	protected static final int MSG_ASYNC_SEND_VIDEO_GAME_MSG = 30;
	protected static final int MSG_ASYNC_STORE_MSG_ONLY = 17;
	protected static final int MSG_ASYNC_CHAT_RES_UPLOADED = 32;
	
	protected static final int MSG_MAIN_VIDEO_GAME_INFO = 36;
	protected static final int MSG_MAIN_VIDEO_GAME_CALL = 37;

	/**
	 * Serves two limits in asyncPullOfflineMessages. It is the number of ids one pull window
	 * covers (startid + 5), and it caps how many pull requests a single pass sends.
	 */
	private static final int MAX_PULL_NUMBER = 5;
	
	private static final int MSG_MAIN_CHAT_LOADOVER = 31;
	private static final int MSG_MAIN_CHAT_UNREAD_LOADOVER = 32;
	private static final int MSG_MAIN_CHAT_COUNT_LOADOVER = 33;

	private static final int MSG_MAIN_OTHER_READ = 35;
	
	protected String channelId = null;
	protected MessageCache caches = null;
	/**
	 * Page size for store loads, passed as arg2 of MSG_ASYNC_LOAD. It is only computed for
	 * channels 2 and 3; every other channel keeps 0.
	 */
	private int numberPerLoad = 0;
	protected String curOwnerId = "";
	protected HandlerThread thread = null;
	protected Handler asyncHandler = null;
	private Handler mainHandler = null;
	/**
	 * Paging state for each list type: whether an older-page load is in flight and whether more
	 * pages exist. It is keyed by list type only, not by owner. It is null until first written,
	 * and clearFlags and release set it back to null.
	 */
	private SparseArray<PreMessageState> prevMessageStates = null;
	private boolean isSyncing = false;
	/**
	 * Deletions waiting to be applied to the store in one batch on the async thread. They are
	 * flushed as soon as 30 are queued, or by the MSG_ASYNC_DELAYDEL timer 5 seconds after the
	 * first one.
	 */
	private List<UMessage> needDelayDelMsgs = null;
	/**
	 * Ranges still to pull, taken from the last sync response. Each item's startid moves forward
	 * as windows are requested, and isPulling marks a window whose reply has not yet arrived. The
	 * list is set to null once every range is done.
	 */
	private ArrayList<PullRequest> curSyncDatas = null;
	/**
	 * Async-thread copy of the open conversation's owner. It is written by MSG_ASYNC_UPDATE_OWNER,
	 * reset and release, and used for the crid of channel 5 and 7 requests.
	 */
	protected String asyncCurOwnerId = "";
	/**
	 * Count of failed sync replies already retried. A failed reply is retried while this is below
	 * 3, so the fourth failure goes on to asyncSyncOver.
	 */
	private int asyncSyncRetry = 0;
	/**
	 * Same retry rule as the sync counter, applied to active replies (request code -10002).
	 */
	private int asyncActiveRetry = 0;
	/**
	 * Incoming messages held for batched delivery, keyed by owner id. A list is delivered at once
	 * when it grows past 20, otherwise by the MSG_ASYNC_DELAYUPDATE timer one second later.
	 */
	private HashMap<String, List<UMessage>> needDelayMap = null;
	/**
	 * Upload target chosen from the channel id. Channels without a mapping get 0.
	 */
	private int resUploadTargetId;

	protected ChatMessageManager(String channelId, SparseIntArray array) {
		// channelId has to be set first, because getResUploadTargetId reads it on the next line.
		this.channelId = channelId;
		resUploadTargetId = getResUploadTargetId();
		caches = new MessageCache(array);
		// Makes this instance the receiver of websocket traffic for its channel. Replies then
		// reach onAsynThread or coreHandlerObserver_responceArrived.
		RequestManager.getInstance().setWsCoreHanlder(channelId, this);
		if (isLocalPersistenceMsgsNeedPartialLoading()) {
			// as many rows as fit on the screen, kept between 14 and 20
			int number = DeviceInfo.getScreenHeight() / DisplayUtil.dip2px(60.0F) + 4;
			// Example: a 2340 px screen at 3x density gives 2340 / 180 + 4 = 17 rows, which is
			// inside the range. A 1280 px screen at 2x gives 1280 / 120 + 4 = 14, the lower bound.
			numberPerLoad = number > 20 ? 20 : number;
			if (numberPerLoad < 14) {
				numberPerLoad = 14;
			}
		}
		// Needed so that onFileUploadEvent receives FileUploader results on the main thread.
		// Without it, uploaded media would never be sent.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Reloads the first page of list 3 with payType 2. MSG_MAIN_LOAD_ALL_OVER then calls
	 * privateVideoStatus for every loaded and cached message whose first media has this video URL.
	 */
	public void getMessageByVideoUrl(String videoUrl) {
		updateMessage(videoUrl, 2);
	}
	
	/**
	 * Marks the message with status 1, the value the failure paths also set, and redraws it at
	 * once. A message without a uucid is ignored, because both the cache and the store are keyed
	 * by uucid.
	 */
	public void cancel(UMessage msg) {
		if (msg == null || msg.getUucid() == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", msg);
		bundle.putBoolean("need_per", isNeedPersistence());
		sendMessageToAsyncThread(MSG_ASYNC_CANCELSENDING, 0, 0, bundle);
		msg.setStatus(1);
		localMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
		sendOverMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
	}

	
	/**
	 * Clears one list of the open conversation. For channels 1, 2 and 3 the stored rows are
	 * removed on the async thread through deleteMessagesInList, with the list type as arg2. The
	 * cache and paging state are cleared immediately on the calling thread, and the hook gets a
	 * null message.
	 */
	public void clear(int listType) {
		if (isNeedPersistence()) {
			Bundle bundle = new Bundle();
			bundle.putString("media", ChatConnectionManager.getStorageID(channelId, curOwnerId));
			sendMessageToAsyncThread(MSG_ASYNC_CLEAR, 0, listType, bundle);
		}
		clearCacheOnly(listType);
		localMessageChanged(curOwnerId, listType, null);
	}
	
	protected void clearAllMsg() {
		if (caches != null) {
			caches.clearAllMsg();
		}
	}




	/**
	 * Creates a message from the current user that is only stored locally and never sent. Its
	 * attach holds a jump page and one popup button chosen by typeValue. Status 2 makes it show as
	 * already sent. It is cached and announced to the hooks right away, and written to the store
	 * on the async thread.
	 */
	protected void addMessageToDB(int listType, int type, String value, String transText, String firstThumbnailUrl, String originUrl, String ownerId, String name, Link[] links, int from_type, int typeValue) {
		
		UMessage msg = new UMessage();
		msg.setListType(listType);
		msg.setMsgType(type);
		// Type 10, built by sendGameMessage, starts unread; every other type starts read.
		msg.setReaded(10 != type);
		// The ids come from the clock, so they are numeric strings. The send path can parse msgId
		// with Long.parseLong.
		msg.setMsgId(System.currentTimeMillis() + "");
		msg.setUucid(System.currentTimeMillis() + "");
		msg.setMsgTime(System.currentTimeMillis() + "");
		msg.setChannelId(channelId);
		msg.setOwnerId(curOwnerId);
		msg.setControllType(-1);
		msg.setSystemType(-1);
		msg.setFrom_type(from_type);
		Media media = new Media();
		if (value != null) {
			TextContent text = new TextContent();
			text.value = value;
			media.text = text;
		}
		media.thumbnailUrl = firstThumbnailUrl;
		media.localThumbnailUrl = firstThumbnailUrl;
		media.imgUrl = originUrl;
		media.localImgUrl = originUrl;
		msg.setMedias(new Media[] {media});
				
		ActionInfo info = new ActionInfo();
		info.jumpui = new PageParams();
		info.popup = new PopupInfo();
		MessageAction action = new MessageAction();
		// Each case sets a target page and a localized button label. A typeValue outside 0 to 3
		// leaves both unset, but the empty action is still attached.
		switch (typeValue) {
		case 0:
			info.jumpui.page_id = "call_chat";
			// For the call case the jump arguments carry the peer's user id and fixed call
			// markers, so the button can open a call to ownerId.
			HashMap<String, String> a_params = new HashMap<String, String>();
			a_params.put("type", "scan");
			a_params.put("user_id", ownerId);
			a_params.put("callFromType", "4");
			info.jumpui.arguments = a_params;
			action.text = MeowApp.getInstance().getString(R.string.start_calling);
			break;
		case 1:
			info.jumpui.page_id = "chat_gift";
			action.text = MeowApp.getInstance().getString(R.string.click_to_send_gift);
			break;
		case 2:
			info.jumpui.page_id = "chat_send_video";
			action.text = MeowApp.getInstance().getString(R.string.chat_send_private_video);
			break;
		case 3:
			info.jumpui.page_id = "auth_host";
			action.text = MeowApp.getInstance().getString(R.string.dialog_apply_master);
			break;
		}
		
	
		info.popup.buttons = new MessageAction[] {action};
		msg.setAttach(info);
		
		User user = new User();
		AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
		user.userId = MeowApp.getInstance().getLoginUid() + "";  
		if (profile != null) {
			user.avatarId = profile.getHeadImg();
			user.nickname = profile.getNickName();
		}
		msg.setSender(user);
		
		User receiver = new User();
		receiver.nickname = name;
		receiver.userId = ownerId;
		msg.setReceiver(receiver);
		setMessageReceiver(msg);
		msg.setStatus(2);
		
		String name2 = ChatConnectionManager.getStorageID(msg.getChannelId(), msg.getOwnerId());
		// flag and the last argument are passed straight to MessageCache. flag is true for
		// channels 4 and 1, or when the message belongs to the open conversation. The last
		// argument is false only for channels 2 and 3.
		boolean flag = false;
		if ("4".equals(channelId) || "1".equals(channelId)) {
			flag = true;
		} else {
			if (curOwnerId != null && curOwnerId.equals(msg.getOwnerId())) {
				flag = true;
			}
		}
		caches.addSingleMessage(msg.getOwnerId(), msg.getListType(), msg, false,flag,!"2".equals(channelId) && !"3".equals(channelId));
		// Set after caching and before the hooks run, so sendOverMessageChanged sees the start
		// state.
		msg.setSendOverStatus(UMessage.SEND_OVER_SEND_START);
		newMessageList(msg.getOwnerId(), msg.getListType(), msg);
		localMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
		sendOverMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
		
		Bundle bundle = new Bundle();
		bundle.putString("name", name2);
		bundle.putSerializable("msg", msg);
		// The store write runs on the async thread, so the caller never blocks on database work.
		// No network request is made for this message.
		sendMessageToAsyncThread(MSG_ASYNC_STORE_MSG_ONLY, 0, 0, bundle);
	}




	public void clearCacheOnly(int listType) {
		clearCacheOnlyWithOwner(curOwnerId, listType);
	}
	
	/**
	 * Also forgets the paging state of this list type. Because that state is not keyed by owner,
	 * this resets it for every owner.
	 */
	public void clearCacheOnlyWithOwner(String ownerId, int listType) {
		if (caches != null) {
			caches.remove(ownerId, listType);
		}
		if (prevMessageStates != null) {
			prevMessageStates.remove(listType);
		}
	}
	
	/**
	 * Resets main-thread sync and paging state, then asks the async thread to reset its owner copy
	 * and drop pending sync ranges and delayed updates.
	 */
	protected void clearFlags() {
		isSyncing = false;
		prevMessageStates = null;
		sendMessageToAsyncThread(MSG_ASYNC_RESET, 0, 0, null);
	}

	
	/**
	 * Central dispatcher for network results, called directly or through onAsynThread and
	 * MSG_ASYNC_PROMSG. type is the request code and ret is 0 on success. Case 36 unwraps the raw
	 * websocket envelope into RawMessage objects and calls this method again with the request's
	 * own code. result starts at 1, the value that becomes status 1 for sends.
	 */
	public void coreHandlerObserver_responceArrived(int type, int ret, Object req, Object resp) {
		int result = 1;
		String idsMeta = null;
		switch (type) {
		// Upload progress. Only successful progress updates are forwarded to the main thread,
		// where resUploadPercentChanged receives them.
		case 35: {
			UploadMessageRequest request = (UploadMessageRequest)req;
			DownloadProgress progress = (DownloadProgress)resp;
			if (request == null || progress == null) {
				return;
			}
			if (ret == 0) {
				int per = progress.getProgress();
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", request.getNewMsg());
				bundle.putSerializable("path", request.getFilePath());
				bundle.putInt("per", per);
				bundle.putString("type", request.getFileType());
				sendMessageToMainThread(MSG_MAIN_PERCENT_CHANGED, 0, 0, bundle);
			}
			break;
		}
		// A finished file upload. For a message sent to several receivers, the result is applied
		// to each copy in getSendUMesssages.
		case 34: {
			UploadFileRequest request2 = (UploadFileRequest)req;
			NoBodyResponse response = (NoBodyResponse)resp;
			asyncResUploadOver(ret, request2,response,request2.getNewMsg().isSendMore());
			break;
		}
		// Reply to a chat send (-10005). The UMessage is rebuilt from the first item of the
		// request that was sent, and its time is reset to now. Status follows ret: 0 gives 2, -8
		// gives 3, -16 gives 4, and anything else gives 1. In case 36, server code "540101" maps
		// to -8 and "403" maps to -16.
		case -10005: {
			RawMessage request3 = (RawMessage)req;
			RawMessage response1 = (RawMessage)resp;
			if (request3 == null) {
				return;
			}
			UMessage msg = request3.body.contents[0].convertToNewUMessage("" + (int) request3.channel, request3.header);
			msg.setMsgTime(System.currentTimeMillis()+"");
			if (response1 != null) {
				if (response1.meta != null && response1.meta.callback != null && response1.meta.callback.receipts != null) {
					// The first server receipt becomes the new uucid. asyncSendMessageOver still
					// receives the request's uucid as oldId, so the stored row under the old key
					// is rewritten.
					msg.setUucid(response1.meta.callback.receipts[0]);
				}
			}
			switch (ret) {
			case 0:
				msg.setStatus(2);
				break;
			case -8:
				msg.setStatus(3);
				break;
			case -16:
				msg.setStatus(4);
				break;
			default:
				msg.setStatus(1);
				break;
			}
			msg.setReaded(true);
			asyncSendMessageOver(request3.body.contents[0].uucid + "", msg);
			break;
		}
		// Reply to a pull (-10003). The pull parameters are read back from the request meta. A
		// pull with direct "-1" is a history page and is handled on its own. Any other pull is an
		// offline-sync window: its messages are delivered as new, and then the next windows are
		// requested.
		case -10003: {
			RawMessage request1 = (RawMessage)req;	
			if (request1 == null || request1.meta == null || request1.meta.getExtraParam("pull").length() == 0) {
				return;
			}
			PullRequest pull = new Gson().fromJson(request1.meta.getExtraParam("pull"), PullRequest.class);
			if (pull == null) {
				return;
			}
			if ("-1".equals(pull.direct)) {
				 asyncNewMessageReceived(request1, (RawMessage)resp, false,true);
				return;
			}
			RawMessage response11 = (RawMessage)resp;
			String nextid = null;
			String more = null;
			if (request1 != null && response11 != null && response11.body != null) {
				nextid = response11.body.getExtraParam("nextid");
				more = response11.body.getExtraParam("more");
			}
			asyncNewMessageReceived(request1, response11, true,true);
			// false means every sync range has been pulled. Sync is then reported over, and every
			// channel except 4 sends the active request, the same ending as asyncSyncOver.
			if (!asyncPullOfflineMessages(pull, nextid, more)) {
				sendMessageToMainThread(MSG_MAIN_SYNC_OVER, 0, 0, null);
				if (!"4".equals(channelId)) {
					sendActiveOrDeactiveRequest(1, -10002, asyncCurOwnerId);
				}
			}
			break;
		}
		// A message pushed by the server with no request of ours; it is treated as a live message.
		case -10001:
			asyncNewMessageReceived(null, (RawMessage)resp, false,false);
			break;
		// Sync reply. A failure sends the sync request again, up to 3 times. After that the
		// counter is reset and asyncSyncOver runs even with the failed reply, so the flow still
		// ends with sync over and an active request.
		case -10000:
			if (ret != 0) {
				if (asyncSyncRetry < 3) {
					asyncSendControllRequest(3, -10000, null);
					asyncSyncRetry++;
					return;
				}
			}
			asyncSyncRetry = 0;
			asyncSyncOver((RawMessage)resp);
			break;
		// Active reply. It uses the same retry rule of up to 3 repeats before asyncActiveOver
		// runs.
		case -10002:
			if (ret != 0) {
				if (asyncActiveRetry < 3) {
					sendActiveOrDeactiveRequest(1, -10002, asyncCurOwnerId);
					asyncActiveRetry++;
					return;
				}
			}
			asyncActiveRetry = 0;
			asyncActiveOver();
			break;
		// The websocket envelope. The request and reply are JSON strings. A missing request or
		// request text makes the code -10001, so the reply is handled as a push. Codes -10010 and
		// -10011 are ignored.
		case 36:
			try {
				ChatMessageRequest chatMessageRequest = (ChatMessageRequest)req;
				ChatMessageResponse chatMessageResponse = (ChatMessageResponse)resp;
				String requestStr = chatMessageRequest == null ? null : chatMessageRequest.getMessage();
				String responseStr = chatMessageResponse == null ? null : chatMessageResponse.getContent();
				int method = chatMessageRequest == null || requestStr == null ? -10001 : chatMessageRequest.getType();
				if (method == -10010 || method == -10011) {
					return;
				}
				if (requestStr != null && requestStr.contains("\"pull\":")) {
					// the pull object is cut out of the json and put back as a plain extra param
					String pull = requestStr.substring(requestStr.indexOf("\"pull\":"));
					// Example: for text containing "pull":{"startid":3,"endid":8}, idsMeta is that
					// whole key and object up to the first closing brace. It is removed from the
					// JSON so Gson can parse the rest. substring(7) then drops the 7 characters of
					// "pull": and keeps only the object, stored as the pull extra param.
					idsMeta = pull.substring(0, pull.indexOf("}") + 1);
					
					requestStr = requestStr.replace(idsMeta, "");
				}
			
				Gson gson = new Gson();
				RawMessage request1 = requestStr != null ? gson.fromJson(requestStr, RawMessage.class) : null;
				if (idsMeta != null) {
					// request1 cannot be null here, because idsMeta is only set when requestStr
					// was non-null.
					request1.meta.addExtraParam("pull", idsMeta.substring(7));
				}
				RawMessage response1 = responseStr == null ? null : gson.fromJson(responseStr, RawMessage.class);
				// messageEx carries the local file paths saved by asyncSendRequest. They are put
				// back on the first media, so the send result is rebuilt with the local files.
				if (chatMessageRequest != null && !StringUtils.isEmpty(chatMessageRequest.getMessageEx())) {
					LocalMediaPaths localInfo = gson.fromJson(chatMessageRequest.getMessageEx(), LocalMediaPaths.class);
					if (request1 != null && request1.body != null && request1.body.contents != null && request1.body.contents.length > 0
							&& request1.body.contents[0].medias != null && request1.body.contents[0].medias.length > 0) {
						String local_video_url = localInfo.local_video_url;
						String local_audio_url = localInfo.local_audio_url;
						String local_img_url = localInfo.local_img_url;
						String local_thumbnails_url = localInfo.local_thumbnails_url;

						request1.body.contents[0].medias[0].local_video_url = local_video_url;
						request1.body.contents[0].medias[0].local_audio_url = local_audio_url;
						request1.body.contents[0].medias[0].local_img_url = local_img_url;
						request1.body.contents[0].medias[0].local_thumbnails_url = local_thumbnails_url;
					}
				}

				// Maps the server ret text to the codes used by the cases above. "0" gives 0,
				// "540101" gives -8 and "403" gives -16. Any other ret text leaves 1. A missing
				// result or ret gives 0. A missing reply keeps 1.
				if (response1 != null) {
					boolean hasRetCode = response1.result != null && response1.result.ret != null && response1.result.ret.length() != 0;
					if (response1.result != null && response1.result.ret != null) {
						switch (response1.result.ret) {
						case "0":
							result = 0;
							break;
						case "540101": 
							result = -8;
							break;
						case "403":
							result = -16;
							break;
						}
					} else {
						result = hasRetCode ? 1 : 0;
					}
				}

				// Server replies can carry a jump, popup or forward action. It is shown before the
				// reply is dispatched.
				if (response1 != null && response1.attach != null && (response1.attach.jumpui != null
						|| response1.attach.popup != null || response1.attach.forward != null)) {
					PopupManager.getInstance().showPopup(response1.attach);
				}
				// Handles the parsed pair under the request's own code, such as -10005 for a send
				// or -10003 for a pull.
				coreHandlerObserver_responceArrived(method, result, request1, response1);
			} catch(Exception e) {
				ULog.log("coreHandlerObserver_responceArrived error: ", e);
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Skipped while a deactivate is already queued. The current owner is captured now, because
	 * curOwnerId may change before the async thread runs.
	 */
	public void deactive() {
		if (isAsyncMessageExsit(MSG_ASYNC_DEACTIVE)) {
			return;
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("owner", curOwnerId);
		sendMessageToAsyncThread(MSG_ASYNC_DEACTIVE, 0, 0, bundle);
	}


	/**
	 * Unlike most store work, this delete runs on the calling thread. Both the cache entry and the
	 * stored row are keyed by the message's uucid, and an empty uucid returns without changes.
	 */
	public void deleteCache(int listType, UMessage umessage) {
		String uucid = umessage.getUucid();
		if (StringUtils.isEmpty(uucid)) {
			return;
		}
		if (caches != null) {
			caches.delete(curOwnerId, listType, uucid);
		}
		MessageStore.getSingleton().deleteSingleMessage(ChatConnectionManager.getStorageID(channelId, curOwnerId), uucid);
	}
	
	/**
	 * Only the store is changed, not MessageCache. Channel 2 removes rows sent by or to the owner,
	 * channel 3 only rows addressed to it, and other channels nothing.
	 */
	public void deleteCacheByOwnerId(String ownerId) {
		String name = ChatConnectionManager.getStorageID(channelId,ownerId);
		if(channelId.equals("2")) {
			MessageStore.getSingleton().deleteMessagesBySender(name,ownerId);
			MessageStore.getSingleton().deleteMessagesByReciver(name,ownerId);
		} else if(channelId.equals("3")) {
			MessageStore.getSingleton().deleteMessagesByReciver(name,ownerId);
		}
	}
	
	/**
	 * Starts the HandlerThread the first time, and again after it has terminated. getLooper waits
	 * until the new thread's looper exists. The async handler is created only when the field is
	 * null, which release ensures, so a fresh thread gets a fresh handler.
	 */
	public Looper getAsyncThreadLooper() {
		if (thread == null || thread.getState() == Thread.State.TERMINATED) {
			thread = new HandlerThread("msg" + channelId);
			thread.start();
		}
		Looper looper = thread != null ? thread.getLooper() : null;
		if (asyncHandler == null && looper != null) {
			asyncHandler = new Handler(looper) {
				
				@Override
				public void handleMessage(Message msg) {
					if (msg == null) {
						return;
					}
					handleAsyncThreadMessage(msg.what, msg.arg1, msg.arg2, msg.getData());
				}
			};
		}
		return looper;
	}
	
	/**
	 * Finds the first unread audio message (type 3, with a URL) that comes after the message
	 * playing audioUrl in list order, marks it read and returns it. Example: for list [A with URL
	 * x, B text, C unread audio], audioUrl x returns C. Without a match it returns null, and
	 * setMessageReaded ignores null.
	 */
	protected UMessage getAudioMsgAndMakeReaded(int listType, String audioUrl) {
		if (audioUrl == null || audioUrl.length() == 0) {
			return null;
		}
		List<UMessage> msgs = getLocalHistoryMessages(listType);
		if (msgs == null || msgs.size() == 0) {
			return null;
		}
		boolean flag = false;
		UMessage tmp = null;
		for (UMessage msg : msgs) {
			if (audioUrl.equals(msg.getResUrl())) {
				flag = true;
				continue;
			}
			if (!flag) {
				continue;
			}
			if (msg.getType() == 3 && !msg.isReaded() 
					&& msg.getResUrl() != null && msg.getResUrl().length() != 0) {
				tmp = msg;
				break;
			}
		}
		setMessageReaded(tmp);
		return tmp;
	}
	
	public MessageCache getCaches() {
		return caches;
	}
	
	
	/**
	 * Builds an outgoing message for the open conversation and hands it to sendMessage. The media
	 * fields depend on the type. For images, originUrl is the thumbnail and the local file is the
	 * image. Audio keeps only the local file. For videos, types 4 and 12, originUrl is the
	 * thumbnail and the local file the video. Any other type puts originUrl in the thumbnail and
	 * the local file in the image.
	 */
	private SendResult makeAndSendMessage(int listType, int msgType, String value, String transText, String firstThumbnailUrl, String originUrl,
			String localOriginUrl, String sendToId, String name, Link[] links, int from_type, String songId) {
	
		UMessage msg = new UMessage();
		msg.setListType(listType);
		msg.setMsgType(msgType);
		msg.setReaded(10 != msgType);
		msg.setMsgId(System.currentTimeMillis() + "");
		msg.setUucid(System.currentTimeMillis() + "");
		msg.setMsgTime(System.currentTimeMillis() + "");
		msg.setChannelId(channelId);
		msg.setOwnerId(curOwnerId);
		msg.setControllType(-1);
		msg.setSystemType(-1);
		msg.setFrom_type(from_type);
		Media media = new Media();
		if (value != null) {
			TextContent text = new TextContent();
			text.value = value;
			text.transText = transText;
			media.text = text;
		}
		if (4 == msgType || 2 == msgType
				|| 3 == msgType || 12 == msgType) {
			if (2 == msgType) {
				media.imgUrl = localOriginUrl;
				media.localImgUrl = localOriginUrl;
				media.thumbnailUrl = originUrl;
				media.localThumbnailUrl = originUrl;
			} else if (3 == msgType) {
				media.audioUrl = localOriginUrl;
				media.localAudioUrl = localOriginUrl;
			} else if (4 == msgType || 12 == msgType) {
				media.thumbnailUrl = originUrl;
				media.localThumbnailUrl = originUrl;
				media.videoUrl = localOriginUrl;
				media.localVideoUrl = localOriginUrl;
			}
		} else {
			media.thumbnailUrl = originUrl;
			media.localThumbnailUrl = originUrl;
			media.imgUrl = localOriginUrl;
			media.localImgUrl = localOriginUrl;
		}
		// Only a video call message carries songId, stored as sourceType. On receipt,
		// asyncNewMessageReceived copies the extra params of any item that has sourceType.
		if(12 == msgType && !StringUtils.isEmpty(songId)) {
			HashMap<String, String> extra_params_video_game = msg.getExtra_params_video_game();
			if (extra_params_video_game == null) {
				extra_params_video_game = new HashMap<String, String>();
			}
			extra_params_video_game.put("sourceType", songId);
			msg.setExtra_params_video_game(extra_params_video_game);
		}
		msg.setMedias(new Media[] {media});
		
		User user = new User();
		// The sender profile comes from VideoGameCallManager here, while addMessageToDB and
		// resendMessage read UserProfileManager.
		AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
		user.userId = MeowApp.getInstance().getLoginUid() + "";
		if(profile != null) {
			user.avatarId = profile.getHeadImg();
			user.nickname = profile.getNickName();
			user.vipStatus = profile.getVipStatus();
			user.countryName = profile.getCountryName();
		}
		msg.setSender(user);
		
		User receiver = new User();
		receiver.nickname = name;
		receiver.userId = sendToId;
		// Country and avatar are filled from a cached profile of the receiver when one exists;
		// otherwise only the given name and id are set.
		AnchorProfile anchorProfile =UserProfileManager.getSingleton().getCachedProfile(sendToId);
		if(anchorProfile != null) {
			receiver.countryName = anchorProfile.getCountryName();
			receiver.avatarId = anchorProfile.getHeadImg();
		}
		msg.setReceiver(receiver);
		setMessageReceiver(msg);
		return sendMessage(msg);
	}

	/**
	 * Makes sure the thread and handler exist. Every post and queue check after release therefore
	 * starts a new thread.
	 */
	private Handler getAsyncHandler() {
		getAsyncThreadLooper();
		return asyncHandler;
	}
	

	
	public String getChannelId() {
		return channelId;
	}
	
	public String getCurOwnerId() {
		return curOwnerId;
	}
	
	/**
	 * Created once on the main looper. An OutOfMemoryError thrown while handling a message is
	 * caught, so the main looper keeps running.
	 */
	private Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg == null) {
						return;
					}
					try {
						handleMainThreadMessage(msg.what, msg.arg1, msg.arg2, msg.getData());
					} catch (OutOfMemoryError error) {
					}
				}
			};
		}
		return mainHandler;
	}

	
	
	/**
	 * Maps channels 2, 3, 5 and 4 to fixed target ids; any other channel gets 0.
	 */
	private int getResUploadTargetId() {
		if ("2".equals(channelId)) {
			return 8005;
		} else if ("3".equals(channelId)) {
			return 8011;
		}
		else if ("5".equals(channelId)) {
			return 8012;
		}else if ("4".equals(channelId)) {
			return 8007;
		}
		return 0;
	}

	/**
	 * Returns null the first time a list of the open conversation is asked for. At the same time
	 * it creates an empty list in the cache, so later calls get a non-null list.
	 */
	public List<UMessage> getLocalHistoryMessages(int listType) {
		List<UMessage> msgs = caches.getMessages(curOwnerId, listType);
		if (msgs == null) {
			caches.makeEmptyListIfNotExsit(curOwnerId, listType);
		}
		return msgs;
	}

	
	
	/**
	 * Runs on the HandlerThread. count and number are the message's arg1 and arg2, whose meaning
	 * depends on the code. For example, they are the offset and page size for MSG_ASYNC_LOAD, and
	 * the sender uid and state for MSG_ASYNC_SENDEDITSTATE.
	 */
	protected void handleAsyncThreadMessage(int act, int count, int number, Bundle data) {
		UMessage msg = null;
		String ownerId = null;
		switch (act) {
		case MSG_ASYNC_UPDATE_OWNER:
			if (data == null) {
				return;
			}
			ownerId = data.getString("owner");
			this.asyncCurOwnerId = ownerId;
			break;
		// Delivers each owner's queued messages as one MSG_MAIN_NEWMSGS_RECVED batch, then empties
		// the map.
		case MSG_ASYNC_DELAYUPDATE:
			
			if (needDelayMap != null && needDelayMap.size() > 0) {
				for (Map.Entry<String, List<UMessage>> set : needDelayMap.entrySet()) {
					List<UMessage> list = set.getValue();
					UMessage[] msgs = new UMessage[list.size()];
					list.toArray(msgs);
					asyncUpdateNow(set.getKey(), msgs);
				}
				if (needDelayMap != null && needDelayMap.size() > 0) {
					needDelayMap.clear();
				}
			}
			break;
		case MSG_ASYNC_DELAYDEL:
			
			asyncDoDelayDelete();
			break;
		case MSG_ASYNC_UPDATEMSG: {
			if (data == null) {
				return;
			}
			msg = (UMessage) data.getSerializable("msg");
			if (msg == null) {
				return;
			}
			String name = data.getString("name");
			MessageStore.getSingleton().update(name, msg.getUucid(), msg);
			break;
		}
		case MSG_ASYNC_STORE_MSG_ONLY: {
			String name2 = data.getString("name");
			UMessage msg2 = (UMessage) data.getSerializable("msg");
			MessageStore.getSingleton().addMessages(name2, new UMessage[]{ msg2});
			break;
		}
		// Batches store deletes. The 30th queued message triggers the delete right away. Otherwise
		// one 5-second timer is started if none is pending. Example: three messages queued within
		// 5 seconds are removed together when the timer fires.
		case MSG_ASYNC_DELETEMSG_DELAY:
			if (data == null) {
				return;
			}
			msg = (UMessage) data.getSerializable("msg");
			if (msg == null) {
				return;
			}
			if (needDelayDelMsgs == null) {
				needDelayDelMsgs = new ArrayList<UMessage>(30);
			}
			needDelayDelMsgs.add(msg);
			
			if (needDelayDelMsgs.size() == 30) {
				asyncDoDelayDelete();
			} else if (!isAsyncMessageExsit(MSG_ASYNC_DELAYDEL)) {
				sendMessageToAsyncThreadDelayed(MSG_ASYNC_DELAYDEL, 0, 0, null, 5000);
			}
			break;
		case MSG_ASYNC_DELETEMSG:
			if (data == null) {
				return;
			}
			msg = (UMessage) data.getSerializable("msg");
			if (msg == null) {
				return;
			}
			MessageStore.getSingleton().deleteSingleMessage(data.getString("name"), msg.getUucid());
			break;
		case MSG_ASYNC_SENDMSG:
			if (data == null) {
				return;
			}
			asyncSendMessage(data.getString("name"), (UMessage)data.getSerializable("msg"), data.getBoolean("resend"));
			break;
		case MSG_ASYNC_CANCELSENDING:
			break;
		// Reads one page of stored history: count is the offset and number the page size, in
		// descending order. more is true only when the page came back full. A video URL in the
		// bundle sends the page to the private-video path instead of the normal load path.
		case MSG_ASYNC_LOAD: {
			if (data == null) {
				return;
			}
			int listType = data.getInt("listtype");
			String name = data.getString("name");
			String owner = data.getString("owner");
			int maxCacheNumber = data.getInt("maxCacheNumber");
			String videoUrl = data.getString("videourl");
			int videoType = data.getInt("videotype");
			ArrayList<UMessage> list = new ArrayList<UMessage>();
			MessageStore.getSingleton().getHistorys(name, listType, count, number, list, "desc");
			if (maxCacheNumber > 0 && list.size() > maxCacheNumber) {
				// drop what is beyond the cache limit from the store as well
				List<UMessage> overflow = list.subList(0, list.size() - maxCacheNumber);
				MessageStore.getSingleton().deleteMessages(name, overflow);
				// The sublist is a view of list, so clearing it also removes those rows from the
				// page that is posted. Example: with a limit of 15 and 17 rows read, the first 2
				// are deleted from the store and 15 are posted.
				overflow.clear();
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("msgs", list);
			bundle.putInt("listtype", listType);
			bundle.putString("owner", owner);
			// Example: with a page size of 17, getting 17 rows sets more to true, and getting 9
			// sets it to false.
			bundle.putBoolean("more", list.size() == number);
			if (StringUtils.isEmpty(videoUrl)) {
				sendMessageToMainThread(MSG_MAIN_LOADOVER, 0, 0, bundle);
			} else {
				bundle.putString("videourl", videoUrl);
				bundle.putInt("videotype", videoType);
				sendMessageToMainThread(MSG_MAIN_LOAD_ALL_OVER, 0, 0, bundle);
			}
			break;
		}
		// Requests an older history page. With direct "-1", the range goes from the given start id
		// down by 5. arg2 of 1 selects type 101, any other value type 0. Example: start "120"
		// gives startid 120 and endid 115. Channel 5 needs the current owner as crid and does
		// nothing without one.
		case MSG_ASYNC_GETPREVMSGS: {
			String first_id = data != null ? data.getString("start") : "0";
			MessageMeta meta = new MessageMeta();
			PullRequest pullRequest = new PullRequest();
			pullRequest.direct = "-1";
			pullRequest.tag = (short) 0;
			pullRequest.startid = first_id != null && first_id.length() > 0 ? Integer.parseInt(first_id) : 0L;
			pullRequest.type = (short) (number == 1 ? 101 : 0);
			pullRequest.endid = pullRequest.startid - 5L;
			if ("5".equals(channelId)) {
				if (asyncCurOwnerId == null || asyncCurOwnerId.equalsIgnoreCase("")) {
					return;
				}
				pullRequest.crid = asyncCurOwnerId;
			}
			meta.addExtraParam("pull", new Gson().toJson(pullRequest));
			asyncSendControllRequest(4, -10003, meta);
			break;
		}
		// Asks the server which ranges are missing (control type 3, code -10000). The reply is
		// handled by asyncSyncOver. Channel 5 adds the owner as crid.
		case MSG_ASYNC_SYNCMSG: {
			MessageMeta meta = new MessageMeta();
			if ("5".equals(data.getString("channel"))) {
				meta.addExtraParam("crid", data.getString("owner"));
			}

			asyncSendControllRequest(3, -10000, meta);
			break;
		}
		case MSG_ASYNC_CLEAR:
			
			if (data == null) {
				return;
			}
			String media = data.getString("media");
			MessageStore.getSingleton().deleteMessagesInList(media, number);
			break;
		// Sends a typing-like state as control type 104. arg1 is the sender uid and arg2 the
		// state. A sender of 0 sends nothing.
		case MSG_ASYNC_SENDEDITSTATE: {
			
			if (count == 0) {
				return;
			}
			RawMessage request = new RawMessage();
			request.channel = Byte.parseByte(channelId);
			request.header = new MessageHeader();
			request.header.tag = (short) 0x2;
			request.header.type = (short) 104;
			request.meta = new MessageMeta();
			if ("5".equals(channelId) || "7".equals(channelId)) {
				request.meta.addExtraParam("crid", asyncCurOwnerId);
			}
			request.meta.addExtraParam("state", number + "");
			UserInfo sender = new UserInfo();
			sender.uid = count + "";
			request.meta.addExtraParam("sender", new Gson().toJson(sender));
			asyncSendRequest(request, -10004);
			break;
		}
		// Asks the server to recall one message (control type 9, code -10008). The tag and type
		// pick the list: channels 2 and 3 use 0 and 0. Channel 4 uses type 101 for list 1. Channel
		// 5 uses type 101 for list 1 and 0 for list 3, and other lists keep the key defaults.
		case MSG_ASYNC_RECALL_MSG: {
			
			msg = (UMessage) data.getSerializable("msg");
			MessageMeta meta = new MessageMeta();
			MessageKey key = new MessageKey();
			key.uucid = msg.getUucid();
			key.msgid = Long.parseLong(msg.getMsgId());
			key.sender_id = msg.getSender() != null ? msg.getSender().userId : "";
			key.receiver_id = msg.getOwnerId();
			if ("2".equals(msg.getChannelId()) || "3".equals(msg.getChannelId())) {
				key.tag = (short) 0;
				key.type = (short) 0;
			} else if ("4".equals(msg.getChannelId())) {
				key.tag = (short) 0;
				key.type = (short) (msg.getListType() != 1 ? 0 : 101);
			} else if ("5".equals(msg.getChannelId())) {
				if (msg.getListType() == 1) {
					key.tag = 0;
					key.type = 101;
				} else if (msg.getListType() == 3) {
					key.tag = 0;
					key.type = 0;
				}
			}
			meta.addExtraParam("recalls", new Gson().toJson(new MessageKey[] {key}));
			asyncSendControllRequest(9, -10008, meta);
			break;
		}
		// Sends a group notice as a normal chat item. arg1 is the action: 1 and 2 share the invite
		// text, 3 is a kick, 4 an exit, 5 a rename, and any other action sends empty text. The
		// action and the ids to notify go in the item's extra params.
		case MSG_ASYNC_SEND_GROUP_STATE: {
			User sender = data != null ? (User) data.getSerializable("sender") : null;
			User receiver = data != null ? (User) data.getSerializable("reciver") : null;
			String groupName = data != null ? data.getString("cc") : null;
			String[] notifyIds = data != null ? (String[]) data.getSerializable("members") : null;
			
			if (sender == null || receiver == null) {
				return;
			}
			RawMessage request = new RawMessage();
			request.channel = Byte.parseByte(channelId);
			request.header = new MessageHeader();
			request.header.tag = 0;
			request.header.type = 0;
			request.body = new MessageBody();
			request.body.contents = new MessageItem[1];
			request.body.contents[0] = new MessageItem();
			request.body.contents[0].sender = new UserInfo();
			request.body.contents[0].sender.fromUMember(sender);
			request.body.contents[0].receiver = new UserInfo();
			request.body.contents[0].receiver.fromUMemberWithGroup(receiver);
			request.body.contents[0].medias = new MediaItem[1];
			request.body.contents[0].type = 1;
			String noticeContent = "";
			if (count == 1) {
				noticeContent = StringUtils.format(ResourceUtils.getString(R.string.group_invite_notice), sender.nickname, groupName);
			} else if (count == 2) {
				noticeContent = StringUtils.format(ResourceUtils.getString(R.string.group_invite_notice), sender.nickname, groupName);
			} else if (count == 3) {
				noticeContent = StringUtils.format(ResourceUtils.getString(R.string.kickout_group_members), sender.nickname, groupName);
			} else if (count == 4) {
				noticeContent = StringUtils.format(ResourceUtils.getString(R.string.exit_group_notices), sender.nickname);
			} else if (count == 5) {
				noticeContent = StringUtils.format(ResourceUtils.getString(R.string.modified_group_name), sender.nickname, groupName);
			}
			request.body.contents[0].medias[0] = new MediaItem();
			request.body.contents[0].medias[0].text = new RichText();
			request.body.contents[0].medias[0].text.value = noticeContent;
			
			request.body.contents[0].addExtraParam("act", count + "");
			
			request.body.contents[0].addExtraParam("triggers", notifyIds != null ? new Gson().toJson(notifyIds) : "");
			asyncSendRequest(request, -10004);
			break;
		}
		// Channel 4 uses the fixed owner "1", the same id used for its recall deletes. Unlike
		// MSG_ASYNC_RESET, this also clears the sync retry count.
		case MSG_ASYNC_RELEASE:
			if ("4".equals(channelId)) {
				asyncCurOwnerId = "1";
			} else {
				asyncCurOwnerId = "";
			}
			asyncSyncRetry = 0;
			needDelayMap = null;
			curSyncDatas = null;
			break;
		case MSG_ASYNC_RESET:
			if ("4".equals(channelId)) {
				asyncCurOwnerId = "1";
			} else {
				asyncCurOwnerId = "";
			}
			needDelayMap = null;
			curSyncDatas = null;
			break;
		case MSG_ASYNC_ACTIVE:
			sendActiveOrDeactiveRequest(1, -10002, asyncCurOwnerId);
			break;
		case MSG_ASYNC_DEACTIVE:
			ownerId = data.getString("owner");
			sendActiveOrDeactiveRequest(2, -10009, ownerId);
			break;
		// Rewrites each message's store row with the read flag already set by sendReadStatus. Then
		// it sends one control request of type 7 with receipt type 2.
		case MSG_ASYNC_SENDREADSTATE: {
			
			ArrayList<UMessage> msges = (ArrayList<UMessage>) data.getSerializable("umessage");
			String[] uucids = new String[msges.size()];
			for (int i = 0; i < msges.size(); i++) {
				uucids[i] = msges.get(i).getUucid();
				
				String name1 = ChatConnectionManager.getStorageID(msges.get(i).getChannelId(), msges.get(i).getOwnerId());
				MessageStore.getSingleton().update(name1, msges.get(i).getUucid(), msges.get(i));
			}
			MessageMeta meta = new MessageMeta();
			ReadReceipts callback = new ReadReceipts();
			callback.type = (short) 2;
			meta.callback = callback;
			
			asyncSendControllRequest(7, -10007, meta);
			break;
		}
		case MSG_ASYNC_CHAT_LOAD:
			break;
		case MSG_ASYNC_CHAT_COUNT_LOAD: {
			
			if (data == null) {
				return;
			}
			int queryType = data.getInt("queryType");
			String name3 = data.getString("name");
			String ownerId3 = data.getString("owner");
			String sendUId = data.getString("sendUId");
			String reciveUid = data.getString("reciveUid");
			// getChatCount returns 0 unless a subclass overrides it. The count is posted before
			// the unread page, so the main thread gets the count first.
			int count1 = getChatCount(data);
			Bundle countBundle = new Bundle();
			countBundle.putInt("queryType", queryType);
			countBundle.putString("owner", ownerId3);
			countBundle.putInt("count", count1);
			sendMessageToMainThread(MSG_MAIN_CHAT_COUNT_LOADOVER, 0, 0, countBundle);
			// continues into the unread history load below
		}
		case MSG_ASYNC_CHAT_UNREAD_LOAD: {
			
			if (data == null) {
				return;
			}
			String name2 = data.getString("name");
			String ownerId2 = data.getString("owner");
			ArrayList<UMessage> arrayDatas = new ArrayList<UMessage>();
			// Unread rows only (rs='0'), oldest first, starting at offset count and limited to
			// number rows.
			MessageStore.getSingleton().getChatHistorys(name2, count, number, arrayDatas, "ti asc", "rs='" + 0 + "'");
			Bundle bundle = new Bundle();
			bundle.putSerializable("msgs", arrayDatas);
			bundle.putString("owner", ownerId2);
			bundle.putBoolean("more", arrayDatas.size() == number);
			bundle.putInt("queryType", data.getInt("queryType"));
			sendMessageToMainThread(MSG_MAIN_CHAT_UNREAD_LOADOVER, 0, 0, bundle);
			break;
		}
		case MSG_ASYNC_SEND_VIDEO_GAME_MSG:
			asyncSendMessageRequest((UMessage) data.getSerializable("msg"));
			break;
		// Handles a network result that was posted here, on the async thread.
		case MSG_ASYNC_PROMSG:
			if (data == null) {
				return;
			}
			coreHandlerObserver_responceArrived(data.getInt("what"), data.getInt("ret"), data.getSerializable("req"),
					data.getSerializable("resp"));
			break;
		// Handles one finished upload. arg1 is the upload's return code, where 0 is success.
		case MSG_ASYNC_CHAT_RES_UPLOADED: {
			UMessage messageUpload = (UMessage) data.getSerializable("msg");
			String originPath = data.getString("originPath");
			String resultUrl = data.getString("resUrl");
			// A failed upload fails the whole message with status 1. The one exception is the
			// thumbnail of a video message (type 4 or 12): the video can still go out without it.
			if (count != 0) {
				if (messageUpload.getType() != 4 && messageUpload.getType() != 12
						|| !originPath.equals(messageUpload.getMedias()[0].thumbnailUrl)) {
					Bundle bundle2 = new Bundle();
					messageUpload.setStatus(1);
					bundle2.putSerializable("msg", messageUpload);
					bundle2.putString("old_id", messageUpload.getUucid());
					sendMessageToMainThread(MSG_MAIN_SEND_OVER, 0, count, bundle2);
					return;
				}
				// a failed video thumbnail is dropped; the message goes out once the video is online
				messageUpload.getMedias()[0].thumbnailUrl = "";
				if (AppUtils.isHttpUrl(messageUpload.getMedias()[0].videoUrl)) {
					asyncSendMessageRequestOnly(messageUpload);
				}
				return;
			}
			// File kinds used for MediaCache paths: 0 for images and thumbnails, 1 for audio, 2
			// for videos. For types 4 and 12, the uploaded path is compared with thumbnailUrl to
			// tell which of the two files finished.
			int fileType = 1;
			int type = messageUpload.getMsgType();
			String mediaPath = null;
			switch (type) {
			case 2:
				fileType = 0;
				mediaPath = messageUpload.getMedias()[0].imgUrl;
				break;
			case 3:
				mediaPath = messageUpload.getMedias()[0].audioUrl;
				break;
			case 4:
			case 12:
				if (!originPath.equals(messageUpload.getMedias()[0].thumbnailUrl)) {
					fileType = 2;
					mediaPath = messageUpload.getMedias()[0].videoUrl;
				} else {
					fileType = 0;
					mediaPath = messageUpload.getMedias()[0].thumbnailUrl;
				}
				break;
			default:
				fileType = 0;
				break;
			}
			String path = MediaCache.getFilePath(fileType, mediaPath);
			String newPath = MediaCache.getFilePath(fileType, resultUrl);
			// Moves the cached local copy to the path derived from the remote URL, so later reads
			// by the new URL find the file.
			new File(path).renameTo(new File(newPath));
			
			Media uploadedMedia = messageUpload.getMedias()[0];
			switch (type) {
			case 2:
				uploadedMedia.imgUrl = resultUrl;
				uploadedMedia.thumbnailUrl = resultUrl;
				break;
			case 4:
			case 12:
				if (originPath.equals(messageUpload.getMedias()[0].thumbnailUrl)) {
					uploadedMedia.thumbnailUrl = resultUrl;
				} else {
					uploadedMedia.videoUrl = resultUrl;
				}
				break;
			case 3:
				uploadedMedia.audioUrl = resultUrl;
				break;
			}
			if (isNeedPersistence()) {
				String name3 = ChatConnectionManager.getStorageID(messageUpload.getChannelId(), messageUpload.getOwnerId());
				if (name3 != null) {
					MessageStore.getSingleton().update(name3, messageUpload.getUucid(), messageUpload);
				}
			}
			
			// Non-video messages are sent at once. A video waits until its video URL is remote and
			// its thumbnail is either remote or cleared. Example: if the thumbnail finishes first,
			// the video URL is still a local path and nothing is sent; the video's own upload then
			// sends it.
			if (messageUpload.getMsgType() != 4 && messageUpload.getMsgType() != 12 ||
					(AppUtils.isHttpUrl(uploadedMedia.thumbnailUrl) || "".equals(uploadedMedia.thumbnailUrl)) && AppUtils.isHttpUrl(uploadedMedia.videoUrl)) {
				asyncSendMessageRequestOnly(messageUpload);
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Count reported before the unread page in MSG_ASYNC_CHAT_COUNT_LOAD. Subclasses override it;
	 * the base returns 0.
	 */
	protected int getChatCount(Bundle data){
		return 0;
	};
	
	
	
	/**
	 * Runs on the main thread.
	 */
	protected void handleMainThreadMessage(int act, int count, int number, Bundle data) {
		// Results from the async thread, applied to the cache and passed to the subclass hooks.
		switch (act) {
		// Adds a loaded page to the cache and updates the paging flags. The hook is told only if
		// the page belongs to the conversation that is still open, and it receives the newest
		// cached message.
		case MSG_MAIN_LOADOVER: {
			if (data == null) {
				return;
			}
			ArrayList<UMessage> msgs = (ArrayList<UMessage>) data.getSerializable("msgs");
			int listType = data.getInt("listtype");
			String ownerId = data.getString("owner");
			boolean more = data.getBoolean("more");
			boolean flag = false;
			if ("4".equals(channelId) || "1".equals(channelId)) {
				flag = true;
			} else {
				if (curOwnerId != null && curOwnerId.equals(ownerId)) {
					flag = true;
				}
			}
			caches.addMessages(ownerId, listType, msgs, true,
					flag,!"2".equals(channelId) && !"3".equals(channelId));
			setPrevMessagesGettingState(listType, false);
			setPrevMessagesMoreState(listType, more);
			if (ownerId.equals(curOwnerId)) {
				List<UMessage> list = caches.getMessages(ownerId, listType);
				localMessageChanged(ownerId, listType, list != null && list.size() > 0 ? list.get(list.size() - 1) : null);
			}
			break;
		}
		
		// A send finished or changed state. The cached object is passed back to the hooks with its
		// new status.
		case MSG_MAIN_SEND_OVER: {
			if (data == null) {
				return;
			}
			UMessage msg = (UMessage) data.getSerializable("msg");
			String oldId = data.getString("old_id");
			
			localMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
			sendOverMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
			break;
		}
		
		case MSG_MAIN_PERCENT_CHANGED: {
			if (data == null) {
				return;
			}
			UMessage msg = (UMessage) data.getSerializable("msg");
			String path = data.getString("path");
			String fileType = data.getString("type");
			int progress = data.getInt("per");
			resUploadPercentChanged(progress, path, fileType, msg);
			break;
		}
		
		case MSG_MAIN_DELETE_FROM_SERVER: {
			
			if (data == null) {
				return;
			}
			// id is the recalled message's uucid and owner is the conversation. Only entries with
			// a non-null id are removed from the cache.
			String who = data.getString("id");
			String ownerId2 = data.getString("sid");
			String ownerId = data.getString("owner");
			// the recalled message leaves the cached list too, and the open chat is redrawn
			if (who != null) {
				caches.delete(ownerId, data.getInt("listtype"), who);
				localMessageListChanged(ownerId, data.getInt("listtype"), null);
			}
			break;
		}
		// End of a history pull. The paging state is updated under key 0, whatever list type the
		// bundle names. prevMessageGetted(0, more) is called when the owner is the open
		// conversation, or the channel is 4 or 1.
		case MSG_MAIN_GETPREVMSGS_OVER: {
			
			if (data == null) {
				return;
			}
			
			UMessage[] array = (UMessage[]) data.getSerializable("msgs");
			String ownerId = data.getString("owner");
			boolean flag = false;
			if ("4".equals(channelId) || "1".equals(channelId)) {
				flag = true;
			} else {
				if (curOwnerId != null && curOwnerId.equals(ownerId)) {
					flag = true;
				}
			}
			boolean more = data.getBoolean("more");
			setPrevMessagesGettingState(0, false);
			setPrevMessagesMoreState(0, more);
			if (flag) {
				prevMessageGetted(0, more);
			}
			break;
		}
		// New messages for one owner. Messages from blocked senders are dropped. The rest are
		// cached under the batch's owner and grouped by list type. Each group then triggers the
		// list-changed, count and received hooks once.
		case MSG_MAIN_NEWMSGS_RECVED: {
			
			if (data == null) {
				return;
			}
			
			UMessage[] msgs = (UMessage[]) data.getSerializable("msgs");
			String ownerId = data.getString("owner");
			if (msgs == null || msgs.length == 0) {
				return;
			}
			SparseArray<List<UMessage>> sparseArray = new SparseArray<List<UMessage>>();
			for (UMessage item : msgs) {
				if (item != null && !(item.getSender() != null && BlockManager.getSingleton().isBlocked(item.getSender().userId))) {
					HashMap<String, String> videoMap = item.extra_params_video_game;
					boolean flag = false;
					if ("4".equals(channelId) || "1".equals(channelId)) {
						flag = true;
					} else {
						if (curOwnerId != null && curOwnerId.equals(item.getOwnerId())) {
							flag = true;
						}
					}
					caches.addSingleMessage(ownerId, item.getListType(), item, false,flag,!"2".equals(channelId) && !"3".equals(channelId));
					newMessageList(item.getOwnerId(), item.getListType(), item);
					List<UMessage> tmp = sparseArray.get(item.getListType());
					if (tmp == null) {
						tmp = new ArrayList<UMessage>();
						sparseArray.put(item.getListType(), tmp);
					}
					tmp.add(item);
				}
			}
			if ("2".equals(channelId) || "3".equals(channelId)) {
			
			} 
			for (int i = 0; i < sparseArray.size(); i++) {
				// Example: the batch [a on list 3, b on list 1, c on list 3] makes two groups.
				// List 3 reports a count of 2 with c as its last message, list 1 a count of 1 with
				// b. Each list-changed call passes the last message of the whole batch.
				localMessageListChanged(ownerId, sparseArray.keyAt(i), msgs[msgs.length - 1]);
				List<UMessage> datas = sparseArray.get(sparseArray.keyAt(i));
				newMessageNumberAdded(sparseArray.keyAt(i), datas.size(), datas.get(datas.size() - 1));
				newMessageReceived(sparseArray.keyAt(i), datas);
			}
			break;
		}
		case MSG_MAIN_SYNC_OVER:
			isSyncing = false;
			break;
		case MSG_MAIN_CHAT_LOADOVER: {
			if (data == null) {
				return;
			}
			ArrayList<UMessage> arrayDatas = (ArrayList<UMessage>) data.getSerializable("msgs");
			int queryType = data.getInt("queryType");
			String ownerId2 = data.getString("owner");
			boolean more = data.getBoolean("more");
			loadChatMessage(queryType, arrayDatas, ownerId2, more);
			break;
		}
		case MSG_MAIN_CHAT_UNREAD_LOADOVER: {
			if (data == null) {
				return;
			}
			ArrayList<UMessage> unReadDatas = (ArrayList<UMessage>) data.getSerializable("msgs");
			int queryType = data.getInt("queryType");
			String ownerId2 = data.getString("owner");
			loadChatUnReadMessage(unReadDatas, ownerId2, data.getBoolean("more"));
			break;
		}
		case MSG_MAIN_EDITSTATE_CHANGED: {
			
			if (data == null)
				return;
			
			String who2 = data.getString("from");
			int state = data.getInt("status");
			editStatusChanged(who2, state);
			break;
		}
		case MSG_MAIN_CHAT_COUNT_LOADOVER: {
			if (data == null) {
				return;
			}
			int count1 = data.getInt("count");
			int queryType1 = data.getInt("queryType");
			String ownerId3 = data.getString("owner");
			loadChatMessageCount(queryType1, ownerId3, count1);
			break;
		}
		case MSG_MAIN_VIDEO_GAME_CALL: {
			if (data == null) {
				return;
			}
			UMessage msg2 = (UMessage) data.getSerializable("msg");
			VideoGameCallManager.CallSettings bean = (VideoGameCallManager.CallSettings) data.getSerializable("gameResult");
			// Only one handler runs, checked in order: truthCall, then hangUp, then accept.
			if(msg2.extra_params_video_game.containsKey("truthCall")) {
				VideoGameCallManager.getSingleton().handleTruthCall(msg2,bean);
			}else if(msg2.extra_params_video_game.containsKey("hangUp")) {
				VideoGameCallManager.getSingleton().handleGiftCall(msg2,bean);
			}else if(msg2.extra_params_video_game.containsKey("accept")) {
				VideoGameCallManager.getSingleton().handleNoticeAccept(msg2,bean);
			}
			break;
		}
		// For a type 7 message, a notice is shown for any conversation, with the text "nickname
		// content" built from whichever parts exist. Example: nickname "Kim" and content "rose"
		// give "Kim rose". The animation itself plays only for the open conversation.
		case MSG_MAIN_SHOWANIM: {
			if (data == null) {
				return;
			}
			UMessage msg = (UMessage) data.getSerializable("msg");
			if (msg != null && msg.getMsgType() == 7) {
				String image = msg.getSender().avatarId;
				StringBuffer nameBuffer = new StringBuffer("");
				if (!StringUtils.isEmpty(msg.getSender().nickname)) {
					nameBuffer.append(msg.getSender().nickname).append(" ");
				}
				if (!StringUtils.isEmpty(msg.getContent())) {
					nameBuffer.append(msg.getContent());
				}
				GiftNoticeManager.getInstance().showNotice(image, nameBuffer.toString(), msg.getThumbnailUrl());
			}
			if (msg != null && msg.getOwnerId() != null && msg.getOwnerId().equals(curOwnerId)) {
				showAnim(msg);
			}
			break;
		}
		case MSG_MAIN_RESCHANGED:
			
			break;
		// Messages sent by the current user are ignored. Type 102 goes to the default handler and
		// type 10 to the extra handler.
		case MSG_MAIN_NOTICE: {
			if (data == null) {
				return;
			}
			UMessage msg = (UMessage) data.getSerializable("msg");
			if (msg == null) {
				return;
			}
			if (!(msg.getSender() == null || MeowApp.getInstance().getLoginUid().equals(msg.getSender().userId))) {
				int type = data.getInt("type");
				if (type == 102) {
					VideoGameCallManager.getSingleton().handleNoticeDefault(msg);
				} else if (type == 10) {
					VideoGameCallManager.getSingleton().handleNoticeExtra(msg);
				}
			}
			break;
		}
		case MSG_MAIN_OTHER_READ: {
			if (data == null) {
				return;
			}
			UMessage msg = (UMessage) data.getSerializable("msg");
			otherMessageRead(msg);
			break;
		}
		case MSG_MAIN_REMOVE_FORBIDDEN: {
			UMessage msg = (UMessage) data.getSerializable("msg");

			break;
		}
		// Applies a buy (0), save (1) or other status to every message with the given video URL.
		// Stored messages are updated through setPrivateVideoBuy or setPrivateVideoSave, which
		// also persist the change. Cached copies only get the flag. The result is dropped if the
		// user has left that conversation.
		case MSG_MAIN_LOAD_ALL_OVER: {
			if (data == null) {
				return;
			}
			ArrayList<UMessage> c2Datas = (ArrayList<UMessage>) data.getSerializable("msgs");
			int type = data.getInt("listtype");
			String chatId = data.getString("owner");
			boolean more = data.getBoolean("more");
			String videoUrl = data.getString("videourl");
			int payType = data.getInt("videotype");
			boolean flag = false;
			if ("4".equals(channelId) || "1".equals(channelId)) {
				flag = true;
			} else {
				if (curOwnerId != null && curOwnerId.equals(chatId)) {
					flag = true;
				}
			}
			if (!chatId.equals(curOwnerId)) {
				return;
			} else {
				if (c2Datas != null && c2Datas.size() > 0) {
					for (int i = 0; i < c2Datas.size(); i++) {
						UMessage tmpMsg = c2Datas.get(i);
						if (tmpMsg.getMedias() == null) {
							continue;
						}
						String tmpVideoUrl = tmpMsg.getMedias()[0].videoUrl;
						if (videoUrl.equals(tmpVideoUrl)) {
							if (payType == 0) {
								setPrivateVideoBuy(tmpMsg);
							} else if (payType == 1) {
								setPrivateVideoSave(tmpMsg);
							} else {
								privateVideoStatus(chatId, type, tmpMsg);
							}
						}
					}
				}
				
				List<UMessage> tmpData = caches.getMessages(chatId, type);
				if (tmpData != null && tmpData.size() > 0) {
					for (int i = 0; i < tmpData.size(); i++) {
						UMessage tmpMsg =  tmpData.get(i);
						if (tmpMsg.getMedias() == null) {
							continue;
						}
						String tmpVideoUrl = tmpMsg.getMedias()[0].videoUrl;
						if (videoUrl.equals(tmpVideoUrl)) {
							if (payType == 0) {
								tmpMsg.setHasBuyPrivateVideo(true);
							} else if (payType == 1) {
								tmpMsg.setHasSavedPrivateVideo(true);
							} else {
								privateVideoStatus(chatId, type, tmpMsg);
							}
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Applies an upload result to one message. On failure it sets status 1 and reports the send as
	 * finished, with ret passed as arg2. On success it sets status 0 and upload-ok, reports it and
	 * updates the stored row. After that, the remote URL is written into the media.
	 */
	private void asyncResUploadOver(int ret, UploadFileRequest request, NoBodyResponse response,UMessage msg) {
		if (ret != 0) {
			Bundle bundle = new Bundle();
			msg.setStatus(1);
			msg.setSendOverStatus(UMessage.SEND_OVER_SEND_OK);
			bundle.putSerializable("msg", msg);
			bundle.putString("old_id", msg.getUucid());
			sendMessageToMainThread(MSG_MAIN_SEND_OVER, 0, ret, bundle);
		} else {
			Bundle bundle = new Bundle();
			msg.setStatus(0);
			bundle.putSerializable("msg", msg);
			bundle.putString("old_id", msg.getUucid());
			msg.setSendOverStatus(UMessage.SEND_OVER_UPLOAD_OK);
			sendMessageToMainThread(MSG_MAIN_SEND_OVER, 0, ret, bundle);
			if (isNeedPersistence()) {
				String name = ChatConnectionManager.getStorageID(msg.getChannelId(), msg.getOwnerId());
				if (name != null) {
					MessageStore.getSingleton().update(name, msg.getUucid(), msg);
				}
			}
			Media media = msg.getMedias()[0];
			// The remote URL is the upload base URL plus the key returned for this upload. Only
			// types 2, 3 and 4 get it here; for type 4, the file type tells whether it was the
			// thumbnail.
			String url = ApiUrls.uploadBaseUrl + request.getKey();

			switch (msg.getMsgType()) {
			case 2:
				media.imgUrl = url;
				break;
			case 4:
				if (isVideoThumbType(request.getFileType())) {
					media.thumbnailUrl = url;
				} else {
					media.videoUrl = url;
				}
				break;

			case 3:
				media.audioUrl = url;
				break;
			}
		}
	}

	/**
	 * Applies the result to every copy of a multi-receiver message, or to the single message. It
	 * then sends when the message is not a type 4 video, or when the video URL is remote and the
	 * thumbnail is remote or empty. The first copy's media stands for all copies.
	 */
	private void asyncResUploadOver(int ret, UploadFileRequest request, NoBodyResponse response, boolean isMoreSended) {
		UMessage msg = request.getNewMsg();
		if (isMoreSended) {
			for (int i = 0; i < msg.getSendUMesssages().length; i++) {
				asyncResUploadOver(ret,request,response,msg.getSendUMesssages()[i]);
			}
		}else {
			asyncResUploadOver(ret,request,response,msg);
		}
		
		Media media;
		if (isMoreSended) {
			media = msg.getSendUMesssages()[0].getMedias()[0];
		} else {
			media = msg.getMedias()[0];
		}
		
		if (msg.getMsgType() != 4 ||
				(AppUtils.isHttpUrl(media.thumbnailUrl) || "".equals(media.thumbnailUrl)) && AppUtils.isHttpUrl(media.videoUrl)) {
			asyncSendMessageRequest(msg);
		}
	}

	/**
	 * Removes a recalled message from the store for channels 1, 2 and 3: one row when the uucid is
	 * known, otherwise every row from that sender. Then it asks the main thread to drop it from
	 * the cache.
	 */
	private void asyncDeleteMsgFromSever(String senderId, int listType, String uid, String uucid) {
		if (isNeedPersistence()) {
			if (uucid != null) {
				MessageStore.getSingleton().deleteSingleMessage(ChatConnectionManager.getStorageID(channelId, senderId), uucid);
			} else {
				MessageStore.getSingleton().deleteMessagesBySender(ChatConnectionManager.getStorageID(channelId, senderId), uid);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putString("id", uucid);
		bundle.putString("sid", uid);
		bundle.putString("owner", senderId);
		bundle.putInt("listtype", listType);
		sendMessageToMainThread(MSG_MAIN_DELETE_FROM_SERVER, 0, 0, bundle);
	}
	
	/**
	 * Each row is deleted from the storage id of its own channel and owner, so one batch can span
	 * several conversations.
	 */
	private void asyncDoDelayDelete() {
		if (needDelayDelMsgs != null && needDelayDelMsgs.size() > 0) {
			for (UMessage item : needDelayDelMsgs) {
				MessageStore.getSingleton().deleteSingleMessage(
						ChatConnectionManager.getStorageID(item.getChannelId(), item.getOwnerId()), item.getUucid());
			}
			needDelayDelMsgs.clear();
		}
	}

	/**
	 * Queues messages for one owner. Example: with 15 queued, adding 8 makes 23, which is more
	 * than 20, so all 23 are delivered now and the entry is removed. With fewer, a one-second
	 * flush is started unless one is already pending.
	 */
	private void asyncDoDelayUpdate(String name, UMessage[] msgs) {
		if (needDelayMap == null) {
			needDelayMap = new HashMap<String, List<UMessage>>();
		}
		List<UMessage> list = needDelayMap.get(name);
		if (list == null) {
			list = new ArrayList<UMessage>();
			needDelayMap.put(name, list);
		}
		for (UMessage msg : msgs) {
			list.add(msg);
		}
		if (list.size() > 20) {
			UMessage[] msgs2 = new UMessage[list.size()];
			list.toArray(msgs2);
			asyncUpdateNow(name, msgs2);
			needDelayMap.remove(name);
		} else if (!isAsyncMessageExsit(MSG_ASYNC_DELAYUPDATE)) {
			sendMessageToAsyncThreadDelayed(MSG_ASYNC_DELAYUPDATE, 0, 0, null, 1000);
		}
	}
	
	/**
	 * Turns a push or pull reply into UMessages. Recalls, edit states, history pages and game or
	 * notice items are handled on their own paths. Filtered items are skipped. Kept messages are
	 * grouped by owner, written to the store for channels 1, 2 and 3, and delivered now or in
	 * batches. isNewMsg is true for offline-sync windows.
	 */
	private void asyncNewMessageReceived(RawMessage request, RawMessage response, boolean isNewMsg,boolean isControlReq) {
		if (response == null) {
			return;
		}
		// A header type 9 reply carries recalls. For each key, the conversation is the receiver
		// id. On channel 2, when the current user is that receiver, the sender is used instead.
		// Channel 4 always uses "1". Example: on channel 2, a key from user A to the current user
		// deletes it from A's conversation.
		if (response.header != null && response.meta != null
				&&  9 == response.header.type) {
			String delKeysStr = response.meta.getExtraParam("recalls");
			if (delKeysStr != null && delKeysStr.length() > 0) {
				MessageKey[] msgKeys = new Gson().fromJson(response.meta.getExtraParam("recalls"), MessageKey[].class);
				if (msgKeys != null) {
					String who = "";
					for (MessageKey item : msgKeys) {
						who = item.receiver_id != null ? item.receiver_id : who ;

						if ("2".equals(channelId)) {
							if (MeowApp.getInstance().getLoginUid().equals(who)) {
								who = item.sender_id;
							}
						}
						if ("4".equals(channelId)) {
							who = "1";
						}

						asyncDeleteMsgFromSever(who, MessageItem.getListType(channelId,item.type,item.tag), "" + item.sender_id, "" + item.uucid);
					}
				}
			}
			return;
		} 
		
		
		// The pull parameters of the request, or null for a push. A direct of "-1" marks a history
		// page.
		PullRequest request3 = request != null ? new Gson().fromJson(request.meta.getExtraParam("pull"), PullRequest.class) : null;
		// Header type 101 carries another user's edit state. Only channel 2 uses it, and its
		// status must be a number for parseInt.
		if (101 == response.header.type) {
			if (response.meta.extra_params == null || response.meta.extra_params.size() == 0) {
				return;
			}
			if (!"2".equals(channelId)) {
				return;
			}
			Bundle bundle = new Bundle();
			String from = response.meta.getExtraParam("from") != null ? response.meta.getExtraParam("from") : null;
			String statusStr = response.meta.getExtraParam("status") != null ? response.meta.getExtraParam("status") : null;
			bundle.putString("from", from);
			bundle.putInt("status", Integer.parseInt(statusStr));
			sendMessageToMainThread(MSG_MAIN_EDITSTATE_CHANGED, 0, 0, bundle);
			return;
		} 
		
		// An empty history page still ends the load. The list type comes from tag and type: (0,0)
		// is list 3, (1,0) list 2 and (0,101) list 1. more is not set, so it reads as false.
		if (response.body == null) {
			if (request3 != null && "-1".equals(request3.direct)) {
				Bundle bundle = new Bundle();
				
				if (request3.tag == 0 && request3.type == 0) {
					bundle.putInt("listtype", 3);
				} else if (1 == request3.tag && 0 == request3.type) {
					bundle.putInt("listtype", 2);
				} else if (request3.tag == 0 && request3.type == 101) {
					bundle.putInt("listtype", 1);
				}
				if ("4".equals("" + (int) response.channel)) {
					bundle.putString("owner", "1");
				} else if ("5".equals("" + (int) response.channel) || "7".equals("" + (int) response.channel)) {
					bundle.putString("owner", request3.crid);
				}
				sendMessageToMainThread(MSG_MAIN_GETPREVMSGS_OVER, 0, 0, bundle);
			}
			return;
		}
		
		Map<String, List<UMessage>> map = new HashMap<String, List<UMessage>>();
		String myId = MeowApp.getInstance().getLoginUid();
		UMessage tmpMsg = null;
		for (MessageItem item : response.body.contents) {
			// Items are skipped when marked unavailable. On channel 2, items sent by the current
			// user to the current user, and items from blocked senders, are also skipped. On
			// channel 5, tag 1 type 0 headers are skipped.
			if (item.unavailable == 1) {
				continue;
			}
			if ("2".equals("" + (int) response.channel)) {
				if (item.sender != null && item.sender.uid.equals(myId + "")
						&& item.receiver != null && item.receiver.uid.equals(myId + "")) {
					continue;
				}
				if (item.sender != null && BlockManager.getSingleton().isBlocked(item.sender.uid)) {
					continue;
				}
			}
			if ("5".equals("" + (int) response.channel)) {
				if (response.header != null && response.header.tag == 1
						&& response.header.type == 0) {
					continue;
				}
			}
			UMessage msg = item.convertToNewUMessage("" + (int) response.channel, response.header);
			if (item.isExtraParamExsit("sourceType")) {
				msg.setExtra_params_video_game(item.extra_params);
			}
			// A channel 2 message that reports a bought video reloads that video's messages so
			// they are marked bought.
			if ("2".equals("" + (int) response.channel) && msg.getType() == 0) {
				if (msg.getAttach() != null && msg.getAttach().jumpui != null
						&& msg.getAttach().jumpui.arguments != null && msg.getAttach().jumpui.arguments.containsKey("buyed")
						&& msg.getAttach().jumpui.arguments.containsKey("videoUrl")) {
					String videoUrl = msg.getAttach().jumpui.arguments.get("videoUrl");
					if (!StringUtils.isEmpty(videoUrl)) {
						updateMessageBuy(videoUrl);
					}
				}
			}
			// accept, hang up and truth call messages go to the video game call handler
			if(item.isExtraParamExsit("truthCall") || item.isExtraParamExsit("hangUp")
					|| item.isExtraParamExsit("accept")) {
				msg.setExtra_params_video_game(item.extra_params);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", msg);
				JSONObject mJsonObject = new JSONObject(msg.extra_params_video_game);
				bundle.putSerializable("gameResult", new Gson().fromJson(mJsonObject.toString(), VideoGameCallManager.CallSettings.class));
				sendMessageToMainThread(MSG_MAIN_VIDEO_GAME_CALL, 0, 0, bundle);
				continue;
			}
			// Channel 2 text messages are dropped when their text or translation matches the
			// forbidden-word filter at the current user's security level.
			if("2".equals("" + (int) response.channel) && msg.getType() == 1) {
				AnchorProfile currentProfile = UserProfileManager.getSingleton().getCurrentProfile();
				if(currentProfile != null && (ForbiddenWordFilter.getSingleton().isMatched(msg.getContent(),currentProfile.getLevelSecurity())
						|| ForbiddenWordFilter.getSingleton().isMatched(msg.getTranslateContent(),currentProfile.getLevelSecurity()))) {
					continue;
				}
			}
			// On channel 1, messages whose list type is negative are not delivered.
			if("1".equals("" + (int) response.channel)) {
				if(msg.getListType() < 0) {
					continue;
				}
			}
			// Channel 1 notices on lists 102 and 10 go to the notice handler instead of the chat
			// lists.
			if ("1".equals(msg.getChannelId()) && 102 == msg.getListType()) {
				msg.setExtra_params_video_game(item.extra_params);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", msg);
				bundle.putInt("type", 102);
				sendMessageToMainThread(MSG_MAIN_NOTICE, 0, 0, bundle);
				continue;
			} else if("1".equals(msg.getChannelId()) && 10 == msg.getListType()) {
				msg.setExtra_params_video_game(item.extra_params);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", msg);
				bundle.putInt("type", 10);
				sendMessageToMainThread(MSG_MAIN_NOTICE, 0, 0, bundle);
				continue;
			}
			// On channel 7, every remaining message becomes game info and never reaches the chat
			// lists. The extra params are mapped onto TruthGameState. A qId adds a question whose
			// title is the message text.
			if ("7".equals(channelId)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", msg);
				if (item.extra_params != null) {
					Gson gson = new Gson();
					TruthGameState accptSettings = gson.fromJson(gson.toJson(item.extra_params), TruthGameState.class);

					if (item.extra_params.containsKey("qId")) {
						QuizQuestion vgQuestion = new QuizQuestion();
						if (!StringUtils.isBlank(item.getExtraParam("qId"))) {
							vgQuestion.setId(Integer.valueOf(item.getExtraParam("qId")));
						}
						if (msg.getMedia() != null && msg.getMedia().text != null) {
							vgQuestion.setTitle(msg.getMedia().text.value);
						}
						accptSettings.setVgQuestion(vgQuestion);
					}
					bundle.putSerializable("vgInfo", accptSettings);
				}
				sendMessageToMainThread(MSG_MAIN_VIDEO_GAME_INFO, 0, 0, bundle);
				continue;
			}

			// Only message types 0 to 13 reach the lists.
			if (msg.getMsgType() >= 14 || msg.getMsgType() < 0) {
				continue;
			}
			// Types 9, 7 and 13 become candidates for the animation after the loop; the last one
			// wins. Type 11 text is replaced by the canceled-call text when the current user sent
			// it, and by the missed-call text when the other user did.
			if (msg.getMsgType() != 9 && msg.getMsgType() != 7 && msg.getMsgType() != 13) {
				if (msg.getMsgType() == 11 && msg.getSender() != null) {
					Media media = msg.getMedia();
					if (media != null && media.text != null) {
						if (MeowApp.getInstance().getLoginUid().equals(msg.getSender().userId)) {
							media.text.value = ResourceUtils.getString(R.string.canceled_call);
						} else {
							media.text.value = ResourceUtils.getString(R.string.missed_call);
						}
					}
				}
			} else {
				if (msg.getMsgType() == 7) {
					HashMap<String, String> params = item.extra_params;
					// A gift with an imageUrl param gets a new single media: the gift text, with
					// the image as thumbnail.
					if (params != null && params.containsKey("imageUrl")) {
						Media mediaItem = new Media();
						mediaItem.text = new TextContent();
						mediaItem.text.value = ResourceUtils.getString(R.string.send_gift_msg_text);
						mediaItem.thumbnailUrl = item.extra_params.get("imageUrl");
						msg.setMedias(new Media[] {
							mediaItem
						});
					}
				}
				tmpMsg = msg;
			}

			// Messages the current user sent from another session count as read.
			if (msg.getSender() != null && MeowApp.getInstance().getLoginUid().equals(msg.getSender().userId)) {
				msg.setReaded(true);
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", msg);
			bundle.putInt("type", 1);
			sendMessageToMainThread(MSG_MAIN_NOTICE, 0, 0, bundle);
			List<UMessage> list = map.get(msg.getOwnerId());
			if (list == null) {
				list = new ArrayList<UMessage>();
				map.put(msg.getOwnerId(), list);
			}
			list.add(msg);
		}
		
		// send a receipt for the last message
		if (!"5".equals(channelId + "") && !"4".equals(channelId + "")) {

			// The receipt names the last item of the reply, even when that item was filtered out
			// above. Channels 5 and 4 send no receipt.
			UMessage sendReadMsg = response.body.contents[response.body.contents.length - 1].convertToNewUMessage(
					"" + (int) response.channel, response.header);
			RawMessage request2 = new RawMessage();
			request2.channel = Byte.parseByte(channelId);
			MessageMeta meta = new MessageMeta();
			ReadReceipts callback = new ReadReceipts();
			callback.type = (short) 1;
			if (sendReadMsg != null) {
				callback.receipts = new String[] { sendReadMsg.getUucid()};
				meta.callback = callback;
				meta.attach = sendReadMsg.getAttach();
				asyncSendControllRequest(7, -10007, meta);
			}
		}
		
		for (Map.Entry<String, List<UMessage>> set : map.entrySet()) {
			List<UMessage> list = set.getValue();
			
			UMessage[] msgs = new UMessage[list.size()];
			list.toArray(msgs);
			UMessage[] msgs0 = null;
			// Messages returned by addMessages are left out of delivery, and when all of them come
			// back, that owner gets nothing. Example: for 4 messages with 1 returned, 3 are
			// delivered.
			if (isNeedPersistence()) {
				List<UMessage> others = MessageStore.getSingleton().addMessages(
						ChatConnectionManager.getStorageID(channelId + "", set.getKey()), msgs);
				if (others != null && others.size() > 0) {
					if (others.size() == msgs.length) {
						continue;
					}
					msgs0 = new UMessage[msgs.length - others.size()];
					int index = 0;
					for (UMessage msge : msgs) {
						if (!others.contains(msge)) {
							msgs0[index] = msge;
							index++;
						}
					}
				} else {
					msgs0 = msgs;
				}
			} else {
				msgs0 = msgs;
			}
			// For a history page, more is true only when the reply body's more param is "1".
			if (request3 != null && "-1".equals(request3.direct)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("msgs", msgs0);
				
				if (request3.tag == 0 && request3.type == 0) {
					bundle.putInt("listtype", 3);
				} else if (1 == request3.tag && 0 == request3.type) {
					bundle.putInt("listtype", 2);
				} else if (request3.tag == 0 && request3.type == 101) {
					bundle.putInt("listtype", 1);
				}
				
				bundle.putString("owner", set.getKey());
				bundle.putBoolean("more", "1".equals(response.body.getExtraParam("more")));
				sendMessageToMainThread(MSG_MAIN_GETPREVMSGS_OVER, 0, 0, bundle);
			} else {
				
				// Offline-sync messages are delivered at once. Live messages on channels 4, 1 and
				// 5 are always batched. On other channels they are delivered at once for the open
				// conversation and batched for the rest.
				if (isNewMsg) {
					asyncUpdateNow(set.getKey(), msgs0);
				} else {
					if ("4".equals("" + (int) response.channel) || "1".equals("" + (int) response.channel)
							|| "5".equals("" + (int) response.channel)) {
						asyncDoDelayUpdate(set.getKey(), msgs0);
					} else {
						if (set.getKey().equals(asyncCurOwnerId)) {
							asyncUpdateNow(set.getKey(), msgs0);
						} else {
							asyncDoDelayUpdate(set.getKey(), msgs0);
						}
					}
				}
			}
		}
		// History pages never trigger the animation.
		if (tmpMsg != null && (request3 == null || !"-1".equals(request3.direct))) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", tmpMsg);
			sendMessageToMainThread(MSG_MAIN_SHOWANIM, 0, 0, bundle);
		}
	}
	
	/**
	 * Sends the next pull windows for the pending ranges. It returns true while any window was
	 * sent or is still awaited. Example: for a range from 10 to 23, the windows are 10-15, then
	 * 15-20, then 20-23, the last clamped to the end. The reply whose window end equals 23
	 * finishes the range. preRequest is the reply just received, matched by pullId.
	 */
	private boolean asyncPullOfflineMessages(PullRequest preRequest, String lastId, String needPull) {
		if (curSyncDatas == null || curSyncDatas.size() == 0) {
			return false;
		}
		int count = 0;
		boolean reqing = false;
		for (PullRequest item : curSyncDatas) {
			PullRequest pullRequest = PullRequest.createFromOther(item);
			// The reply to this item's window clears its pulling flag. When that window reached
			// the range end, the range is complete and gets no further windows.
			if (preRequest != null && pullRequest.pullId == preRequest.pullId) {
				item.isPulling = false;
				if (pullRequest.endid == preRequest.endid) {
					item.startid = pullRequest.endid;
					pullRequest.startid = pullRequest.endid;
					continue;
				}
			}
			if (item.isPulling) {
				reqing = true;
				continue;
			}
			if (pullRequest.startid >= pullRequest.endid) {
				continue;
			}
			long newEndId = pullRequest.startid + MAX_PULL_NUMBER;
			if (newEndId > pullRequest.endid) {
				newEndId = pullRequest.endid;
			}
			pullRequest.endid = newEndId;
			// A pullId, taken from the clock, is assigned once per range so replies can be matched
			// to their item.
			if (item.pullId == 0) {
				item.pullId = System.currentTimeMillis();
			}
			pullRequest.pullId = item.pullId;
			MessageMeta meta = new MessageMeta();
			if ("5".equals(channelId)) {
				if (asyncCurOwnerId == null || asyncCurOwnerId.equalsIgnoreCase("")) {
					// Channel 5 cannot pull without an owner. This stops the whole pass and
					// reports that nothing is pending.
					return false;
				}
				pullRequest.crid = asyncCurOwnerId;
			}
			meta.addExtraParam("pull", new Gson().toJson(pullRequest));
			asyncSendControllRequest(4, -10003, meta);
			item.startid = newEndId;
			item.isPulling = true;
			count++;
			if (count == MAX_PULL_NUMBER) {
				break;
			}
		}

		// Nothing sent and nothing awaited means every range is done, so the list is dropped.
		if (count == 0 && !reqing) {
			curSyncDatas = null;
			return false;
		}
		return true;
	}
	
	/**
	 * Sends one queued message. A message failing asyncIsMessageCorrect is reported with status 1.
	 * Messages without media, or whose media are already remote, are sent at once. Local media are
	 * uploaded first, and the send continues from onFileUploadEvent. Channels 1, 2 and 3 then add
	 * the row, or one row per receiver copy, or update the row on a resend.
	 */
	private void asyncSendMessage(String name, UMessage msg,boolean isReSend) {
		if (!asyncIsMessageCorrect(msg)) {
			msg.setStatus(1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", msg);
			bundle.putString("old_id", msg.getUucid());
			sendMessageToMainThread(MSG_MAIN_SEND_OVER, 0, 0, bundle);
			return;
		}

		int fileType = 3;
		if (msg.getMsgType() != 3 && msg.getMsgType() != 4 && msg.getMsgType() != 2 && msg.getMsgType() != 12) {
			asyncSendMessageRequest(msg);
		} else if (AppUtils.isHttpUrl(msg.getMedias()[0].videoUrl) && AppUtils.isHttpUrl(msg.getMedias()[0].thumbnailUrl)
				|| AppUtils.isHttpUrl(msg.getMedias()[0].audioUrl) || AppUtils.isHttpUrl(msg.getMedias()[0].imgUrl)) {
			asyncSendMessageRequest(msg);
		} else {
			String value = null;
			switch (msg.getMsgType()) {
			case 2:
				fileType = 1;
				value = msg.getMedias()[0].imgUrl;
				break;
			case 3:
				fileType = 4;
				value = msg.getMedias()[0].audioUrl;
				break;
			case 4:
			case 12:
				value = msg.getMedias()[0].videoUrl;
				break;
			}
			FileUploader.getInstance().uploadWithMessage((byte) fileType, value, msg);
			if (msg.getMsgType() == 4 || msg.getMsgType() == 12) {
				// Videos also upload their thumbnail as an image. Each upload result arrives
				// separately and updates its own field.
				FileUploader.getInstance().uploadWithMessage((byte) 1, msg.getMedias()[0].thumbnailUrl, msg);
			}
		}
		if (isNeedPersistence()) {
			if (!isReSend) {
				if (msg.isSendMore()) {
					MessageStore.getSingleton().addMessages(name, msg.getSendUMesssages());
				}else {
					MessageStore.getSingleton().addMessages(name, new UMessage[]{msg});
				}
			} else {
				MessageStore.getSingleton().update(name, msg.getUucid(), msg);
			}
		}
	}

	/**
	 * Status 3 comes from server code "540101". Those messages are posted to the remove-forbidden
	 * case, and they skip the store update and the send-finished report.
	 */
	private void asyncSendMessageOver(String oldId, UMessage msg) {
		if (3 == msg.getStatus()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", msg);
			sendMessageToMainThread(MSG_MAIN_REMOVE_FORBIDDEN, 0, 0, bundle);

			return;
		}

		if (isNeedPersistence()) {
			String name = ChatConnectionManager.getStorageID(msg.getChannelId(), msg.getOwnerId());
			if (name != null) {
				// The row is looked up by the uucid the message was sent with, since msg may
				// already carry the server's receipt id.
				MessageStore.getSingleton().update(name, oldId, msg);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", msg);
		bundle.putString("old_id", oldId);
		msg.setSendOverStatus(UMessage.SEND_OVER_SEND_OK);
		sendMessageToMainThread(MSG_MAIN_SEND_OVER, 0, 0, bundle);
	}

	private void asyncSendMessageRequest(UMessage umessage) {
		if (umessage.isSendMore()) {
			if (umessage.getSendUMesssages() != null && umessage.getSendUMesssages().length > 0) {
				for (int i = 0; i < umessage.getSendUMesssages().length; i++) {
					asyncSendMessageRequestOnly(umessage.getSendUMesssages()[i]);
					
				}
				
			}
		}else {
			asyncSendMessageRequestOnly(umessage);
		}
	}

	/**
	 * Builds the RawMessage for one message and sends it as code -10005, so the reply comes back
	 * to that case. A blocked receiver drops the message without changing its status. List 3 uses
	 * header type 0, any other list 101. The receiver id goes in uid for channel 2, falling back
	 * to the owner. Channels 5 and 7 use crid and channel 3 uses gid.
	 */
	private void asyncSendMessageRequestOnly(UMessage umessage) {
		String sendToUid = umessage.getReceiver().userId;
		if(FriendManager.getSingleton().isBlocked(sendToUid)){
			return;
		}
		RawMessage request = new RawMessage();
		request.channel = Byte.parseByte(channelId);
		request.header = new MessageHeader();
		request.header.tag = 0;
		request.header.type = (short) (umessage.getListType() == 3 ? 0 : 101);
		request.body = new MessageBody();
		request.body.size = 1;
		request.body.contents = new MessageItem[1];
		request.body.contents[0] = new MessageItem();
		request.body.contents[0].sender = new UserInfo();
		request.body.contents[0].sender.uid = umessage.getSender().userId;

		request.body.contents[0].sender.nickName = umessage.getSender().nickname;
		request.body.contents[0].sender.avatarUrl = umessage.getSender().avatarId;
		request.body.contents[0].sender.vipStatus = umessage.getSender().vipStatus;
		request.body.contents[0].sender.countryName = umessage.getSender().countryName;

		request.body.contents[0].sender.addExtraParam("gender", "" + umessage.getSender().gender);
		request.body.contents[0].receiver = new UserInfo();
		request.body.contents[0].timeline = System.currentTimeMillis();

		if ("2".equals(umessage.getChannelId())) {
			String ruid = umessage.getReceiver().userId;
			String avatarUrl = umessage.getReceiver().avatarId;
			String nickName = umessage.getReceiver().nickname;
			String countryName = umessage.getReceiver().countryName;
			if (ruid != null && !ruid.equalsIgnoreCase("")) {
				request.body.contents[0].receiver.uid = ruid;
			} else {
				request.body.contents[0].receiver.uid = umessage.getOwnerId();
			}
			request.body.contents[0].receiver.avatarUrl = avatarUrl;
			request.body.contents[0].receiver.nickName = nickName;
			request.body.contents[0].receiver.countryName = countryName;
		} else if ("5".equals(umessage.getChannelId())) {
			request.body.contents[0].receiver.crid = umessage.getOwnerId();
		} else if ("3".equals(umessage.getChannelId())) {
			request.body.contents[0].receiver.gid = umessage.getOwnerId();
		} else if ("7".equals(umessage.getChannelId())) {
			request.body.contents[0].receiver.crid = umessage.getOwnerId();
		}

		if ("7".equals(umessage.getChannelId())) {
			request.body.contents[0].extra_params = umessage.extra_params_video_game;
		} else if ("2".equals(umessage.getChannelId())) {
			request.body.contents[0].extra_params = umessage.extra_params_video_game;
		}

		// The clock-based msgId parses as a long. The uucid lets the reply find the stored row.
		request.body.contents[0].msgid = Long.parseLong(umessage.getMsgId());

		request.body.contents[0].uucid = umessage.getUucid();

		request.body.contents[0].type = (byte) umessage.getMsgType();
		if (umessage.getMedia() != null) {
			request.body.contents[0].medias = new MediaItem[umessage.getMedias().length];

			int i = 0;
			for (Media item : umessage.getMedias()) {
				request.body.contents[0].medias[i] = MediaItem.createFromUMedia(item);
				i++;
			}
		}
		if(umessage.getAttach() != null) {
			request.body.contents[0].attach  = umessage.getAttach();
		}
		asyncSendRequest(request, -10005);
	}

	/**
	 * Control requests use header tag 2. The type is the operation: the shown callers use 1 and 2
	 * for active and deactive, 3 for sync, 4 for pull, 7 for receipts and 9 for recall. A null
	 * meta is replaced by an empty one.
	 */
	protected void asyncSendControllRequest(int type, int requestType, MessageMeta meta) {
		RawMessage request = new RawMessage();
		request.channel = Byte.parseByte(channelId);
		request.header = new MessageHeader();
		request.header.tag = 2;
		request.header.type = (short) type;
		request.meta = meta;
		if (request.meta == null) {
			request.meta = new MessageMeta();
		}
		asyncSendRequest(request, requestType);
	}

	/**
	 * Wraps a RawMessage as JSON in a ChatMessageRequest and sends it over the websocket. The
	 * local media paths travel beside it in messageEx, so case 36 can put them back. Any exception
	 * while building or sending is swallowed, so the send reports nothing.
	 */
	protected void asyncSendRequest(RawMessage request, int type) {
		try {
			ChatMessageRequest originalRequest = new ChatMessageRequest();
			request.seq = ChatMessageRequest.SEQ;
			if (request != null && request.body != null && request.body.contents != null && request.body.contents.length > 0
					&& request.body.contents[0].medias != null && request.body.contents[0].medias.length > 0) {
				String local_video_url = request.body.contents[0].medias[0].local_video_url;
				String local_audio_url = request.body.contents[0].medias[0].local_audio_url;
				String local_img_url = request.body.contents[0].medias[0].local_img_url;
				String local_thumbnails_url = request.body.contents[0].medias[0].local_thumbnails_url;
				if (!StringUtils.isEmpty(local_video_url) || !StringUtils.isEmpty(local_audio_url) || !StringUtils.isEmpty(local_img_url)
						|| !StringUtils.isEmpty(local_thumbnails_url)) {
					LocalMediaPaths localInfo = new LocalMediaPaths();
					localInfo.setLocal_audio_url(local_audio_url);
					localInfo.setLocal_img_url(local_img_url);
					localInfo.setLocal_thumbnails_url(local_thumbnails_url);
					localInfo.setLocal_video_url(local_video_url);
					originalRequest.setMessageEx(new Gson().toJson(localInfo));
				}
			}
			GsonBuilder mBuilder = new GsonBuilder();
			// A custom writer for MessageMeta. It writes only extra_params, attach and callback,
			// and puts pull in as a nested JSON object instead of a string. Example:
			// {"crid":"7","pull":"{...}"} is written as {"crid":"7","pull":{...}}.
			mBuilder.registerTypeAdapter(MessageMeta.class, new JsonSerializer<MessageMeta>() {

				@Override
				public JsonElement serialize(MessageMeta src, Type typeOfSrc, JsonSerializationContext context) {
					if (src == null) {
						return null;
					}
					JsonObject mJsonObject = new JsonObject();
					if (src.extra_params != null) {
						JsonElement pull = null;
						// the pull param is sent as a json object, not as a string
						if (src.getExtraParam("pull") != null) {
							PullRequest request = new Gson().fromJson(src.getExtraParam("pull"), PullRequest.class);
							if (request != null) {
								pull = context.serialize(request);
							}
							// This removes pull from the meta object passed in, so after sending,
							// that meta no longer holds it.
							src.extra_params.remove("pull");
						}
						JsonObject params = new Gson().toJsonTree(src.extra_params).getAsJsonObject();
						if (pull != null) {
							params.add("pull", pull);
						}
						mJsonObject.add("extra_params", params);
					}
					if (src.attach != null) {
						mJsonObject.add("attach", context.serialize(src.attach));
					}
					if (src.callback != null) {
						mJsonObject.add("callback", context.serialize(src.callback));
					}
					return mJsonObject;
				}

			});
			Gson builder = mBuilder.create();
			originalRequest.setMessage(builder.toJson(request));
			originalRequest.setType(type);
			originalRequest.tag = request.header.tag;
			originalRequest.setChannelId(channelId);
			RequestManager.getInstance().requestWSMessage(originalRequest);
		} catch (Exception e) {

		}
	}

	/**
	 * Stores the ranges from the sync reply and starts pulling them. On channel 5, tag 1 type 0
	 * ranges are dropped. Tag 0 type 101 ranges go to the front, so list 1 is pulled first. When
	 * no window is started, or the reply is missing, empty or unparsable, sync ends at once and an
	 * active request follows for every channel except 4.
	 */
	protected void asyncSyncOver(RawMessage response) {
		if (response != null) {
			if (response.meta != null && response.meta.extra_params != null && response.meta.getExtraParam("syncs") != null
					&& response.meta.getExtraParam("syncs").length() > 0) {
				try {
					PullRequest[] requestdatas = new Gson().fromJson(response.meta.getExtraParam("syncs"),
							PullRequest[].class);
					if (requestdatas != null && requestdatas.length > 0) {
						curSyncDatas = new ArrayList<PullRequest>();
						for (PullRequest item : requestdatas) {
							if (!("5".equals("" + (int) response.channel) && item.tag == 1 && item.type == 0)) {
								if (item.tag == 0 && item.type == 101) {
									curSyncDatas.add(0, item);
								} else {
									curSyncDatas.add(item);
								}
							}
						}
					}
				} catch (Exception e) {
				}
				if (asyncPullOfflineMessages(null, null, null)) {
					return;
				}
			}
		}
		sendMessageToMainThread(MSG_MAIN_SYNC_OVER, 0, 0, null);
		if (!"4".equals(channelId)) {
			sendActiveOrDeactiveRequest(1, -10002, asyncCurOwnerId);
		}
	}

	/**
	 * Called after the active reply, or after its last retry; empty here.
	 */
	protected void asyncActiveOver() {

	}

	protected int asyncGetMessageResType(UMessage message) {
		return 0;
	}

	protected int asyncGetMessageVideoThumbResType() {
		return 0;
	}

	/**
	 * Checked before each send. A false result fails the message with status 1 without any
	 * request.
	 */
	protected abstract boolean asyncIsMessageCorrect(UMessage umessage);
	
	

	/**
	 * Posts messages for delivery to one owner through the normal new-message path.
	 */
	private void asyncUpdateNow(String name, UMessage[] msgs) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("msgs", msgs);
		bundle.putString("owner", name);
		sendMessageToMainThread(MSG_MAIN_NEWMSGS_RECVED, 0, 0, bundle);
	}

	/**
	 * True only for a message still queued; one that is being handled no longer counts. Calling it
	 * also starts the thread if needed.
	 */
	protected boolean isAsyncMessageExsit(int type) {
		return getAsyncHandler() != null ? getAsyncHandler().hasMessages(type) : false;
	}
	
	protected boolean isMainMessageExsit(int type) {
		return getMainHandler() != null ? getMainHandler().hasMessages(type) : false;
	}

	/**
	 * Channels 1, 2 and 3 keep messages in MessageStore; others live only in the cache.
	 */
	private boolean isNeedPersistence() {
		return "2".equals(channelId) || "3".equals(channelId) || "1".equals(channelId);
	}

	public boolean isPrevMessagesGetting(int listType) {
		if (prevMessageStates == null) {
			return false;
		}
		PreMessageState state = prevMessageStates.get(listType);
		if (state == null) {
			return false;
		}

		return state.isPreMessageListGetting;
	}

	protected boolean isRepeatedMsg(UMessage msg) {
		return false;
	}
	
	private boolean isVideoThumbType(String fileType) {
		return UploadFileRequest.UPLOAD_FILETYPE_THUMB.equals(fileType);
	}
	
	/**
	 * For channels 1, 2 and 3 only. If the list is already cached and no offset is asked for, no
	 * load runs. In that case channels 2 and 3 report more pages when at least 14 are cached, the
	 * smallest page size; for example, 10 cached gives no more. Otherwise a page is read from the
	 * store starting at minCount.
	 */
	private void loadHistory(int listType, int minCount) {
		if (!isNeedPersistence()) {
			return;
		}
		List<UMessage> datas = getLocalHistoryMessages(listType);
		if (datas != null && minCount <= 0) {
			setPrevMessagesGettingState(listType, false);
			if ("2".equals(channelId) || "3".equals(channelId)) {
				if (datas.size() < 14) {
					setPrevMessagesMoreState(listType, false);
				}else {
					setPrevMessagesMoreState(listType,true);
				}
			}
			return;
		}
		Bundle bundle = new Bundle();
		String name = ChatConnectionManager.getStorageID(channelId, curOwnerId);
		bundle.putString("owner", curOwnerId);
		bundle.putString("name", name);
		bundle.putInt("listtype", listType);
		bundle.putInt("maxCacheNumber", caches != null ? caches.getListMaxNumber(listType) : 0);
		sendMessageToAsyncThread(MSG_ASYNC_LOAD, minCount, numberPerLoad, bundle);
		setPrevMessagesGettingState(listType, true);
	}

	protected abstract void localMessageChanged(String name, int listType, UMessage umessage);

	protected abstract void localMessageListChanged(String ownerId, int listType, UMessage umessage);
	
	protected abstract void newMessageReceived(int lisgType, List<UMessage> messages);
	
	protected abstract void newMessageList(String name, int listType, UMessage message);
	
	protected abstract void newMessageNumberAdded(int listType, int number, UMessage message);
	
	protected abstract void loadChatMessage(int queryType,
			ArrayList<UMessage> messages, String name,boolean more);
	
	protected abstract void loadChatMessageCount(int queryType,
			String name, int count);
	protected abstract void loadChatUnReadMessage(ArrayList<UMessage> messages, String name,boolean more);
	
	protected abstract void otherMessageRead(UMessage message);
	
	protected void editStatusChanged(String who, int status) {
		
	}
	
	protected void prevMessageGetted(int type, boolean more) { 
		
	}
	
	/**
	 * A state created here defaults to no more pages for stored channels and more for the others.
	 * setPrevMessagesMoreState creates states with false instead.
	 */
	private void setPrevMessagesGettingState(int listType, boolean isGetting) {
		if (prevMessageStates == null) {
			prevMessageStates = new SparseArray<PreMessageState>();
		}
		PreMessageState tmpInfo = prevMessageStates.get(listType);
		if (tmpInfo == null) {
			tmpInfo = new PreMessageState();
			tmpInfo.isMorePreMessageList = isNeedPersistence() ? false : true;
			prevMessageStates.put(listType, tmpInfo);
		}
		tmpInfo.isPreMessageListGetting = isGetting;
	}
	
	private void setPrevMessagesMoreState(int listType, boolean more) {
		if (prevMessageStates == null) {
			prevMessageStates = new SparseArray<PreMessageState>();
		}
		PreMessageState tmpInfo = prevMessageStates.get(listType);
		if (tmpInfo == null) {
			tmpInfo = new PreMessageState();
			prevMessageStates.put(listType, tmpInfo);
		}
		tmpInfo.isMorePreMessageList = more;
	}

	/**
	 * With more set on channels 2 and 3, the offset is the number of messages already cached.
	 * Example: 17 cached loads the next page from row 17. Any other case loads from offset 0.
	 */
	public void loadLocalMessages(int listType, boolean more) {
		int minCacheCount = 0;
		if (more) {
			if (isLocalPersistenceMsgsNeedPartialLoading()) {
				List<UMessage> tmp = caches.getMessages(curOwnerId, listType);
				if (tmp != null) {
					minCacheCount = tmp.size();
				}
			}
		}
		this.loadHistory(listType, minCacheCount);
	}
	
	@Override
	public void onAsynThread(Message msg) {
		// Unpacks a websocket result: what is the request code, and the bundle holds the request,
		// reply and result code.
		int type = msg.what;
		Bundle bundle = msg.getData();
		Object request = bundle.getSerializable("req");
		Object response = bundle.getSerializable("resp");
		int ret = bundle.getInt("result");
		coreHandlerObserver_responceArrived(type, ret, request, response);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFileUploadEvent(FileUploader.UploadResult result) {
		if (result == null) {
			return;
		}
		UMessage msg = result.getMessage();
		String orignPath = result.getLocalPath();
		String resUrl = result.getLink();
		if (msg == null || StringUtils.isEmpty(orignPath) || StringUtils.isEmpty(resUrl)) {
			return;
		}
		if (StringUtils.isEmpty(channelId)) {
			return;
		}
		if (!channelId.equals(msg.getChannelId())) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", msg);
		bundle.putString("originPath", orignPath);
		bundle.putString("resUrl", resUrl);
		sendMessageToAsyncThread(MSG_ASYNC_CHAT_RES_UPLOADED, result.getRetCode(), 0, bundle);
	}
	
	@Override
	public void onMainThread(Message msg) {
		
	}
	
	/**
	 * Clears the owner first, which posts an update, and then drops pending work. The handler
	 * thread is asked to quit once its due work is done, and is then dereferenced.
	 */
	public void release() {
		resetOwnerId();
		isSyncing = false;
		prevMessageStates = null;
		// Only these queued codes are dropped. Store writes, deletes and read receipts still run
		// if already due when the thread quits.
		removeAsyncMessage(MSG_ASYNC_DELAYUPDATE);
		removeAsyncMessage(MSG_ASYNC_GETPREVMSGS);
		removeAsyncMessage(MSG_ASYNC_LOAD);
		removeAsyncMessage(MSG_ASYNC_SENDMSG);
		removeAsyncMessage(MSG_ASYNC_SYNCMSG);
		removeAsyncMessage(MSG_ASYNC_UPDATE_OWNER);
		removeAsyncMessage(MSG_ASYNC_SENDEDITSTATE);
		removeMainMessage(MSG_MAIN_DELETE_FROM_SERVER);
		removeMainMessage(MSG_MAIN_GETPREVMSGS_OVER);
		removeMainMessage(MSG_MAIN_LOADOVER);
		removeMainMessage(MSG_MAIN_NEWMSGS_RECVED);
		removeMainMessage(MSG_MAIN_PERCENT_CHANGED);
		removeMainMessage(MSG_MAIN_RESCHANGED);
		removeMainMessage(MSG_MAIN_SEND_OVER);
		removeMainMessage(MSG_MAIN_SYNC_OVER);
		removeMainMessage(MSG_MAIN_EDITSTATE_CHANGED);
		removeMainMessage(MSG_MAIN_REMOVE_FORBIDDEN);
		removeMainMessage(27);
		if (thread != null) {
			thread.quitSafely();
		}
		thread = null;
		asyncHandler = null;
	}
	
	
	protected void removeAsyncMessage(int type) {
		if (getAsyncHandler() != null) {
			getAsyncHandler().removeMessages(type);
		}
	}
	
	/**
	 * The main handler's queue is cleared only when an async handler can be obtained, which also
	 * starts the thread if needed.
	 */
	protected void removeMainMessage(int type) {
		if (getAsyncHandler() != null) {
			getMainHandler().removeMessages(type);
		}
	}
	
	public void removeRepeatMsgList(UMessage msg) {
		
	}

	/**
	 * Sends a failed message again in the open conversation, with the sender rebuilt from the
	 * current profile. The resend flag makes asyncSendMessage update the stored row instead of
	 * adding one. Unlike sendMessage, the cache is not changed and per-receiver copies are not
	 * rebuilt.
	 */
	public SendResult resendMessage(UMessage message) {
		if (isRepeatedMsg(message)) {
			return SendResult.REPEATED;
		}
		message.setOwnerId(curOwnerId);
		User user = new User();
		AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
		user.userId = MeowApp.getInstance().getLoginUid() + "";
		if (profile != null) {
			user.avatarId = profile.getHeadImg();
			user.gender = profile.getGender();
			user.nickname = profile.getNickName();
		}
		message.setSender(user);
		setMessageReceiver(message);
		String name2 = ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId());
		message.setStatus(0);
		message.setMsgTime(System.currentTimeMillis() + "");
		Bundle bundle = new Bundle();
		bundle.putString("name", name2);
		bundle.putBoolean("resend", true);
		bundle.putSerializable("msg", message);
		message.setReSend(true);
		message.setSendOverStatus(UMessage.SEND_OVER_SEND_START);
		sendMessageToAsyncThread(MSG_ASYNC_SENDMSG, 0, 0, bundle);
		localMessageChanged(message.getOwnerId(), message.getListType(), message);
		sendOverMessageChanged(message.getOwnerId(), message.getListType(), message);
		return SendResult.SENDING;
	}

	/**
	 * When the cache trims the list back to its limit, older pages exist again, so a stored paging
	 * state is set to more and not loading.
	 */
	public void resetCacheNumber(int listType) {
		if (caches == null) {
			return;
		}
		boolean rs = caches.resetToLimitNumber(curOwnerId, listType);
		if (rs) {
			if (prevMessageStates != null && prevMessageStates.get(listType) != null) {
				PreMessageState info = prevMessageStates.get(listType);
				info.isMorePreMessageList = true;
				info.isPreMessageListGetting = false;
			}
		}
	}
	
	protected void resetOwnerId() {
		setCurSessionOwnerId("");
	}
	
	protected void resUploadPercentChanged(int per, String path, String type, UMessage msg) {
		
	}
	
	public SendResult sendActionMessage(int listType, String sendToId, String name, String value) {
		// Type 9 with the text as value and no media URLs.
		return makeAndSendMessage(listType, 9, value, null, null, null, null, sendToId, name, null, 0, null);
	}
	/**
	 * Channels 5 and 7 need an owner for the crid and send nothing without one; other channels
	 * always send.
	 */
	protected void sendActiveOrDeactiveRequest(int sytemType,int reqType,String ownerId) {
		MessageMeta meta = new MessageMeta();
		if ("5".equals(channelId) || "7".equals(channelId)) {
			if (ownerId != null && !ownerId.equalsIgnoreCase("")) {
				meta.addExtraParam("crid", ownerId);
			} else {
				return;
			}
		}
		asyncSendControllRequest(sytemType, reqType, meta);
	}
	
	public SendResult sendAudioMessage(int listType, String audioUrl) {
		// The value is the audio's duration, or the recorder's default duration when it cannot be
		// read.
		return makeAndSendMessage(listType, 3, "" + AppUtils.getMediaDuration(audioUrl, VoiceRecorder.getInstance().getDefaultDuration()),
				null, null, null, audioUrl, null, null, null, 0, null);
	}
	
	/**
	 * A type 11 message owned by the callee rather than the open conversation, with the receiver
	 * given directly. Its text on the other side is replaced by the canceled or missed-call text.
	 */
	public SendResult sendCancelCallMsg(int listType, String sendToId, String sentToNickname,String sendToAvatar, String value) {
		UMessage msg = new UMessage();
		msg.setListType(listType);
		msg.setMsgType(11);
		msg.setReaded(true);
		msg.setMsgId(System.currentTimeMillis() + "");
		msg.setUucid(System.currentTimeMillis() + "");
		msg.setMsgTime(System.currentTimeMillis() + "");
		msg.setChannelId(channelId);
		msg.setOwnerId(sendToId);
		msg.setControllType(-1);
		msg.setSystemType(-1);
		msg.setFrom_type(0);
		Media media = new Media();
		if (value != null) {
			TextContent text = new TextContent();
			text.value = value;
			media.text = text;
		}
		msg.setMedias(new Media[] {media});
		
		User sender = new User();
		AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
		sender.userId = MeowApp.getInstance().getLoginUid() + "";
		if (profile != null) {
			sender.avatarId = profile.getHeadImg();
			sender.nickname = profile.getNickName();
		}

		msg.setSender(sender);
		
		User receiver = new User();
		receiver.nickname = sentToNickname;
		receiver.userId = sendToId;
		receiver.avatarId = sendToAvatar;
		msg.setReceiver(receiver);
		return sendMessage(msg);
	}

	public SendResult sendDynamicExpressionMessage(int listType, EmotionResource emotionRes) {
		// Type 6. The resource URL takes the local-file slot, so it ends up in the image fields,
		// with the thumbnail from the emotion.
		return makeAndSendMessage(listType, 6, null, null, null, emotionRes.thumbnails_url, emotionRes.resource_url,
				null, null, null, 0, null);
	}

	public SendResult sendGameMessage(int listType, int type) {
		long time = AppUtils.currentTimeMillis();
		// Picks the shown value from the clock: 1 to 6 for type 1, and 7 to 9 otherwise. Example:
		// time 1234567 gives 1234567 % 6 + 1 = 2 for type 1, or 1234567 % 3 + 7 = 8 for any other
		// type.
		long fixed = 1 == type ? time % 6 + 1 : time % 3 + 7;
		return makeAndSendMessage(listType, 10, fixed + "", null, null, null, null, null, null, null, 0,
				null);
	}
	
	public void sendGroupStatus(User sender, User receiver, String name, int action, String[] notifyIds) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("sender", sender);
		bundle.putSerializable("reciver", receiver);
		bundle.putString("cc", name);
		bundle.putSerializable("members", notifyIds);
		// The action code goes as arg1 and picks the notice text on the async thread.
		sendMessageToAsyncThread(MSG_ASYNC_SEND_GROUP_STATE, action, 0, bundle);
	}
	
	public SendResult sendImageMessage(int listType, String thumbnailUrl, String imageUrl, int from_type) {
		return makeAndSendMessage(listType, 2, null, null, null, thumbnailUrl, imageUrl, null, null, null, from_type,
				null);
	}
	
	/**
	 * Caches and announces a message and queues it for sending. For a multi-receiver message, each
	 * receiver gets a clone with new clock ids and its own receiver fields. The clones are sent
	 * separately and stored as separate rows. A repeated message gets status 2 and is never
	 * queued. The cache update and hooks run in every case after these checks.
	 */
	protected SendResult sendMessage(UMessage msg) {
		if (msg == null) {
			return SendResult.ERROR;
		}
		if (!"4".equals(msg.getChannelId()) && msg.getReceiver() == null) {
			return SendResult.ERROR;
		}
		boolean repeated = isRepeatedMsg(msg);
		String name = ChatConnectionManager.getStorageID(msg.getChannelId(), msg.getOwnerId());

		if (msg.isSendMore()) {
			if (msg.getSendUsers() != null && msg.getSendUsers().length > 0) {
				UMessage[] sendUMesssages = new UMessage[msg.getSendUsers().length];
				for (int i = 0; i < msg.getSendUsers().length; i++) {
					UMessage messageNew = msg.clone();
					messageNew.setMsgId(System.currentTimeMillis() + "");
					messageNew.setUucid(System.currentTimeMillis() + "");
					messageNew.setMsgTime(System.currentTimeMillis() + "");
					User messaegReceiver = messageNew.getReceiver();
					ClipChatUser receiverItem = messageNew.getSendUsers()[i];
					if (!StringUtils.isEmpty(receiverItem.getAvatarUrl())) {
						messaegReceiver.avatarId = receiverItem.getAvatarUrl();
					}
					messaegReceiver.nickname = receiverItem.getName();
					messaegReceiver.userId = receiverItem.getUid();
					messageNew.setStatus(0);
					messageNew.setSendOverStatus(UMessage.SEND_OVER_SEND_START);
					sendUMesssages[i] = messageNew;
					sendOverMessageChanged(sendUMesssages[i].getOwnerId(), sendUMesssages[i].getListType(), sendUMesssages[i]);
				}
				msg.setSendUMesssages(sendUMesssages);
			}
			
		}

		if (!repeated) {
			msg.setStatus(0);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putSerializable("msg", msg);
			sendMessageToAsyncThread(MSG_ASYNC_SENDMSG, 0, 0, bundle);
		} else {
			msg.setStatus(2);
		}
		// Same cache flags as addMessageToDB: always shown for channels 4 and 1, otherwise only
		// for the open conversation.
		boolean flag = false;
		if ("4".equals(channelId) || "1".equals(channelId)) {
			flag = true;
		} else {
			if (curOwnerId != null && curOwnerId.equals(msg.getOwnerId())) {
				flag = true;
			}
		}
		caches.addSingleMessage(msg.getOwnerId(), msg.getListType(), msg, false,flag,!"2".equals(channelId) 
				&& !"3".equals(channelId));
		msg.setSendOverStatus(UMessage.SEND_OVER_SEND_START);
		newMessageList(msg.getOwnerId(), msg.getListType(), msg);
		localMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
		sendOverMessageChanged(msg.getOwnerId(), msg.getListType(), msg);
		return repeated ? SendResult.REPEATED : SendResult.SENDING;
	}
	
	protected abstract void sendOverMessageChanged(String name, int listType, UMessage umessage);
	
	protected void sendMessageToAsyncThread(int type, int count, int number, Bundle data) {
		sendMessageToAsyncThreadDelayed(type, count, number, data, 0);
	}
	
	/**
	 * Does nothing when no async handler can be made; otherwise the message runs after the given
	 * delay in milliseconds.
	 */
	protected void sendMessageToAsyncThreadDelayed(int type, int count, int number, Bundle data, int delayed) {
		if (getAsyncHandler() != null) {
			Message msg = getAsyncHandler().obtainMessage(type);
			msg.arg1 = count;
			msg.arg2 = number;
			msg.setData(data);
			getAsyncHandler().sendMessageDelayed(msg, delayed);
		}
	}

	/**
	 * Creates a local message as if the given user had sent it to the current user. It is cached
	 * with status 2, written to the store on the async thread, and delivered through the same
	 * main-thread path as received messages.
	 */
	protected void sendMessageToDB(int listType, int type, String value, String transText, String firstThumbnailUrl, String originUrl,
			String sendFromId, String name, String avatarId, Link[] links, int from_type) {
		UMessage msg = new UMessage();
		msg.setListType(listType);
		msg.setMsgType(type);
		msg.setReaded(10 != type);
		msg.setMsgId(System.currentTimeMillis() + "");
		msg.setUucid(System.currentTimeMillis() + "");
		msg.setMsgTime(System.currentTimeMillis() + "");
		msg.setChannelId(channelId);
		msg.setOwnerId(sendFromId);
		msg.setControllType(-1);
		msg.setSystemType(-1);
		msg.setFrom_type(from_type);
		Media media = new Media();
		if (value != null) {
			TextContent text = new TextContent();
			text.value = value;
			media.text = text;
		}
		media.thumbnailUrl = firstThumbnailUrl;
		media.localThumbnailUrl = firstThumbnailUrl;
		media.imgUrl = originUrl;
		media.localImgUrl = originUrl;
		msg.setMedias(new Media[] {media});

		ActionInfo info = new ActionInfo();
		info.jumpui = new PageParams();
		info.popup = new PopupInfo();
		MessageAction action = new MessageAction();
		info.popup.buttons = new MessageAction[] {action};
		msg.setAttach(info);

		// the current user is the receiver, the given user the sender
		User receiver = new User();
		AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
		receiver.userId = MeowApp.getInstance().getLoginUid() + "";
		if (profile != null) {
			receiver.avatarId = profile.getHeadImg();
			receiver.nickname = profile.getNickName();
		}
		msg.setReceiver(receiver);

		User sender = new User();
		sender.nickname = name;
		sender.userId = sendFromId;
		sender.avatarId = avatarId;
		msg.setSender(sender);
		setMessageReceiver(msg);
		msg.setStatus(2);

		String name2 = ChatConnectionManager.getStorageID(msg.getChannelId(), msg.getOwnerId());
		boolean flag = false;
		if ("4".equals(channelId) || "1".equals(channelId)) {
			flag = true;
		} else {
			if (curOwnerId != null && curOwnerId.equals(msg.getOwnerId())) {
				flag = true;
			}
		}
		caches.addSingleMessage(msg.getOwnerId(), msg.getListType(), msg, false, flag, !"2".equals(channelId) && !"3".equals(channelId));
		msg.setSendOverStatus(UMessage.SEND_OVER_SEND_START);

		Bundle bundle = new Bundle();
		bundle.putString("name", name2);
		bundle.putSerializable("msg", msg);
		sendMessageToAsyncThread(MSG_ASYNC_STORE_MSG_ONLY, 0, 0, bundle);
		asyncUpdateNow(name2, new UMessage[] {msg});
	}
	
	protected void sendMessageToMainThread(int type, int count, int number, Bundle data) {
		sendMessageToMainThreadDelayed(type, count, number, data, 0);
	}
	
	/**
	 * The Message is taken from the async handler, which also starts the thread if needed. Sending
	 * it through the main handler makes the main handler its target.
	 */
	protected void sendMessageToMainThreadDelayed(int type, int count, int number, Bundle data, int delayed) {
		if (getAsyncHandler() != null) {
			Message msg = getAsyncHandler().obtainMessage(type);
			msg.arg1 = count;
			msg.arg2 = number;
			msg.setData(data);
			getMainHandler().sendMessageDelayed(msg, delayed);
		}
	}

	public void sendReadStatus(UMessage message) {
		ArrayList<UMessage> list = new ArrayList<UMessage>();
		list.add(message);
		sendReadStatus(list);
	}

	/**
	 * Sets the read flag in place on every message before posting, so the async step stores the
	 * flag and sends one receipt.
	 */
	public void sendReadStatus(ArrayList<UMessage> list) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setReaded(true);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("umessage", list);
		sendMessageToAsyncThread(MSG_ASYNC_SENDREADSTATE, 0, 0, bundle);
	}

	public SendResult sendTextMessage(int listType, String text, String transText, Link[] links) {
		return makeAndSendMessage(listType, 1, text, transText, null, null, null, null, null, links, 0, null);
	}

	public SendResult sendVideoMessage(int listType, String thumbnailUrl, String videoUrl, int from_type, boolean isVideoCall,
			String sourceType) {
		// Type 12 for a video call, 4 otherwise. The value is the video's duration, and sourceType
		// is attached only to type 12.
		return makeAndSendMessage(listType, isVideoCall ? 12 : 4,
				"" + AppUtils.getMediaDuration(videoUrl, VideoRecorder.getInstance().getDefaultDuration()), null, null,
				thumbnailUrl, videoUrl, null, null, null, from_type, sourceType);
	}

	protected void setMessageReceiver(UMessage message) {
		

	}

	/**
	 * Sets the flag at once. For channels 1, 2 and 3, the stored row is rewritten on the async
	 * thread.
	 */
	public void setMessageReaded(UMessage message) {
		if (message == null) {
			return;
		}
		message.setReaded(true);

		if (isNeedPersistence()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", message);
			bundle.putString("name", ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId()));
			sendMessageToAsyncThread(MSG_ASYNC_UPDATEMSG, 0, 0, bundle);
		}
	}

	public void setPrivateVideoBuy(UMessage message) {
		if (message == null) {
			return;
		}
		message.setHasBuyPrivateVideo(true);
		if (isNeedPersistence()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", message);
			bundle.putString("name", ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId()));
			sendMessageToAsyncThread(MSG_ASYNC_UPDATEMSG, 0, 0, bundle);
		}
	}

	public void setPrivateVideoSave(UMessage message) {
		if (message == null) {
			return;
		}
		message.setHasSavedPrivateVideo(true);
		if (isNeedPersistence()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg", message);
			bundle.putString("name", ChatConnectionManager.getStorageID(message.getChannelId(), message.getOwnerId()));
			sendMessageToAsyncThread(MSG_ASYNC_UPDATEMSG, 0, 0, bundle);
		}
	}
	
	protected abstract void privateVideoStatus(String owner,int listType,UMessage message);
	
	/**
	 * Ignores an unchanged owner. Otherwise it mirrors the new owner to the async thread, so later
	 * requests use it as crid.
	 */
	protected void setCurSessionOwnerId(String ownerId) {
		if (curOwnerId != null && curOwnerId.equals(ownerId)) {
			return;
		}
		curOwnerId = ownerId;
		Bundle bundle = new Bundle();
		bundle.putString("owner", ownerId);
		sendMessageToAsyncThread(MSG_ASYNC_UPDATE_OWNER, 0, 0, bundle);
	}
	
	public void stopPlayAudioMessage() {
		if (!LogicSoundPlayer.isPlaying()){
			return;
		}
		LogicSoundPlayer.stop(this);
	}

	/**
	 * Starts the sync flow for the open conversation. The reply fills curSyncDatas, and the pulls
	 * continue from there.
	 */
	public void syncMessages() {
		Bundle bundle = new Bundle();
		bundle.putString("channel", channelId);
		bundle.putString("owner", curOwnerId);
		sendMessageToAsyncThread(MSG_ASYNC_SYNCMSG, 0, 0, bundle);
	}
	
	protected void showAnim(UMessage msg) {
		
	}
	
	
	
	public void startPlayAudioMessage(UMessage message) {
		startPlayAudioMessage(message,true);
	}

	/**
	 * Messages without an audio URL are ignored. The message is marked read before playback
	 * starts. The public overload always passes true, so it never skips while audio is playing.
	 */
	private void startPlayAudioMessage(UMessage message,boolean isSetReaded) {
		if (message == null || message.getMedias() == null || message.getMedias().length == 0 || message.getMedias()[0].audioUrl == null) {
			return;
		}
		if (!isSetReaded&&LogicSoundPlayer.isPlaying()){
			return;
		}
		setMessageReaded(message);
		LogicSoundPlayer.setAudioGetter(this);
		LogicSoundPlayer.play(message.getMedias()[0].audioUrl);
	}
	
	@Override
	public void LogicAudioGetter_audioPlayStoped() {
		
	}

	@Override
	public String LogicAudioGetter_getNextAudioId(String startId) {
		return null;
	}

	@Override
	public void LogicAudioGetter_setAudioMsgReaded(String audioUrl) {
		
	}
	
	public void updateMessageBuy(String videoUrl) {
		updateMessage(videoUrl, 0);
	}
	
	public void updateMessageSave(String videoUrl) {
		updateMessage(videoUrl, 1);
	}
	
	/**
	 * For channels 1, 2 and 3 and a non-empty URL only. It reloads the first page of list 3 of the
	 * open conversation. Because the video URL is in the bundle, the result goes to
	 * MSG_MAIN_LOAD_ALL_OVER with the given pay type.
	 */
	private void updateMessage(String videoUrl,int payType) {
		if (!isNeedPersistence() ||StringUtils.isEmpty(videoUrl)) {
			return;
		}
		String name = ChatConnectionManager.getStorageID(channelId, curOwnerId);
		Bundle bundle = new Bundle();
		bundle.putString("owner", curOwnerId);
		bundle.putString("name", name);
		bundle.putInt("listtype", 3);
		bundle.putInt("videotype",payType);
		bundle.putInt("maxCacheNumber", caches != null ? caches.getListMaxNumber(3) : 0);
		bundle.putString("videourl", videoUrl);
		sendMessageToAsyncThread(MSG_ASYNC_LOAD, 0, numberPerLoad, bundle);
	}

	/**
	 * Only channels 2 and 3 load stored history page by page; see numberPerLoad.
	 */
	private boolean isLocalPersistenceMsgsNeedPartialLoading() {
		return "2".equals(channelId) || "3".equals(channelId);
	}
	
	/**
	 * Paging flags for one list type: whether older pages remain, and whether a load is running.
	 */
	private static class PreMessageState {

		public boolean isMorePreMessageList;
		public boolean isPreMessageListGetting;
	}
}
