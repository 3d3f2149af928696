/*
 * Keeps paged lists of call records for each record type, plus the day's earning statistics, and
 * fills both from server replies. refresh and loadMore send page requests through RequestManager
 * with this handler as the callback. Replies pass from onAsynThread to onMainThread, which updates
 * the per-type maps and then posts a RecordEvent on EventBus. The per-type flag maps block
 * duplicate requests. pages is reset to 1 on a refresh and updated on each successful reply, and
 * together with hasMoreMap it decides the next page. All state lives in one static instance and is
 * emptied by release.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.BlockManager;
import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.GamePageRequest;
import com.brarano.app.net.message.GidTypeRequest;
import com.brarano.app.net.message.JsonQueryRequest;
import com.brarano.app.net.message.PagedListResponse2;
import com.brarano.app.net.message.ZoneDataResponse;
import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.logic.videogame.model.CallStatistics;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.MapUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GameRecordManager extends BaseHandler {

    private static GameRecordManager instance = new GameRecordManager();

    /**
     * Latest day statistics from a 170 reply; null until that reply arrives and again after
     * release.
     */
    private CallStatistics earnInfo;
    /**
     * Start of the day window in milliseconds, taken from the same 170 reply; getDailyEarnTips
     * measures a 24-hour span from it, and release leaves it unchanged.
     */
    private long timeZone;

    /**
     * Record lists keyed by record type. A list is created on the first page reply for its type
     * and cleared in place, not replaced, on each page-1 reply, so a caller holding it sees later
     * changes.
     */
    private HashMap<Integer, LinkedList<CallRecord>> recordLists = new HashMap<Integer, LinkedList<CallRecord>>();
    /**
     * Last page number loaded for each type; requestPage asks for this value plus one when loading
     * more.
     */
    private HashMap<Integer, Integer> pages = new HashMap<Integer, Integer>();
    /**
     * Per-type in-flight flags. refreshing and loadingMore are set by requestPage and cleared by
     * the 82 reply; deleting is set by deleteRecords and cleared by the 115 reply. A missing key
     * counts as false.
     */
    private HashMap<Integer, Boolean> refreshing = new HashMap<Integer, Boolean>();
    private HashMap<Integer, Boolean> loadingMore = new HashMap<Integer, Boolean>();
    /**
     * Whether the server reported more pages for a type; a missing key means false, so loadMore
     * does nothing until a page reply has succeeded.
     */
    private HashMap<Integer, Boolean> hasMoreMap = new HashMap<Integer, Boolean>();
    private HashMap<Integer, Boolean> deleting = new HashMap<Integer, Boolean>();

    /**
     * Makes requestDailyEarn ignore further calls until the 170 reply arrives.
     */
    private boolean requesting = false;

    private GameRecordManager() {
    }

    /**
     * filter black list
     * @param list
     * @return
     */
    private List<CallRecord> filterBlocked(List<CallRecord> list) {
        if (ListUtil.isEmpty(list)) {
            return list;
        }
        // Blocked entries are gathered first and removed afterwards, because removing from the
        // list while iterating it would throw ConcurrentModificationException.
        List<CallRecord> items = new ArrayList<>();
        for (CallRecord v: list) {
            // collect users in the block list
            if (v != null && BlockManager.getSingleton().isBlocked(v.uId)) {
                items.add(v);
            }
        }
        // The given list is changed in place and returned, so the stored record list itself loses
        // the blocked entries.
        list.removeAll(items);
        return list;
    }

    public static GameRecordManager getSingleton() {
        return instance;
    }

    public List<CallRecord> getRecords(int type) {
        if (isInvalidType(type)) {
            return null;
        }
        if (MapUtil.isEmpty(recordLists)) {
            return null;
        }
        // May be null when no page reply has arrived for this type.
        List<CallRecord> list = recordLists.get(type);
        filterBlocked(list);
        return (LinkedList<CallRecord>) list;
    }

    public void loadMore(int type) {
        if (isInvalidType(type)) {
            return;
        }
        if (isLoadingMore(type)) {
            return;
        }
        // hasMore is true only after a successful page reply, and that same reply stored pages for
        // the type, so requestPage can read the stored page number.
        if (hasMore(type)) {
            requestPage(type, false);
        }
    }

    public boolean isRefreshing(int type) {
        if (isInvalidType(type)) {
            return false;
        }
        if (MapUtil.isEmpty(refreshing)) {
            return false;
        }
        if (refreshing.containsKey(type)) {
            return refreshing.get(type);
        }
        return false;
    }

    public boolean hasMore(int type) {
        if (isInvalidType(type)) {
            return false;
        }
        if (MapUtil.isEmpty(hasMoreMap)) {
            return false;
        }
        if (hasMoreMap.containsKey(type)) {
            return hasMoreMap.get(type);
        }
        return false;
    }

    public boolean isLoadingMore(int type) {
        if (isInvalidType(type)) {
            return false;
        }
        if (MapUtil.isEmpty(loadingMore)) {
            return false;
        }
        if (loadingMore.containsKey(type)) {
            return loadingMore.get(type);
        }
        return false;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg == null) {
            return;
        }
        Bundle data = msg.getData();
        if (data == null) {
            return;
        }
        // Every message ends in one RecordEvent. index holds the result code (0 for success,
        // forced to 1 when the request is missing), and position holds the message id, which tells
        // listeners which request finished.
        RecordEvent e = new RecordEvent();
        int result = data.getInt("result");
        e.setIndex(result);
        e.setPosition(msg.what);

        switch(msg.what) {
            // Delete reply. The deleting flag for the type is cleared whatever the result. On
            // success, each comma-separated gid removes its first matching record; for example,
            // gid "a,b" removes one record with gid a and one with gid b.
            case 115: {
                GidTypeRequest request = (GidTypeRequest)data.getSerializable("req");
                if (request == null) {
                    e.setIndex(1);
                } else {
                    int type = request.getType();
                    deleting.remove(type);
                    deleting.put(type, false);
                    if (result == 0) {
                        String [] ids = request.getGid().split(",");
                        LinkedList<CallRecord> list = recordLists.get(type);
                        if (!ListUtil.isEmpty(list) && !ArrayUtils.isEmpty(ids)) {
                            for(String id : ids) {
                                int i = 0;
                                for(CallRecord v: list) {
                                    if (v.gid.equals(id)) {
                                        // Breaking right after the removal stops the for-each loop
                                        // before it can step over the changed list.
                                        list.remove(i);
                                        break;
                                    }
                                    i ++;
                                }
                            }
                        }
                    }
                }
            } break;
            // Page reply. Page 1 is a refresh, so the list is cleared even when the reply failed;
            // any later page only ends the load-more state.
            case 82: {
                GamePageRequest request = (GamePageRequest)data.getSerializable("req");
                PagedListResponse2 response = (PagedListResponse2)data.getSerializable("resp");
                if (request == null) {
                    e.setIndex(1);
                } else {
                    int type = request.getType();
                    LinkedList<CallRecord> list = recordLists.get(type);
                    if (list == null) {
                        list = new LinkedList<CallRecord>();
                        recordLists.remove(type);
                        recordLists.put(type, list);
                    }
                    int page = request.getPage();
                    if (1 == page) {
                        // refresh finished
                        refreshing.remove(type);
                        refreshing.put(type, false);
                        list.clear();
                    } else {
                        // loading more
                        loadingMore.remove(type);
                        loadingMore.put(type, false);
                    }

                    // On success the records are appended and the page number is stored. For
                    // example, a reply for page 2 stores 2, and the next loadMore then asks for
                    // page 3.
                    if (result == 0 && response != null) {
                        // append data
                        if (!ArrayUtils.isEmpty(response.getData())) {
                            list.addAll(ArrayUtils.toArrayList(response.getData()));
                        }
                        // for next page
                        pages.remove(type);
                        pages.put(type, page);
                        // more data?
                        hasMoreMap.remove(type);
                        hasMoreMap.put(type, response.hasMore());

                        // For type 0, the user ids of the new records are collected in order and
                        // passed to UserProfileManager.requestRichManFlags.
                        if (type == 0) {
                            if (!ArrayUtils.isEmpty(response.getData())) {
                                String [] uIds = new String[response.getData().length];
                                for(int i = 0; i < response.getData().length; i++) {
                                    uIds[i] = response.getData()[i].uId;
                                }
                                UserProfileManager.getSingleton().requestRichManFlags(uIds);
                            }
                        }
                    }
                }
            } break;
            // Daily statistics reply. The guard is lifted even when the reply is empty, but the
            // stored values change only when data is present.
            case 170: {
                requesting = false;
                ZoneDataResponse response = (ZoneDataResponse)data.getSerializable("resp");
                if (response != null && response.getData() != null) {
                    earnInfo = response.getData();
                    timeZone = response.getTimeZone0th();
                }
            } break;
            default:
                break;
        }

        EventBus.getDefault().post(e);
    }

    /**
     * Empties every list and flag so the next refresh starts again from page 1; timeZone keeps its
     * last value.
     */
    public void release() {
        deleting.clear();
        recordLists.clear();
        refreshing.clear();
        hasMoreMap.clear();
        loadingMore.clear();
        pages.clear();
        requesting = false;
        earnInfo = null;
    }

    public CallStatistics getDailyEarnInfo() {
        return earnInfo;
    }

    public void requestDailyEarn() {
        if (requesting) {
            return;
        }
        requesting = true;
        JsonQueryRequest request = new JsonQueryRequest();
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Formats the 24-hour window that starts at timeZone. For example, timeZone 0 gives an end of
     * 86,400,000, one day later, and both ends are shown as MM/dd HH:mm.
     */
    public String getDailyEarnTips() {
        long forwardFilter = timeZone;
        long startTime = forwardFilter + 86400000L;
        String start = DateUtils.formatMillis("" + forwardFilter, "MM/dd HH:mm");
        String end = DateUtils.formatMillis("" + startTime, "MM/dd HH:mm");
        return StringUtils.format(
                MeowApp.getInstance().getString(R.string.daily_earn_time_tips), start, end);
    }

    /**
     * Accepted record types are 0, 1, 2, 3, 2000, 2001 and 2002; for any other value the public
     * methods return early or give null or false.
     */
    private boolean isInvalidType(int type) {
        if (type != 1 && type != 0 &&
                type != 2 && type != 2000 &&
                type != 2001 && type != 2002 &&
                type != 3) {
            return true;
        }
        return false;
    }

    /**
     * Ignored while a refresh for the same type is still in flight.
     */
    public void refresh(int type) {
        if (isInvalidType(type)) {
            return;
        }
        if (isRefreshing(type)) {
            return;
        }
        requestPage(type, true);
    }

    /**
     * With reset it marks a refresh and asks for page 1. Otherwise it marks a load-more and asks
     * for the stored page plus one. In both cases the reply is handled under case 82 of
     * onMainThread.
     */
    private void requestPage(int type, boolean reset) {
        int page = 1;
        if (reset) {
            refreshing.remove(type);
            refreshing.put(type, true);
            loadingMore.remove(type);
            loadingMore.put(type, false);
            pages.remove(type);
            pages.put(type, 1);
        } else {
            refreshing.remove(type);
            refreshing.put(type, false);
            loadingMore.remove(type);
            loadingMore.put(type, true);

            page += pages.get(type);
        }
        GamePageRequest request = new GamePageRequest();
        request.setPage(page);
        request.setType(type);
        RequestManager.getInstance().request(request, this);

    }

    /**
     * delete records by its game id(s)
     * @param type
     * @param list
     */
    public void deleteRecords(int type, List<CallRecord> list) {
        if (isInvalidType(type)) {
            return;
        }
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // A delete already in flight for this type blocks another one until the 115 reply clears
        // the flag.
        if (!MapUtil.isEmpty(deleting) && deleting.get(type) != null && deleting.get(type)) {
            return;
        }
        deleting.remove(type);
        deleting.put(type, true);

        GidTypeRequest request = new GidTypeRequest();
        StringBuilder s = new StringBuilder();
        // The first gid is appended before the loop, and i skips it inside the loop, so three
        // records give a comma list such as "a,b,c".
        int i = 0;
        s.append(list.get(0).gid);
        for (CallRecord t: list) {
            if (i > 0) {
                s.append(",");
                s.append(t.gid);
            }
            i++;
        }
        request.setGid(s.toString());
        request.setType(type);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Today's earnings (the statistics of the day).
     */
    public void loadStatistics() {
        requestDailyEarn();
    }

    public CallStatistics getStatistics() {
        return getDailyEarnInfo();
    }

    public String getTips() {
        return getDailyEarnTips();
    }

    public void refreshRecords(int type) {
        refresh(type);
    }

    public void loadMoreRecords(int type) {
        loadMore(type);
    }

    public static class RecordEvent extends BaseItem {
    }
}
