/*
 * Holds one user's or host's profile as Gson fills it from JSON, and derives display values from
 * the raw fields. The derived values are ages from birthdays, country names and flag resources
 * from the country name, prices multiplied by ratios, and status texts and backgrounds from
 * numeric codes. Two getters cache their results back into fields: getAge stores the age, and
 * getPhoneNum stores the parsed number and country code. Many alias getters return the same field
 * under other names. Identity rests on the uid alone, and current-user checks and refreshes go
 * through MeowApp and UserProfileManager.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.BirthdayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.MathUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.Equatable;
import com.vikko.im.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主播个人资料
 */
public class AnchorProfile implements Serializable, Equatable {
    /**
     * Fixed, so profiles serialized by one build can still be read by another build with the same
     * class shape.
     */
    private static final long serialVersionUID = 1619429976073218974L;

    /**
     * 手机号验证状态 0-未验证；1-已验证
     */
    private int phoneStatus;

    /**
     * 性别（1-男,2-女）
     */
    private int gender;

    /**
     * 等级权限 等级或认证
     */
    @SerializedName(value = "lvId")
    private String levelSecurity;

    /**
     * 游戏方式
     */
    private int showPlay;

    /**
     * 游戏时间
     */
    private String showPlayTime;

    /**
     * 国家代码
     */
    private String countryCode;

    /**
     * 国家名称
     */
    private String countryName;

    /**
     * 用户Uid
     */
    private String uId;

    /**
     * 头像URL
     */
    private String headImg;

    /**
     * 昵称
     */
    private String nickName;
    /**
     * key
     */
    private String keys;
    /**
     * 位置
     */
    private String location;
    /**
     * 手机号（不含国家代码）
     */
    private String phoneNum;

    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 等级
     */
    private int lvNum;
    /**
     * 价格
     */
    private String price;
    /**
     * 价格单位
     */
    private String priceUnit;
    /**
     * 新价格单位
     */
    private String newPriceUnit;
    /**
     * 匹配价格
     */
    private String matchPrice;
    /**
     * 匹配比率
     */
    private String matchRatio;
    /**
     * 是否已有首次通话
     */
    private String hasFirstCall;

    /**
     * 首次价格
     */
    private String firstPrice;
    /**
     * 首次价格单位
     */
    private String firstPriceUnit;

    /**
     * Raw verification code. Only 1 counts as verified in isIdentityVerified, which getHostStatus
     * and isCallEnabled both rely on. setIdentityVerified writes 1 or 0, while setIdentityStatus
     * stores any code as given.
     */
    private int identityStatus;

    /**
     * 主播评分
     */
    private String score;

    /**
     * When non-empty, it replaces the uid in getDisplayId. getSocoNum instead returns "0.0" when
     * it is null.
     */
    private String socoNum;

    /**
     * 通话开关
     */
    private int showOnCall;

    /**
     * vip状态（1、2 为vip）
     */
    private String vipStatus;

    /**
     * 主播类型
     */
    private String anchorType;

    /**
     * vip描述
     */
    private String vipDesc;

    /**
     * 认证主播状态 1.已认证
     */
    @SerializedName(value = "auditStatus")
    private int auth_state;

    /**
     * 是否充值会员
     */
    private boolean isRechargeVip;

    /**
     * 是否充值次卡
     */
    private boolean isRechargeCard;

    /**
     * 性别配置
     */
    @SerializedName(value = "configureGender")
    private int interest = 2;

    /**
     * 商家状态
     */
    private String agencyStatus;

    /**
     * 通话次数
     */
    @SerializedName(value = "callCnt")
    private int callNum;

    /**
     * 配置游戏时间
     */
    @SerializedName(value = "pricesPerTime")
    private String oneGameMin;

    /**
     * 配置首次游戏时间
     */
    private String firstGameMin;

    /**
     * 在线状态 1.在线
     */
    @SerializedName(value = "orderStatus")
    private int live_state;

    /**
     * Read by both getVcrUrl and getShareUrl.
     */
    private String vcr_url;

    /**
     * 钻石
     */
    private int diamond;

    /**
     * 评价数
     */
    private String appraise_cnt;

    /**
     * 标签
     */
    private String[] tags;

    /**
     * 最大次数
     */
    private String maxCard = "0";

    /**
     * 最小次数
     */
    private String minCard = "0";

    /**
     * 购买次数
     */
    private int cardCount;

    /**
     * 粉丝数
     */
    private int fansCount;

    /**
     * 选中的标签
     */
    private ArrayList<String> checkedTags;
    /**
     * 关注数
     */
    private int followCount;

    /**
     * 是否绑定邀请码 1.已绑定 0.未绑定
     */
    private int bindInvitecode;

    /**
     * -1 means not yet computed, and getAge then derives the age from the birthday on first use.
     * setBirthday and setAge overwrite it directly. Gson keeps this default when the JSON has no
     * age key, because the class has a no-argument constructor.
     */
    private int age = -1;

    /**
     * 生日
     */
    private String birthday;
    /**
     * 签名
     */
    private String signature;

    private String twKey;

    /**
     * Has no setter in this class, so it only gets a value through deserialization.
     */
    private float usdRatio;

    private int number;

    private String last_time;
    /**
     * 视频数量
     */
    private int videoCount;

    /**
     * 私密视频数量
     */
    private int privateVideoCount;

    private int giftCount;

    /**
     * 价格开关 1为开
     */
    private String priceSwicth;

    /**
     * 视频单价
     */
    private String chatVideoPrice;
    /**
     * 视频比率
     */
    private String chatVideoRatio;

    /**
     * Preferred over the plain tags array by getTagNames whenever it has at least one element.
     */
    private Tag[] newTags;

    /**
     * 是否已经进行过真人认证
     */
    @SerializedName(value = "checkIdentityStatus")
    public boolean isIdentityVerified() {
        return identityStatus == 1;
    }

    /**
     * Parses price and ratio as integers and returns their product as text; for example, price
     * "30" and ratio "2" give "60". An empty or unparsable value leaves its factor at 0, so the
     * result is "0". If the price parses but the ratio does not, the price is kept but the ratio
     * stays 0.
     */
    public String getChatVideoPriceTotal() {
        int videoPrice = 0;
        int videoRatio = 0;
        if (!StringUtils.isEmpty(chatVideoPrice) && !StringUtils.isEmpty(chatVideoRatio)) {

            try {
                videoPrice = Integer.parseInt(chatVideoPrice);
                videoRatio = Integer.parseInt(chatVideoRatio);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(videoPrice * videoRatio);
    }

    /**
     * Same computation as getChatVideoPriceTotal but returns the int product, so keep the two in
     * step when changing either.
     */
    public int getChatVideoTotal() {
        int videoPrice = 0;
        int videoRatio = 0;
        if (!StringUtils.isEmpty(chatVideoPrice) && !StringUtils.isEmpty(chatVideoRatio)) {

            try {
                videoPrice = Integer.parseInt(chatVideoPrice);
                videoRatio = Integer.parseInt(chatVideoRatio);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return videoPrice * videoRatio;
    }

    /**
     * 是否是当前登录用户
     *
     * @return
     */
    public boolean isFollowed() {
        // Returns the same result as isSelf, by asking MeowApp whether this uid is the logged-in
        // user.
        return (MeowApp.getInstance().isCurrentUser(uId));
    }

    /**
     * 是否已认证
     *
     * @return
     */
    public boolean isAuthed() {
        return (auth_state == 1);
    }

    /**
     * 是否充值次卡或是vip
     *
     * @return
     */
    public boolean hasVipOrCard() {
        // Reads the isRechargeCard flag and vipStatus; the separate isRechargeVip flag is not
        // consulted.
        return isRechargeCard() || isVipActive();
    }

    public void setIdentityVerified(boolean identityStatus) {
        // Stores only 1 or 0, so any other code received earlier is replaced.
        this.identityStatus = identityStatus ? 1 : 0;
    }

    public String getAgeAndBirthday() {

        // Returns null only when getAge yields -1. Otherwise the text is the age, two spaces, and
        // the birthday as BirthdayUtils formats it.
        if (getAge() == -1) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getAge() + "  ")
                .append(BirthdayUtils.format(birthday));
        return builder.toString();
    }

    /**
     * 是否是vip
     */
    public boolean isVipActive() {
        // vipStatus is text, so both "1" and "2" count, while null or any other value does not.
        return ("1".equals(vipStatus) || "2".equals(vipStatus));
    }

    private String getFlagName() {
        // Builds the resource name shared by the string and drawable lookups; for example, country
        // name "Brazil" gives "flag_brazil". A null or empty name gives null.
        return StringUtils.isEmpty(countryName) ? null : "flag_" + countryName.toLowerCase();
    }

    public String getFirstPriceWithUnit() {
        // Plain string concatenation, so a null price or unit appears as the text "null".
        return firstPrice + firstPriceUnit;

    }

    public int getBindText() {
        // Returns a string resource id, not text; bindInvitecode 1 selects bound_str and anything
        // else selects bind_str.
        return getBindInvitecode() == 1 ? R.string.bound_str : R.string.bind_str;
    }

    public int getStatusBackground() {
        return getBindInvitecode() == 1 ? R.drawable.bg_corner_profile_status_bg0
                : R.drawable.bg_corner_profile_status_bg8;
    }

    public String getAuthStatusText() {
        // Maps the audit code to text: 0 no_passed, 1 authed, 2 passing, 3 no_commit, 4 no_video,
        // and any other code apply.
        if (auth_state == 0) {
            return ResourceUtils.getString(R.string.no_passed);
        } else if (auth_state == 1) {
            return ResourceUtils.getString(R.string.authed);
        } else if (auth_state == 2) {
            return ResourceUtils.getString(R.string.passing);
        } else if (auth_state == 3) {
            return ResourceUtils.getString(R.string.no_commit);
        } else if (auth_state == 4) {
            return ResourceUtils.getString(R.string.no_video);
        } else {
            return ResourceUtils.getString(R.string.apply);
        }
    }

    public int getAuthStatusBackground() {
        // Only codes 0 and 1 get their own backgrounds; codes 2 to 4 share the default with
        // unknown codes.
        if (auth_state == 0) {
            return R.drawable.bg_corner_profile_status_bg1;
        } else if (auth_state == 1) {
            return R.drawable.bg_corner_profile_status_bg0;
        } else {
            return R.drawable.bg_corner_profile_status_bg8;
        }
    }

    public boolean isLive() {
        return live_state == 1;
    }

    public boolean isPriceSwitchOn() {
        // Only the exact text "1" turns the switch on; null or any other value is off.
        return "1".equals(priceSwicth);
    }

    public float getUsdRatio() {
        return usdRatio;
    }

    /**
     * location 为空时使用国家名称
     *
     * @return
     */
    public String getLocation() {
        // Falls back to the localized country name, which may itself be null.
        if (StringUtils.isEmpty(location)) {
            return getCountryDisplayName();
        } else {
            return location;
        }
    }

    public String getCountryDisplayName() {
        final String flagName = getFlagName();
        String display = null;
        // Any exception while resolving or reading the flag_ string resource yields null instead
        // of propagating to the caller.
        if (!StringUtils.isBlank(flagName)) {

            try {
                display = ResourceUtils.getString(ResourceUtils.getStringId(flagName));
            } catch (Exception e) {
                display = null;
            }

        }

        return display;
    }

    public int getCountryFlagId() {
        final String flagName = getFlagName();
        int flagId = 0;
        if (!StringUtils.isBlank(flagName)) {
            // Stays 0 when there is no country name. For a name with no drawable, the value is
            // whatever ResourceUtils.getDrawableId returns.
            flagId = ResourceUtils.getDrawableId(flagName);
        }

        return flagId;
    }

    /**
     * 根据生日计算年龄
     *
     * @return
     */
    public int getAge() {
        // Computed only while age is -1, reading the birthday as yyyy-MM-dd. The result is stored
        // in age, so later calls skip DateUtils unless the stored value is -1 again.
        if (age == -1) {
            age = DateUtils.getDayDiff(birthday,
                    "yyyy-MM-dd");
        }

        // A negative difference is flipped and stored; for example, -25 is kept and returned as
        // 25.
        if (age < 0) {
            age = 0 - age;
        }
        return age;
    }

    public String getUId() {
        return uId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        // Never returns null, unlike getAvatar, getAvatarUrl and getHeaderUrl, which return the
        // raw field.
        return headImg == null ? "" : headImg;
    }

    public int getLvNum() {
        return lvNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 从 phoneNumber 中解析：')' 之后为号码，'(' 之前为国家代码
     */
    public String getPhoneNum() {
        // Parses only when phoneNumber is set and phoneNum is still empty, then caches the result
        // in phoneNum. A value given through setPhoneNum therefore suppresses parsing. Example:
        // "+44(0)7700900" gives phoneNum "7700900" and countryCode "+44".
        if (phoneNumber != null && StringUtils.isEmpty(phoneNum)) {
            // split drops trailing empty pieces, so "abc)" yields one part and the whole string is
            // used as the number. Text after a second ')' is dropped.
            String[] parts = phoneNumber.split("\\)");
            if (parts.length > 1) {
                phoneNum = parts[1];
                String[] prefix = parts[0].split("\\(");
                if (prefix.length > 0) {
                    // Overwrites any countryCode already set, as a side effect of reading the
                    // number.
                    countryCode = prefix[0];
                }
            } else {
                phoneNum = phoneNumber;
            }
        }
        return phoneNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPriceWithUnit() {
        return price + priceUnit;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getPriceValue() {
        // Any parse failure, including a null price, returns 0; for example, "12.5" gives 0 rather
        // than 12.
        try {
            return Integer.parseInt(getPrice());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getScore() {
        return score;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderName() {
        return ResourceUtils.getString(gender == 1 ? R.string.man
                : R.string.woman);
    }

    public String getSocoNum() {
        // Null becomes "0.0", while an empty string is returned as is.
        return socoNum == null ? "0.0" : socoNum;
    }

    public float getScoreRounded() {
        // A null or unparsable score counts as 0 before rounding, because the empty catch swallows
        // the exception.
        float result = 0;
        try {
            result = Float.parseFloat(score);
        } catch (Exception e) {
        }
        return (float) MathUtils.round((result), 2.0);
    }

    public int getBindInvitecode() {
        return bindInvitecode;
    }

    public String getAgencyStatus() {
        return agencyStatus;
    }

    public int getAgencyStatusValue() {
        // Unlike getPriceValue, non-numeric text is not caught here: Integer.valueOf throws
        // NumberFormatException to the caller.
        if (!StringUtils.isNullOrEmpty(agencyStatus)) {
            return Integer.valueOf(agencyStatus);
        } else {
            return 0;
        }
    }

    public int getAuthState() {
        return auth_state;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public String getVcrUrl() {
        return vcr_url;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getTwKey() {
        return twKey;
    }

    public int getCardCount() {
        return cardCount;
    }

    public Tag[] getNewTags() {
        return newTags;
    }

    public String[] getTags() {
        return tags;
    }

    public String[] getTagNames() {
        // Titles from newTags win whenever that array is non-empty. Otherwise the tags array
        // itself is returned, and null is returned when both are missing or empty.
        if (newTags != null && newTags.length > 0) {
            String[] tags = new String[newTags.length];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = newTags[i].title;
            }
            return tags;
        } else if (this.tags != null && this.tags.length > 0){
            return this.tags;
        } else {
            return null;
        }
    }

    public int getShowOnCall() {
        return showOnCall;
    }

    public String getAppraiseCnt() {
        return appraise_cnt;
    }

    public int getShowPlay() {
        return showPlay;
    }

    public String getShowPlayTime() {
        return showPlayTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getChatVideoPrice() {
        return chatVideoPrice;
    }

    public String getChatVideoRatio() {
        return chatVideoRatio;
    }

    public boolean isPhoneUnverified() {
        return phoneStatus == 0;
    }

    public int getLiveState() {
        return live_state;
    }

    public String getLevelSecurity() {
        return levelSecurity;
    }

    public String getHasFirstCall() {
        return hasFirstCall;
    }

    public String getMatchPrice() {
        return matchPrice;
    }

    public int getInterestCode() {
        return interest;
    }

    public int getInterest() {
        return interest;
    }

    public String getMatchRatio() {
        return matchRatio;
    }

    public String getMaxCard() {
        return maxCard;
    }

    public String getMinCard() {
        return minCard;
    }

    @Override
    public boolean equal(Object object) {
        // Delegates to equals, so Equatable callers get the same uid-based rule.
        return equals(object);
    }

    @Override
    public boolean equals(Object object) {
        // Two profiles are equal only when this uid is non-null and matches the other profile's
        // uid. A profile with a null uid is not equal even to itself.
        return uId != null && object instanceof AnchorProfile
                && uId.equals(((AnchorProfile) object).getUId());
    }

    public boolean isRechargeVip() {
        return isRechargeVip;
    }

    public boolean isRechargeCard() {
        return isRechargeCard;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setCardCount(int cardCount) {
        // Negative counts are clamped to 0; for example, -3 is stored as 0.
        this.cardCount = cardCount;

        if (this.cardCount < 0) {
            this.cardCount = 0;
        }
    }

    public void setNewTags(Tag[] newTags) {
        this.newTags = newTags;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setAppraiseCnt(String appraise_cnt) {
        this.appraise_cnt = appraise_cnt;
    }

    public void setVcrUrl(String vcr_url) {
        this.vcr_url = vcr_url;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public void setLiveState(int live_state) {
        this.live_state = live_state;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setFirstGameMin(String firstGameMin) {
        this.firstGameMin = firstGameMin;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setChatVideoPrice(String chatVideoPrice) {
        // Blank input is ignored and the previous price stays, so this setter cannot clear the
        // value. setChatVideoRatio, setMatchPrice and setMatchRatio follow the same rule.
        if (StringUtils.isBlank(chatVideoPrice)) {
            return;
        }
        this.chatVideoPrice = chatVideoPrice;
    }

    public void setFirstPriceUnit(String firstPriceUnit) {
        this.firstPriceUnit = firstPriceUnit;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceSwitch(String priceSwicth) {
        this.priceSwicth = priceSwicth;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setAge(int age) {
        // Overrides the cached age; passing -1 makes the next getAge compute it from the birthday
        // again.
        this.age = age;
    }

    public void setChatVideoRatio(String chatVideoRatio) {
        if (StringUtils.isBlank(chatVideoRatio)) {
            return;
        }
        this.chatVideoRatio = chatVideoRatio;
    }

    public void setAgencyStatus(String agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setAuthState(int auth_state) {
        this.auth_state = auth_state;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLvNum(int lvNum) {
        this.lvNum = lvNum;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setOneGameMin(String oneGameMin) {
        this.oneGameMin = oneGameMin;
    }

    public void setSocoNum(String socoNum) {
        this.socoNum = socoNum;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBindInvitecode(int bindInvitecode) {
        this.bindInvitecode = bindInvitecode;
    }

    public void setMatchPrice(String matchPrice) {
        if (StringUtils.isBlank(matchPrice)) {
            return;
        }
        this.matchPrice = matchPrice;
    }

    public void setNewPriceUnit(String newPriceUnit) {
        this.newPriceUnit = newPriceUnit;
    }

    public void setMatchRatio(String matchRatio) {
        if (StringUtils.isBlank(matchRatio)) {
            return;
        }
        this.matchRatio = matchRatio;
    }

    public void setMaxCard(String maxCard) {
        this.maxCard = maxCard;
    }

    public void setMinCard(String minCard) {
        this.minCard = minCard;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrivateVideoCount(int privateVideoCount) {
        this.privateVideoCount = privateVideoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setRechargeVip(boolean isRechargeVip) {
        this.isRechargeVip = isRechargeVip;
    }

    public void setRechargeCard(boolean isRechargeCard) {
        this.isRechargeCard = isRechargeCard;
    }

    /**
     * Recomputes age eagerly, so a later getAge() uses the new birthday instead of a stale cached
     * value; setAge can still override it afterwards. The birthday editor's own yyyyMMdd (set
     * here once the server took it) is read as well as yyyy-MM-dd.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
        // Example: "19900115" has no '-', so it is read as yyyyMMdd, while "1990-01-15" and a null
        // birthday use yyyy-MM-dd. The result is stored as returned, and getAge flips a negative
        // value when it is read.
        this.age = DateUtils.getDayDiff(this.birthday,
                birthday != null && !birthday.contains("-") ? "yyyyMMdd" : "yyyy-MM-dd");
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getUid() {
        return uId;
    }

    public String getUserId() {
        return uId;
    }

    public String getNickname() {
        return nickName;
    }

    public String getAvatar() {
        return headImg;
    }

    public String getAvatarUrl() {
        return headImg;
    }

    public String getHeaderUrl() {
        return headImg;
    }

    public boolean isSelf() {
        // Delegates to MeowApp's current-user check with this uid; isFollowed gives the same
        // result.
        return MeowApp.getInstance().isCurrentUser(uId);
    }

    /**
     * The user's call cards.
     */
    public int getBalance() {
        return cardCount;
    }

    public int getCoins() {
        // Another alias of cardCount, with the same value as getBalance and getCardCount.
        return cardCount;
    }

    public int getDiamonds() {
        return diamond;
    }

    public String getPriceDesc() {
        return price;
    }

    public int getCallPrice() {
        // Goes through getPriceValue, so non-numeric or null price text gives 0.
        return getPriceValue();
    }

    /**
     * 1 while a host is online (taking calls), else 0.
     */
    public int getOnlineStatus() {
        return live_state;
    }

    public void setOnlineStatus(int status) {
        this.live_state = status;
    }

    public String getCommentCount() {
        return appraise_cnt;
    }

    /**
     * The profile's shared video.
     */
    public String getShareUrl() {
        return vcr_url;
    }

    /**
     * "1" once the account is known to the server (the login gave a real uid), else "0".
     */
    public String getRegisterStatus() {
        // A blank uid and the literal "0" both count as unregistered.
        return StringUtils.isBlank(uId) || "0".equals(uId) ? "0" : "1";
    }

    /**
     * A user who has not set up a profile yet (no nickname).
     */
    public boolean isNewUser() {
        return StringUtils.isEmpty(nickName);
    }

    /**
     * The session's access token, for the logged-in user's own profile.
     */
    public String getToken() {
        // Only the current user's profile returns MeowApp's device token; any other uid gets null.
        return isSelf() ? MeowApp.getInstance().getDeviceToken() : null;
    }

    /**
     * Stars out of 5: the score is out of 10.
     */
    public float getRating() {
        // Example: a rounded score of 8.6 gives 4.3.
        return getScoreRounded() / 2;
    }

    public int getLevel() {
        return lvNum;
    }

    /**
     * The score and what it lacks of 10, for the ring chart; null without a score.
     */
    public float[] getRingData() {
        float value = getScoreRounded();
        // Zero, negative or unparsable scores return null. The second value is clamped at 0, so
        // 7.5 gives {7.5, 2.5} and 12 gives {12, 0}.
        if (value <= 0) {
            return null;
        }
        return new float[]{value, Math.max(0, 10 - value)};
    }

    /**
     * 1 for a host, else 0.
     */
    public int getHostStatus() {
        // Derived from identity verification (identityStatus 1), not from anchorType.
        return isIdentityVerified() ? 1 : 0;
    }

    public int getFollowingCount() {
        return followCount;
    }

    public String getDisplayId() {
        // Falls back to the uid when socoNum is null or empty, whereas getSocoNum gives "0.0" for
        // null.
        return StringUtils.isEmpty(socoNum) ? uId : socoNum;
    }

    public String getDescription() {
        return signature;
    }

    public int getCountryFlagRes() {
        return getCountryFlagId();
    }

    public boolean isVip() {
        return isVipActive();
    }

    /**
     * A host that is not in a call can be called by others.
     */
    public boolean isCallEnabled() {
        // True only for an identity-verified profile whose showOnCall is 0 and which is not the
        // logged-in user.
        return isIdentityVerified() && showOnCall == 0 && !isSelf();
    }

    public boolean hasRecharged() {
        return hasVipOrCard();
    }

    /**
     * Loads the profile again from the server.
     */
    public void requestUpdate() {
        // The logged-in user refreshes through refreshSelf, and other profiles refresh by uid.
        // Nothing is requested when the uid is empty.
        if (isSelf()) {
            com.brarano.app.logic.videogame.UserProfileManager.getSingleton().refreshSelf();
        } else if (!StringUtils.isEmpty(uId)) {
            com.brarano.app.logic.videogame.UserProfileManager.getSingleton().refreshProfile(uId);
        }
    }
}
