/*
 * Keeps the logged-in user's blocked user ids in memory and mirrors them to a per-user JSON cache
 * file. Loads and saves run on BaseHandler's background thread. load() posts message code 2, which
 * reads the file (or converts a legacy "blocklist" file) and hands the list back to onMainThread,
 * where it replaces the map. Every add or remove copies the map and posts code 1 to write it out.
 * Adds also mark the manager ready and post a BlockChangedEvent, and isBlocked only consults the
 * in-memory map.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarano.app.core.MeowApp;
import com.brarano.app.model.BaseItem;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.GsonUtil;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.MapUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockManager extends BaseHandler {
    /**
     * Keyed by uid, so each user appears once; the value's from field records which source added
     * the entry and gates removeUserIfFrom.
     */
    private HashMap<String, BlockedUser> users = new HashMap<>();
    private boolean ready = false;

    private static BlockManager instance = new BlockManager();

    private BlockManager() {
    }

    private void requestLoad() {
        Message msg = Message.obtain();
        msg.what = 2;
        sendToAsynThread(msg);
    }

    private void persistUsers() {
        if (users == null) {
            return;
        }
        // Copies the values into a new list for the background write, so a later put or remove on
        // the map doesn't change what is being written; the BlockedUser objects themselves are
        // shared.
        ArrayList<BlockedUser> uids = new ArrayList<>();
        for (Map.Entry<String, BlockedUser> e : users.entrySet()) {
            uids.add(e.getValue());
        }

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = uids;
        sendToAsynThread(msg);
    }

    public static BlockManager getSingleton() {
        return instance;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void load() {
        requestLoad();
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * The block list changed on the server: its listeners are told.
     */
    public void setChanged(boolean changed) {
        if (changed) {
            EventBus.getDefault().post(new BlockChangedEvent());
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        // The file name includes the login uid, so each account has its own block list; it is
        // built when the message is handled, so it follows whichever account is logged in at that
        // moment.
        String fileName = "forbidden" + MeowApp.getInstance().getLoginUid();
        switch (msg.what) {
            case 2:{
                Bundle data = new Bundle();

                ArrayList<BlockedUser> buArrayList = null;
                // The current-format file wins; the legacy file is only read when no current file
                // exists.
                if (MediaCache.fileExists(8, fileName)) {
                    String json = FileCache.readString(MediaCache.getFilePath(8, fileName));
                    if (!TextUtils.isEmpty(json)) {
                        TypeToken<ArrayList<BlockedUser>> t = new TypeToken<ArrayList<BlockedUser>>() {
                        };
                        buArrayList = GsonUtil.parseArrayList(json, t.getType());
                    }
                }
                else if(MediaCache.fileExists(8,"blocklist")){
                    // 旧格式的屏蔽列表转换为新格式
                    ArrayList<AnchorProfile> uids = null;
                    String oldJson = FileCache.readString(MediaCache.getFilePath(8,"blocklist"));
                    if (!TextUtils.isEmpty(oldJson)) {
                        TypeToken<ArrayList<AnchorProfile>> t = new TypeToken<ArrayList<AnchorProfile>>() {
                        };
                        uids = GsonUtil.parseArrayList(oldJson, t.getType());
                    }
                    if (!ListUtil.isEmpty(uids)) {
                        buArrayList = new ArrayList<>();
                        for (AnchorProfile profile : uids) {
                            if (profile == null) {
                                continue;
                            }
                            // Converted entries get from = 1. Example: legacy profiles [A, null,
                            // one with an empty uid] give only BlockedUser(A, 1), since null
                            // profiles are skipped and create returns null for an empty uid.
                            BlockedUser bu = BlockedUser.create(profile.getUId(), 1);
                            if (bu != null) {
                                buArrayList.add(bu);
                            }
                        }
                    }

                    if (!ListUtil.isEmpty(buArrayList)) {
                        // Writing the converted list in the new format means the next load takes
                        // the first branch and no longer reads the legacy file.
                        FileCache.put(8, fileName, buArrayList);
                    }
                }
                // An empty or unreadable file leaves the bundle without "list", which onMainThread
                // treats as nothing to load.
                if (!ListUtil.isEmpty(buArrayList)) {
                    data.putSerializable("list", buArrayList);
                }
                msg.setData(data);
            }
                break;

            case 1:{
                @SuppressWarnings("unchecked")
                ArrayList<BlockedUser> blockUsers = (ArrayList<BlockedUser>) msg.obj;

                FileCache.put(8, fileName, blockUsers);
            }
                break;

            default:

                break;
        }

        // The same Message, now carrying the bundle, goes on to the main thread for every code,
        // including after a save.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        switch (msg.what) {
            case 2:{
                if (msg.getData() == null) {
                    return;
                }
                Bundle data = msg.getData();
                if (data == null) {
                    return;
                }
                ArrayList<BlockedUser> list = (ArrayList<BlockedUser>) data.getSerializable("list");
                // Returning before clear() means a missing or empty file keeps any entries already
                // in memory instead of wiping them.
                if (ListUtil.isEmpty(list)) {
                    return;
                }
                // Loaded entries replace the whole map, so an entry added in memory before the
                // load result arrives is dropped here unless the file also holds it.
                users.clear();
                for (BlockedUser bu : list) {
                    if (bu == null) {
                        continue;
                    }
                    users.put(bu.uid, bu);
                }
            }
                break;

            case 1:

                break;

            default:

                break;
        }
    }

    public void release() {
        users.clear();
    }

    private void addOrUpdateUser(String uid, int from) {
        // A duplicate uid keeps its single entry and only takes the newer from value.
        if (users.containsKey(uid)) {
            users.get(uid).from = from;
        } else {
            users.put(uid, BlockedUser.create(uid, from));
        }
    }

    public void addUsers(List<AnchorProfile> list, int from) {
        if (ListUtil.isEmpty(list)) {
            return;
        }

        for (AnchorProfile profile : list) {
            if (profile == null || TextUtils.isEmpty(profile.getUId())) {
                continue;
            }
            addOrUpdateUser(profile.getUId(), from);
        }

        // Saves once after the whole batch; the save and the event still happen when every profile
        // in a non-empty list was skipped.
        persistUsers();

        setReady(true);

        EventBus.getDefault().post(new BlockChangedEvent());
    }

    public void addUser(String uid, int from) {
        if(TextUtils.isEmpty(uid)){
            return;
        }
        addOrUpdateUser(uid, from);
        persistUsers();
        setReady(true);
        EventBus.getDefault().post(new BlockChangedEvent());
    }

    public void removeUserIfFrom(AnchorProfile au, int from) {
        if (au == null || MapUtil.isEmpty(users)) {
            return;
        }
        BlockedUser bu = users.get(au.getUId());
        // Only removes an entry added by the given source; one with another from value stays. The
        // removal is saved, but no BlockChangedEvent is posted.
        if (bu == null || bu.from != from) {
            return;
        }
        users.remove(au.getUId());
        persistUsers();
    }

    public boolean isBlocked(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        // Membership alone decides; the from value is ignored.
        if (users != null && users.containsKey(uid)) {
            return true;
        }
        return false;
    }

    public static class BlockChangedEvent extends BaseItem {

    }

    public static class BlockedUser implements Serializable {

        private static final long serialVersionUID = -5689720972071948462L;
        public String uid;
        public int from;

        /**
         * Returns null for an empty uid; every caller here checks for that case first or skips the
         * null.
         */
        public static BlockedUser create(String uid, int from) {
            if (TextUtils.isEmpty(uid)) {
                return null;
            }
            BlockedUser bu = new BlockedUser();
            bu.uid = uid;
            bu.from = from;
            return bu;
        }
    }
}
