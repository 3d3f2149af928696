/*
 * A chat message model kept as a row of the UMessage ORM table, keyed by uucid, and copied both by
 * Java serialization and by GsonUtil. The message body lives in the medias array. The helpers that
 * read content, URLs, translation, font color and links look only at its first element, and return
 * null when the array is null or empty. Sender and receiver are plain User records, and attach
 * holds an ActionInfo. changeToDBMessage flattens the message into a ChatMessage whose nested
 * objects become JSON strings. Equality rests on uucid alone.
 */
package com.brarano.app.message;

import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.core.MeowApp;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.protocol.ClipChatUser;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.GsonUtil;
import com.brarano.app.util.Equatable;

import java.io.Serializable;
import java.util.HashMap;

@orm.annotation.Table(name = "UMessage")
public class UMessage implements Serializable,Equatable{
	private static final long serialVersionUID = 2955605231263238820L;
	private String fid;
	private String message_content_feed;
	private String video_type;
	private String comments;
	private String likes;
	public int from_type;
	
	private String resource_id;
	
	private String progress;
	private boolean isReSend = false;
	
	public int getFrom_type() {
		return from_type;
	}

	public void setFrom_type(int from_type) {
		this.from_type = from_type;
	}
	/**
	 * The field is public, so it is read both directly and through the getter and setter; both
	 * accessors hand over the same map instance.
	 */
	public HashMap<String, String> extra_params_video_game;

	public HashMap<String, String> getExtra_params_video_game() {
		return extra_params_video_game;
	}

	public void setExtra_params_video_game(HashMap<String, String> extra_params_video_game) {
		this.extra_params_video_game = extra_params_video_game;
	}
	
	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}


	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getMessage_content_feed() {
		return message_content_feed;
	}

	public void setMessage_content_feed(String message_content_feed) {
		this.message_content_feed = message_content_feed;
	}

	public String getVideo_type() {
		return video_type;
	}

	public void setVideo_type(String video_type) {
		this.video_type = video_type;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
	
	/**
	 * 单多条消息发送过程中状态
	 * 0 无
	 * 1 发送开始
	 * 2 上传完毕
	 * 3 发送成功
	 */
	
	private int sendOverStatus;
	/**
	 * sendOverStatus has no initializer, so a new message starts at 0, the value of
	 * SEND_OVER_SEND_NONE.
	 */
	public static int SEND_OVER_SEND_NONE = 0;
	public static int SEND_OVER_SEND_START = 1;
	public static int SEND_OVER_UPLOAD_OK = 2;
	public static int SEND_OVER_SEND_OK = 3;
	public int getSendOverStatus() {
		return sendOverStatus;
	}

	public void setSendOverStatus(int sendOverStatus) {
		this.sendOverStatus = sendOverStatus;
	}

	public UMessage[] getSendUMesssages() {
		return sendUMesssages;
	}

	public void setSendUMesssages(UMessage[] sendUMesssages) {
		this.sendUMesssages = sendUMesssages;
	}
    /**
     * Holds other messages grouped with this one; the getter and setter pass the array reference
     * itself, so element changes made through either side are seen by both.
     */
    private UMessage[] sendUMesssages;

	public boolean isReSend() {
		return isReSend;
	}

	public void setReSend(boolean isReSend) {
		this.isReSend = isReSend;
	}

	private int picWidth;
	private int picHeight;
	private int uploadPercent;


	public int getUploadPercent() {
		return uploadPercent;
	}

	public void setUploadPercent(int uploadPercent) {
		this.uploadPercent = uploadPercent;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	public int getPicHeight() {
		return picHeight;
	}

	public void setPicHeight(int picHeight) {
		this.picHeight = picHeight;
	}

	private String msgTime;
	private User sender;
	private User receiver;
	private int listType;
	private Media subject;
	private Media[] medias;
	private ClipChatUser[] sendUsers;
	private boolean isReaded;
	
	private String ownerId;

	/**
	 * status starts at 2 and sendStatus at -1 rather than the int default 0. These initializers
	 * run whenever the implicit no-argument constructor runs, including when Gson builds a
	 * message.
	 */
	private int status = 2;
	private int sendStatus = -1;
	private int msgType;
	private String msgId;

	/**
	 * This primary key is also the only field that equals and equal compare.
	 */
	@orm.annotation.Id
    private String uucid; // 唯一ID

	private ActionInfo attach;
	
	private boolean isChecked; //是否已经被选择

	private boolean hasBuyPrivateVideo;
	private boolean hasSavedPrivateVideo;
	private int systemType;
	private int controllType;
	private String channelId;


	public boolean isLiveMessage;
	
	
	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public ClipChatUser[] getSendUsers() {
		return sendUsers;
	}

	public void setSendUsers(ClipChatUser[] sendUsers) {
		this.sendUsers = sendUsers;
	}

	public UMessage.Media getSubject() {
		return subject;
	}

	public void setSubject(UMessage.Media subject) {
		this.subject = subject;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Builds the copy by turning this message into JSON with GsonUtil.toJson and parsing that text
	 * back as a new UMessage. super.clone is never called, so the class needs no Cloneable.
	 */
	@Override
	public UMessage clone(){
		return  GsonUtil.parseObject(GsonUtil.toJson(this), UMessage.class);
	}

	/**
	 * True only when the sender and its userId are both set and userId equals the login uid turned
	 * into a String by the + "" concatenation. For example, a login uid of 1001 becomes "1001",
	 * which matches userId "1001" but not " 1001".
	 */
	public boolean isMySendedMessage(){
	   if(getSender()!=null&&getSender().userId != null){
		   return getSender().userId.equals(MeowApp.getInstance().getLoginUid()+"");
	   }else{
		   return false;
	   }
	}

	/**
	 * Text payload of a Media. UMessage reads value through getContent, transText through
	 * getTranslateContent, fontColor through getFontColor and links through getLinks, each time
	 * from the first media only.
	 */
	public static class TextContent implements Serializable{
		private static final long serialVersionUID = -3788274418355823968L;
		public String value;
		public String transText;
		public HashMap<String, String> extraParams;
		public Link [] links;
		public String fontColor;//字体颜色

	}
	/**
	 * A link inside text content; its attach is separate from the message-level attach field of
	 * UMessage.
	 */
	public static class Link implements Serializable{
		private static final long serialVersionUID = 6921723685626691980L;
		public int type;
		public String link;
		public int pos;
		public String text;

		public ActionInfo attach;
	}
	
	/**
	 * nickname maps to the JSON key nickName through SerializedName. userId defaults to null,
	 * which isMySendedMessage treats as not sent by the login user; nickname and avatarId start as
	 * "" and "0" instead of null.
	 */
	public static class User implements Serializable{
		private static final long serialVersionUID = -5898159326323541245L;
		public String userId = null;
		
		@SerializedName("nickName")
		public String nickname = "";
		
		public String avatarId = "0";
		
		public String vipStatus;
		
		public String countryName;
		
		public String birthday;
		
		public int gender = 0;
	}
	
	/**
	 * Of these fields, UMessage methods read only thumbnailUrl, imgUrl, audioUrl, videoUrl and
	 * text, and no UMessage method reads the local* fields. getResUrl chooses among the three
	 * remote resource URLs by message type.
	 */
	public static class Media implements Serializable{
		private static final long serialVersionUID = 7617462844866168804L;
		public String objectId;
		public String title;
		public String thumbnailUrl;
		public String imgUrl;
		public String audioUrl;
		public String videoUrl;
		public byte layout;
		public ActionInfo attach;
		
		public TextContent text;
		
		public String localVideoUrl;
		public String localImgUrl;
		public String localAudioUrl;
		public String localThumbnailUrl;
	}

	public String getUucid() {
		return uucid;
	}

	public void setUucid(String uucid) {
		this.uucid = uucid;
	}

	public ActionInfo getAttach() {
		return attach;
	}

	public void setAttach(ActionInfo attach) {
		this.attach = attach;
	}

	public User getSender() {
		return sender;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setReceiver(User receiver) {
		this.receiver = receiver;
	}

	public String getMsgTime() {
		return msgTime;
	}

	/**
	 * Stores the converted form returned by DateUtils.toGmtTimestamp, not the input string, so
	 * getMsgTime and changeToDBMessage hand out the converted value.
	 */
	public void setMsgTime(String time) {
		this.msgTime = DateUtils.toGmtTimestamp(time);
	}


	

	public void setMedias(Media[] medias) {
		this.medias = medias;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	public int getType() {
		return getMsgType();
	}

	/**
	 * Returns null when there is no media or the first media has no text. Otherwise it returns the
	 * first media's text value, even when later medias hold text too.
	 */
	public String getContent() {
		if (this.getMedias() == null || this.getMedias().length == 0 || this.getMedias()[0].text == null)
			return null;
		else
			return this.getMedias()[0].text.value;
	}
	/**
	 * transient keeps this flag out of Java serialization, so a message read back from a stream
	 * has it false.
	 */
	private transient boolean isFromHistoryImage;
	private boolean isSendMore;//是否为多条发送，默认false
	
	public boolean isFromHistoryImage() {
		return isFromHistoryImage;
	}
	
	public void setFromHistoryImage(boolean isFromHistoryImage) {
		this.isFromHistoryImage = isFromHistoryImage;
	}
	
	/**
	 * 获取全部的媒体数据
	 * @return 媒体数据数组
	 */
	public Media[] getMedias() {
		return medias;
	}

	/**
	 * Yields the first element or null instead of the whole array; emptiness is decided by
	 * ArrayUtils.isEmpty.
	 */
	public Media getMedia() {
		if (ArrayUtils.isEmpty(medias)) {
			return null;
		}
		return medias[0];
	}

	public String getThumbnailUrl() {
		return (this.getMedias() == null  || this.getMedias().length == 0 ) ? null
				: this.getMedias()[0].thumbnailUrl;
	}

	/**
	 * Picks the URL by msgType: 3 gives audioUrl; 4, 10 and 12 give videoUrl; every other value,
	 * including 0, falls through to imgUrl. For example, msgType 10 with videoUrl "v" and imgUrl
	 * "i" returns "v".
	 */
	public String getResUrl() {
		if (this.getMedias() == null || this.getMedias().length == 0)
			return null;

		Media m = this.getMedias()[0];

		switch (this.getMsgType()) {

		case 3:
			return m.audioUrl;

		case 4:
		case 10:
		case 12:
			return m.videoUrl;

		default: 
			return m.imgUrl;
		}
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}


	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	@Override
	public boolean equal(Object obj) {
		if(obj!=null&&obj instanceof UMessage){
			UMessage umsg=(UMessage)obj;
			// Returns false when this message has no uucid; the uucid is compared
			// ignoring case, unlike in equals.
			return this.uucid != null && this.uucid.equalsIgnoreCase(umsg.uucid);
		}else {
			return false;
		} 
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof UMessage) {
			if (obj == this) {
				return true;
			}
			UMessage umsg = (UMessage) obj;
			if (umsg.getUucid() != null) {
				return umsg.getUucid().equals(getUucid());
			}
		}
		return false;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	
	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Returns null when sender is null. Otherwise sender, receiver, the first media and attach
	 * become JSON strings through GsonUtil, the last three only when present. listType, msgId,
	 * channelId, msgType, uucid and msgTime are set on the ChatMessage as they are. Medias after
	 * the first, and fields such as status, sendStatus, ownerId and isReaded, are not passed on.
	 */
	public ChatMessage changeToDBMessage() {
		if (sender!=null) {
			ChatMessage dbchat = new ChatMessage();
			dbchat.setSenderStr(GsonUtil.toJson(sender));
			if (receiver != null) {
				dbchat.setReceiverStr(GsonUtil.toJson(receiver));
			}
			if (medias!=null&&medias.length>0) {
				dbchat.setMediaStr(GsonUtil.toJson(medias[0]));
			}
			if (attach!=null) {
				dbchat.setAttachStr(GsonUtil.toJson(attach));
			}
			dbchat.setListType(listType);
			dbchat.setMsgId(msgId);
			dbchat.setChannelId(channelId);
			dbchat.setMsgType(msgType);
			dbchat.setUucid(uucid);
			dbchat.setMsgTime(msgTime);
			return dbchat;
		}else {
			return null;
		}
		
		
	}

	public boolean isHasBuyPrivateVideo() {
		return hasBuyPrivateVideo;
	}

	public void setHasBuyPrivateVideo(boolean hasBuyPrivateVideo) {
		this.hasBuyPrivateVideo = hasBuyPrivateVideo;
	}

	public boolean isHasSavedPrivateVideo() {
		return hasSavedPrivateVideo;
	}

	public void setHasSavedPrivateVideo(boolean hasSavedPrivateVideo) {
		this.hasSavedPrivateVideo = hasSavedPrivateVideo;
	}

	public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public int getControllType() {
        return controllType;
    }

    public void setControllType(int controllType) {
        this.controllType = controllType;
    }

	public boolean isSendMore() {
		return isSendMore;
	}

	public void setSendMore(boolean isSendMore) {
		this.isSendMore = isSendMore;
	}

	public SpannableString getSpanContent() {
		return spanContent;
	}

	public void setSpanContent(SpannableString spanContent) {
		this.spanContent = spanContent;
	}

	/**
	 * Uses the same guard as getContent: null when there is no media or the first media has no
	 * text. Otherwise it returns transText of the first media, which may itself be null.
	 */
	public String getTranslateContent() {
		if (this.getMedias() == null || this.getMedias().length == 0 || this.getMedias()[0].text == null) {
            return null;
        }
		return this.getMedias()[0].text.transText;
	}

	// 文本字体颜色

	public String getFontColor() {
		if (this.getMedias() == null || this.getMedias().length == 0 || this.getMedias()[0].text == null) {
            return null;
        } else {
            return this.getMedias()[0].text.fontColor;
        }
	}

	// 文本链接
	public Link[] getLinks() {
		if (this.getMedias() == null || this.getMedias().length == 0 || this.getMedias()[0].text == null) {
            return null;
        } else {
            return this.getMedias()[0].text.links;
        }
	}



	/**
	 * transient keeps this Android text object out of Java serialization, so it is null in a
	 * message read back from a stream.
	 */
	private transient SpannableString spanContent;
}
