/*
 * Keeps a browsable list of profiles with a cursor, fed from paged list requests. Their responses
 * (message 134) are staged in serverGames and swapped into currentGames only when the cursor moves
 * past either end, a refresh is waiting, or no list is loaded yet. A selected game can override
 * the profile at the cursor; it is cached by uid in a 20-entry LRU so selectGameById can bring it
 * back. next and previous move the cursor, prefetch at the ends and wrap around, and resolveGameAt
 * maps slide offsets to profiles. A requesting flag allows one list request in flight and is
 * cleared when the response arrives.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.cache.LruCache;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.GetAppStatusRequest;
import com.brarano.app.net.message.DataListResponse;
import com.brarano.app.net.message.PagedListRequest;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取服务器的视频游戏列表
 */
public class GameListManager extends BaseHandler {
    public static class GameListEvent extends BaseItem {
    }

    private static GameListManager instance;

    private List<AnchorProfile> currentGames;

    private List<AnchorProfile> serverGames;

    private ArrayList<Integer> subscribedTypes = new ArrayList<>();

    private boolean requesting = false;

    private int currentIndex = 0;

    private int requestedType = -1;

    private boolean pendingRefresh = false;

    private AnchorProfile currentGame;

    private LruCache<String, AnchorProfile> gameCache;

    /**
     * The cache is created lazily with room for 20; removing before putting makes re-selecting a
     * uid store the newest profile under it.
     */
    private void cacheGame(AnchorProfile game) {
        if (game != null) {
            if (gameCache == null) {
                gameCache = new LruCache<>(20);
            }
            gameCache.remove(game.getUId());
            gameCache.put(game.getUId(), game);
        }
    }

    public static GameListManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // Only on first creation is the subscription list reset to hold message type 134, which
        // onAsynThread uses to drop every other response.
        synchronized (VideoGameCallManager.class) {
            if (instance == null) {
                instance = new GameListManager();
                if (instance.subscribedTypes == null) {
                    instance.subscribedTypes = new ArrayList<>();
                } else {
                    instance.subscribedTypes.clear();
                }
                instance.subscribedTypes.add(134);
            }
        }
        return instance;
    }

    private GameListManager() {}

    private AnchorProfile getSelectedGame() {
        return currentGame;
    }

    /**
     * 重新载入游戏
     * @return 更新了游戏
     */
    private boolean reloadGames() {
        // Either staged server data or a pending refresh forces the swap; in the refresh case with
        // nothing staged, currentGames becomes null. Any swap puts the cursor back at 0 and drops
        // the selected game.
        boolean isUpdate = false;
        List<AnchorProfile> games = takeServerGames();//返回null，表示没有更新
        if (games != null || pendingRefresh) {
            currentGames = games;
            currentIndex = 0;
            isUpdate = true;
            setSelectedGame(null);
        }
        return isUpdate;
    }

    public boolean selectGameById(String uid){
        if (!StringUtils.isEmpty(uid)) {
            if (gameCache != null) {
                AnchorProfile game = gameCache.get(uid);
                if (game != null) {
                    currentGame = game;
                    return true;
                }
            }
        }

        return false;
    }

    public List<AnchorProfile> getGames() {
        if (currentGames == null) {
            reloadGames();
        }
        return currentGames;
    }

    public AnchorProfile getCurrentGame() {
        return resolveGameAt(currentIndex);
    }

    public void requestServerGames() {
        GetAppStatusRequest request = new GetAppStatusRequest();
        RequestManager.getInstance().request(request, this);
    }

    public void refresh() {
        pendingRefresh = true;
        requestForCurrentType();
    }

    /**
     * Hands the staged list over once: a copy is returned and serverGames is nulled, so a second
     * call returns null until the next response fills it. Null therefore means no new data.
     */
    public List<AnchorProfile> takeServerGames() {
        if (serverGames != null && serverGames.size() > 0) {
            List<AnchorProfile> games = new ArrayList<>();
            games.addAll(serverGames);
            serverGames.clear();
            serverGames = null;
            return games;
        }
        return null;
    }


    public void requestForCurrentType() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        int type = profile != null ? profile.getInterestCode() : 2;
        requestGamesByType(type);
    }

    /**
     * 下一个
     */
    public void next() {
        AnchorProfile currentGame = getSelectedGame();
        // With a game selected, the first step only drops that override and leaves the cursor
        // where it is; without one the cursor advances.
        if (currentGame == null) {
            currentIndex++;
        } else {
            //删除缓存
            setSelectedGame(null);
        }

        if (currentGames != null && currentGames.size() > 0) {
            int size = currentGames.size();
            // At the last item the next list is requested ahead of time. One step past the end
            // swaps in staged data, or else wraps: with size 5 and cursor 5, (5 + 5) % 5 gives 0.
            if (currentIndex == size - 1) {
                //到达最后一个，加载更多
                requestForCurrentType();
            } else if (currentIndex > size - 1) {
                if (!reloadGames()) {
                    currentIndex = (currentIndex + size) % size;
                }
            }
        } else {
            // With no list loaded, the cursor restarts at 0 and staged data is tried, with a new
            // request if that still leaves no list.
            currentIndex = 0;//重置游标
            reloadGames();
            if (currentGames == null || currentGames.size() <= 0) {
                //没有取到列表，就重新取列表
                requestForCurrentType();
            }
        }
    }

    public void previous() {
        AnchorProfile currentGame = getSelectedGame();
        if (currentGame == null) {
            currentIndex--;
        } else {
            //删除缓存
            setSelectedGame(null);
        }

        // Reaching the first item fetches again; moving before it switches to the new list or wraps.
        if (currentIndex == 0) {
            //在第一个位置时重新取数
            requestForCurrentType();
        } else if (currentIndex < 0) {
            // Below the first item the cursor wraps: size 5 and cursor -1 give (-1 + 5) % 5 = 4,
            // unless staged data replaces the list and resets the cursor to 0.
            if (currentGames != null && currentGames.size() > 0) {
                if (!reloadGames()) {
                    int size = currentGames.size();
                    currentIndex = (currentIndex + size) % size;
                }
            } else {
                currentIndex = 0;
                reloadGames();
            }
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        // Responses whose what is not in subscribedTypes are dropped on the worker thread and
        // never reach onMainThread.
        if (subscribedTypes.contains(msg.what)) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        GameListEvent event = new GameListEvent();
        Bundle data = null;
        if (msg != null) {
            data = msg.getData();
        }
        int what = msg.what;//消息返回的类型
        int result = data != null ? data.getInt("result") : 1;
        switch (what) {
            case 134: {
                requesting = false;
                if (result == 0) {
                    //获得列表
                    DataListResponse resp = (DataListResponse) data.getSerializable("resp");
                    if (resp != null) {
                        // A successful response replaces the staged list's contents rather than
                        // appending to them; a response with null data stages an empty list, which
                        // takeServerGames treats as no update.
                        if (serverGames == null) {
                            serverGames = new ArrayList<>();
                        }
                        serverGames.clear();
                        if (resp.getData() != null) {
                            for (AnchorProfile user: resp.getData()) {
                                serverGames.add(user);
                            }
                        }
                    }
                }

                // The staged data is swapped in here only when a refresh is waiting; otherwise it
                // stays staged until next, previous or getGames needs it.
                if (pendingRefresh) {
                    //界面正在等待回复
                    reloadGames();
                    pendingRefresh = false;
                }
            } break;
        }
        // The event carries the result code as index and the message type as position; a message
        // without a bundle reports result 1.
        event.setIndex(result);
        event.setPosition(what);
        EventBus.getDefault().post(event);
    }

    /**
     * 根据列表得到指定位置的用户信息
     */
    private AnchorProfile getGameAt(int index) {
        return resolveGameAt(index);
    }

    public void setSelectedGame(AnchorProfile currentGame) {
        this.currentGame = currentGame;
        cacheGame(currentGame);
    }

    /**
     * The index is wrapped by one list length, so with size 3 index -1 maps to 2 and 4 maps to 1,
     * while -4 gives -1 and returns null. At the cursor's slot the selected game, when set, wins
     * over the list entry; with no list, only the cursor index can resolve, to the selected game.
     */
    private AnchorProfile resolveGameAt(int index) {
        AnchorProfile currentGame = null;
        if (currentGames != null && currentGames.size() > 0) {
            int size = currentGames.size();
            int i = (index + size) % size;
            if (i == this.currentIndex) {
                currentGame = getSelectedGame();
            }
            if (currentGame == null) {
                currentGame = i >= 0 && i < size ? currentGames.get(i) :  null;
            }
        } else if (index == this.currentIndex){
            currentGame = getSelectedGame();
        }

        return currentGame;
    }

    /**
     * 根据Slide的当前位置，返回需要的游戏
     * @param position 当前的位置
     * @param currentItem 当前的元素
     * @param isSelf 是否为自已
     * @return 当前位置所花你的用户
     */
    public AnchorProfile getGameForOffset(int position, int currentItem, boolean isSelf) {
        // The slide offset from the current page shifts the cursor: cursor 2, position 4 and
        // currentItem 3 resolve index 3.
        int index = currentIndex + (position - currentItem);
        return isSelf ? VideoGameCallManager.getSingleton().getCurrentUser() : getGameAt(index);
    }

    public void requestGamesByType(int type) {
        // While a request is in flight, further calls are ignored, even for a different type;
        // requestedType records the type that was actually sent.
        if (requesting) {
            return;
        }
        requestedType = type;
        requesting = true;
        PagedListRequest request = new PagedListRequest();
        request.setType(type);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * 如果当前主页的用户类型和上次请求的类型不一样，刷新列表
     */
    public void refreshIfChanged() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        // Only a known current user whose interest code differs from the last requested type
        // triggers a refresh.
        if (profile != null && profile.getInterestCode() != requestedType) {
            refresh();
        }
    }
}
