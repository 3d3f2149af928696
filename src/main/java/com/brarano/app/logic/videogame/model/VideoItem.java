/*
 * Serializable video or album item that Gson reads from a JSON object, or that fromMessage builds
 * from a UMessage. toContact turns its sender into an AnchorProfile and fills a missing price from
 * UserProfileManager's cached profile. Purchase state comes from the isBuy value, and unlocked is
 * a separate local flag.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.message.UMessage;
import com.brarano.app.logic.videogame.UserProfileManager;

import java.io.Serializable;

public class VideoItem implements Serializable{
	private static final long serialVersionUID = -5423047038079657990L;
	/**
	 * Gson reads this from "createTime". fromMessage parses it from the message time string.
	 */
	@SerializedName("createTime")
	private long time; // 消息时间
	@SerializedName("vid")
	public String vid;
	@SerializedName("diamond")
	private String diamond;
	@SerializedName("albumUrl")
	public String originUrl;
	@SerializedName("sender")
	public UserInfo sender;
	@SerializedName("id")
	public String id; // 	资源ID
	/**
	 * The value 1 means bought, and isBought tests for exactly 1.
	 */
	@SerializedName("isBuy")
	private int hasBuyed;
	@SerializedName("isHead")
	public String isHead;
	@SerializedName("type")
	public String type;
	private String status;

	@SerializedName("commentNum")
	private int commentNum;
	@SerializedName("shareNum")
	private int shareNum;
	@SerializedName("videoLikes")
	public int videoLikes = 0;

	/**
	 * Marked transient, so Java serialization and Gson's default handling both skip it. It starts
	 * false after loading.
	 */
	public transient boolean unlocked;

	@SerializedName("thumbUrl")
	public String thumbUrl;

	public String getDiamond() {
		return diamond;
	}

	public String getId() {
		return id;
	}

	public String getIsHead() {
		return isHead;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public UserInfo getSender() {
		return sender;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public String getType() {
		return type;
	}

	/**
	 * Returns null when there is no sender. Otherwise it copies the sender's fields into a new
	 * profile.
	 */
	public AnchorProfile toContact() {
		if (sender != null) {
			AnchorProfile profile = new AnchorProfile();
			profile.setHeadImg(sender.getAvatar());
			profile.setNickName(sender.getNickName());
			profile.setUId(sender.getUid());
			profile.setPrice(sender.getPrice());
			profile.setPriceUnit(sender.getPriceUnit());
			profile.setCountryName(sender.getCountryName());
			// When the sender has no price, the profile takes the price and unit from the cached
			// profile. If no profile is cached, it asks for a refresh and returns the profile
			// without a price.
			if(sender.getPrice()==null){
				AnchorProfile ap = UserProfileManager.getSingleton().getProfile(sender.getUid());
				if(ap!=null){
					profile.setPrice(ap.getPrice());
					profile.setPriceUnit(ap.getPriceUnit());
				}else{
					UserProfileManager.getSingleton().refreshProfile(sender.getUid());
				}
			}
			return profile;
		} else {
			return null;
		}
	}

	public int getVideoLikes() {
		return this.videoLikes;
	}
	public boolean isBought() {
		return hasBuyed == 1;
	}

	public boolean isUnlocked(){
		return unlocked;
	}

	public void setHasBuyed(int hasBuyed) {
		this.hasBuyed = hasBuyed;
	}


	public static VideoItem fromMessage(UMessage msg){
		if(msg != null){
			UserInfo usrInfo = new UserInfo();
			usrInfo.setUid(msg.getSender().userId);
			usrInfo.setAvatar(msg.getSender().avatarId);
			usrInfo.setNickName(msg.getSender().nickname);

			VideoItem vi = new VideoItem();
			vi.id = msg.getResource_id();
			vi.sender = usrInfo;
			// Long.parseLong throws NumberFormatException if the message time is not a whole
			// number, so the item is not built.
			vi.time = Long.parseLong(msg.getMsgTime());
			vi.thumbUrl = msg.getThumbnailUrl();
			vi.originUrl = msg.getResUrl();
			vi.hasBuyed = msg.isHasBuyPrivateVideo()?1:0;
			// Message type 12 becomes "1", and every other message type becomes "2".
			vi.type = msg.getType() == 12?"1":"2";

			return vi;
		}
		return null;
	}

}
