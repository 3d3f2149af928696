/*
 * Keeps a cache of user profiles (at most 30, never evicting the logged-in user) and sends
 * profile, profile-update, rich-man-flag and virtual-call requests through RequestManager with
 * this handler as callback. Responses arrive in onAsynThread, are forwarded to the main thread,
 * and onMainThread dispatches on the message type. That dispatch updates the cache, the current
 * user held by VideoGameCallManager and the rich-man flag map. Each message with data ends with a
 * ProfileEvent on the EventBus, carrying the type as position and the result code as index. A
 * first-time self refresh chains into a virtual-call status request once the profile has loaded.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brarano.app.core.MeowApp;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.BatchUserRequest;
import com.brarano.app.protocol.SocoNumResponse;
import com.brarano.app.protocol.StatusResponse;
import com.brarano.app.protocol.UserCardInfo;
import com.brarano.app.protocol.UserCardListResponse;
import com.brarano.app.protocol.UserProfileRequest2;
import com.brarano.app.net.message.UserInfoResponses.UserInfoRequest;
import com.brarano.app.net.message.UserInfoResponses.UserInfoResponse;
import com.brarano.app.net.message.VirtualCallRequest;
import com.brarano.app.net.message.VirtualCallResponse;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeStatus;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserProfileManager extends BaseHandler{
  /**
   * Created eagerly when the class loads, so getSingleton never returns null.
   */
  private static UserProfileManager instance = new UserProfileManager();
  /**
   * Created lazily on the first stored profile and capped at 30 entries. The login user's entry is
   * never chosen for eviction.
   */
  private HashMap<String, AnchorProfile> profileCache;

  private UserProfileManager(){

  }

  public static UserProfileManager getSingleton() {
    return instance;
  }

  /**
   * Returns null for an empty uid, before anything is cached, or when the uid is absent.
   */
  public AnchorProfile getCachedProfile(String uid){
    if(!StringUtils.isEmpty(uid) && profileCache != null && profileCache.containsKey(uid))
      return profileCache.get(uid);

    return null;
  }

  public AnchorProfile getCurrentProfile(){
    return getCachedProfile(MeowApp.getInstance().getLoginUid());
  }

  /**
   * Drops the login user's cached profile and also clears the current user held by
   * VideoGameCallManager.
   */
  public void clearCurrentProfile(){
    if(profileCache != null) {
      profileCache.remove(MeowApp.getInstance().getLoginUid());
    }
    VideoGameCallManager.getSingleton().clearCurrentUser();
  }

  public void refreshCurrentProfile() {
    requestProfile(MeowApp.getInstance().getLoginUid(), false);
  }

  public void refreshSelf(){
    sendVirtualCall(false);
  }

  /**
   * first=true makes a successful reply for the login user go on to request the virtual-call
   * status through refreshSelf.
   */
  public void refreshSelfFirst(){
    requestProfile(MeowApp.getInstance().getLoginUid(), true);
  }

  /**
   * Returns false when the stored location is "in", ignoring case. Otherwise it returns true
   * unless the cached login profile's country name is "in". For example, location "IN" gives
   * false, and an empty location with no cached profile gives true.
   */
  public boolean isOutOfGame() {
    //如果是印度用户，
    String countryCode=AppPrefs.getMyLocation();
    if(!TextUtils.isEmpty(countryCode)&&"in".equals(countryCode.toLowerCase()))
      return false;
    AnchorProfile profile=getCurrentProfile();
    return profile==null||TextUtils.isEmpty(profile.getCountryName())||!"in".equals(profile.getCountryName().toLowerCase());
  }

  public void refreshProfile(String uid){
    requestProfile(uid, false);
  }

  public void requestProfile(String uid){
    refreshProfile(uid);
  }

  /**
   * Loads the logged-in user's profile again.
   */
  public void refresh(){
    refreshSelf();
  }

  /**
   * Uses the same replace-then-evict rule as the profile response in onMainThread, so both paths
   * keep the cache at 30 or fewer entries.
   */
  public void cacheProfile(AnchorProfile profile){
    if(profile == null)
      return;

    if(profileCache == null)
      profileCache = new HashMap<String,AnchorProfile>();

    profileCache.remove(profile.getUId());

    // cache is full: evict one entry other than the login user
    if(profileCache.size() == 30){
      Iterator<Map.Entry<String, AnchorProfile>> it = profileCache.entrySet().iterator();
      while(it.hasNext()) {
        Map.Entry<String, AnchorProfile> entry = it.next();
        if(entry.getKey().equals(MeowApp.getInstance().getLoginUid()))
          continue;

        profileCache.remove(entry.getKey());
        // Breaking right after the removal means the iterator is never advanced once the map has
        // changed. It also removes exactly one entry.
        break;
      }
    }

    profileCache.put(profile.getUId(), profile);
  }

  /**
   * Falls back to the rank list when the profile is not in this cache, and returns null if neither
   * has it.
   */
  public AnchorProfile getProfile(String uid){
    AnchorProfile profile = getCachedProfile(uid);
    if(profile == null)
      profile = RankListManager.getSingleton().findById(uid);

    return profile;
  }

  /**
   * Returns true when no login profile is cached or its age field is nonzero.
   */
  public boolean isOffline() {
    AnchorProfile loginUser = getCurrentProfile();
    return loginUser == null || loginUser.getAge() != 0;
  }

  /**
   * Each update method sends only the fields it sets. The type 20 reply then copies the non-empty
   * ones into the cached login profile.
   */
  public void updateAvatar(String imgUrl){
    UserProfileRequest2 request = new UserProfileRequest2();
    request.setAvatar(imgUrl);
    RequestManager.getInstance().request(request,this);
  }


  public void updateNickName(String nickName){
    UserProfileRequest2 request = new UserProfileRequest2();
    request.setNickName(nickName);
    RequestManager.getInstance().request(request,this);
  }

  public void updateBirthday(String birthday, String locationName){
    UserProfileRequest2 request = new UserProfileRequest2();
    request.setBirthday(birthday);
    RequestManager.getInstance().request(request,this);
  }

  public void updateSignature(String signature){
    UserProfileRequest2 request = new UserProfileRequest2();
    // A blank signature is sent as "", which the type 20 reply still applies, so this is how a
    // signature gets cleared.
    request.setSignature(StringUtils.isBlank(signature)?"":signature);
    RequestManager.getInstance().request(request,this);
  }

  public void updateProfile(String nickName, String avatar, String gender, String birthday){
    UserProfileRequest2 request = new UserProfileRequest2();
    request.setBirthday(birthday);
    request.setAvatar(avatar);
    request.setGender(gender);
    request.setNickName(nickName);
    RequestManager.getInstance().request(request,this);
  }

  /**
   * Sends nothing, and so posts no event, unless the current user from VideoGameCallManager exists
   * and is identity-verified.
   */
  public void requestRichManFlags(String[] uids) {
    AnchorProfile loginUser = VideoGameCallManager.getSingleton().getCurrentUser();
    boolean identityAuth = loginUser != null ? loginUser.isIdentityVerified() : false;
    if (identityAuth) {
      BatchUserRequest request = new BatchUserRequest();
      request.setUids(uids);
      RequestManager.getInstance().request(request, this);
    }
  }

  /**
   * The reply arrives as type 191. Passing true also triggers VirtualCallManager.onCallTriggered
   * when that reply is handled.
   */
  public void sendVirtualCall(boolean virtualCall) {
    VirtualCallRequest request = new VirtualCallRequest();
    request.setVirtualCall(virtualCall);

    RequestManager.getInstance().request(request, this);
  }

  /**
   * Returns 3 when no flags have arrived yet, the user is unknown, or the stored value is null.
   */
  public int getRichManFlag(String userId) {
    int flag = 3;
    if (richManFlags != null && richManFlags.containsKey(userId)) {
      flag = richManFlags.get(userId) != null ? richManFlags.get(userId) : 3;
    }
    return flag;
  }

  private void requestProfile(String uid, boolean first){
    if(StringUtils.isEmpty(uid))
      return;

    UserInfoRequest request = new UserInfoRequest();
    request.setUid(uid);
    request.setFirst(first);
    // Marks whether the uid is the logged-in user.
    request.setMe(MeowApp.getInstance().isCurrentUser(uid));
    RequestManager.getInstance().request(request,this);
  }

  @Override
  public void onAsynThread(Message msg) {
    // All handling happens on the main thread, where the cache and the current user are changed.
    sendToMainThread(msg);
  }

  @Override
  public void onMainThread(Message msg) {
    // Messages without a data bundle are dropped with no event posted.
    if(msg == null ||msg.getData() == null)
      return;

    UserProfileRequest2 req = null;
    UserInfoRequest request = null;
    RechargeStatus rechargeStatus = null;

    final ProfileEvent event = new ProfileEvent();
    Bundle bundle = msg.getData();
    int result = bundle.getInt("result");
    event.setPosition(msg.what);

    switch(msg.what){
      case 81:
        Serializable reqModel = bundle.getSerializable("req");
        if(reqModel instanceof UserInfoRequest){
          request = (UserInfoRequest)reqModel;
        }
        UserInfoResponse response = null;
        Serializable respModel = bundle.getSerializable("resp");
        if(respModel instanceof UserInfoResponse){
          response = (UserInfoResponse)respModel;
        }

        // A missing or wrongly typed request or response becomes result 1, so the listener sees
        // failure and the cache stays untouched.
        if(request == null || response == null)
          result = 1;

        if(result == 0) {
          event.uid = request.getUid();

          if(profileCache == null)
            profileCache= new HashMap<String, AnchorProfile>();

          // The entry is removed before the size check, so reloading a cached uid never evicts
          // another profile.
          profileCache.remove(request.getUid());

          // cache is full: evict one entry other than the login user
          if(profileCache.size() == 30){
            Iterator<Map.Entry<String, AnchorProfile>> it = profileCache.entrySet().iterator();
            while(it.hasNext()) {
              Map.Entry<String, AnchorProfile> entry = it.next();
              if (entry.getKey().equals(MeowApp.getInstance().getLoginUid()))
                continue;

              profileCache.remove(entry.getKey());
              break;
            }
          }

          profileCache.put(request.getUid(), response.getData());

          // Only the login user's reply updates login history, the current user, the game list and
          // the card cache.
          if (request.getUid().equals(MeowApp.getInstance().getLoginUid())) {
            AnchorProfile profile = response.getData();
            AppPrefs.addLoginUserHistory(profile);

            // Phone number and country code from preferences are copied onto the profile only when
            // both are present.
            if(AppPrefs.getPhoneNum() != null && AppPrefs.getCountryCode() != null){
              profile.setPhoneNum(AppPrefs.getPhoneNum());
              profile.setCountryCode(AppPrefs.getCountryCode());
            }

            VideoGameCallManager.getSingleton().setCurrentUser(profile);

            // request Games
            VideoGameManager.getInstance().requestGames();

            VideoGameCallManager.getSingleton().clearCardsCache();

            // Only the reply to refreshSelfFirst continues to the virtual-call status request.
            if (request.isFirst() && profile != null) {
              refreshSelf();
            }
          }
        }
        break;
      case 163:
        if(result == 0){
          // This request type comes from the protocol package, which differs from the
          // UserInfoRequest used for type 81.
          com.brarano.app.protocol.UserInfoRequest socoRequest = (com.brarano.app.protocol.UserInfoRequest)bundle.getSerializable("req");
          SocoNumResponse response1 = (SocoNumResponse)bundle.getSerializable("resp");
          AnchorProfile profile = null;
          if(socoRequest != null){
            event.uid = socoRequest.getUid();

            profile = getProfile(event.uid);
          }

          // The number is written both to the profile found for the uid and to the current user,
          // so both views agree.
          if(response1 != null){
            event.socoNumber = response1.getSocoNum();
            if(profile != null){
              profile.setSocoNum(event.socoNumber);
            }
            AnchorProfile profile2 = VideoGameCallManager.getSingleton().getCurrentUser();
            if(profile2 != null){
              profile2.setSocoNum(event.socoNumber);
            }
          }
        }

        break;
      case 20:
        req = (UserProfileRequest2)bundle.getSerializable("req");
        StatusResponse response2 = (StatusResponse)bundle.getSerializable("resp");
        // On success, the echoed request fields are copied into the cached login profile. Null or
        // empty fields are skipped, except the signature, where only null is skipped.
        if(result == 0){
          AnchorProfile profile = getCurrentProfile();
          if(profile != null){
            if(req.getAvatar() != null && req.getAvatar().length() > 0){
              profile.setHeadImg(req.getAvatar());
            }

            if(req.getNickName() != null && req.getNickName().length() > 0){
              profile.setNickName(req.getNickName());
            }

            if(req.getBirthday() != null && req.getBirthday().length() > 0){
              profile.setBirthday(req.getBirthday());
            }

            if(req.getSignature() != null){
              profile.setSignature(req.getSignature());
            }

            // Only "0" or "1" are applied, so parseInt never sees any other text.
            if(req.getGender() != null && ("1".equals(req.getGender()) || "0".equals(req.getGender()))){
              profile.setGender(Integer.parseInt(req.getGender()));
            }

            VideoGameCallManager.getSingleton().refreshCurrentUser(profile);
          }
        }
        break;
      case 187:
        if (result == 0) {
          // Flags are merged into the map, so uids absent from this reply keep their earlier
          // value.
          UserCardListResponse richInfo = (UserCardListResponse)bundle.getSerializable("resp");
          if (richInfo != null && !ArrayUtils.isEmpty(richInfo.getData())) {
            if (richManFlags == null) {
              richManFlags = new HashMap<String, Integer>();
            }

            for (UserCardInfo richUser: richInfo.getData()) {
              richManFlags.put(richUser.userId, richUser.getRichManFlag());
            }
          }
        }
        break;

      case 191:
        if (result == 0) {
          Serializable response3 = bundle.getSerializable("resp");
          if (response3 != null && response3 instanceof VirtualCallResponse) {
            rechargeStatus = ((VirtualCallResponse) response3).getData();
            // The status is handed on even when it is null. The profile's recharge flags change
            // only when a status is present.
            VideoGameCallManager.getSingleton().setRechargeStatus(rechargeStatus);
            if (rechargeStatus != null) {
              AnchorProfile anchorProfile = getCurrentProfile();
              if (anchorProfile != null) {
                anchorProfile.setRechargeVip(rechargeStatus.isRechargeVip());
                anchorProfile.setRechargeCard(rechargeStatus.isRechargeCard());
              }
            }
          }
        }

        // This check runs whatever the result code, so a failed reply to a virtual-call request
        // passes a null status.
        Serializable request2 = bundle.getSerializable("req");
        if (request2 != null && request2 instanceof VirtualCallRequest
            && ((VirtualCallRequest) request2).isVirtualCall()) {
          VirtualCallManager.getInstance().onCallTriggered(rechargeStatus);
        }

        break;

      // Also posts a RefreshEvent; the ProfileEvent below still follows.
      case 20001:
        EventBus.getDefault().post(new RefreshEvent());
        break;
    }

    // Every message with data posts exactly one ProfileEvent, whatever its type.
    event.setIndex(result);
    EventBus.getDefault().post(event);
  }

  /**
   * uid is filled for types 81 and 163 and socoNumber for type 163; otherwise both stay null.
   */
  public static class ProfileEvent extends BaseItem {
    public String uid;
    public String socoNumber;
  }

  public static class RefreshEvent {
  }

  /**
   * Created lazily by the type 187 reply and read by getRichManFlag, so it stays null until a flag
   * reply arrives.
   */
  private HashMap<String, Integer> richManFlags;
}
