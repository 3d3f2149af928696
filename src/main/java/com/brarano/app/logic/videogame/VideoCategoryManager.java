/*
 * Keeps two paged feeds of anchor profiles, a category feed and a video list feed, each for types
 * 1 to 3, with one page counter per feed and type. The reset and next calls move a counter and
 * send a 30-item request with this handler as the callback. Replies pass through onAsynThread to
 * onMainThread, which merges them by command (199 for the category feed, 200 for the list feed).
 * Page 1 replaces the stored list, later pages append to it, and a failure rolls the counter back.
 * Every handled message ends with a CategoryEvent on the EventBus.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.model.BaseItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.GameListResponse2;
import com.brarano.app.protocol.GetTypedListRequest;
import com.brarano.app.protocol.GetTypedListResponse;
import com.brarano.app.protocol.PagedListRequest;
import com.brarano.app.thread2.BaseHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoCategoryManager extends BaseHandler {
    /**
     * Created eagerly when the class loads, so getSingleton needs no locking.
     */
    private static VideoCategoryManager instance = new VideoCategoryManager();
    //分页默认为1
    private int pageType1 = 1, pageType2 = 1, pageType3 = 1;
    /**
     * Counters for the list feed, kept apart from the category counters so paging one feed never
     * moves the other.
     */
    private int listPageType1 = 1, listPageType2 = 1, listPageType3 = 1;
    /**
     * Items per type; the list stored here is the one returned to callers and grows as later pages
     * arrive.
     */
    private HashMap<Integer, ArrayList<AnchorProfile>> categoryItems = new HashMap<>();
    private HashMap<Integer, ArrayList<AnchorProfile>> listItems = new HashMap<>();
    /**
     * Set only from a reply that carried data; a type with no such reply has no entry.
     */
    private HashMap<Integer, Boolean> categoryHasMore = new HashMap<>();
    private HashMap<Integer, Boolean> listHasMore = new HashMap<>();

    public static VideoCategoryManager getSingleton() {
        return instance;
    }

    private VideoCategoryManager() {
    }
//重置分栏分页
    public void resetPage(int type) {
        // Only types 1, 2 and 3 are handled; the counter goes back to 1 and the page-1 reply
        // replaces the stored list for that type.
        switch (type) {
            case 1:
                pageType1 = 1;
                requestCategory(type, pageType1);
                break;
            case 2:
                pageType2 = 1;
                requestCategory(type, pageType2);
                break;
            case 3:
                pageType3 = 1;
                requestCategory(type, pageType3);
                break;
            default:
                break;
        }

    }
//加载分栏下一页数据
    public void nextPage(int type) {
        // The counter is raised before the request; a failed request takes it back (onMainThread),
        // so the next call asks for that page again.
        switch (type) {
            case 1:
                pageType1 += 1;
                requestCategory(type, pageType1);
                break;
            case 2:
                pageType2 += 1;
                requestCategory(type, pageType2);
                break;
            case 3:
                pageType3 += 1;
                requestCategory(type, pageType3);
                break;
            default:
                break;
        }

    }
//返回分栏的数据集合
    public ArrayList<AnchorProfile> getCategoryItems(int type) {
        // Returns the stored list itself, so callers see later pages appended to it; null until a
        // reply with data arrives for the type.
        if (categoryItems.get(type) == null) {
            return null;
        } else {
            return categoryItems.get(type);
        }
    }
//返回视频列表的数据集合
    public ArrayList<AnchorProfile> getListItems(int type) {
        if (listItems.get(type) == null) {
            return null;
        } else {
            return listItems.get(type);
        }
    }
//重置视频列表分页
    public void resetListPage(int type) {
        // Same as resetPage but for the list feed, whose replies arrive as command 200.
        switch (type) {
            case 1:
                listPageType1 = 1;
                requestList(type, listPageType1);
                break;
            case 2:
                listPageType2 = 1;
                requestList(type, listPageType2);
                break;
            case 3:
                listPageType3 = 1;
                requestList(type, listPageType3);
                break;
            default:
                break;
        }

    }
//加载视频列表下一页的数据
    public void nextListPage(int type) {

        // Like nextPage, the counter is raised before the request, and a failed reply for that
        // page takes it back.
        switch (type) {
            case 1:
                listPageType1 += 1;
                requestList(type, listPageType1);
                break;
            case 2:
                listPageType2 += 1;
                requestList(type, listPageType2);
                break;
            case 3:
                listPageType3 += 1;
                requestList(type, listPageType3);
                break;
            default:
                break;
        }

    }
//该分栏是否还有视频数据
    public boolean hasMoreCategory(int type) {
        // Reads the flag stored by the latest category reply that carried data for this type.
        return categoryHasMore.get(type);
    }
//该视频列表是否还有视频数据
    public boolean hasMoreList(int type) {
        return listHasMore.get(type);
    }

    @Override
    public void onAsynThread(Message msg) {
        // Hands the reply on unchanged, so all merging and counter changes happen in onMainThread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg == null || msg.getData() == null) {
            return;
        }
        // The event index starts as the reply's result code and its position carries the command
        // id, so listeners can tell the two feeds apart.
        CategoryEvent evt = new CategoryEvent();
        Bundle bundle = msg.getData();
        evt.setIndex(bundle.getInt("result"));
        evt.setPosition(msg.what);
        switch (msg.what) {
            case 199: {
                PagedListRequest req = (PagedListRequest) bundle.getSerializable("req");
                GameListResponse2 resp = (GameListResponse2) bundle.getSerializable("resp");
                if (null == req) {
                    // Without the echoed request, the type and page are unknown, so nothing is
                    // stored and the event reports failure.
                    evt.setIndex(1);
                    break;
                }
                if (null == resp || null == resp.getData()) {
                    // For example, with the counter at 3 and page 3 failing, the counter drops to
                    // 2 and the next nextPage asks for page 3 again.
                    switch (req.getType()) {
                        case 1: pageType1 = pageAfterFailure(pageType1, req.getPage()); break;
                        case 2: pageType2 = pageAfterFailure(pageType2, req.getPage()); break;
                        case 3: pageType3 = pageAfterFailure(pageType3, req.getPage()); break;
                    }
                    break;
                }
                // Only a "more" value of "1" counts as having more pages; any other value, null
                // included, stores false.
                categoryHasMore.put(req.getType(), "1".equals(resp.getMore()));
                ArrayList<AnchorProfile> list = new ArrayList<>();
                if (resp.getData().length > 0) {
                    for (AnchorProfile item : resp.getData()) {
                        list.add(item);
                    }
                }
                // A page-1 reply replaces whatever was kept; a later page is appended to the
                // existing list, or to a new one if the type has none yet.
                if (req.getPage() == 1) {
                    categoryItems.put(req.getType(), list);
                } else {
                    ArrayList<AnchorProfile> temp = categoryItems.get(req.getType());
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    temp.addAll(list);
                    categoryItems.put(req.getType(), temp);
                }
                break;
            }

            case 200: {
                GetTypedListRequest req = (GetTypedListRequest) bundle.getSerializable("req");
                GetTypedListResponse resp = (GetTypedListResponse) bundle.getSerializable("resp");
                if (null == req) {
                    evt.setIndex(1);
                    break;
                }
                if (null == resp || null == resp.getData()) {
                    switch (req.getType()) {
                        case 1: listPageType1 = pageAfterFailure(listPageType1, req.getPage()); break;
                        case 2: listPageType2 = pageAfterFailure(listPageType2, req.getPage()); break;
                        case 3: listPageType3 = pageAfterFailure(listPageType3, req.getPage()); break;
                    }
                    break;
                }

                listHasMore.put(req.getType(), "1".equals(resp.getMore()));
                ArrayList<AnchorProfile> list = new ArrayList<>();
                if (resp.getData().length > 0) {
                    for (AnchorProfile item : resp.getData()) {
                        list.add(item);
                    }
                }
                if (req.getPage() == 1) {
                    listItems.put(req.getType(), list);
                } else {
                    ArrayList<AnchorProfile> temp = listItems.get(req.getType());
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    temp.addAll(list);
                    listItems.put(req.getType(), temp);
                }
                break;
            }
        }
        // Posted for every message with data, including failures and commands neither case
        // handles.
        EventBus.getDefault().post(evt);
    }

    /**
     * The page counter after the request for page failed: a next page that failed is asked for
     * again by the next call; a reset made meanwhile stays.
     */
    private static int pageAfterFailure(int counter, int page) {
        // Examples: counter 4 and failed page 4 give 3; counter 1 after a reset, with a stale page
        // 4 failing, stays 1; a failed page 1 leaves the counter at 1.
        return counter == page && page > 1 ? page - 1 : counter;
    }

    /**
     * Carries only the result code and command id set through BaseItem.
     */
    public static class CategoryEvent extends BaseItem {

    }
//请求数据
    private void requestCategory(int type, int page) {
        // The reply is merged under command 199 using the type and page echoed in this request.
        PagedListRequest listReq = new PagedListRequest();
        listReq.setType(type);
        listReq.setPage(page);
        listReq.setSize(30);
        RequestManager.getInstance().request(listReq, this);
    }
//请求特定视频列表信息
    private void requestList(int type, int page) {
        // The reply is merged under command 200 using the type and page echoed in this request.
        GetTypedListRequest listReq = new GetTypedListRequest();
        listReq.setType(type);
        listReq.setPage(page);
        listReq.setSize(30);
        RequestManager.getInstance().request(listReq, this);
    }
}
