/*
 * Serializable state message for a mini-game round between users. It carries the game type, action
 * code, points, diamonds, timer, the round's question, a finger-guess result and per-user guess
 * data. Most values sit in public fields with matching getters and setters. Per-user data arrives
 * as the JSON string gameData, is parsed into a map on first use, and is then split into the
 * logged-in user's entry and another user's entry using the login uid from MeowApp. The constants
 * give the numeric codes for game types, action types and finger-guess choices.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;

public class TruthGameState implements Serializable {

    public int fType;
    /**
     * 游戏类型
     */
    public int gT;
    /**
     * 数量
     */
    public int gCount;

    /**
     * Game type codes 0 to 5; nothing in this class checks gT against them.
     */
    public static final int E_TruthGameType_Brag = 0;
    public static final int E_TruthGameType_Truth = 1;
    public static final int E_TruthGameType_Adventure = 2;
    public static final int E_TruthGameType_Game = 3;
    /**二十一点*/
    public static final int E_TruthGameType_21Point = 4;
    /**猜拳*/
    public static final int E_TruthGameType_FingerGuess = 5;

    public int cPoint;

    /**
     * Action codes 1 to 12; the start code 0 is declared further down next to the finger-guess
     * values. None are validated here.
     */
    public static final int E_TruthGameActionType_Guess = 1;
    public static final int E_TruthGameActionType_Open = 2;
    public static final int E_TruthGameActionType_ChooseGame = 3;
    public static final int E_TruthGameActionType_ChooseQuestion = 4;
    public static final int E_TruthGameActionType_Result = 5;
    public static final int E_TruthGameActionType_AddTime = 6;
    /**
     * 打赏
     */
    public static final int E_TruthGameActionType_Gratuity = 7;
    /**
     * 展示排名
     */
    public static final int E_TruthGameActionType_ShowRank = 8;
    /**
     * 排名结果
     */
    public static final int E_TruthGameActionType_RankResult = 9;
    /**
     * 平局
     */
    public static final int E_TruthGameActionType_ResultEqual = 10;
    /**
     * 卡牌改变
     */
    public static final int E_TruthGameActionType_CardChange = 11;
    /**
     * 求礼物
     */
    public static final int E_TruthGameActionType_AskGift = 12;
    /**
     * Finger-guess choices: rock 1, scissors 2, paper 3.
     */
    public static final int E_FingerGuess_ROCK = 1;
    public static final int E_FingerGuess_SCISSORS = 2;
    public static final int E_FingerGuess_PAPER = 3;
    public static final int E_TruthGameActionType_Start = 0;

    public int getGuessPoint()
    {
        return guessPoint;
    }
    public int getcPoint() {
        return cPoint;
    }

    /**
     * Of these ids, only fid has a getter; the others are read as public fields.
     */
    public String fid;
    public String tid;
    public String gid;
    public String giftId;
    public String imageUrl;
    public String name;
    public String otherUserId;
    /**
     * 二十一点的打赏数目
     */
    public int diamond;

    public int getOldDiamond(){
        // Subtracts the gift offset from the current count, so diamond 50 with offset 20 gives 30.
        // Nothing clamps the result, so an offset above diamond yields a negative value.
        return diamond-offset;
    }

    public int acT;
    /**
     * 当前操作者的id
     */
    private String senderId;
    /**
     * 猜点
     */
    public int guessPoint;
    /**
     * 我当前的猜点视图
     */
    private int selfGuess;
    /**
     * 某人的猜点数据（公开区）
     */
    private HashMap<String, Integer[]> mapGameData;
    /**
     * 该轮谁来开
     */
    public boolean selfStart;

    /**
     * 房间id
     */
    public String room_id;
    /**
     * 动图Url
     */
    public String animationUrl;

    /**
     * 剩余时间
     */
    private int timer;
    /**
     * 送礼的偏移量
     */
    public int offset;
    /**
     * 该轮游戏的游戏id
     */
    @SerializedName("vgid")
    public int vgId;
    /**
     * 该轮游戏的题目
     */
    private QuizQuestion vgQuestion;

    /**
     * 最终排名
     */
    public int rank;
    /**
     * Private flag, reached only through isbSmallGamePlaying and setbSmallGamePlaying.
     */
    private boolean bSmallGamePlaying;

    /**
     * The public field and the isWin() method share a name; the field starts false.
     */
    public boolean isWin = false;

    /**
     * other'guess
     *
     */
    private int otherGuess;

    /**
     * 该轮是否该我开
     */
    public boolean isSelfStart()
    {
        return selfStart;
    }
    /**
     * 该轮游戏id
     */
    public int getVgId()
    {
        return vgId;
    }

    public String getSenderId() {
        return senderId;
    }
    /**
     * 游戏的题目
     */
    public QuizQuestion getVgQuestion()
    {
        return vgQuestion;
    }
    /**
     * 某人的猜点数据
     */
    public HashMap<String, Integer[]> getGameData()
    {
        // Parses at most once while the cached map is non-null. A blank or unset gameData leaves
        // it null, so the next call tries again.
        if (mapGameData == null)
        {
            if (!StringUtils.isBlank(gameData))
            {
                // The anonymous TypeToken subclass keeps the generic map type that erasure would
                // otherwise lose, so values come back as Integer arrays keyed by user id.
                mapGameData = new Gson().fromJson(gameData,new TypeToken<HashMap<String, Integer[]>>() { }.getType());
            }
        }
        return mapGameData;
    }
    public Integer[] getMyGameData() {
        HashMap<String, Integer[]> gameData = getGameData();
        if(gameData==null){
            return null;
        }
        // Returns the array stored under the logged-in uid, or null when that uid has no entry.
        if(gameData.containsKey(MeowApp.getInstance().getLoginUid())){
            return gameData.get(MeowApp.getInstance().getLoginUid());
        }else{
            return null;
        }
    }
    public Integer[] getOtherGameData() {
        HashMap<String, Integer[]> gameData = getGameData();
        if(gameData==null){
            return null;
        }
        MeowApp app = MeowApp.getInstance();
        String key = app.getLoginUid();
        // Returns the first entry whose key differs from the login uid, so keys me and u2 give
        // u2's array. HashMap order is unspecified, so with several other users the pick is
        // arbitrary. A null login uid makes the loop return nothing.
        for (String i: gameData.keySet()
                ) {
            if(key!=null && !i.equals(key)){
                return gameData.get(i);
            }
        }
        return null;
    }
    /**
     * A map set here bypasses the raw gameData string: once non-null, getGameData returns it as
     * is. Passing null makes the next read parse the string again.
     */
    public void setGameData(HashMap<String, Integer[]> gameData)
    {
        this.mapGameData = gameData;
    }
    /**
     * 游戏数据
     */
    private String gameData;
    /**
     * 我当前的选中的视图
     */
    public int getSelfGuess()
    {
        return selfGuess;
    }

    public int getTimer()
    {
        return timer;
    }
    /**
     * 二十一点赠送钻石数
     */
    public int getDiamond()
    {
        return diamond;
    }
    public int getAcT()
    {
        return acT;
    }
    /**
     * 是否赢
     */
    public boolean isWin() {
        return isWin;
    }
    /**
     * 对方的选择数据
     */
    public int getOtherGuess() {
        return otherGuess;
    }
    public int getRank() {
        return rank;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getFid() {
        return fid;
    }

    /**
     * 猜拳数据
     */
    public GuessResult fingerGuessInfo;

    public void setSelfStart(boolean selfStart) {
        this.selfStart = selfStart;
    }

    public GuessResult getFingerGuessInfo() {
        return fingerGuessInfo;
    }

    public int getgCount() {
        return gCount;
    }

    public int getfType() {
        return fType;
    }

    public int getOffset() {
        return offset;
    }

    public int getgT() {
        return gT;
    }

    public boolean isbSmallGamePlaying() {
        return bSmallGamePlaying;
    }

    public void setAcT(int acT)
    {
        this.acT = acT;
    }
    public void setcPoint(int cPoint) {
        this.cPoint = cPoint;
    }

    public void setDiamond(int diamond)
    {
        this.diamond = diamond;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
    public void setfType(int fType) {
        this.fType = fType;
    }
    public void setFingerGuessInfo(GuessResult fingerGuessInfo) {
        this.fingerGuessInfo = fingerGuessInfo;
    }

    public void setGuessPoint(int guessPoint)
    {
        this.guessPoint = guessPoint;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSelfGuess(int selfGuess)
    {
        this.selfGuess = selfGuess;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    public void setOtherGuess(int otherGuess) {
        this.otherGuess = otherGuess;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
    public void setTimer(int timer)
    {
        this.timer = timer;
    }
    public void setVgId(int vgId) {
        this.vgId = vgId;
    }
    public void setVgQuestion(QuizQuestion vgQuestion)
    {
        this.vgQuestion = vgQuestion;
    }
    public void setWin(boolean isWin) {
        this.isWin = isWin;
    }
    public void setbSmallGamePlaying(boolean bSmallGamePlaying) {
        this.bSmallGamePlaying = bSmallGamePlaying;
    }

    public void setgCount(int gCount) {
        this.gCount = gCount;
    }

    public void setgT(int gT) {
        this.gT = gT;
    }

    private static final long serialVersionUID = 6189676696741703315L;
}
