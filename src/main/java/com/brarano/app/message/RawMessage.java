/*
 * Nested serializable models of a message: a channel and sequence, a header with tag and type, a
 * body of items, meta data and a result. Each body item converts to a UMessage through
 * convertToNewUMessage. That method reads the item's fields, the header and string extra params.
 * It uses getListType to pick the list type and sets the owner id by channel. It takes sender and
 * receiver from a JSON "trigger" extra or from the item's UserInfo. MediaItem and UserInfo convert
 * both ways with UMessage.Media and UMessage.User, and RichText segments map to UMessage links.
 */
package com.brarano.app.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.protocol.ActionInfo;

import java.io.Serializable;

public class RawMessage extends BaseModel {
	private static final long serialVersionUID = -1082117075089116047L;
	public byte channel;
	public long seq;
	public MessageHeader header;
	public MessageBody body;
	public MessageMeta meta;
	public MessageResult result;
	
	public static class MessageHeader extends BaseModel {
		private static final long serialVersionUID = 3512167413936985516L;
		public short type;
		public byte tag;
	}
	
	public static class MessageBody extends BaseModel {
		private static final long serialVersionUID = 1679498741821436552L;
		public int size;
		public MessageItem contents[];
	}
	
	public static class MessageMeta extends BaseModel {
		private static final long serialVersionUID = -6352991787646528696L;
		public ReadReceipts callback;
	
		public static class ReadReceipts extends BaseModel {
			public short type;
			public String receipts[];
		}
		public static class PullRequest extends BaseModel {
			private static final long serialVersionUID = -7917265102852122111L;
			public byte tag;
			public short type;
			public String uid;
			public String gid;
			public String crid;
			public long startid;
			public long endid;
			public String direct;
			public long pullId;
			/**
			 * Transient, so it is dropped on serialization and starts false on any copy made by
			 * createFromOther.
			 */
			public transient boolean isPulling;			
			/**
			 * Builds a new request from other's tag, type, uid, gid, id range, direct and pullId,
			 * and returns null for null input. Inherited extra params and attach are not carried
			 * over.
			 */
			public static PullRequest createFromOther(PullRequest other) {
				if (other == null) return null;
				PullRequest p = new PullRequest();
				p.tag = other.tag;
				p.type = other.type;
				p.startid = other.startid;
				p.endid = other.endid;
				p.gid = other.gid;
				p.uid = other.uid;
				p.direct = other.direct;
				p.pullId = other.pullId;
				return p;
			}
		}
		public static class MessageKey extends BaseModel {
			private static final long serialVersionUID = 1637781081673525053L;
			public byte tag;
			public short type;
			public String gid;
			public String uucid;
			public long msgid;
			public String crid;
			public String sender_id;
			public String receiver_id;
		}
	}
	
	/**
	 * Implements Serializable directly rather than extending BaseModel, so it has its own attach
	 * field but no extra params.
	 */
	public static class MessageResult implements Serializable {
		private static final long serialVersionUID = 6383188937949362041L;
		public String ret;
		public String errinfo;
		public ActionInfo attach;
	}

	public static class MessageItem extends BaseModel {
		private static final long serialVersionUID = 7985391511940530049L;
		public long timeline;
		public long msgid;
		public String uucid;
		public byte type;
		public byte unavailable;
		public UserInfo sender;
		public UserInfo receiver;
		public MediaItem medias[];
		
		/**
		 * Builds an unread UMessage with status 2 and send-over status SEND_OVER_SEND_OK.
		 * channelId must be non-null, because it is dereferenced. Channel "2" also needs non-null
		 * sender and receiver, and channels "3" and "5" need a non-null receiver, because their
		 * uid, gid or crid is read without a check.
		 */
		public UMessage convertToNewUMessage(String channelId, MessageHeader header){
			UMessage uMessage = new UMessage();
			uMessage.setChannelId(channelId);
			uMessage.setMsgId("" + msgid);
			uMessage.setMsgTime("" + timeline);
			uMessage.setReaded(false);
			uMessage.setStatus(2);
			uMessage.setUucid(uucid);
			uMessage.setMsgType(type);
			uMessage.setControllType(-1);
			uMessage.setSystemType(-1);
			uMessage.setSendOverStatus(UMessage.SEND_OVER_SEND_OK);
				// The byte tag is compared through its decimal string. For example, tag 2 with
				// type 7 gives controllType 7 and systemType -1. Any tag other than 1 or 2 leaves
				// both at -1.
				if(header != null){
				if("2".equals(""+header.tag)){
					uMessage.setControllType(header.type);
				}else if("1".equals(""+header.tag)){
					uMessage.setSystemType(header.type);
				}
			}
			Gson gson=new Gson();
			int trueMsgType = -1;
			// On channel "1" the classic_code extra, if present, replaces the header type.
			// Integer.parseInt throws NumberFormatException if that text is not a number. Feed
			// fields are also copied from the extras here.
			if (channelId.equals("1")) {
				String classicType=getExtraParam("classic_code");
				if (!TextUtils.isEmpty(classicType)) {
					trueMsgType = Integer.parseInt(classicType);
				}
				uMessage.setFid(getExtraParam("fid"));
				uMessage.setMessage_content_feed(getExtraParam("message_content_feed"));
				uMessage.setResource_id(getExtraParam("resource_id"));
				uMessage.setLikes(getExtraParam("likes"));
				uMessage.setComments(getExtraParam("comments"));
				uMessage.setVideo_type(getExtraParam("video_type"));
			}
			// When no classic code applied, the header type is used, or 1 without a header. For
			// example, channel "2" with header type 0 gives 0.
			if (trueMsgType < 0) {
				if (header != null) {
					trueMsgType = header.type;
				} else {
					trueMsgType = 1;
				}
			}
			
			// A missing header is passed on as tag 0.
			uMessage.setListType(getListType(channelId, trueMsgType, header != null ? header.tag : 0));
			// the owner is the conversation the message belongs to
			if(channelId.equals("2")){
				// The owner is the other party. If the login uid is 42 and sender.uid is "42", the
				// owner is receiver.uid; otherwise it is sender.uid.
				if (("" + MeowApp.getInstance().getLoginUid()).equals(sender.uid)) {
					uMessage.setOwnerId(receiver.uid);
				} else {
					uMessage.setOwnerId(sender.uid);
				}
			}else if(channelId.equals("3")){
				uMessage.setOwnerId(receiver.gid);
			}else if(channelId.equals("5")){
				uMessage.setOwnerId(receiver.crid);
			}else{
				uMessage.setOwnerId("");
			}
			// The first media's urls are overwritten on the MediaItem itself, in place. video_url
			// becomes null when only thumbnails_url is present in the extras.
			if(medias!=null&&medias.length>0){
				UMessage.Media[] uMedias=new UMessage.Media[medias.length];
				for(int i=0; i<medias.length;i=i+1){
					MediaItem item=medias[i];
					// the first media may take its urls from the message's extra params
					if (i==0&&isExtraParamExsit("thumbnails_url")) {
						item.thumbnails_url = getExtraParam("thumbnails_url");
						item.video_url  = getExtraParam("video_url");
					}
					uMedias[i]=item.toUMedia();
				}
				uMessage.setMedias(uMedias);
			}
			// The trigger extra is parsed as JSON into TriggerUser. Malformed JSON makes Gson
			// throw, and a non-numeric gender makes parseInt throw. An empty gender gives 0.
			UMessage.User trigger=null;
			if (extra_params != null) {
				MessageItem.TriggerUser userDto = null;
				if (getExtraParam("trigger") != null) {
					userDto = gson.fromJson(getExtraParam("trigger"), MessageItem.TriggerUser.class);
				}
				if (userDto != null) {
					trigger = new UMessage.User();
					trigger.avatarId = userDto.avatar_url;
					trigger.gender = userDto.gender != null && userDto.gender.length() > 0 ? Integer.parseInt(userDto.gender) : 0;
					trigger.nickname = userDto.nick_name;
					trigger.birthday = userDto.birthday;
					trigger.userId = userDto.uid;
				}
			}
			// With a trigger, channels "1" and "3" use it as the sender, and channels "4" and "5"
			// use it as the receiver. On any other channel neither sender nor receiver is set.
			if (trigger != null) {
				if (channelId.equals("1") || channelId.equals("3")) {
					uMessage.setSender(trigger);
					if (receiver != null) {
						uMessage.setReceiver(receiver.toUMember());
					}
				} else if (channelId.equals("4") || channelId.equals("5")) {
					uMessage.setReceiver(trigger);
					if (sender != null) {
						uMessage.setSender(sender.toUMember());
					}
				}
			} else {
				if (sender != null) {
					uMessage.setSender(sender.toUMember());
				}
				if (receiver != null) {
					uMessage.setReceiver(receiver.toUMember());
				}
				
			}
			// These flags apply only when getType() returns 0 and jumpui arguments exist. "buyed"
			// sets the bought flag to true for "1" in any case and false for any other value.
			// "sourceType" "1" sets the saved flag, and nothing here ever clears it.
			uMessage.setAttach(attach);
			if (uMessage.getType() == 0 && attach != null && attach.jumpui != null &&
					attach.jumpui.arguments != null) {
                if(attach.jumpui.arguments.containsKey("buyed")){
                	uMessage.setHasBuyPrivateVideo("1".equalsIgnoreCase(attach.jumpui.arguments.get("buyed")));
                }
                if(attach.jumpui.arguments.containsKey("sourceType")){
                  if("1".equalsIgnoreCase(attach.jumpui.arguments.get("sourceType"))){
                	  uMessage.setHasSavedPrivateVideo(true);
                  }
                }
			}
			// The gender in the sender's extra params overrides the byte gender, and non-numeric
			// text gives 0. It applies only where the message sender was set from this sender.
			if (sender != null && sender.isExtraParamExsit("gender")
					&& (trigger == null || channelId.equals("4") || channelId.equals("5"))) {
				String gender = sender.getExtraParam("gender");
				if (gender != null) {
					int g = 0;
					try {
						g = Integer.parseInt(gender);
					} catch(Exception e) {
						// not a number: keep 0
					}
					uMessage.getSender().gender = g;
				}
			}
			return uMessage;
		}
		
		/**
		 * Maps channel, type and tag to a list type. Channels "2" and "3" always give 3. On
		 * channels "4" and "5", tag 0 with type 0 gives 3, tag 1 with type 0 gives 2, tag 0 with
		 * type 101 gives 1, and anything else gives -1. On channel "1", type 10 or 101 to 111 is
		 * returned as is, otherwise -1. Any other channel gives 0. For example, channel "4", tag
		 * 1, type 0 gives 2.
		 */
		public static int getListType(String channelId,int trueMsgType,int tag){
			if(channelId.equals("2")||channelId.equals("3")){
			    return 3;
			}else if(channelId.equals("4")||channelId.equals("5")){
				if(tag ==0&&trueMsgType==0){
					return 3;
				}else if(1==tag&&trueMsgType==0){
					return 2;
				}else if(tag ==0&&101==trueMsgType){
					return 1;
				}
				return -1;
			}else if(channelId.equals("1")){
				if(trueMsgType==10){
					return trueMsgType;
 			    }else{
		    	switch (trueMsgType){
		         case 101:
		         case 102:
		         case 103:
		         case 104:
		         case 105:
		         case 106:
		         case 107:
		         case 108:
		         case 109:
		         case 110:
		         case 111:
		            return trueMsgType;		       
		        default:
		              break;
		       }
			   }
			  return -1;
			}
			return 0;
		}
		
		/**
		 * Shape of the JSON held in the "trigger" extra param. gender is text and is parsed to an
		 * int by convertToNewUMessage.
		 */
		public static class TriggerUser implements Serializable {
			private static final long serialVersionUID = 5498673503920689123L;
			public String uid;
			public String nick_name;
			public String avatar_url;
			public String gender;
			public String birthday;
		}
		
		
		
	}
	
	public static class MediaItem extends BaseModel {
		private static final long serialVersionUID = -7945006984163256518L;
		public String audio_url;
		public String img_url;
		public String title;
		public String object_id;
		public RichText text;
		public byte layout;
		public int from_type;

		public String thumbnails_url;
		public String video_url;
		
		/**
		 * Transient, so they are lost on serialization; fromUMedia and toUMedia still copy them to
		 * and from UMessage.Media.
		 */
		public transient String local_audio_url;
		public transient String local_thumbnails_url;
		public transient String local_img_url ;
		public transient String local_video_url;
	
		/**
		 * Returns null for a null media, unlike UserInfo.createFromUMember, which always returns
		 * an object.
		 */
		public static MediaItem createFromUMedia(UMessage.Media um) {
			if (um == null) return null;
			MediaItem m = new MediaItem();
			m.fromUMedia(um);
			return m;
		}
		
		/**
		 * um must be non-null. A font colour is stored in the RichText extras under "font_color"
		 * only when it is non-empty, and each link's int pos becomes the decimal string start.
		 */
		public void fromUMedia(UMessage.Media um) {
			audio_url = um.audioUrl;
			img_url = um.imgUrl;
			layout = um.layout;
			object_id = um.objectId;
			thumbnails_url = um.thumbnailUrl;
			title = um.title;
			video_url = um.videoUrl;
			
			attach = um.attach;	
			local_audio_url = um.localAudioUrl;
			local_img_url = um.localImgUrl;
			local_thumbnails_url = um.localThumbnailUrl;
			local_video_url = um.localVideoUrl;
			
			if (um.text != null) {
				text = new RichText();
				if (um.text.fontColor != null && um.text.fontColor.length() > 0) {
					text.addExtraParam("font_color", um.text.fontColor);
				}
				text.value = um.text.value;
				text.transText = um.text.transText;
				if (um.text.links != null && um.text.links.length > 0) {
					text.richs = new RichSegment[um.text.links.length];
					int i = 0;
					for (UMessage.Link link : um.text.links) {
						text.richs[i] = new RichSegment();
						text.richs[i].attach = link.attach;
						text.richs[i].link = link.link;
						text.richs[i].start = "" + link.pos;
						text.richs[i].segment = link.text;
						text.richs[i].type = link.type;
						i++;
					}
				}
			}
		}
		
		public UMessage.Media toUMedia() {
			UMessage.Media um = new UMessage.Media();
			um.audioUrl = audio_url;
			um.imgUrl = img_url;
			um.layout = layout;
			um.objectId = object_id;
			um.thumbnailUrl = thumbnails_url;
			um.title = title;
			um.videoUrl = video_url;
			um.attach = attach;	
			
			um.localAudioUrl = local_audio_url;
			um.localThumbnailUrl = local_thumbnails_url;
			um.localImgUrl = local_img_url;
			um.localVideoUrl = local_video_url;
			
			if (text != null) {
				um.text = new UMessage.TextContent();
				// Reads the colour back from the extras, giving null when fromUMedia saw an empty
				// or null colour.
				um.text.fontColor = text.getExtraParam("font_color");
				um.text.value = text.value;
				um.text.transText = text.transText;
				// For audio or video media, only the text after the last '#' is kept. "a#b#c"
				// becomes "c", and "abc" stays as is. split drops trailing empty strings, so
				// "a#b#" gives "b".
				if (!TextUtils.isEmpty(audio_url) || !TextUtils.isEmpty(video_url)) {
					if (!TextUtils.isEmpty(um.text.value)) {
						// audio and video texts keep only the part after the last '#'
						String strs[] = um.text.value.split("#");
						if (strs != null && strs.length > 1) {
							um.text.value = strs[strs.length - 1];
						}
					}
				}
				if (text.richs != null && text.richs.length > 0) {
					um.text.links = new UMessage.Link[text.richs.length];
					int i = 0;
					for (RichSegment rs : text.richs) {
						um.text.links[i] = new UMessage.Link();
						um.text.links[i].attach = rs.attach;	
						um.text.links[i].link = rs.link;
						// A null or empty start gives position 0, and non-numeric text throws
						// NumberFormatException.
						um.text.links[i].pos = !TextUtils.isEmpty(rs.start) && rs.start.length() > 0 ? Integer.parseInt(rs.start) : 0;
						um.text.links[i].text = rs.segment;
						um.text.links[i].type = rs.type;
						i++;
					}
				}
			}
			return um;
		}
	}

	public static class RichSegment extends BaseModel {
		private static final long serialVersionUID = 2831377152277871484L;
		public String start;
		public String segment;
		public String link;
		public int type;
	}
	
	public static class RichText extends BaseModel {
		private static final long serialVersionUID = -8304893344137246447L;
		public String value;
		public String transText;
		public RichSegment[] richs;
	}
	
	public static class UserInfo extends BaseModel {
		private static final long serialVersionUID = -6124396343936590298L;
		public String uid;
		public String nickName;
		public String birthday;
		public String avatarUrl;
		public byte gender;
		public String gid;
		public String gname;
		public String crid;
		public String gcover;
		public String role;
		public String tcover;
		public String vipStatus;
		public String countryName;
		
		
		/**
		 * A null um leaves every field at its default, so the result is an empty UserInfo rather
		 * than null.
		 */
		public static UserInfo createFromUMember(UMessage.User um) {
			UserInfo u = new UserInfo();
			u.fromUMember(um);
			return u;
		}
		
		public void fromUMember(UMessage.User um) {
			if (um == null) return;
			avatarUrl = um.avatarId;
			birthday = um.birthday;
			// The int gender is narrowed to a byte, so values outside -128 to 127 wrap; for
			// example, 200 becomes -56.
			gender = (byte)um.gender;
			nickName = um.nickname;
			uid = um.userId;
			countryName=um.countryName;
		}
		
		/**
		 * Stores the user's nickname and id as group name and gid, which toUMember then prefers
		 * over nickName and uid.
		 */
		public void fromUMemberWithGroup(UMessage.User um) {
			if (um == null) return;
			gname = um.nickname;
			gid = um.userId;
			
		}
		
		/**
		 * Non-empty gname is used as the nickname over nickName, and tcover as the avatar over
		 * avatarUrl. The id is gid, then crid, then uid. For example, gid "", crid "9" and uid "5"
		 * give userId "9".
		 */
		public UMessage.User toUMember() {
			UMessage.User um = new UMessage.User();
			um.birthday = birthday;
			um.gender = gender;
			um.vipStatus=vipStatus;
			um.countryName=countryName;
			if (gname != null && gname.length() > 0) {
				um.nickname = gname;
			} else {
				um.nickname = nickName;
			}
			if (tcover != null && tcover.length() > 0) {
				um.avatarId = tcover;
			} else {
				um.avatarId = avatarUrl;
			}
			if (gid != null && gid.length() > 0) {
				um.userId = gid;
			} else if (crid != null && crid.length() > 0) {
				um.userId = crid;
			} else {
				um.userId = uid;
			}
			return um;
		}
	}
}
