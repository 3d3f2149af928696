/*
 * Turns string page ids and string arguments into Android activity launches, and keeps a record of
 * live activities. Most open methods build a PageParams with a page id and a HashMap of String
 * arguments and pass it to dispatchPage. dispatchPage handles a few ids itself (back, dialer,
 * store, system share, wallet); for the rest it looks the id up in the table that registerPages
 * fills lazily and starts that activity from the current activity. The current activity lives on
 * the singleton from getInstance and must be set through setCurrentActivity before any launch can
 * happen. A static stack of weak activity references, filled by pushActivity, backs quitMatch,
 * removeFromStack and finishAllActivities. getPageTitle and the track methods map activity classes
 * to analytics titles, and shareLinkCard and shareDrawable hand content to the share managers.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.chatparty.io.ui.SplashActivity;
import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.data.SessionHelper;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.message.RawMessage;
import com.brarano.app.message.UMessage;
import com.brarano.app.protocol.PageParams;
import com.brarano.app.share.ShareManager;
import com.brarano.app.share.ShareManager2;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.ui.videogame.AboutActivity;
import com.brarano.app.ui.videogame.ApplyMasterActivity;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;
import com.brarano.app.ui.videogame.DailyEarnActivity;
import com.brarano.app.ui.videogame.FriendListActivity;
import com.brarano.app.ui.videogame.GameCallingActivity;
import com.brarano.app.ui.videogame.MyFollowsActivity;
import com.brarano.app.ui.videogame.PerfectInfoActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.brarano.app.ui.videogame.ShotVideoActivity;
import com.brarano.app.ui.videogame.UMediaPreviewActivity;
import com.brarano.app.ui.videogame.VGFeedVideoActivity;
import com.brarano.app.ui.videogame.VideoCardDetailActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoCardRecordListActivity;
import com.brarano.app.ui.videogame.VideoDiamondDetailActivity;
import com.brarano.app.ui.videogame.VideoDiamondListActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileLevelActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.brarano.app.ui.videogame.VideoWithdrawActivity;
import com.brarano.app.ui.videogame.WndVideoGameResult;
import com.brarano.app.util.NameValidator;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class PageRouter {

    /**
     * Activity that dispatchPage launches from and finishes. Every launch in dispatchPage goes
     * through it, and while it is null no registered page is started.
     */
    private Activity currentActivity;

    private PageRouter() {}

    /**
     * Stores the given activity as the launch origin; passing null clears it.
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Compares by reference rather than equals, and answers false when either side is null, so two
     * nulls do not count as a match.
     */
    public boolean isCurrentActivity(Activity activity){
        if(currentActivity!=null && activity!=null){
            return currentActivity==activity;
        }else{
            return false;
        }
    }

    /**
     * Analytics titles keyed by activity class. getPageTitle fills it on its first call while the
     * map is still empty; a class absent from it has no title.
     */
    static HashMap<Class<?>, String> titleByClass
            = new HashMap<Class<?>, String>();

    private static void clearClassHistory(Class<?> cls){
    }
    // Launcher Router

    public static void openAbout() {
        // Each open method below only fills a PageParams and calls dispatchPage. The page id must
        // be a key that registerPages maps or a special id that dispatchPage handles; otherwise
        // nothing is launched.
        PageParams p = new PageParams();
        p.page_id = "about";
        dispatchPage(p);
    }

    public static void openLocalFriendSearch() {
        PageParams p = new PageParams();
        p.page_id = "search_local_friend";
        dispatchPage(p);
    }

    public static void openFindFriend() {
        PageParams p = new PageParams();
        p.page_id = "find_friend";
        dispatchPage(p);
    }

    /**
     * A non-empty requestCode adds request_code, which makes dispatchPage use
     * startActivityForResult, and also sets isPrivateVideo to "1". With a null or empty
     * requestCode the page is started plainly, which is what openUserAlbum relies on.
     */
    public static void openAlbum(String accountId,String albumType,String requestCode){
        PageParams p = new PageParams();
        p.page_id = "album";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("uid",accountId);
        hm.put("albumType",albumType);
        if(StringUtils.isNotEmpty(requestCode)){
            hm.put("request_code",requestCode);
            hm.put("isPrivateVideo", "1");
        }
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * The share argument is sent as the uid, with albumType fixed to "1". The page is opened for a
     * result only when requestCode is non-empty.
     */
    public static void openAlbumForResult(String share, String requestCode){
        openAlbum(share, "1",requestCode);
    }

    public static void openAuthApproved() {
        PageParams p = new PageParams();
        p.page_id = "auth_approved";
        dispatchPage(p);
    }

    public static void openAuthHost() {
        PageParams p = new PageParams();
        p.page_id = "auth_host";
        dispatchPage(p);
    }

    /**
     * Same auth_host page as openAuthHost, plus an isLogin extra of "1" that the plain variant
     * never sends.
     */
    public static void openAuthHostLogin() {
        PageParams p = new PageParams();
        p.page_id = "auth_host";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("isLogin", "1");
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * The tab index travels as a decimal string, for example 2 becomes "2", because every
     * PageParams argument is a String.
     */
    public static void openCallHistory(int currentItem){
        PageParams p = new PageParams();
        p.page_id = "call_history";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("index",currentItem+"");
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Only type is sent. Compare openScanCallChat, which fixes type to "scan" and sends the user
     * under "uid".
     */
    public static void openCallChatByType(String courtType){
        PageParams p = new PageParams();
        p.page_id = "call_chat";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("type",courtType);
        p.arguments = hm;
        dispatchPage(p);
    }
    /**
     * The session is serialized with Gson under the key "user". A null session puts a null value,
     * which dispatchPage then copies into the extras as a null String.
     */
    public static void openChatWithUser(ChatSession session){
        String json = session!=null ? new Gson().toJson(session, ChatSession.class):null;
        PageParams p = new PageParams();
        p.page_id = "chat";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("user",json);
        p.arguments = hm;
        dispatchPage(p);
    }
    public static void openContributionList(int type) {
        PageParams p = new PageParams();
        p.page_id = "contribution_list";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("rank_type",type+"");
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Delegates with callFromType 0, so the user id is sent under "user_id", not "uid".
     */
    public static void openCallChatByUser(String type,String user_id){
        openCallChatFrom(type, user_id,0);
    }

    /**
     * Delegates to openScanCallChat with 0, which yields type "scan", the uid and callFromType
     * "0".
     */
    public static void openCallChatDefault(String user_id){
        openScanCallChat(user_id, 0);
    }

    /**
     * isFormScan is sent as callFromType in decimal, so 1 becomes "1".
     */
    public static void openScanCallChat(String user_id,int isFormScan){
        PageParams p = new PageParams();
        p.page_id = "call_chat";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("type","scan");
        hm.put("uid",user_id);
        hm.put("callFromType",""+isFormScan);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Identical in effect to openCallChatDefault.
     */
    public static void openCallChatForUser(String uid){
        openScanCallChat(uid,0);
    }

    public static void openCallChatFrom(String type,String user_id,int callFromType){
        PageParams p = new PageParams();
        p.page_id = "call_chat";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("type", type);
        hm.put("user_id", user_id);
        hm.put("callFromType", "" + callFromType);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * recovery is sent as a decimal string alongside type; no user id is added.
     */
    public static void openCallChatForPage(String type,int recovery){
        PageParams p = new PageParams();
        p.page_id = "call_chat";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("type",type);
        hm.put("recovery",""+recovery);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * A null or empty fromUserId is sent as "", so the forUserId key is always present. sceneType
     * is passed through as given.
     */
    public static void openCardBuy(String fromUserId,String sceneType){
        PageParams p = new PageParams();
        p.page_id = "card_buy";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("forUserId", StringUtils.isEmpty(fromUserId)? "":fromUserId);
        hm.put("sceneType", sceneType);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * The transaction id is sent under history_id; openDiamondDetail does the same for the diamond
     * page.
     */
    public static void openCardDetail(String transactionId){
        PageParams p = new PageParams();
        p.page_id = "card_detail";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("history_id",transactionId);
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openCardTransaction(){
        PageParams p = new PageParams();
        p.page_id = "card_transaction";
        dispatchPage(p);
    }

    /**
     * dispatchPage pulls out the fixed request_code "10001" and turns it into the request code for
     * startActivityForResult. No other arguments remain, so the intent carries no extras.
     */
    public static void openCountryCode(){
        PageParams p = new PageParams();
        p.page_id = "country_code";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("request_code","10001");
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openDiamondDetail(String transactionId){
        PageParams p = new PageParams();
        p.page_id = "diamond_detail";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("history_id",transactionId);
        p.arguments = hm;
        dispatchPage(p);
    }


    public static void openDiamondTransaction(){
        PageParams p = new PageParams();
        p.page_id = "diamond_transaction";
        dispatchPage(p);
    }

    public static void openFeedVideo(int index){
        PageParams p = new PageParams();
        p.page_id = "feed_video";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("index",index+"");
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openFindPassword(){
        PageParams p = new PageParams();
        p.page_id = "find_pwd";
        dispatchPage(p);
    }

    public static void openFindPwdByEmail(){
        PageParams p = new PageParams();
        p.page_id = "find_pwd_by_email";
        dispatchPage(p);
    }

    /**
     * Opens the wallet url on the web page, whatever type is. dispatchPage also routes the
     * diamond_account id here.
     */
    public static void openDefaultWeb(int type) {
        openWeb(ApiUrls.WALLET_PAGE_URL);
    }


    public static void openFriendsList(String params){
        PageParams p = new PageParams();
        p.page_id = "friends_list";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("type", params);
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openGiftReceived(String uid){
        PageParams p = new PageParams();
        p.page_id = "gift_recv";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("uid", uid);
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openLanguage(){
        PageParams p = new PageParams();
        p.page_id = "language";
        dispatchPage(p);
    }

    /**
     * Picks google_login when notifications are enabled or the VIP flag is on, and login
     * otherwise. Both ids make dispatchPage clear the session first and finish the current
     * activity after the launch.
     */
    public static void openLoginPage(){
        PageParams p = new PageParams();
        if(AppUtils.isNotificationEnabled()){
            p.page_id = "google_login";
        }else if(MeowApp.getInstance().isVipEnabled()){
            p.page_id = "google_login";
        }else {
            p.page_id = "login";
        }
        dispatchPage(p);
    }

    public static void openMainMatches(){
        PageParams p = new PageParams();
        p.page_id = "main_matchs";
        dispatchPage(p);
    }

    /**
     * No index argument is sent. dispatchPage gives tab the CLEAR_TOP flag and finishes the
     * caller.
     */
    public static void openMainTab(){
        PageParams p = new PageParams();
        p.page_id = "tab";
        dispatchPage(p);
    }

    /**
     * The main tabs, showing the tab of the given index ("0" discover, "2" messages, "3" me)
     * when it is set.
     */
    public static void openMainTab(String index){
        // A null or empty index leaves arguments null, which dispatchPage treats the same as no
        // arguments.
        PageParams p = new PageParams();
        p.page_id = "tab";
        if (!StringUtils.isEmpty(index)) {
            HashMap<String,String> hm = new HashMap<String, String>();
            hm.put("index", index);
            p.arguments = hm;
        }
        dispatchPage(p);
    }

    /**
     * Keeps only messages of type 2 or 4 that carry media and converts each to a MediaItem.
     * itemIndex counts positions in the unfiltered list, so selectedIndex is remapped into the
     * filtered one. For example, types 1, 2, 4 with itemIndex 2 give two items and selectedIndex
     * 1. If itemIndex points at a message without media, selectedIndex stays 0.
     */
    public static void openMediaPreview(int itemIndex,List<UMessage> filterMessageList){
        int selectedIndex = 0;
        List<RawMessage.MediaItem> list =null;
        if(filterMessageList!=null && filterMessageList.size()>0){
            list = new ArrayList<RawMessage.MediaItem>();
            int index = 0;
            for(UMessage m:filterMessageList){
                UMessage.Media media = m.getMsgType() == 2? m.getMedia():(m.getMsgType()==4?m.getMedia():null);
                if(media!=null){
                    list.add(RawMessage.MediaItem.createFromUMedia(media));
                    if(itemIndex ==index){
                        selectedIndex = list.size() -1;
                    }

                }
                index++;
            }
        }
        PageParams p = new PageParams();
        p.page_id = "media_preview";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("m_index",selectedIndex+"");
        // A null or empty input leaves list null, which Gson writes as the string "null".
        hm.put("m_list",new Gson().toJson(list));
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * request_code causes a result launch. min_time is fixed at "5000", and video_type is "1" for
     * video and "2" otherwise.
     */
    public static void openMediaRecorder(int requestCode,boolean isVideo){
        PageParams p = new PageParams();
        p.page_id = "media_recorder";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("request_code",requestCode+"");
        hm.put("min_time","5000");
        hm.put("video_type",isVideo ? "1":"2");
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openModifyVideoProfile(String type){
        PageParams p = new PageParams();
        p.page_id = "modify_video_profile";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("type",type);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * The two flags use different encodings: isLogin is "1" or "2", while isFemale is "1" or "0".
     */
    public static void openModifyVideoProfileWithFlags(String type,boolean isFemale,boolean isLogin){
        PageParams p = new PageParams();
        p.page_id = "modify_video_profile";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("type",type);
        hm.put("isLogin",(isLogin?"1":"2"));
        hm.put("isFemale",(isFemale?"1":"0"));
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Despite the name nothing is opened; a non-empty title is only reported to analytics through
     * trackPage.
     */
    public static void openPageByTitle(Context context,String pageTitle){
        if(StringUtils.isNotEmpty(pageTitle)){
            AnalyticsManager.getInstance().trackPage(context,pageTitle);
        }
    }

    /**
     * Dispatches the raw string as a page id. Any exception thrown while dispatching is caught and
     * logged under the "APP" tag and does not reach the caller.
     */
    public static void openPageById(String pageTitle){
        try{

            PageParams p = new PageParams();
            p.page_id = pageTitle;
            dispatchPage(p);

        }catch (Exception e){
            Log.e("APP",e.getMessage());
        }


    }

    /**
     * Opens nothing. It looks up the class title through getPageTitle and, when one exists,
     * reports the page start to analytics.
     */
    public static void openPageByClass(Context context,Class<?> cls){
        String pageTitle = getPageTitle(cls, context);
        if(StringUtils.isNotEmpty(pageTitle)){
            AnalyticsManager.getInstance().trackPageStart(context,pageTitle);
        }
    }


    public static void openPersonalTag() {
        PageParams p = new PageParams();
        p.page_id = "personal_tag";
        dispatchPage(p);
    }


    /**
     * String concatenation turns a null user_id into the text "null". registerPages routes the
     * profile id to CallChatActivity.
     */
    public static void openProfile(String user_id){
        PageParams p = new PageParams();
        p.page_id = "profile";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("uid",""+user_id);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * The argument names and keys differ: callCourtID goes under "type" and courtType under
     * "content".
     */
    public static void openReportPage(String user_id,String from,String callCourtID,String courtType){
        PageParams p = new PageParams();
        p.page_id = "report";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("user_id",user_id);
        hm.put("from",from);
        hm.put("type",callCourtID);
        hm.put("content",courtType);
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openSetUserInfo(){
        PageParams p = new PageParams();
        p.page_id = "set_userinfo";
        dispatchPage(p);
    }

    /**
     * courtID is sent as "type" and type as "group_type". group_type and msg are added only when
     * non-empty, and paid becomes showBuyWithCard "1" or "0".
     */
    public static void openShortVideo(String uid,String index,String courtID,String type,String msg,boolean paid){
        PageParams p2 = new PageParams();
        p2.page_id = "short_video";
        HashMap<String,String> hm2 = new HashMap<String, String>();
        hm2.put("uid",uid);
        hm2.put("index",index);
        hm2.put("type",courtID);
        if(!StringUtils.isEmpty(type)){
            hm2.put("group_type",type);
        }
        if(!StringUtils.isEmpty(msg)){
            hm2.put("msg", msg);
        }
        hm2.put("showBuyWithCard", paid ? "1" : "0");
        p2.arguments = hm2;
        dispatchPage(p2);
    }

    /**
     * Sends index "0" and type "1", with no group type and paid fixed to true.
     */
    public static void openShortVideoWithMessage(String uid,String msg){
        openShortVideo(uid,"0","1",null,msg,true);
    }

    /**
     * Sends type "2" and passes true for paid, so showBuyWithCard is always "1" here.
     */
    public static void openShortVideoGroup(String uid,String index,boolean paid,String type){
        openShortVideo(uid,index,"2",type,null,true);
    }

    /**
     * Same as the group variant, but with type "1" and paid passed through.
     */
    public static void  openShortVideoOfType(String uid,String index,String type,boolean paid){
        openShortVideo(uid,index,"1",type,null,paid);
    }

    /**
     * dispatchPage handles system_share itself as an ACTION_SEND text intent with this string as
     * EXTRA_TEXT; it is not a registered activity. A null value means nothing is shared.
     */
    public static void openSystemShare(String listener){
        PageParams p = new PageParams();
        p.page_id = "system_share";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("content", listener);
        p.arguments = hm;
        dispatchPage(p);
    }


    /**
     * Counterpart of openPageByClass: reports the end of the titled page to analytics and opens
     * nothing.
     */
    public static void openTitledPageByClass(Context context,Class<?> cls){
        String pageTitle = getPageTitle(cls, context);
        if(StringUtils.isNotEmpty(pageTitle)){
            AnalyticsManager.getInstance().trackPageEnd(context,pageTitle);
        }
    }

    public static void openUserAlbum(String uid){
        openAlbum(uid, "1", null);
    }

    public static void openVideoComment(String uid,String vid){
        PageParams p = new PageParams();
        p.page_id = "video_comment";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("vid", vid);
        hm.put("uid", uid);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Same forUserId rule as openCardBuy: a null or empty uid becomes "".
     */
    public static void openVipBuy(String uid,String courtID) {
        PageParams p = new PageParams();
        p.page_id = "vip_buy";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("forUserId", StringUtils.isEmpty(uid)?"":uid);
        hm.put("sceneType", courtID);
        p.arguments = hm;
        dispatchPage(p);
    }

    public static void openWeb(String buy_url){
        PageParams p = new PageParams();
        p.page_id = "web";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("url", buy_url);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * navigation is "1" to show and "0" to hide; openWeb leaves the key out entirely.
     */
    public static void openWebWithNavigation(String url,boolean isShow){
        PageParams p = new PageParams();
        p.page_id = "web";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("url", url);
        hm.put("navigation",(isShow?"1":"0"));
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Uses new_profile, which registerPages maps to UserProfileActivity, unlike the id used by
     * openProfile.
     */
    public static void openUserProfile(String uid) {
        PageParams p = new PageParams();
        p.page_id = "new_profile";
        HashMap<String,String> hm = new HashMap<String, String>();
        hm.put("uid", uid);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * Leaves match mode on this side: closes the random match pages that are still open.
     */
    public static void quitMatch() {
        // The stack is null until the first pushActivity. An entry whose activity was collected
        // yields null and fails the instanceof test, and an activity already finishing is skipped.
        // The stack entries themselves are left in place.
        if (activityStack == null) {
            return;
        }
        for (WeakReference<Activity> activityRef : activityStack) {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity instanceof RandomMatchActivity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Reports a user action to analytics under the given event name.
     */
    public static void logEvent(Context context, String event) {
        AnalyticsManager.getInstance().trackEvent(context, event);
    }

    public static void openProfileEdit() {
        PageParams p = new PageParams();
        p.page_id = "profile_edit";
        dispatchPage(p);
    }

    /**
     * Matches by class name rather than Class identity, and only checks entries whose activity is
     * still alive. It drops stack entries but does not finish the activities.
     */
    public static void removeFromStack(Class cls){
        if(activityStack !=null && activityStack.size() > 0){
            for(int index = 0; index< activityStack.size(); index++){
                WeakReference<Activity> activityRef = activityStack.get(index);
                if(activityRef !=null && activityRef.get() !=null){
                    Activity activity = activityRef.get();
                    if(activity.getClass().getName().equals(cls.getName())){
                        activityStack.remove(index);
                    }
                }
            }

        }
    }
    /**
     * Pops until the stack is empty, finishing each activity that is still alive and discarding
     * cleared references. Afterwards the stack is empty but not null, so later pushActivity calls
     * reuse it.
     */
    public static void finishAllActivities(){
        while(activityStack !=null && activityStack.size() > 0){
            WeakReference<Activity> activityRef = activityStack.pop();
            Activity activity = (activityRef!= null&& activityRef.get() !=null ) ? activityRef.get():null;
            if(activity!=null){
                activity.finish();
            }
        }
    }

    public static void openLoginWithAccount(){
        PageParams p = new PageParams();
        p.page_id = "account_login";
        dispatchPage(p);
    }

    /**
     * Same chat page as openChatWithUser, but sends only the id under "uid" instead of a
     * serialized session under "user".
     */
    public static void openChat(String user_id){
        PageParams p = new PageParams();
        p.page_id = "chat";
        HashMap<String,String> hm = new HashMap<String,String>();
        hm.put("uid", user_id);
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * A null message dispatches nothing; otherwise the whole message is serialized with Gson into
     * the msg extra.
     */
    public static void openPrivateVideoDetail(UMessage mMessage){
        if (mMessage != null) {
            PageParams p2 = new PageParams();
            p2.page_id = "chat_privateVideoDetail";
            String msg = new Gson().toJson(mMessage, UMessage.class); // 传递的详情
            HashMap<String, String> hm2 = new HashMap<String, String>();
            hm2.put("msg", msg);
            p2.arguments = hm2;
            dispatchPage(p2);
        }
    }

    /**
     * Creates the stack on first use. Entries are weak references, so an activity collected
     * without being removed leaves a cleared reference, which every stack reader here skips.
     */
    public static void pushActivity(Activity activity){
        if(activityStack==null){
            activityStack = new Stack<WeakReference<Activity>>();
        }
        activityStack.push(new WeakReference<Activity>(activity));
    }

    public static void openBlockList() {
        PageParams p = new PageParams();
        p.page_id = "block_list";
        dispatchPage(p);
    }


    /**
     * Destination of one page id: the activity class to start, and whether dispatchPage should
     * bring an existing instance forward.
     */
    private static class PageTarget {
        public Class<?> activityClass;
        /**
         * When true, dispatchPage adds FLAG_ACTIVITY_REORDER_TO_FRONT before launching, not a
         * clear-top flag.
         */
        public boolean clearTop = false;

        public PageTarget(Class<?> cls, boolean isClear) {
            activityClass = cls;
            clearTop = isClear;
        }
    }

    /**
     * Singleton created on the first getInstance call. It holds only the current activity; all
     * other state here is static.
     */
    private static PageRouter instance;
    /**
     * Weak references to the activities passed to pushActivity, most recent on top. Null until the
     * first push.
     */
    private static Stack<WeakReference<Activity>> activityStack;

    /**
     * Table from page id to target. Null until registerPages runs on the first dispatchPage call.
     */
    private static HashMap<String, PageTarget> targetsByPageId = null;
    /**
     * Reverse of targetsByPageId. Several ids share a class (MainTabActivity has four,
     * CallChatActivity two), so for those the id kept is whichever one HashMap iteration visits
     * last, and that order is not defined.
     */
    private static HashMap<Class<?>, String> pageIdByClass = null;

    public static PageRouter getInstance() {
        if (instance == null) {
            instance = new PageRouter();
        }
        return instance;
    }

    /**
     * Fills titleByClass on first use, then returns the title for the class, or null when the
     * class has none. context is cast only in the VideoUserProfileModifyActivity branch, which
     * picks a title from the activity's modifyType.
     */
    public static String getPageTitle(Class<?> activtiyClass, Context context) {
        if (titleByClass.size() == 0) {
            titleByClass.put(CallChatActivity.class, "首页");

            titleByClass.put(CallHistoryActivity.class, "呼叫历史");
            titleByClass.put(ReportActivity.class, "举报");
            titleByClass.put(VideoUserProfileActivity.class, "个人资料");
            titleByClass.put(VideoUserProfileLevelActivity.class, "等级信息");
            titleByClass.put(LanguageActivity.class, "语言设置");
            titleByClass.put(VideoExChangeCodeActivity.class, "邀请码兑换");
            titleByClass.put(VideoCardPayActivity.class, "喵喵卡列表");
            titleByClass.put(VideoWithdrawActivity.class, "提现页面");
            titleByClass.put(VideoDiamondListActivity.class, "钻石明细");
            titleByClass.put(BindPaypalActivity.class, "Paypal提现");
            titleByClass.put(WndMediaRecorder.class, "视频录制");
            titleByClass.put(ApplyMasterActivity.class, "小主认证");
            titleByClass.put(SplashActivity.class, "启动页");
            titleByClass.put(StartActivity.class, "登录注册");
            titleByClass.put(CountryCodeActivity.class, "选择国家");
            titleByClass.put(FindPasswordActivity.class, "手机号找回密码");
            titleByClass.put(FindPasswordByEmailActivity.class, "邮箱找回密码");
            titleByClass.put(WebActivity.class, "网页浏览");

            titleByClass.put(GoogleStartActivity.class, "google登录注册");
            titleByClass.put(VideoDiamondDetailActivity.class, "钻石详情");
            titleByClass.put(VideoCardDetailActivity.class, "喵喵卡详情");
            titleByClass.put(VideoCardRecordListActivity.class, "账单");
            titleByClass.put(PersonalTagActivity.class, "小主设置标签");
            titleByClass.put(VIPCenterActivity.class, "VIP中心");
            titleByClass.put(UserGiftList.class, "收到礼物列表");

            titleByClass.put(VideoListActivity.class, "上传私密视频");
            titleByClass.put(MainTabActivity.class, "喵聊小主列表");
            titleByClass.put(VideoPlayerActivity.class, "私密视频预览");
            titleByClass.put(PerfectInfoActivity.class, "完善用户资料");

            titleByClass.put(ChatActivity.class, "私聊");
            // VideoPlayerActivity was already put above. This later put replaces that value, so
            // the class maps to this title.
            titleByClass.put(VideoPlayerActivity.class, "短视频浏览");
            titleByClass.put(UserProfileActivity.class, "视频主页");
            titleByClass.put(VideoCommentActivity.class, "评论列表");
            titleByClass.put(UMediaPreviewActivity.class, "图片视频浏览器");
            titleByClass.put(FriendListActivity.class, "好友和粉丝");
        }
        if (titleByClass.containsKey(activtiyClass)) {

            if (activtiyClass.equals(VideoUserProfileModifyActivity.class)) {
                VideoUserProfileModifyActivity mv = (VideoUserProfileModifyActivity) context;
                if (mv.modifyType.equals("nickname")) {
                    return "修改昵称";
                } else if (mv.modifyType.equals("age")) {
                    return "修改年龄";

                } else if (mv.modifyType.equals("mobile_num")) {
                    return "修改手机号";

                }
            }

            return titleByClass.get(activtiyClass);
        } else {
            return null;
        }

    }

    /**
     * Sends loginType "7", with phoneNumber under accountName and authCode under password.
     */
    public static void openRegisterByAccount(String phoneNumber, String authCode){
        PageParams p = new PageParams();
        p.page_id = "register";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("accountName", phoneNumber);
        hm.put("password", authCode);
        hm.put("loginType", "7");
        p.arguments = hm;
        dispatchPage(p);
    }


    /**
     * Sends loginType "1", with phoneTyped sent as countryCode.
     */
    public static void openRegisterByPhone(String phoneTyped,String phoneNumber,String authCode) {
        PageParams p = new PageParams();
        p.page_id = "register";
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("countryCode", phoneTyped);
        hm.put("phoneNumber", phoneNumber);
        hm.put("password", authCode);
        hm.put("loginType", 1+"");
        p.arguments = hm;
        dispatchPage(p);
    }

    /**
     * A null openId or accessToken is left out of the map rather than sent as null; loginType is
     * "6".
     */
    public static void openRegisterThirdParty(String openId,String accessToken) {
        PageParams p = new PageParams();
        p.page_id = "register";

        HashMap<String, String> hm = new HashMap<String, String>();
        if(openId!=null){
            hm.put("openId",openId);
        }
        if(accessToken!=null){
            hm.put("accessToken",accessToken);
        }
        hm.put("loginType", 6+"");
        p.arguments = hm;
        dispatchPage(p);
    }


    /**
     * The body runs only while targetsByPageId is null, so the table is built once on the first
     * dispatch and stays fixed afterwards. A new page id must be added here or dispatchPage drops
     * it. The second PageTarget argument is the clearTop flag.
     */
    private static void registerPages() {
        if (targetsByPageId == null) {
            targetsByPageId = new HashMap<String, PageTarget>();

            targetsByPageId.put("video_game_result", new PageTarget(WndVideoGameResult.class, false));
            // truthGame, waitCall, main_matchs and tab all land on MainTabActivity. Only tab gets
            // CLEAR_TOP and finishes the caller in dispatchPage.
            targetsByPageId.put("truthGame", new PageTarget(MainTabActivity.class, true));
            targetsByPageId.put("waitCall", new PageTarget(MainTabActivity.class, true));
            targetsByPageId.put("truth_game_calling", new PageTarget(GameCallingActivity.class, true));
            targetsByPageId.put("register", new PageTarget(RegisterActivity.class, false));

            //视频接口
            targetsByPageId.put("card_buy", new PageTarget(VideoCardPayActivity.class, false));
            targetsByPageId.put("diamond_account", new PageTarget(VideoWithdrawActivity.class, false));
            targetsByPageId.put("diamond_transaction", new PageTarget(VideoDiamondListActivity.class, false));
            targetsByPageId.put("card_transaction", new PageTarget(VideoCardRecordListActivity.class, false));
            targetsByPageId.put("diamond_detail", new PageTarget(VideoDiamondDetailActivity.class, false));
            targetsByPageId.put("card_detail", new PageTarget(VideoCardDetailActivity.class, false));


            targetsByPageId.put("call_history", new PageTarget(CallHistoryActivity.class, false));

            targetsByPageId.put("my_diamond", new PageTarget(WndMyDiamond.class, true));


            targetsByPageId.put("profile_edit", new PageTarget(VideoUserProfileActivity.class, true));
            targetsByPageId.put("modify_video_profile", new PageTarget(VideoUserProfileModifyActivity.class, true));
            targetsByPageId.put("video_profile_level", new PageTarget(VideoUserProfileLevelActivity.class, true));
            targetsByPageId.put("auth_host", new PageTarget(ApplyMasterActivity.class, true));
            targetsByPageId.put("auth_approved", new PageTarget(ApplyMasterSuccessActivity.class, true));
            targetsByPageId.put("web", new PageTarget(WebActivity.class, true));
            targetsByPageId.put("other_setting", new PageTarget(VideoOtherSettingActivity.class, true));
            targetsByPageId.put("video_message", new PageTarget(VideoMessageActivity.class, true));
            targetsByPageId.put("video_search", new PageTarget(VideoSearchActivity.class, true));

            targetsByPageId.put("account_login", new PageTarget(LoginActivity.class, true));
            targetsByPageId.put("login", new PageTarget(StartActivity.class, true));
            targetsByPageId.put("google_login", new PageTarget(GoogleStartActivity.class, true));

            targetsByPageId.put("signup", new PageTarget(SignUpActivity.class, true));


            targetsByPageId.put("country_code", new PageTarget(CountryCodeActivity.class, true));
            targetsByPageId.put("search_contacts", new PageTarget(SearchMyContactsActivity.class, true));

            targetsByPageId.put("report", new PageTarget(ReportActivity.class, true));
            targetsByPageId.put("about", new PageTarget(AboutActivity.class, true));
            targetsByPageId.put("language", new PageTarget(LanguageActivity.class, true));
            targetsByPageId.put("media_recorder", new PageTarget(WndMediaRecorder.class, false));
            targetsByPageId.put("video_ex_code", new PageTarget(VideoExChangeCodeActivity.class, true));
            targetsByPageId.put("find_pwd", new PageTarget(FindPasswordActivity.class, true));
            targetsByPageId.put("find_pwd_by_email", new PageTarget(FindPasswordByEmailActivity.class, true));
            targetsByPageId.put("search_local_friend", new PageTarget(SearchLocalFriendActivity.class, true));
            targetsByPageId.put("bind_paypal", new PageTarget(BindPaypalActivity.class, true));
            targetsByPageId.put("personal_tag", new PageTarget(PersonalTagActivity.class, true));

            targetsByPageId.put("gift_recv", new PageTarget(UserGiftList.class, true));
            targetsByPageId.put("vip_buy", new PageTarget(VIPCenterActivity.class, true));
            targetsByPageId.put("profile", new PageTarget(CallChatActivity.class, true));
            targetsByPageId.put("main_matchs", new PageTarget(MainTabActivity.class, true));
            targetsByPageId.put("tab", new PageTarget(MainTabActivity.class, true));

            targetsByPageId.put("album", new PageTarget(VideoListActivity.class, true));
            targetsByPageId.put("call_chat", new PageTarget(CallChatActivity.class, true));
            targetsByPageId.put("short_video", new PageTarget(VideoPlayerActivity.class, true));
            targetsByPageId.put("new_profile", new PageTarget(UserProfileActivity.class, true));
            targetsByPageId.put("video_comment", new PageTarget(VideoCommentActivity.class, true));
            targetsByPageId.put( "shot_video_preview", new PageTarget(ShotVideoActivity.class, true));
            targetsByPageId.put("chat", new PageTarget(ChatActivity.class, true));
            targetsByPageId.put("media_preview", new PageTarget(UMediaPreviewActivity.class, true));


            targetsByPageId.put("set_userinfo", new PageTarget(PerfectInfoActivity.class, true));


            targetsByPageId.put("feed_video", new PageTarget(VGFeedVideoActivity.class, true));
            targetsByPageId.put("daily_earning", new PageTarget(DailyEarnActivity.class, true));
            targetsByPageId.put("chat_privateVideoDetail", new PageTarget(ChatPrivateVideoActivity.class, true));
            targetsByPageId.put("video_set_cover", new PageTarget(VideoCoverActivity.class, true));

            targetsByPageId.put("my_follower", new PageTarget(MyFollowsActivity.class, true));
            targetsByPageId.put("random_match", new PageTarget(RandomMatchActivity.class, true));
            targetsByPageId.put("block_list", new PageTarget(BlockListActivity.class, true));

            targetsByPageId.put("contribution_list", new PageTarget(ContributionListActivity.class, true));
            targetsByPageId.put("friends_list", new PageTarget(FriendListActivity.class, true));


            pageIdByClass = new HashMap<Class<?>, String>();
            // Built only after all puts, so every registered class appears as a key.
            for (String pageId : targetsByPageId.keySet()) {
                PageTarget target = targetsByPageId.get(pageId);
                pageIdByClass.put(target.activityClass, pageId);
            }
        }
    }

    /**
     * Asks ActivityManager for the single most recent task and compares its top activity's package
     * with this app's package; an empty task list gives false.
     */
    public static boolean isAppForeground(){
        ActivityManager activityManager = (ActivityManager) MeowApp.getInstance().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return !runningTaskInfos.isEmpty()
                && runningTaskInfos.get(0).topActivity.getPackageName().equals(MeowApp.getAppContext().getPackageName());
    }

    /**
     * The drawable is cast directly, so it must be a BitmapDrawable. Its bitmap and its id are
     * both handed to ShareManager.shareBitmap.
     */
    public static void shareDrawable(int drawableId,Context mContent){
        BitmapDrawable drawable = (BitmapDrawable) ResourceUtils.getDrawable(drawableId);
        ShareManager.getInstance().shareBitmap(mContent, drawable.getBitmap(), null, null, true, drawableId);
    }


    /**
     * 分享中间链接卡片
     *
     * @param pageParams
     */
    public static void shareLinkCard(PageParams pageParams, final Context mContent) {
        // arguments must be non-null. All five keys are read up front, and any missing key simply
        // yields null.
        final String link = pageParams.arguments.get("link");
        final String title = pageParams.arguments.get("title");
        final String desc = pageParams.arguments.get("desc");
        final String sourcetype = pageParams.arguments.get("sourcetype");
        String img = pageParams.arguments.get("img");
        // The download branch runs when there is an image url; the other branch shares the bundled
        // share drawable.
        if (StringUtils.isNotEmpty(img)) {
            // The download is asynchronous, so sharing happens later in onComplete. On failure
            // onFail only logs a line and nothing is shared.
            FileDownloader.getInstance().download(img, 23, new DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress, String url) {
                    ULog.logLine("onProgress" + progress);
                }

                @Override
                public void onComplete(String filePath, String url) {
                    // With no image url, nothing is shared at all.
                    if (url != null) {
                        // 这里根据是否有链接来判断是否是链接分享
                        if (StringUtils.isNotEmpty(link)) {
                            // When sourcetype matches the Facebook or Twitter tag, the share goes
                            // through the platform sharer with the remote url as the image. A null
                            // or any other sourcetype shares the downloaded file.
                            if (sourcetype != null && (sourcetype.equals(ShareManager2.facebookTag) || sourcetype.equals(ShareManager2.twitterTag))) {
                                ShareManager.getInstance().getPlatformShare().shareLink(mContent, title, desc, link, url, sourcetype);
                            } else {
                                ShareManager.getInstance().shareImageFile(mContent, filePath, title, desc, true, url);
                            }
                        } else {
                            // Without a link, the downloaded file is decoded to a bitmap; if
                            // decoding returns null, nothing is shared.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            if (bitmap != null) {
                                if (sourcetype != null && (sourcetype.equals(ShareManager2.facebookTag) || sourcetype.equals(ShareManager2.twitterTag))) {

                                    ShareManager.getInstance().getPlatformShare().shareLinkWithBitmap(mContent, title, desc, link, url, bitmap, sourcetype);
                                } else {
                                    ShareManager.getInstance().shareBitmapLink(mContent, bitmap, title, desc, link, true, url, 0);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    ULog.logLine("onFail");
                }
            });
        } else {
            // Uses the bundled with_share drawable. img is null or empty in this branch, and the
            // platform calls still receive it as their image url.
            BitmapDrawable drawable = (BitmapDrawable) ResourceUtils.getDrawable(R.drawable.with_share);
            if (StringUtils.isNotEmpty(link)) {
                if (sourcetype != null && (sourcetype.equals(ShareManager2.facebookTag) || sourcetype.equals(ShareManager2.twitterTag))) {
                    ShareManager.getInstance().getPlatformShare().shareLink(mContent, title, desc, link, img, sourcetype);
                } else {
                    // Non-platform link sharing sends desc as plain text only; title and link are
                    // not included.
                    ShareManager.getInstance().shareText(mContent, desc, true);
                }
            } else {
                if (sourcetype != null && (sourcetype.equals(ShareManager2.facebookTag) || sourcetype.equals(ShareManager2.twitterTag))) {
                    ShareManager.getInstance().getPlatformShare().shareLinkWithBitmap(mContent, title, desc, link, img, drawable.getBitmap(), sourcetype);
                } else {
                    ShareManager.getInstance().shareBitmapLink(mContent, drawable.getBitmap(), title,
                            desc, link, true, img, R.drawable.with_share);
                }
            }
        }
    }

    /**
     * Order matters: the table is built first, special ids are handled and return, login ids clear
     * the session, and waitCall gets its fixed arguments. Only then is the id looked up. An id
     * with no target, or a null current activity, returns without doing anything.
     */
    public static void dispatchPage(PageParams page) {
        if (page == null) {
            return;
        }

        registerPages();

        // back finishes the current activity without any table lookup.
        if ("back".equals(page.page_id)) {
            getInstance().getCurrentActivity().finish();
            return;
        }
        // local with a call argument opens the dialer prefilled with that number. Without it the
        // flow falls through to the table, which has no local entry, so nothing starts.
        if ("local".equals(page.page_id) && page.arguments != null) {
            if (null !=page.arguments && page.arguments.get("call") != null) {
                Uri uri = Uri.parse("tel:" + page.arguments.get("call"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getInstance().getCurrentActivity().startActivity(intent);
                return;
            }
        } else if ("appstore".equals(page.page_id)) {
            // Opens the store page for and_package. Any exception from startActivity, such as no
            // app handling market urls, is swallowed. The method returns even when no package is
            // given.
            if (page.arguments != null && page.arguments.get("and_package") != null) {
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("market://details?id=" + page.arguments.get("and_package"));
                    intent.setData(content_url);
                    getInstance().getCurrentActivity().startActivity(intent);

                } catch (Exception es) {

                }
            }
            return;
        } else if ("system_share".equals(page.page_id)) {

            // Needs a content value. Exceptions from startActivity are printed and not rethrown,
            // and the method returns in every case.
            if (page.arguments != null && page.arguments.get("content") != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, page.arguments.get("content"));
                    intent.setType("text/plain");
                    getInstance().getCurrentActivity().startActivity(intent);
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }
            return;
        } else if ("system_share_video".equals(page.page_id)) {
            // The content value is a local file path, shared as a video stream through
            // Uri.fromFile.
            if (page.arguments != null && page.arguments.get("content") != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(page.arguments.get("content"))));
                    intent.setType("video/*");
                    getInstance().getCurrentActivity().startActivity(intent);
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }
            return;
        } else if ("diamond_account".equals(page.page_id)) {
            // diamond_account is redirected to the wallet web page by openDefaultWeb, which
            // re-enters dispatchPage with the web id.
            openDefaultWeb(1);
            return;

        }

        if ("login".equals(page.page_id) || "google_login".equals(page.page_id)) {

            // The session is cleared before the login page is looked up, so it is cleared even if
            // the launch later returns early.
            SessionHelper.clearSession();

        }
        if ("waitCall".equals(page.page_id)) {
            // Any arguments the caller passed are replaced, not merged.
            page.arguments = new HashMap<String, String>();
            page.arguments.put("waite", "1");
            page.arguments.put("type", "inOrder");


        }



        Bundle extendedData = new Bundle();

        PageTarget pageTarget = targetsByPageId.get(page.page_id);
        if (pageTarget == null) {
            return;
        }

        Activity currentActivity = getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        Intent intent = new Intent();
        // clearTop adds REORDER_TO_FRONT, which brings an existing instance of the activity
        // forward instead of creating a new one.
        if (pageTarget.clearTop) {
            clearClassHistory(pageTarget.activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // setFlags overwrites the flags set earlier, so for tab the REORDER_TO_FRONT added above
        // is dropped and only CLEAR_TOP remains.
        if ("tab".equals(page.page_id)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        String reqCode = null;
        if (page.arguments != null && page.arguments.size() > 0) {
            Set<String> keys = page.arguments.keySet();
            // Two keys are control values and never become extras: intent_action sets the intent
            // action, and request_code selects a result launch. Every other key is copied as a
            // String extra. For example, openAlbum with a request code yields the extras uid,
            // albumType and isPrivateVideo plus a result launch.
            for (String key : keys) {

                if (key.equals("intent_action")) {
                    intent.setAction(page.arguments.get(key));
                } else if (key.equals("request_code")) {
                    reqCode = page.arguments.get(key);
                } else {
                    extendedData.putString(key, page.arguments.get(key));
                }
            }
        }

        // Extras are attached only when at least one remains, so a page with only request_code
        // gets none.
        if (!extendedData.isEmpty()) {
            intent.putExtras(extendedData);
        }
        intent.setClass(getInstance().getCurrentActivity(), pageTarget.activityClass);
        if (reqCode == null) {
            getInstance().getCurrentActivity().startActivity(intent);
        } else {

            // NameValidator.toRequestCode turns the string into the int request code. The result
            // is delivered to the launching activity's onActivityResult.
            int requestCode = NameValidator.toRequestCode(reqCode);
            getInstance().getCurrentActivity().startActivityForResult(intent, requestCode);
        }

        // tab, login and google_login replace their caller: the activity that launched them is
        // finished right after the start.
        if ("tab".equals(page.page_id)
                || "login".equals(page.page_id)
                || "google_login".equals(page.page_id)) {
            getInstance().getCurrentActivity().finish();
        }
    }



}
