/*
 * Builds analytics events for card and VIP purchases, signup, host calls and small games, and
 * hands each one to the AnalyticsManager singleton as an event name plus a map of string
 * parameters. Purchase events share two map builders. These builders stamp the logged-in user as
 * Buyer_ID alongside the viewer, scene and item. The purchase methods pass their way argument to
 * logEvent separately from the map. A successful VIP purchase also requests payment packages and
 * refreshes the current profile before it is logged. The many short-named methods near the end
 * only forward to a report method or to toSceneName, renaming their parameters along the way.
 */
package com.brarano.app.logic.videogame;

import android.content.Context;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.PaymentManager;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class GameEventReporter {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance. It holds no state, so each report builds its own fresh map.
     */
    private static final GameEventReporter INSTANCE = new GameEventReporter();

    private GameEventReporter() {
    }

    public static GameEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Turns the scene codes "0" to "5" into readable names; for example, "2" gives
     * "Private_Video". Any other code comes back unchanged, so "9" stays "9". Null also stays
     * null, because each test calls equals on the literal, not on the argument.
     */
    public static String toSceneName(String sceneCode) {
        if ("0".equals(sceneCode)) {
            return "Call";
        }

        if ("1".equals(sceneCode)) {
            return "Send_Gift";
        }

        if ("2".equals(sceneCode)) {
            return "Private_Video";
        }

        if ("3".equals(sceneCode)) {
            return "Me_Acitviy";
        }

        if ("4".equals(sceneCode)) {
            return "Chat";
        }

        if ("5".equals(sceneCode)) {
            return "Match";
        }

        // Unknown codes are passed through as they are, so the event still carries the caller's
        // value.
        return sceneCode;
    }

    /**
     * All three card events (Buy_Card, success, failure) use the same four keys from
     * buildCardParams. The way argument travels to logEvent beside the map rather than inside it.
     */
    public void reportBuyCardSuccess(String viewerUid, String scene, String cardCode, String way) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Buy_Card_Success", way, buildCardParams(viewerUid, scene, cardCode));
    }

    public void reportBuyVip(String viewerUid, String scene, String numberOfMonth, String way) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "BuyVIP", way, buildVipParams(viewerUid, scene, numberOfMonth));
    }

    public void reportBuyVipFailed(String viewerUid, String scene, String numberOfMonth, String way) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "BuyVIP_Failed", way, buildVipParams(viewerUid, scene, numberOfMonth));
    }

    public void reportBuyVipSuccess(String viewerUid, String scene, String numberOfMonth, String way) {
        // The package request and the profile refresh are issued before logging, so both have
        // already happened even if the analytics call that follows fails.
        PaymentManager.getSingleton().requestOtherPackages();
        UserProfileManager.getSingleton().refreshCurrentProfile();
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "BuyVIP_Success", way, buildVipParams(viewerUid, scene, numberOfMonth));
    }

    /**
     * Returns a new map on each call, so a caller can add keys without touching other events.
     * Buyer_ID is the logged-in uid read at call time, and the viewer uid goes under chakanzhe_ID.
     * Null arguments are stored as null values, which HashMap allows.
     */
    public Map<String, String> buildCardParams(String viewerUid, String scene, String cardCode) {
        Map<String, String> map = new HashMap<>();
        map.put("Buyer_ID", MeowApp.getInstance().getLoginUid());
        map.put("chakanzhe_ID", viewerUid);
        map.put("Scene", scene);
        map.put("Card_Number", cardCode);
        return map;
    }

    /**
     * Same layout as buildCardParams, with the month count under Month in place of Card_Number.
     */
    public Map<String, String> buildVipParams(String viewerUid, String scene, String numberOfMonth) {
        Map<String, String> map = new HashMap<>();
        map.put("Buyer_ID", MeowApp.getInstance().getLoginUid());
        map.put("chakanzhe_ID", viewerUid);
        map.put("Scene", scene);
        map.put("Month", numberOfMonth);
        return map;
    }

    public void reportSignupClick(String fromSource) {
        // The only parameter sent is the device id, under device_Id.
        Map<String, String> map = new HashMap<>();
        map.put("device_Id", DeviceInfo.getDeviceId());
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Click_Signup", map);
    }

    public void reportSignupSuccess(String uid, String signupType) {
        // The analytics account id is set from stored prefs first, so it is already in place when
        // Signup_Success is logged.
        AnalyticsManager.getInstance().setAccountId(AppPrefs.getAccountId());
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("sign_type", signupType);
        map.put("device_Id", DeviceInfo.getDeviceId());
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Signup_Success", map);
    }

    public void reportBuyCardFailed(String viewerUid, String scene, String cardCode, String way) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Buy_Card_Failed", way, buildCardParams(viewerUid, scene, cardCode));
    }

    public void reportBuyCard(String viewerUid, String scene, String cardCode, String way) {
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Buy_Card", way, buildCardParams(viewerUid, scene, cardCode));
    }

    /**
     * 点击“呼叫主播”
     * @param context
     * @param hostUid
     */
    public void reportCallHost(Context context,String hostUid) {
        // The logged-in user is the caller and is logged as wanjia; the called host goes under
        // Host.
        Map<String, String> map=new HashMap<>();
        map.put("Host",hostUid);
        map.put("wanjia",MeowApp.getInstance().getLoginUid());
        AnalyticsManager.getInstance().logEvent(context,"Call_host",map);
    }

    public void reportHostAccepted(Context context,String wanjia,String gameId) {
        Map<String, String> map=new HashMap<>();
        map.put("gameId",gameId);
        map.put("wanjia",wanjia);
        // Roles are the reverse of reportCallHost. The logged-in uid is logged as Host, and the
        // caller's uid is passed in as wanjia.
        map.put("Host",MeowApp.getInstance().getLoginUid());
        AnalyticsManager.getInstance().logEvent(context,"Host_Accepted",map);
    }

    /**
     * 呼叫主播时读秒结束，结束呼叫
     * @param context
     * @param hostUid
     * @param gameId
     */
    public void reportWanjiaStopped(Context context,String hostUid,String gameId){
        Map<String, String> map=new HashMap<>();
        map.put("Host",hostUid);
        // The logged-in user is logged as wanjia, next to the host that was called and the game
        // id.
        map.put("wanjia",MeowApp.getInstance().getLoginUid());
        map.put("gameId",gameId);
        AnalyticsManager.getInstance().logEvent(context,"wanjia_Stoped",map);
    }

    /**
     * 启动小游戏
     * @param context
     * @param gameId
     */
    public void reportStartSmallGame(Context context,int gameId){
        Map<String, String> map=new HashMap<>();
        // The int id becomes its decimal string (7 becomes "7"), since the parameter map holds
        // only strings.
        map.put("game_Type",""+gameId );
        AnalyticsManager.getInstance().logEvent(context,"Start_Small Game",map);
    }

    /**
     * 主播主动离开
     * @param context
     * @param gameId
     */
    public void reportHostExit(Context context,String wanjia, String gameId){
        Map<String, String> map=new HashMap<>();
        // Only gameId and wanjia are sent; no Host key is added to this event.
        map.put("gameId",gameId);
        map.put("wanjia",wanjia);
        AnalyticsManager.getInstance().logEvent(context,"Host_Exit",map);
    }

    /** The scene names of scene codes, as the pages pass them. */
    public static String toSource(String sceneCode) {
        // Like the five aliases below it, this returns exactly what toSceneName returns for the
        // same code.
        return toSceneName(sceneCode);
    }

    public static String toCode(String sceneCode) {
        return toSceneName(sceneCode);
    }

    public static String fromPage(String sceneCode) {
        return toSceneName(sceneCode);
    }

    public static String getSourceName(String sceneCode) {
        return toSceneName(sceneCode);
    }

    public static String parseSource(String sceneCode) {
        return toSceneName(sceneCode);
    }

    public static String normalizeSceneType(String sceneType) {
        return toSceneName(sceneType);
    }

    public void reportCall(Context context, String hostUid) {
        // The call, accept and hang-up aliases pass their arguments unchanged. Hang-up maps to
        // reportWanjiaStopped, so it logs wanjia_Stoped.
        reportCallHost(context, hostUid);
    }

    public void reportAccept(Context context, String wanjia, String gameId) {
        reportHostAccepted(context, wanjia, gameId);
    }

    public void reportHangup(Context context, String hostUid, String gameId) {
        reportWanjiaStopped(context, hostUid, gameId);
    }

    public void reportGameStart(Context context, int gameType) {
        reportStartSmallGame(context, gameType);
    }

    public void reportRegister(String accountName) {
        // Logs Click_Signup through reportSignupClick, the same event as a signup click.
        reportSignupClick(accountName);
    }

    public void reportLogin(String uid, String signType) {
        // Logs Signup_Success and also sets the analytics account id, exactly as
        // reportSignupSuccess does.
        reportSignupSuccess(uid, signType);
    }

    /* Card purchases: the viewer, the scene, the package and its amount. */

    public void reportCardClick(String viewerUid, String scene, String name, String amount) {
        // name becomes the card code under Card_Number, and amount becomes the way argument of
        // logEvent. All three forwarders to reportBuyCard log Buy_Card.
        reportBuyCard(viewerUid, scene, name, amount);
    }

    public void reportCardSelected(String viewerUid, String scene, String name, String amount) {
        reportBuyCard(viewerUid, scene, name, amount);
    }

    public void reportPackageSelected(String viewerUid, String scene, String name, String amount) {
        reportBuyCard(viewerUid, scene, name, amount);
    }

    public void reportCardSuccess(String viewerUid, String scene, String name, String amount) {
        // Both success forwarders log Buy_Card_Success. Unlike VIP success, no package request or
        // profile refresh happens.
        reportBuyCardSuccess(viewerUid, scene, name, amount);
    }

    public void reportPaySuccess(String viewerUid, String scene, String name, String amount) {
        reportBuyCardSuccess(viewerUid, scene, name, amount);
    }

    public void reportCardFailure(String viewerUid, String scene, String name, String amount) {
        // All four failure forwarders log Buy_Card_Failed with the same argument mapping.
        reportBuyCardFailed(viewerUid, scene, name, amount);
    }

    public void reportPayFail(String viewerUid, String scene, String name, String amount) {
        reportBuyCardFailed(viewerUid, scene, name, amount);
    }

    public void reportPayFailed(String viewerUid, String scene, String name, String amount) {
        reportBuyCardFailed(viewerUid, scene, name, amount);
    }

    public void reportPayFailure(String viewerUid, String scene, String name, String amount) {
        reportBuyCardFailed(viewerUid, scene, name, amount);
    }

    /* VIP purchases: the viewer, the scene, the package and its amount. */

    public void reportVipClick(String viewerUid, String scene, String name, String amount) {
        // name goes under Month through buildVipParams, and amount becomes way. All four
        // forwarders to reportBuyVip log BuyVIP.
        reportBuyVip(viewerUid, scene, name, amount);
    }

    public void reportVipSelected(String viewerUid, String scene, String name, String amount) {
        reportBuyVip(viewerUid, scene, name, amount);
    }

    public void reportBuyClick(String viewerUid, String scene, String name, String amount) {
        reportBuyVip(viewerUid, scene, name, amount);
    }

    public void reportPurchase(String viewerUid, String scene, String name, String amount) {
        reportBuyVip(viewerUid, scene, name, amount);
    }

    public void reportVipSuccess(String viewerUid, String scene, String name, String amount) {
        // Both success forwarders also trigger the package request and profile refresh in
        // reportBuyVipSuccess.
        reportBuyVipSuccess(viewerUid, scene, name, amount);
    }

    public void reportDaysPaySuccess(String viewerUid, String scene, String name, String amount) {
        reportBuyVipSuccess(viewerUid, scene, name, amount);
    }

    public void reportVipFail(String viewerUid, String scene, String name, String amount) {
        // All three failure forwarders log BuyVIP_Failed with the same argument mapping.
        reportBuyVipFailed(viewerUid, scene, name, amount);
    }

    public void reportVipFailure(String viewerUid, String scene, String name, String amount) {
        reportBuyVipFailed(viewerUid, scene, name, amount);
    }

    public void reportDaysPayFailed(String viewerUid, String scene, String name, String amount) {
        reportBuyVipFailed(viewerUid, scene, name, amount);
    }
}
