/*
 * Serializable entry of the chat list, holding either a one-to-one chat keyed by userId or a group
 * chat keyed by a non-empty groupId. It also keeps the last message, the unread count, pin, block
 * and notice flags, and a country name that is mapped to a flag drawable. Instances are built by
 * copyOf, by fromProfile, or by filling an existing one with fillFrom, and equals compares them by
 * the key that matches their kind.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class ChatSession implements Serializable {

	private static final long serialVersionUID = -6975974472906534209L;

	/**
	 * Starts as true, so new sessions, copies and sessions built from a profile all notify,
	 * because no setter or copy step changes it.
	 */
	private boolean isNeedNotice = true; // 消息是否需要提醒 true：提醒 false;不提醒
	private boolean isTop;
	private byte relation; // 聊天关系
	private String groupId; // 群组ID
	private String userId; // 用户ID
	private String name;
	private String photoId;
	private String distance;
	private String lastChatText; // 最后一条消息的内容
	private int unreadNumber; // 未读数目
	private byte lastMsgType; // 最后一条消息的类型
	private int msgState; // 最后一条消息的发送状态
	private byte block; // 用户被屏蔽状态
	private String date; // 最后一条消息的时间
	private String countryName;

	/**
	 * Builds the drawable key from the lowercased country, so "Brazil" becomes "flag_brazil". It
	 * returns null when the country is blank, so no lookup is made.
	 */
	private String getFlagKey(){
		return !StringUtils.isBlank(countryName)?"flag_"+countryName.toLowerCase():null;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryName() {
		return countryName;
	}


	public void setRelation(byte relation) {
		this.relation = relation;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns 0 when no key can be built. Otherwise it returns whatever id ResourceUtils gives for
	 * the key.
	 */
	public int getFlagResId(){
		String key = getFlagKey();

		if(!StringUtils.isEmpty(key)){
			int resId = ResourceUtils.getDrawableId(key);
			return resId;
		}

		return 0;

	}

	/**
	 * Two group sessions are equal when their groupIds match, and two user sessions are equal when
	 * their userIds match. A group session never equals a user session, even if other ids happen
	 * to match.
	 */
	@Override
	public boolean equals(Object o) {

		if (o == null)
			return false;

		if (!(o instanceof ChatSession)) {
			return false;
		}

		if (o == this)
			return true;

		ChatSession other = (ChatSession) o;
		if ((other.isGroup() && isGroup() && other.getGroupId().equals(
				getGroupId())
				|| (!other.isGroup() && !isGroup()) && other.getUserId().equals(
						getUserId()))) {
			return true;
		}
		return false;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public byte getLastMsgType() {
		return lastMsgType;
	}

	public int getMsgState() {
		return msgState;
	}

	public String getName() {
		return name;
	}

	public String getPhotoId() {
		return photoId;
	}

	public byte getRelation() {
		return relation;
	}

	public int getUnreadNumber() {
		return unreadNumber;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * A session counts as a group only when groupId is neither null nor "", and this choice
	 * decides which id equals compares.
	 */
	public boolean isGroup() {
		return !(groupId == null || groupId.equals(""));
	}

	public boolean isNeedNotice() {
		return isNeedNotice;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public void setLastMsgType(byte lastMsgType) {
		this.lastMsgType = lastMsgType;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastChatText() {
		return lastChatText;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Copies each field through setters and returns null for null input. isNeedNotice and
	 * lastMsgType are not carried over, so the copy keeps true and 0 for them.
	 */
	public static ChatSession copyOf(ChatSession other){
		if(other == null)
			return null;

		ChatSession cs = new ChatSession();

		cs.setBlock(other.getBlock());
		cs.setDistance(other.getDistance());
		cs.setName(other.getName());
		cs.setPhotoId(other.getPhotoId());
		cs.setRelation(other.getRelation());
		cs.setUserId(other.getUserId());
		cs.setUnreadNumber(other.getUnreadNumber());

		cs.setMsgState(other.getMsgState());
		cs.setLastChatText(other.getLastChatText());
		cs.setDate(other.getDate());
		cs.setGroupId(other.getGroupId());
		cs.setTop(other.isTop());
		cs.setCountryName(other.getCountryName());
		return cs;
	}

	/**
	 * Sets only the name, photo, user id and country from the profile. The session has no groupId,
	 * so it is a user session.
	 */
	public static ChatSession fromProfile(AnchorProfile profile){
		if(profile == null)
			return null;

		ChatSession cs = new ChatSession();
		cs.setName(profile.getNickName());
		cs.setPhotoId(profile.getHeadImg());
		cs.setUserId(profile.getUId());
		cs.setCountryName(profile.getCountryName());

		return cs;
	}


	public String getDate() {
		return date;
	}

	public void setLastChatText(String lastChatText) {
		this.lastChatText = lastChatText;
	}

	public void setUnreadNumber(int unreadNumber) {
		this.unreadNumber = unreadNumber;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Overwrites the same four fields as fromProfile on an existing session and leaves the message
	 * state as it is. A null profile throws NullPointerException.
	 */
	public void fillFrom(AnchorProfile profile) {
		setName(profile.getNickName());
		setPhotoId(profile.getHeadImg());
		setUserId(profile.getUId());
		setCountryName(profile.getCountryName());
	}

	public byte getBlock() {
		return block;
	}

	public void setBlock(byte block) {
		this.block = block;
	}

	public void setMsgState(int msgState) {
		this.msgState = msgState;
	}
}
