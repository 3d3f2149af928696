/*
 * Keeps one open conversation on top of the base chat message manager. openSession stores the
 * session, clears its unread count, sets it as the current owner and loads stored messages;
 * subclasses supply the session key and react in onSessionChanged. Message-change callbacks from
 * the base class go to the registered ChatCallback and, on channel "2", to ChatListManager so the
 * conversation list shows the right unread count. reset drops the session and listener, and
 * release also clears all messages.
 */
package com.brarano.app.logic.videogame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.brarano.app.message.ChatMessageManager;
import com.brarano.app.message.ChatMessageManager.SendResult;
import com.brarano.app.message.UMessage;
import com.brarano.app.message.UMessage.Link;
import com.brarano.app.message.UMessage.User;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.thread2.ThreadManager;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.List;

public abstract class AbstractGameChat extends ChatMessageManager {
	protected AbstractGameChat(String myuid, SparseIntArray filters) {
		super(myuid, filters);
	}

	/**
	 * 会话改变回调
	 * 
	 * @param session
	 */
	protected abstract void onSessionChanged(ChatSession session);

	/**
	 * The open conversation; null means none is open, so list changes are ignored and unread
	 * counts are passed through unchanged.
	 */
	protected ChatSession session;
	protected ChatCallback listener = null;
	protected ReceiverCallback receiverListener = null;
	

	@Override
	public String LogicAudioGetter_getNextAudioId(String msgid) {
		// Finds the audio message after msgid and marks it read; its resource URL is what plays
		// next, or null when there is none.
		UMessage next = getAudioMsgAndMakeReaded(3, msgid);
		if (next != null)
			return next.getResUrl();
		return null;
	}

	/**
	 * Keeps loaded messages, unlike release; also removes pending async message 7 and stops any
	 * audio playing.
	 */
	public void reset() {
		resetCacheNumber(3);
		session = null;
		listener = null;
		resetOwnerId();
		removeAsyncMessage(7);	
		stopPlayAudioMessage();
	}

	
	
	@Override
	public void release() {
		reset();
		clearAllMsg();
	}

	@Override
	public Looper getAsyncThreadLooper() {
		ULog.logLine("getAsyncThreadLooper LogicThread.THREAD_CORE_MSG. ");	

		// The thread and its handler are rebuilt together only when there is no thread or it has
		// ended, so repeated calls reuse one handler bound to a live looper.
		if (thread == null
				|| thread.getState() == Thread.State.TERMINATED) {
			thread = ThreadManager.getThread("core_msg");
			asyncHandler = new Handler(thread
					.getLooper()) {
				@Override
				public void handleMessage(Message msg) {					
					// Ignore null messages
					if(msg==null)
						return;
					// Unpacks the Message so async work is handled from its what, arg1, arg2 and
					// data bundle.
					handleAsyncThreadMessage(msg.what, msg.arg1, msg.arg2,msg.getData());
				}
			};
		}
		return thread.getLooper();
	}

	@Override
	protected void localMessageChanged(final String OwnerId, final int index,
			final UMessage msg) {
		// Null or empty owner ids are ignored. Channel "2" looks the owner up by user id, other
		// channels by group id; the entry's unread count, or 0 when there is no entry, is passed
		// on.
		if (OwnerId != null && OwnerId.length() > 0) {
			ChatSession ionLineSession = null;
			if(this.channelId.equals("2")){
				ionLineSession = ChatListManager.getInstance().getItemByUid(OwnerId);
			}else{
				ionLineSession = ChatListManager.getInstance().getItemByGid(OwnerId);		
			}
			int count = ionLineSession != null ? ionLineSession
					.getUnreadNumber() : 0;

			dispatchMessageChange(OwnerId, count, msg,true);
			if (listener != null) {
				listener.onMessageChanged(msg);
			}
		}
	}

	/**
	 * Only channel "2" updates the conversation list. The unread count sent is 0 when the owner is
	 * the open session, so the chat on screen shows no unread messages. Example: open session key
	 * "42" and unreadnum 5 sends 0 for owner "42" and 5 for owner "17"; with no session open, 5 is
	 * sent for both.
	 */
	private void dispatchMessageChange(String ownerId, int unreadnum,
			UMessage msg,boolean dispatchToDb) {
		if(this.channelId.equals("2")){
			ChatListManager clm = ChatListManager
					.getInstance();
			clm.updateFromMessage(
					ownerId,
					msg,
					session == null ? unreadnum
							: ownerId
									.equals(getSessionKey(session)) ? 0
									: unreadnum,dispatchToDb);
		}

	}

	@Override
	protected void localMessageListChanged(String ownerid, int type,
			UMessage msg) {
		if (session == null)
			return;
		// Only changes to the open conversation reach the listener.
		if (ownerid != null && ownerid.equals(getSessionKey(session)))
			if (listener != null) {
				listener.onMessageChanged(msg);
			}
	}	
	
	@Override
	protected void newMessageReceived(int ownerType, List<UMessage> sendMsgs) {
	}

	@Override
	protected void newMessageNumberAdded(int msg_type_2, int newTotal,
			UMessage msg) {
		// Passes false for dispatchToDb, while localMessageChanged passes true.
		dispatchMessageChange(msg.getOwnerId(), newTotal,
				msg,false);		
	}
	
	/**
	 * 设置远端接受者
	 * 
	 * @param msg
	 */
	@Override
	protected void setMessageReceiver(UMessage msg) {
		if (session == null)
			return;
		final User receiver = msg.getReceiver();
		// Only a receiver without a user id is filled in from the open session; a receiver that
		// already has one is left as it is.
		if (receiver.userId == null) {
			receiver.avatarId = session.getPhotoId();
			receiver.nickname = session.getName();
			receiver.userId = "" + session.getUserId();
		}		
	}	
	
	public void setReceiverListener(ReceiverCallback receiverListener) {
		this.receiverListener = receiverListener;
	}
	
	@Override
	protected void resUploadPercentChanged(int percent,String msgid,String url,UMessage umsg) {	
		if (listener != null) {
			listener.onUploadPercentChanged(percent,umsg,url);
		}
	}	
	
	@Override
	protected void showAnim(final UMessage msg) {
		// Only type 7 messages with a listener set trigger the thumbnail callback.
		if(listener!=null && msg!=null && msg.getMsgType()==7){
		   listener.onThumbnailShown(msg.getThumbnailUrl());
		}
	}	

	public abstract String getSessionKey(ChatSession session);

	public void openSession(ChatSession session, ChatCallback listener) {
		if (session == null)
			return;
		this.listener = listener;
		// The listener is replaced first, so reopening the same conversation only swaps the
		// callback and returns without reloading messages or clearing unread counts.
		if (this.session != null
				&& getSessionKey(session).equals(getSessionKey(this.session))) {
			return;
		}
		
		this.session = ChatSession.copyOf(session);
		// Unread counts are cleared in the list manager, in the passed session and in the stored
		// one before the owner id is set.
		ChatListManager.getInstance().clearUnread(this.session);
		session.setUnreadNumber(0);
		this.session.setUnreadNumber(0);
		setCurSessionOwnerId(getSessionKey(this.session));
		onSessionChanged(this.session);
		// Runs after setCurSessionOwnerId and onSessionChanged, so the load targets the new
		// conversation.
		loadLocalMessages(3, false);
    
	}


	public void sendMissCallMessage(AnchorProfile anchor) {	
		String missCall = ResourceUtils.getString(R.string.miss_call);
		sendMessageToDB(3, 11, missCall, null,
				null, null, anchor.getUId(), anchor.getNickName(), anchor.getHeadImg(), null, 0);
	}

	public void sendCallMessage(String content, String oid, String nick,
			String imgurl) {
		if (StringUtils.isEmpty(content) || StringUtils.isEmpty(oid))
			return;
		sendMessageToDB(3, 1, content, null,
				null, null, oid, nick, imgurl, null, 0);
	}

	public SendResult sendTextMessageWithAt(String str, String userName,
			Link[] links) {
		// When the text equals the user name, null is passed instead of the user name.
		return sendTextMessage(3, str,
				userName != null && str.equals(userName) ? null : userName,
				links);
	}

	public SendResult sendPicture(String filePath, String txt, int type) {
		return sendImageMessage(3, filePath, txt,type);
	}

	public SendResult sendVideo(String stream, String videoPath, int duration,
			boolean isshare, String megid) {
		// A null or empty video path returns ERROR without sending; a shared video increments the
		// sent-message counter before sending.
		if (videoPath == null || videoPath.length() == 0)
			return SendResult.ERROR;
		if (isshare) {
			AppPrefs.incrementSendMsgCount();
		}
		return sendVideoMessage(3, stream, videoPath, duration, isshare,
				megid);
	}
	
   public SendResult cancelCall(AnchorProfile anchor){
		return super.sendCancelCallMsg(3, anchor.getUId(), anchor.getNickName(), anchor.getHeadImg(),
				ResourceUtils.getString(R.string.canceled_call));
	}
	
	public interface ReceiverCallback {
		public void onMessageAccepted(UMessage umsg);
	}

	/**
	 * The third argument of onUploadPercentChanged receives the upload url from
	 * resUploadPercentChanged.
	 */
	public interface ChatCallback {
		public void onUploadPercentChanged(int percent,UMessage umsg,String msgid);
		
		public void onMessageChanged(UMessage msg);

		public void onThumbnailShown(String url);
	}
}
