/*
 * Holds one chat conversation, for a single user or a group, that the ORM persists as a row keyed
 * by id. The id is either a user's uid or a group id: setUser and setGid each overwrite it, and
 * getId fills an empty id from the user's uid. The last message and the last sent message are
 * stored as JSON strings and parsed on first access into transient UMessage caches, and their
 * setters keep the object and the JSON in step. Static helpers find a session by id in a list, and
 * equal matches on id alone.
 */
package com.brarano.app.data.model;

import com.brarano.app.message.UMessage;
import com.brarano.app.protocol.ClipChatUser;
import com.brarano.app.util.GsonUtil;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.Equatable;

import orm.annotation.Foreign;
import orm.annotation.Id;
import orm.annotation.Table;
import orm.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 会话信息。
 */
@Table(name = "ChatMessage")
public class ChatSession implements Serializable , Equatable {
	@Transient
	private static final long serialVersionUID = -5099453204542346345L;
	/**
	 * Primary key. Whichever of setId, setGid or setUser runs last decides its value.
	 */
	@Id
	private String id; // Uid / gid
	/**
	 * The user is stored as a foreign reference: column clipChatUserId points at the user's uid.
	 */
	@Foreign(column = "clipChatUserId", foreign = "uid")
	private ClipChatUser user;
	private String gid; // gid
	private String gname;
	private int totalRecCount;
	private int chatType; //会话类型
	private long msgTime; //最近一条消息的时间 

	/**
	 * This JSON is what gets persisted. lastMsg is only a cache that is rebuilt from it.
	 */
	private String lastMsgJson; // 该会话最近一条消息
	@Transient
	private UMessage lastMsg;

	private String lastSentMsgJson; // 该会话最近一条发送消息
	@Transient
	private UMessage lastSentMsg;

	private int unreadNumber;
	private String extraData; // 相关联的额外数据
	/**
	 * Not persisted. It stays -1 until setUploadPercent changes it.
	 */
	@Transient
	private int uploadPercent = -1;

	private int mute;//是否静音：0：不静音；1：静音
	private int isTop; //是否置顶
	private int mlimit; //群成员数上限
	private int mcount; //已加入成员数
	private String notice; //群公告
	private String ownership; //群主
	private String membersJson; //成员列表

	/**
	 * A linear scan that returns the first session whose raw id field equals id, or null. It reads
	 * the field directly, so a session whose id has not yet been filled by getId never matches. A
	 * null id throws unless the list is empty.
	 */
	public static synchronized ChatSession findOut(List<ChatSession> list, String id) {
		for (ChatSession user : list) {
			if (id.equals(user.id)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * An empty id returns -1 before the scan. For example, ids [a, b] and id "b" give index 1.
	 */
	public static synchronized int findPosition(List<ChatSession> list, String id) {
		if (StringUtils.isEmpty(id)) return -1;
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).id)) return i;
		}
		return -1;
	}

	@Transient
	private boolean isChecked;

	/**
	 * True only when data is a ChatSession with a non-null id equal to this id. Two sessions whose
	 * ids are both null are not equal.
	 */
	@Override
	public boolean equal(Object data) {
		if (data == null || !(data instanceof  ChatSession))
		{
			return false;
		}

		ChatSession other = (ChatSession)data;

		if (other.id != null)
		{
			return other.id.equals(this.id);
		}

		return false;
	}


	public int getChatType() {
		return chatType;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGid() {
		return gid;
	}

	public String getGname() {
		return gname;
	}

	/**
	 * Mutates on read: if id is empty and the user has a uid, that uid is copied into id and kept.
	 */
	public String getId() {
		if(StringUtils.isEmpty(id) && getUser() != null && !StringUtils.isEmpty(getUser().getUid())){
			id = getUser().getUid();
		}
		return id;
	}

	public int getIsTop() {
		return isTop;
	}

	/**
	 * Parses lastMsgJson once and caches the result. If parsing yields null, it is retried on the
	 * next call.
	 */
	public UMessage getLastMsg() {
		if (lastMsg == null) {
			lastMsg = GsonUtil.parseObject(lastMsgJson, UMessage.class);
		}
		return lastMsg;
	}

	public UMessage getLastSentMsg() {
		if (lastSentMsg == null) {
			lastSentMsg = GsonUtil.parseObject(lastSentMsgJson, UMessage.class);
		}
		return lastSentMsg;
	}

	public int getMcount() {
		return mcount;
	}

	public String getMembersJson() {
		return membersJson;
	}

	public int getMlimit() {
		return mlimit;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public String getNotice() {
		return notice;
	}

	public String getOwnership() {
		return ownership;
	}

	public int getTotalRecCount() {
		return totalRecCount;
	}

	/**
	 * Negative counts are reported as zero, so a stored -3 returns 0.
	 */
	public int getUnreadNumber() {
		return unreadNumber < 0 ? 0 : unreadNumber;
	}

	public int getUploadPercent() {
		return uploadPercent;
	}

	public ClipChatUser getUser() {
		return user;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Only the value 1 counts as muted; 0, 2 or any other value returns false.
	 */
	public boolean isMute() {
		return mute == 1;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setGid(String gid) {
		this.gid = gid;
		// A group session uses its gid as its key.
		this.id = gid;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	/**
	 * msgTime is updated only from a message whose msgTime string is non-empty. A non-numeric
	 * string throws NumberFormatException before lastMsg changes. A null message leaves msgTime
	 * unchanged.
	 */
	public void setLastMsg(UMessage lastMsg) {
		if (lastMsg != null && !StringUtils.isEmpty(lastMsg.getMsgTime())) {
			msgTime = Long.parseLong(lastMsg.getMsgTime());
		}
		this.lastMsg = lastMsg;
		// Re-serializes so the persisted JSON matches the cached object.
		lastMsgJson = GsonUtil.toJson(this.lastMsg);
	}

	public void setLastSentMsg(UMessage lastSentMsg) {
		this.lastSentMsg = lastSentMsg;
		lastSentMsgJson = GsonUtil.toJson(this.lastSentMsg);
	}

	public void setMcount(int mcount) {
		this.mcount = mcount;
	}

	public void setMembersJson(String membersJson) {
		this.membersJson = membersJson;
	}

	public void setMlimit(int mlimit) {
		this.mlimit = mlimit;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public void setMute(int mute) {
		this.mute = mute;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setOwnership(String ownership) {
		this.ownership = ownership;
	}

	public void setTotalRecCount(int totalRecCount) {
		this.totalRecCount = totalRecCount;
	}

	public void setUnreadNumber(int unreadNumber) {
		this.unreadNumber = unreadNumber;
	}

	public void setUploadPercent(int uploadPercent) {
		this.uploadPercent = uploadPercent;
	}

	public void setUser(ClipChatUser user) {
		this.user = user;
		// A null user or an empty uid keeps the current id.
		if(user != null && !StringUtils.isEmpty(user.getUid())){
			this.id = user.getUid();
		}
	}
}
