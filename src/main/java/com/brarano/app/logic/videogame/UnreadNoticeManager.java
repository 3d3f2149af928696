package com.brarano.app.logic.videogame;

import android.os.Handler;
import android.os.Looper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.ChatEventBridge;
import com.brarano.app.data.FileCache;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.message.UMessage;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The notice channel "1": system and interaction notices (kept by ChatMessageManager per list
 * type) and the feed, the videos announced by notices that carry a resource id. The feed is kept
 * in FileCache between runs; its listener hears of every change on the main thread.
 */
public class UnreadNoticeManager extends ChatEventBridge {

    private static UnreadNoticeManager singleton;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<VideoItem> feedMessages = new ArrayList<VideoItem>();

    private boolean feedLoaded = false;

    private int unreadFeedCount = 0;

    private UnreadListener unreadListener;

    public interface UnreadListener {
        /**
         * The feed changed; count is the number of feed items not yet saved as seen.
         */
        void onMessagesUpdated(int count);
    }

    public static UnreadNoticeManager getSingleton() {
        if (singleton != null) {
            return singleton;
        }
        synchronized (UnreadNoticeManager.class) {
            if (singleton == null) {
                singleton = new UnreadNoticeManager("1", null);
            }
        }
        return singleton;
    }

    private UnreadNoticeManager(String channelId, android.util.SparseIntArray seq) {
        super(channelId, seq);
    }

    public void setUnreadListener(UnreadListener listener) {
        this.unreadListener = listener;
    }

    public synchronized List<VideoItem> getFeedMessages() {
        return feedMessages;
    }

    /**
     * Reads the saved feed of the logged-in user (once) and tells the listener.
     */
    public void loadFeedMessages() {
        synchronized (this) {
            if (!feedLoaded) {
                feedLoaded = true;
                Object saved = FileCache.getObject(3, feedFileName(), VideoItem[].class);
                if (saved instanceof VideoItem[]) {
                    for (VideoItem item : (VideoItem[]) saved) {
                        if (item != null && !contains(item.id)) {
                            feedMessages.add(item);
                        }
                    }
                }
            }
        }
        notifyFeedChanged();
    }

    /**
     * Saves the feed as seen: it is written to FileCache and the unread count starts again at 0.
     */
    public void saveFeedMessageIds() {
        VideoItem[] items;
        synchronized (this) {
            unreadFeedCount = 0;
            items = feedMessages.toArray(new VideoItem[0]);
        }
        FileCache.put(3, feedFileName(), items);
    }

    @Override
    public void release() {
        super.release();
        synchronized (this) {
            feedMessages.clear();
            feedLoaded = false;
            unreadFeedCount = 0;
        }
    }

    @Override
    protected boolean asyncIsMessageCorrect(UMessage msg) {
        return msg != null && msg.getSender() != null && !StringUtils.isEmpty(msg.getSender().userId);
    }

    @Override
    protected void newMessageReceived(int listType, List<UMessage> messages) {
        super.newMessageReceived(listType, messages);
        if (messages == null) {
            return;
        }
        boolean changed = false;
        synchronized (this) {
            for (UMessage msg : messages) {
                VideoItem item = toFeedItem(msg);
                if (item != null && !contains(item.id)) {
                    feedMessages.add(0, item);
                    unreadFeedCount++;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyFeedChanged();
        }
    }

    /**
     * The video a notice announces: the feed content when the notice carries it, else the
     * resource id, media urls and sender of the notice. Null for notices without a resource.
     */
    private static VideoItem toFeedItem(UMessage msg) {
        if (msg == null || StringUtils.isEmpty(msg.getResource_id())) {
            return null;
        }
        Gson gson = new Gson();
        if (!StringUtils.isEmpty(msg.getMessage_content_feed())) {
            try {
                VideoItem item = gson.fromJson(msg.getMessage_content_feed(), VideoItem.class);
                if (item != null) {
                    if (StringUtils.isEmpty(item.id)) {
                        item.id = msg.getResource_id();
                    }
                    return item;
                }
            } catch (Exception e) {
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", msg.getResource_id());
        json.addProperty("vid", msg.getResource_id());
        json.addProperty("type", msg.getVideo_type());
        UMessage.Media media = msg.getMedia();
        if (media != null) {
            json.addProperty("albumUrl", media.videoUrl);
            json.addProperty("thumbUrl", media.thumbnailUrl);
        }
        if (msg.getLikes() != null && msg.getLikes().matches("\\d+")) {
            json.addProperty("videoLikes", Integer.parseInt(msg.getLikes()));
        }
        JsonObject sender = new JsonObject();
        sender.addProperty("uId", msg.getSender().userId);
        sender.addProperty("nickName", msg.getSender().nickname);
        sender.addProperty("avatarUrl", msg.getSender().avatarId);
        json.add("sender", sender);
        return gson.fromJson(json, VideoItem.class);
    }

    private boolean contains(String id) {
        if (id == null) {
            return false;
        }
        Iterator<VideoItem> it = feedMessages.iterator();
        while (it.hasNext()) {
            if (id.equals(it.next().id)) {
                return true;
            }
        }
        return false;
    }

    private static String feedFileName() {
        return "feed_" + MeowApp.getInstance().getLoginUid();
    }

    private void notifyFeedChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (unreadListener != null) {
                    unreadListener.onMessagesUpdated(unreadFeedCount);
                }
            }
        });
    }
}
