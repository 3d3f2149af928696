/*
 * Carries a RechargeStatusDetail and a list of message strings, and turns them into a queue of
 * ChatMessage2 handed out one at a time. initMsgDatas must run after parsing. getMsgData then
 * keeps returning the current message until it is marked sent, and resetMsgData drops it.
 */
package com.brarano.app.net.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.logic.videogame.model.RechargeStatusDetail;
import com.brarano.app.protocol.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MsgDataResponse extends BaseResponse{

    private static final long serialVersionUID = 4182689524251800746L;

    @SerializedName("data")
    private RechargeStatusDetail data;
    @SerializedName("list")
    private List<String> msgStrList;
    @Expose
    private List<ChatMessage2> msgDataList;
    @Expose
    private ChatMessage2 currentData;

    public RechargeStatusDetail getData(){
        return data;
    }
    public ChatMessage2 getMsgData(){
        // With queued strings a and b, calls return a until a.isSended, then b, then null once b
        // is sent and the queue is empty.
        if(currentData!=null && !currentData.isSended){
            return currentData;
        }
        if(msgDataList!=null && msgDataList.size()>0){
            // The queue shrinks as messages are taken, so each entry is handed out as current only
            // once.
            currentData = msgDataList.remove(0);
            return currentData;
        }
        return null;
    }
    public List<String> getMsgStrList(){
        return msgStrList;
    }

    public void initMsgDatas(){
        // Skipped when data is null or the list is empty, leaving no queue, so getMsgData returns
        // null.
        if(msgStrList!=null && msgStrList.size()>0 && data!=null){
            msgDataList = new ArrayList<ChatMessage2>();
            for (String p:msgStrList){
                msgDataList.add(new ChatMessage2(p,data.getUserId(),data.getNickName(),data.getHeadImg()));
            }
        }
    }

    public void resetMsgData(){
        currentData = null;
    }
}
