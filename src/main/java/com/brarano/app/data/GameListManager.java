/*
 * Keeps a single shared list of AnchorProfile entries, refreshed from recommend-list requests and
 * trimmed by favorite requests, all sent through RequestManager with this handler as the receiver.
 * Each response arrives on a worker thread, is forwarded to the main thread, and is unpacked there
 * from the message bundle into request, response and result. handleResult then updates games and
 * BlockManager based on the message id, and posts a GameEvent carrying the result and the id.
 * Because every change to games happens on the main thread, readers of getGames should also read
 * it there.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.model.BaseItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.GetRecommendListRequest;
import com.brarano.app.protocol.GetRecommendListResponse;
import com.brarano.app.protocol.GetVideoInfoRequest;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class GameListManager extends BaseHandler
{
    
    /**
     * Cleared and refilled on each successful list response and trimmed on favorite responses;
     * getGames hands out this same list, so callers see those changes.
     */
    private ArrayList<AnchorProfile> games = new ArrayList<AnchorProfile>();
    
    private static final GameListManager instance = new GameListManager();
    
    private GameListManager()
    {
    }
    
    public static GameListManager getInstance()
    {
        return instance;
    }
    
    /**
     * The reply is handled under message id 193, where the request is cast back to
     * GetRecommendListRequest.
     */
    public void requestGameList()
    {
        
        GetRecommendListRequest request = new GetRecommendListRequest();
        RequestManager.getInstance().request(request, this);
        
    }
    
    public ArrayList<AnchorProfile> getGames()
    {
        
        return this.games;
    }
    
    @Override
    public void onAsynThread(Message msg)
    {
        
        // Forwarding keeps all updates to games and all event posts on the main thread.
        this.sendToMainThread(msg);
        
    }
    
    private void handleResult(int messageId, int msgResult, Object req, Object resp, Bundle bundle)
    {
        GameEvent evt = new GameEvent();
        
        // 请求失败或缺少数据时事件结果为 1
        int eventResult = 1;
        
        switch (messageId)
        {
            
            case 193:
                
                if (0 != msgResult || null == req || null == resp)
                {
                    
                    break;
                }
                
                GetRecommendListRequest reclistReq = (GetRecommendListRequest)req;
                
                GetRecommendListResponse reclistResp = (GetRecommendListResponse)resp;
                
                if (null != reclistResp)
                {
                    if (null == this.games)
                    {
                        
                        this.games = new ArrayList<AnchorProfile>();
                    }
                    
                    // The list is cleared before refilling so it mirrors only the latest response;
                    // a null data array leaves it empty.
                    this.games.clear();
                    
                    if (null != reclistResp.getData())
                    {
                        for (int i = 0; i < reclistResp.getData().length; i++)
                        {
                            
                            this.games.add(reclistResp.getData()[i]);
                        }
                    }
                }
                
                // Runs only on success, because failures break out of the switch above; the
                // refreshed profiles are passed to BlockManager with the flag 1.
                BlockManager.getSingleton().addUsers(this.games, 1);
                
                eventResult = msgResult;
                
                break;
            case 194:
                
                if (0 != msgResult || null == req || null == resp)
                {
                    
                    break;
                }
                
                BlockManager.getSingleton().setChanged(true);
                
                GetVideoInfoRequest fRequest = (GetVideoInfoRequest)req;
                
                // removeFavorite sends typeId "0": the list is then requested again and the chat
                // session for that uid is removed. Any other typeId, such as the "1" sent by
                // addFavorite, removes only the first local profile with that uid, both from games
                // and from BlockManager.
                if ("0".equals(fRequest.getTypeId()))
                {
                    
                    this.requestGameList();
                    
                    // 移除对应用户的聊天会话
                    
                    ChatSession chatSession = new ChatSession();
                    chatSession.setUserId(fRequest.getTid());
                    ChatListManager.getInstance().removeItem(chatSession);
                }
                else
                {
                    
                    if (null != this.games && this.games.size() > 0)
                    {
                        
                        String uid = fRequest.getTid();
                        
                        ArrayList<AnchorProfile> removeList = new ArrayList<AnchorProfile>();
                        
                        for (AnchorProfile ap : this.games)
                        {
                            
                            if (uid.equals(ap.getUId()))
                            {
                                
                                removeList.add(ap);
                                
                                BlockManager.getSingleton().removeUserIfFrom(ap, 1);
                                
                                // The break stops the loop at the first match; removal happens
                                // after the loop through removeAll, so games is not changed while
                                // it is being iterated.
                                break;
                            }
                        }
                        
                        if (removeList.size() > 0)
                        {
                            
                            this.games.removeAll(removeList);
                        }
                    }
                    
                }
                
                eventResult = msgResult;
                
                break;
            default:
                
                eventResult = msgResult;
                
                break;
        }
        
        // Subscribers read the result from index and the message id from position; 0 means
        // success.
        evt.setIndex(eventResult);
        evt.setPosition(messageId);
        EventBus.getDefault().post(evt);
        
    }
    
    @Override
    public void onMainThread(Message msg)
    {
        
        int what = msg.what;
        
        Object req = null;
        Object resp = null;
        // result stays 1 when there is no bundle; with a bundle, getInt gives 0 when the "result"
        // key is absent.
        int result = 1;
        if (null != msg.getData())
        {
            
            req = msg.getData().getSerializable("req");
            
            resp = msg.getData().getSerializable("resp");
            
            result = msg.getData().getInt("result");
        }
        
        this.handleResult(what, result, req, resp, msg.getData());
    }
    
    public void addFavorite(String uid)
    {
        
        // An empty uid or "0" is ignored and no request is sent.
        if (!StringUtils.isEmpty(uid) && !"0".equals(uid))
        {
            
            GetVideoInfoRequest fRequest = new GetVideoInfoRequest();
            
            fRequest.setTid(uid);
            
            fRequest.setTypeId("1");
            
            RequestManager.getInstance().request(fRequest, this);
        }
    }
    
    public void removeFavorite(String uid)
    {
        
        if (!StringUtils.isEmpty(uid) && !"0".equals(uid))
        {
            
            GetVideoInfoRequest fRequest = new GetVideoInfoRequest();
            
            fRequest.setTid(uid);
            
            fRequest.setTypeId("0");
            
            RequestManager.getInstance().request(fRequest, this);
        }
    }
    
    public static class GameEvent extends BaseItem
    {
        
    }
}
