/*
 * Groups the messages of the call-detail exchange. CallDetailRequest posts tid, fid and fromType
 * as JSON to CALL_DETAIL_URL under command 85, and its dePackage turns the reply text into a
 * CallResponse. That response holds a CallData with the peer's profile and call settings, a
 * CallErrorData describing a failed call, and a host list read from the hosts key. CallErrorData
 * reduces its raw status to one of the two constants declared here, and CallData can build an
 * AnchorProfile from its own fields.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.Serializable;
import java.util.List;

public class CallProtocol {

    /**
     * Outcome codes that CallErrorData.getStatus reduces a raw status to.
     */
    public static final int CALL_ACTION_USER_BUSY = 4;
    public static final int CALL_ACTION_USER_LEAVE = 5;

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing CallProtocol
     * instance.
     */
    public class CallErrorData implements Serializable{
        private static final long serialVersionUID = 9211083657040232738L;
        private int status;
        private String subTitle;
        private String title;

        public CallErrorData(){
        }

        public int getExpressResId(){
            // Picks the emoji_call_n drawable for the leave code 5 and emoji_call_busy for every
            // other status.
            return getStatus() == 5 ?R.drawable.emoji_call_n:R.drawable.emoji_call_busy;
        }
        public int getStatus() {
            // Only a raw status of 101 counts as leave (5); any other value, including an unset 0,
            // reads as busy (4). No getter returns the raw value itself.
            return status == 101?5:4;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
        public void setTitle(String title) {
            // Setters let a CallErrorData be built by hand; the stored status is still translated
            // on every getStatus call.
            this.title = title;
        }
    }

    public static class CallData implements Serializable{
        public CallData(){
        }
        /**
         * Default for waitTime. CallData has a no-arg constructor, so Gson runs the field
         * initializer and a reply without waitTime keeps 10.
         */
        public static final int DEFAULT_WAIT_TIME = 10;
        private static final long serialVersionUID = -6856854772598538142L;
        /**
         * 游戏ID
         */
        @SerializedName("gid")
        private String gameId;
        private String signalingKey;
        private String channelKey;
        /**
         * 主播推流地址
         */
        @SerializedName("pushUrl")
        private String pushUrl;
        /**
         * 主播头像图片URL
         */
        @SerializedName("headImg")
        private String headImg;
        /**
         * 主播性别
         */
        @SerializedName("gender")
        private int gender;
        /**
         * 主播出生年月日
         */
        @SerializedName("birthday")
        private String birthday;
        /**
         * 主播国籍
         */
        @SerializedName("countryName")
        private String countryName;
        /**
         * 主播昵称
         */
        @SerializedName("nickName")
        private String nickName;
        /**
         * 主播聊天ID
         */
        @SerializedName("uId")
        private String userId;
        /**通话价格*/
        @SerializedName("price")
        private String price;
        /**通话时间*/
        @SerializedName("timer")
        private int timer;
        /**
         * Kept apart from timer; the two ints are set independently and nothing in this class ties
         * one to the other.
         */
        private int callTime;
        /**
         * 自己该呼叫接听等待时间
         */
        private int waitTime = DEFAULT_WAIT_TIME;
        /**
         * Raw marker string; isVirtalCall treats the value "-1" as a virtual call.
         */
        private String truthCall;
        /**
         * 1表示成功匹配到了真心话呼叫
         */
        @SerializedName("matchTruthCall")
        private String matchTruthCall;
        /**
         * Held as a string; isDirectCall interprets it.
         */
        @SerializedName("isDirectCall")
        private String isDirectCall;

        private String notice;
        @SerializedName("expriseTime")
        private int expriseTime;
        @SerializedName("truthCallUser")
        private String truthCallUser;
        private String remoteStream;

        public String getGameId() {
            return gameId;
        }
        public int getCallTime() {
            return callTime;
        }

        public String getSignalingKey() {
            return signalingKey;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getGender() {
            return gender;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getPrice() {
            return price;
        }

        public String getRemoteStream() {
            return remoteStream;
        }

        public AnchorProfile getUserInfo(){
            // Returns null unless a user id is present, so callers must check the result.
            // Otherwise it copies seven fields (uid, gender, birthday, nick name, country, head
            // image and price) into a new AnchorProfile on each call.
            if(!StringUtils.isEmpty(getUserId())) {
                AnchorProfile userInfo = new AnchorProfile();
                userInfo.setUId(getUserId());
                userInfo.setGender(getGender());
                userInfo.setBirthday(getBirthday());
                userInfo.setNickName(getNickName());
                userInfo.setCountryName(getCountryName());
                userInfo.setHeadImg(getHeadImg());
                userInfo.setPrice(getPrice());
                return userInfo;
            }
            return null;
        }

        public int getTimer()
        {
            return timer;
        }
        public boolean isVirtalCall()
        {
            // The null check comes first, so a missing truthCall gives false rather than an
            // exception.
            return truthCall!=null && truthCall.equals("-1");
        }
        public String getTruthCall()
        {
            return truthCall;
        }
        public String getMatchTruthCall()
        {
            return matchTruthCall;
        }
        public boolean isMatchTruthCall() {
            // Only the exact string "1" counts as a match; null, "0" or "true" all give false.
            return matchTruthCall != null && matchTruthCall.equals("1");
        }

        public String getIsDirectCall()
        {
            return isDirectCall;
        }

        public boolean isDirectCall()
        {
            // Defaults to direct: null or any value other than "0" gives true, so "1" is true, "0"
            // is false and an absent key is true.
            return isDirectCall == null || !"0".equals(isDirectCall);
        }

        public String getNotice(){return notice;}

        public int getExpriseTime() {
            return expriseTime;
        }

        public String getTruthCallUser() {
            return truthCallUser;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public void setCallTime(int callTime) {
            this.callTime = callTime;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public void setRemoteStream(String remoteStream) {
            this.remoteStream = remoteStream;
        }

        public void setSignalingKey(String signalingKey) {
            this.signalingKey = signalingKey;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTimer(int timer) {
            this.timer = timer;
        }

        public void setTruthCall(String truthCall) {
            this.truthCall = truthCall;
        }

        public void setMatchTruthCall(String matchTruthCall) {
            this.matchTruthCall = matchTruthCall;
        }

        public void setIsDirectCall(String isDirectCall) {
            this.isDirectCall = isDirectCall;
        }
        public void setNotice(String notice) {
            this.notice = notice;
        }
        public void setExpriseTime(int expriseTime) {
            this.expriseTime = expriseTime;
        }
        public void setTruthCallUser(String truthCallUser) {
            this.truthCallUser = truthCallUser;
        }
    }

    /**
     * Reply wrapper. data carries the CallData and errdata the CallErrorData. The hosts key fills
     * hostList, which has no setter and so is set only from parsed JSON.
     */
    public static class CallResponse extends BaseResponse{
        private static final long serialVersionUID = -9205394775637707473L;
        private CallData data;
        private CallErrorData errdata;
        @SerializedName("hosts")
        private List<AnchorProfile> hostList;


        public CallData getData() {
            return data;
        }
        public CallErrorData getErrdata() {
            return errdata;
        }

        public List<AnchorProfile> getHostList(){
            return hostList;
        }

        public void setData(CallData data) {
            this.data = data;
        }
        public void setErrdata(CallErrorData data) {
            this.errdata = data;
        }
    }
    public static class CallDetailRequest extends BaseRequest {

        private static final long serialVersionUID = 1507071227390899464L;
        public CallDetailRequest() {
            // Every CallDetailRequest carries command id 85 from construction.
            setCommandId(85);
        }
        private String tid,fid;
        /**
         * Defaults to 0, so a request that never calls setFromType sends 0.
         */
        private int fromType = 0;
        @Override
        public String getContentType() {
            return null;
        }

        @Override
        public Object dePackage(String response) {
            // A fresh Gson parses the whole reply text into CallResponse; malformed JSON makes
            // Gson throw JsonSyntaxException.
            return (new Gson().fromJson(response ,CallResponse.class));
        }

        public String getFid() {
            return fid;
        }
        public int getFromType() {
            return fromType;
        }

        @Override
        public String getHttpEntity() {
            // Gson serializes this request's fields, including tid, fid and fromType, as the POST
            // body. A null tid or fid is left out under Gson's default settings.
            return new Gson().toJson(this);
        }

        public String getTid() {
            return tid;
        }

        @Override
        public int getMethod() {
            return HTTP_POST;
        }

        @Override
        public String getUrl() {
            return ApiUrls.CALL_DETAIL_URL;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }
        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
