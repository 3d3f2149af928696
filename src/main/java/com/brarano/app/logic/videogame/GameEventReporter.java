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
    private static final GameEventReporter INSTANCE = new GameEventReporter();

    private GameEventReporter() {
    }

    public static GameEventReporter getInstance() {
        return INSTANCE;
    }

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

        return sceneCode;
    }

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
        PaymentManager.getSingleton().requestOtherPackages();
        UserProfileManager.getSingleton().refreshCurrentProfile();
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "BuyVIP_Success", way, buildVipParams(viewerUid, scene, numberOfMonth));
    }

    public Map<String, String> buildCardParams(String viewerUid, String scene, String cardCode) {
        Map<String, String> map = new HashMap<>();
        map.put("Buyer_ID", MeowApp.getInstance().getLoginUid());
        map.put("chakanzhe_ID", viewerUid);
        map.put("Scene", scene);
        map.put("Card_Number", cardCode);
        return map;
    }

    public Map<String, String> buildVipParams(String viewerUid, String scene, String numberOfMonth) {
        Map<String, String> map = new HashMap<>();
        map.put("Buyer_ID", MeowApp.getInstance().getLoginUid());
        map.put("chakanzhe_ID", viewerUid);
        map.put("Scene", scene);
        map.put("Month", numberOfMonth);
        return map;
    }

    public void reportSignupClick(String fromSource) {
        Map<String, String> map = new HashMap<>();
        map.put("device_Id", DeviceInfo.getDeviceId());
        AnalyticsManager.getInstance().logEvent(MeowApp.getInstance(), "Click_Signup", map);
    }

    public void reportSignupSuccess(String uid, String signupType) {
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
        Map<String, String> map=new HashMap<>();
        map.put("Host",hostUid);
        map.put("wanjia",MeowApp.getInstance().getLoginUid());
        AnalyticsManager.getInstance().logEvent(context,"Call_host",map);
    }

    public void reportHostAccepted(Context context,String wanjia,String gameId) {
        Map<String, String> map=new HashMap<>();
        map.put("gameId",gameId);
        map.put("wanjia",wanjia);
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
        map.put("gameId",gameId);
        map.put("wanjia",wanjia);
        AnalyticsManager.getInstance().logEvent(context,"Host_Exit",map);
    }
}
