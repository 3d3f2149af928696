/*
 * In-memory cache of message lists, keyed first by owner ID and then by integer list type.
 * addMessages can skip lists that do not exist yet, can prepend or append, and trims to a per-type
 * maximum from listMaxNumber and optionally to MAX_NUMBER_CACHE_PER_OWNER. At most
 * MAX_NUMBER_CACHE_OWNER owners are kept, and when a new owner arrives the one created earliest is
 * evicted. Lookups and deletes return quietly when the owner or type has no list.
 */
package com.brarano.app.message;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 消息记录缓存器，管理客户端内存。 这里将维护多份消息记录缓存，比如某个关联用户的资讯等
 *
 */
class MessageCache {

    /** 单类消息内最大缓存消息数量 */
    static final int MAX_NUMBER_CACHE_PER_OWNER = 14;

    /**
     * Owner cap enforced in makeEmptyListIfNotExsit: with 10 owners cached, adding an eleventh
     * drops the one created earliest.
     */
    private static final int MAX_NUMBER_CACHE_OWNER = 10;

    /** key -->cached data */
    private HashMap<String, SparseArray<List<UMessage>>> messageCaches;

    /** 设定某类消息缓存的最多数量 */
    private SparseIntArray listMaxNumber;

    /**
     * Owner IDs in the order their storage was created, oldest at index 0; reads do not reorder
     * it, so eviction follows creation rather than use.
     */
    private List<String> curCachedMessageOwnerIds;

    /**
     * The array is kept by reference; when it is null, getListMaxNumber returns 0 (no limit) and
     * setListMaxNumber does nothing.
     */
    public MessageCache(SparseIntArray listMax) {
        listMaxNumber = listMax;
    }

    /**
     * 添加消息 To MessageCache 并按照指定的消息数量进行截流，以防止内存浪费<br> 当本地没有记录时，可以设置不理会此次添加
     *
     * @param ownerId
     *            所关联对象ID，可为null
     * @param listType
     *            消息数组的类型 对于消息模块来说type只是一个标识
     * @param msgs
     *            添加的消息
     * @param addBack
     *            是插在尾部还是头部 true 插入头部
     * @param limitHited
     *            为false时添加之后截流到MAX_NUMBER_CACHE_PER_OWNER条
     * @param whenNoListNotIgnore
     *            当无消息存储结构的时候是否重新创建
     */
    public void addMessages(String ownerId, int listType, List<UMessage> msgs, boolean addBack, boolean limitHited, boolean whenNoListNotIgnore) {

        if (msgs == null || msgs.size() == 0) {
            return;
        }

        // With whenNoListNotIgnore false, the messages are dropped unless the owner and type
        // already have a list.
        if (!whenNoListNotIgnore) { // 如果不强制
            if (getMessages(ownerId, listType) == null) { // 没有的时候不强制
                return;
            }
        }

        makeEmptyListIfNotExsit(ownerId, listType);
        List<UMessage> src = messageCaches.get(ownerId).get(listType);
        if (addBack) {
            // Both trims below remove from index 0, so the messages kept are always the last ones
            // in the list.
            src.addAll(0, msgs);
        } else {
            src.addAll(msgs);
        }
        // 超流
        int listMax = getListMaxNumber(listType);
        // A maximum of 0 or less means no per-type limit, and SparseIntArray.get returns 0 for an
        // unset type. Example: 25 messages with a maximum of 20 clears subList(0, 5), which
        // removes the first 5 from the backing list.
        if (listMax > 0) {
            if (src.size() > listMax) {
                List<UMessage> clearList = src.subList(0, src.size() - listMax);
                clearList.clear();
            }
        }

        // When limitHited is false, the list is also cut to its last MAX_NUMBER_CACHE_PER_OWNER
        // (14) entries.
        if (!limitHited)
            resetToLimitNumber(ownerId, listType);
    }

    public void addSingleMessage(String ownerId, int listType, UMessage msg, boolean addBack, boolean limitHited, boolean whenNoListNotIgnore) {
        if (msg == null) {
            return;
        }
        List<UMessage> list = new ArrayList<UMessage>();
        list.add(msg);
        addMessages(ownerId, listType, list, addBack, limitHited, whenNoListNotIgnore);
    }

    /**
     * 清理一个消息部门的所有消息内容
     *
     * @param ownerId
     * @param listType
     */
    public void clear(String ownerId, int listType) {
        List<UMessage> array = getMessages(ownerId, listType);
        if (array == null) {
            return;
        }
        array.clear();
    }

    /**
     * Sets the map to null so the next write rebuilds it; the owner order list is cleared too.
     */
    public void clearAllMsg() {
        if (messageCaches != null) {
            messageCaches.clear();
            messageCaches = null;
        }
        if (curCachedMessageOwnerIds != null) {
            curCachedMessageOwnerIds.clear();
        }
    }

    public void delete(String ownerId, int listType, UMessage msg) {
        List<UMessage> list = getMessages(ownerId, listType);
        if (list == null) {
            return;
        }
        int size = list.size();
        // size is read once; breaking after the first match keeps the loop from indexing past the
        // shortened list, and only the first equal message is removed.
        for (int i = 0; i < size; i++) {
            UMessage tmp = list.get(i);
            if (tmp.equals(msg)) {
                list.remove(i);
                break;
            }
        }
    }

    public int getListMaxNumber(int listType) {
        if (listMaxNumber != null) {
            return listMaxNumber.get(listType);
        }
        return 0;
    }

    /**
     * 获取所有消息
     *
     * @param ownerId
     * @param listType
     *            消息类型值
     */
    public List<UMessage> getMessages(String ownerId, int listType) {

        // An empty map counts as no data, so null means no list exists for this owner and type;
        // addMessages and the deletes rely on this.
        if (messageCaches == null || messageCaches.size() == 0) {
            return null;
        }
        SparseArray<List<UMessage>> myStacks = messageCaches.get(ownerId);
        if (myStacks == null) {
            // 没数据
            return null;
        }
        return myStacks.get(listType);
    }

    /**
     * 获取单条消息记录
     *
     * @param owerId
     *            对应用户ID，可null
     * @param listType
     *            消息存储结构 类型
     * @param msgId
     *            消息本身的ID
     */
    public UMessage getSingleMessage(String owerId, int listType, String msgId) {
        List<UMessage> array = getMessages(owerId, listType);
        if (array == null) {
            return null;
        }
        UMessage msg;
        int size = array.size();
        for (int i = 0; i < size; i++) {
            msg = array.get(i);
            // msgId is compared with each message's uucid, not with its msgId.
            if (msg.getUucid().equals(msgId)) {
                return msg;
            }
        }
        return null;
    }

    /**
     * 根据type是否有数据结构 如果没有新建
     *
     * @param ownerId
     * @param listType
     */
    public List<UMessage> makeEmptyListIfNotExsit(String ownerId, int listType) {
        if (messageCaches == null) {
            messageCaches = new HashMap<String, SparseArray<List<UMessage>>>();
        }

        SparseArray<List<UMessage>> typeLists = messageCaches.get(ownerId);
        if (typeLists == null) {
            typeLists = new SparseArray<List<UMessage>>();
            messageCaches.put(ownerId, typeLists);
            if (curCachedMessageOwnerIds == null) {
                curCachedMessageOwnerIds = new ArrayList<String>();
            }

            // The new owner is already in the map at this point. An order list of size 10 means
            // this owner is the eleventh, so the earliest one is removed from both structures.
            if (curCachedMessageOwnerIds.size() == MAX_NUMBER_CACHE_OWNER) {
                String rmvId = curCachedMessageOwnerIds.remove(0);
                messageCaches.remove(rmvId);
            }
            curCachedMessageOwnerIds.add(ownerId);
        }

        List<UMessage> typeList = typeLists.get(listType);
        if (typeList == null) {
            typeList = new ArrayList<UMessage>();
            typeLists.put(listType, typeList);
        }

        return typeList;

    }

    public void remove(String owerId, int listType) {
        if (messageCaches == null || messageCaches.size() == 0) {
            return;
        }

        SparseArray<List<UMessage>> myStacks = messageCaches.get(owerId);
        if (myStacks == null) {
            return;
        }

        // Removes only this type's list; the owner stays in the map and in the order list.
        myStacks.remove(listType);
    }

    /**
     * 重设消息缓存为最大消息数
     *
     * @param ownerId
     *            所关联对象ID
     * @param listType
     *            消息类型值
     * @return 是否有消息被清除
     */
    public boolean resetToLimitNumber(String ownerId, int listType) {
        List<UMessage> src = getMessages(ownerId, listType);
        if (src == null) {
            return false;
        }
        // Example: 20 entries clears subList(0, 6) and keeps the last 14, then returns true.
        if (src.size() > MAX_NUMBER_CACHE_PER_OWNER) {
            List<UMessage> clearList = src.subList(0, src.size() - MAX_NUMBER_CACHE_PER_OWNER);
            clearList.clear();
            return true;
        }
        return false;
    }

    /**
     * 设定某类消息缓存的最大数量，在添加消息时起作用
     *
     * @param listType
     *            消息类型值
     * @param number
     *            数量 不大于0表示不对消息记录做限制
     */
    public void setListMaxNumber(int listType, int number) {
        if (listMaxNumber != null) {
            // Applies only to later adds; lists already over the new maximum are not trimmed here.
            listMaxNumber.put(listType, number);
        }
    }

    public void delete(String owerId, int listType, String msgId) {
        List<UMessage> array = getMessages(owerId, listType);
        if (array == null) {
            return;
        }
        UMessage msg;
        int size = array.size();
        for (int i = 0; i < size; i++) {
            msg = array.get(i);
            // msgId is the receiver of equals here, so a cached message with a null uucid simply
            // does not match.
            if (msgId.equals(msg.getUucid())) {
                array.remove(i);
                break;
            }
        }

    }

    /**
     * @see #addMessages(String, int, List, boolean, boolean, boolean) 规则同其类似，List参数改为数组
     */
    public void addMessages(String ownerId, int listType, UMessage[] msgs, boolean addBack, boolean limitHited, boolean whenNoListNotIgnore) {

        if (msgs == null || msgs.length == 0) {
            return;
        }
        // The array is copied into an ArrayList and passed to the List overload, so the same rules
        // apply.
        addMessages(ownerId, listType, new ArrayList<UMessage>(Arrays.asList(msgs)), addBack, limitHited, whenNoListNotIgnore);
    }

}
