/*
 * Caches ranking lists page by page. Each ranking and gender pair gets a RankListCache, keyed
 * "rankid_genderType", that holds host and user lists, the last loaded page and flags for an
 * in-flight reload or load-more. requestPage sends a RankListRequest, and the 172 response fills
 * the matching cache while filtering out profiles the BlockManager reports as blocked. Separately,
 * 134 paged-list responses of listType 0 are gathered into items. Every response with a bundle
 * that is not dropped early is posted on EventBus as a RankListEvent with the result code and
 * message type.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.BlockManager;
import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.DataListResponse;
import com.brarano.app.net.message.HostListResponse;
import com.brarano.app.net.message.PagedListRequest;
import com.brarano.app.net.message.RankListRequest;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankListManager extends BaseHandler {
    public static class RankListEvent extends BaseItem {
    }

    /**
     * State of one ranking list; page starts at 1 and is overwritten with each response's page, so
     * a load-more continues from the last page received.
     */
    public static class RankListCache {

        private int page = 1;
        private boolean reloading = false;
        private boolean hasMore = false;
        private boolean loadingMore = false;
        public void setPage(int page) {
            this.page = page;
        }

        public void setLoadingMore(boolean loadingMore) {
            this.loadingMore = loadingMore;
        }

        public int getPage() {
            return page;
        }

        public boolean isReloading() {
            return reloading;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public boolean hasMore() {
            return hasMore;
        }

        /**
         * Filters the given list in place and returns that same list, so the caller's list also
         * loses blocked entries; null entries are kept.
         */
        private List<AnchorProfile> removeBlocked(List<AnchorProfile> list) {
            if (ListUtil.isEmpty(list)) {
                return list;
            }

            List<AnchorProfile> pendingRemove = new ArrayList<>();
            for (AnchorProfile profile: list) {
                if (profile != null && BlockManager.getSingleton().isBlocked(profile.getUId())) {
                    pendingRemove.add(profile);
                }
            }
            list.removeAll(pendingRemove);
            return list;
        }

        public void setReloading(boolean reloading) {
            this.reloading = reloading;
        }

        /**
         * Appended pages are filtered before they are added; when no list exists yet, the page
         * itself becomes the list through setUsers, which filters too. Null or empty pages change
         * nothing.
         */
        public void appendUsers(List<AnchorProfile> users) {
            if (users != null && users.size() > 0) {
                if (this.users != null) {
                    removeBlocked(users);
                    this.users.addAll(users);
                } else {
                    setUsers(users);
                }
            }
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        private List<AnchorProfile> hosts;
        private List<AnchorProfile> users;

        /**
         * The given list is stored after filtering, not copied, so later appends grow that same
         * list.
         */
        public void setUsers(List<AnchorProfile> users) {
            removeBlocked(users);
            this.users = users;
        }

        public List<AnchorProfile> getHosts() {
            return hosts;
        }

        public void setHosts(List<AnchorProfile> hosts) {
            removeBlocked(hosts);
            this.hosts = hosts;
        }

        public void appendHosts(List<AnchorProfile> hosts) {
            if (hosts != null && hosts.size() > 0) {
                if (this.hosts != null) {
                    removeBlocked(hosts);
                    this.hosts.addAll(hosts);
                } else {
                    setHosts(hosts);
                }
            }
        }

        private List<AnchorProfile> allItems;

        /**
         * Rebuilds one shared list on each call, hosts before users, so a list returned earlier
         * changes on the next call.
         */
        public List<AnchorProfile> getAllItems() {
            if (allItems == null) {
                allItems = new ArrayList<>();
            }
            allItems.clear();
            if (this.hosts != null && this.hosts.size() > 0) {
                allItems.addAll(this.hosts);
            }

            if (this.users != null && this.users.size() > 0) {
                allItems.addAll(this.users);
            }

            return allItems;
        }

        /**
         * Hosts are searched before users; hostid must not be null, because equals is called on
         * it.
         */
        public AnchorProfile findById(String hostid) {
            AnchorProfile anchor = findInList(hosts, hostid);
            if (anchor == null) {
                anchor = findInList(users, hostid);
            }
            return anchor;
        }

        private AnchorProfile findInList(List<AnchorProfile> list, String hostid) {
            if (list != null && list.size() > 0) {
                for (AnchorProfile anchor: list) {
                    if (hostid.equals(anchor.getUId())) {
                        return anchor;
                    }
                }
            }
            return null;
        }

        public RankListCache(int rankId, int genderType) {}
    }


    /**
     * Profiles from 134 paged-list responses of listType; page 1 replaces the contents and later
     * pages append.
     */
    private ArrayList<AnchorProfile> items;
    /**
     * Ranking caches keyed "rankid_genderType"; as a LinkedHashMap it makes findById walk them in
     * creation order.
     */
    private Map<String, RankListCache> pageCache;

    private int listType = 0;

    private RankListManager() {

    }

    private static RankListManager instance = new RankListManager();
    public static RankListManager getSingleton() {
        return instance;
    }

    /**
     * A match in any ranking cache overrides a match found in items, and among the caches the
     * first one created that has a match wins. Blank uids return null, and items with blank ids
     * are skipped.
     */
    public AnchorProfile findById(String uid) {
        AnchorProfile anchor = null;

        if (!StringUtils.isEmpty(uid)) {
            if (items != null && items.size() > 0) {
                for (AnchorProfile user: items) {
                    if (StringUtils.isEmpty(user.getUId())) {
                        continue;
                    }
                    if (uid.equals(user.getUId())) {
                        anchor = user;
                        break;
                    }
                }
            }

            if (pageCache != null && pageCache.size() > 0) {
                for (Map.Entry<String, RankListCache> entry: pageCache.entrySet()) {
                    if (entry.getValue() != null) {
                        AnchorProfile cached = entry.getValue().findById(uid);
                        if (cached != null) {
                            anchor = cached;
                            break;
                        }
                    }
                }
            }
        }
        return anchor;
    }

    public ArrayList<AnchorProfile> getItems() {
        return items;
    }

    /**
     * The hosts of all loaded rank lists, to browse on the call screen.
     */
    public ArrayList<AnchorProfile> getHosts() {
        return getItems();
    }

    /**
     * Counts only the hosts of this ranking's cache at the default gender; the cache is not
     * created, so an unloaded ranking counts 0.
     */
    public int getCount(int rankid) {
        int count = 0;
        RankListCache cache = getOrCreateCache(rankid, getDefaultGenderType(), false);
        if (cache != null) {
            if (cache.getHosts() != null) {
                count = cache.getHosts().size();
            }
        }
        return count;
    }

    /**
     * Only a ranking whose last response reported more pages asks for the next one; an unloaded
     * ranking has no cache and so never loads more.
     */
    public void loadMore(int rankid) {
        if (hasMore(rankid)) {
            requestPage(rankid, true);
        }
    }

    public boolean hasMore(int rankid) {
        boolean hasMore = false;
        RankListCache cache = getOrCreateCache(rankid, getDefaultGenderType(), false);
        if (cache != null) {
            hasMore = cache.hasMore();
        }
        return hasMore;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (msg != null && msg.getData() != null) {
            RankListEvent event = new RankListEvent();
            Bundle data = msg.getData();
            int result = data.getInt("result");
            event.setPosition(msg.what);
            switch (msg.what) {
                case 134: {
                    PagedListRequest request = (PagedListRequest) data.getSerializable("req");
                    DataListResponse response = (DataListResponse) data.getSerializable("resp");
                    if (request == null || response == null) {
                        result = 1;
                    }

                    // Paged-list responses of another type are ignored, and no event is posted for
                    // them.
                    if (request.getType() != listType) {
                        //非排行结果
                        return;
                    }

                    if (result == 0) {
                        int page = request.getPage();//当前加载的页号
                        boolean hasMore = response.hasMore();//是否还有分页
                        if (items == null) {
                            items = new ArrayList<>();
                        }

                        // Page 1 clears earlier results so a refresh does not duplicate entries.
                        if (request.getPage() == 1) {
                            items.clear();
                        }

                        if (!ArrayUtils.isEmpty(response.getData())) {
                            items.addAll(Arrays.asList(response.getData()));
                        }
                    }

                } break;
                case 172:
                {
                    RankListRequest request = (RankListRequest) data.getSerializable("req");
                    if (request == null) {
                        //请求的对象错误
                        return;
                    }
                    int rankid = request.getRankid();
                    int genderType = request.getGenderType();
                    boolean firstPage = request.getPage() == 1;

                    // A response for a ranking with no cache is dropped without an event.
                    RankListCache cache = getOrCreateCache(rankid, genderType, false);
                    if (cache == null) {
                        //缓存没有建立
                        return;
                    }

                    boolean hasMore = false;
                    // Both flags are cleared whatever the outcome, so a failed request does not
                    // block the next refresh or load-more.
                    cache.setReloading(false);
                    cache.setLoadingMore(false);
                    HostListResponse response = (HostListResponse) data.getSerializable("resp");
                    if (response != null) {
                        hasMore = response.hasMore();
                        cache.setPage(request.getPage());
                        // An empty host or user list leaves the previous contents in place, even
                        // on the first page, so a refresh that returns nothing keeps the old
                        // entries.
                        if (response.getHostList() != null && response.getHostList().size() > 0) {
                            if (!firstPage) {
                                //多个分页
                                cache.appendHosts(response.getHostList());
                            } else {
                                //第一个分页
                                cache.setHosts(response.getHostList());
                            }
                        }

                        if (response.getUserList() != null && response.getUserList().size() > 0) {
                            if (!firstPage) {
                                //多个分页
                                cache.appendUsers(response.getUserList());
                            } else {
                                //第一个分页
                                cache.setUsers(response.getUserList());
                            }
                        }
                    }
                    // With no response, hasMore ends up false, which stops loadMore for this
                    // ranking until a refresh.
                    cache.setHasMore(hasMore);
                }
                break;
            }
            event.setIndex(result);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Requests page 1, which replaces hosts and users where its lists are non-empty.
     */
    public void refresh(int rankid) {
        requestPage(rankid, false);
    }

    private RankListCache getOrCreateCache(int rankid, int genderType, boolean create) {
        if (pageCache == null) {
            pageCache = new LinkedHashMap<>();
        }
        // For example, ranking 3 at gender 0 is stored as "3_0".
        RankListCache cache = pageCache.get(rankid + "_" + genderType);
        if (cache == null && create) {
            cache = new RankListCache(rankid, genderType);
            pageCache.put(rankid + "_" + genderType, cache);
        }
        return cache;
    }

    /**
     * At most one request per cache runs at a time: a refresh while loading more, or the reverse,
     * is dropped.
     */
    private void requestPage(int rankid, boolean loadMore) {
        int genderType = getDefaultGenderType();

        RankListCache cache = getOrCreateCache(rankid, genderType, true);
        if (cache == null || cache.isReloading() || cache.isLoadingMore()) {
            return;
        }

        // For example, after page 2 was loaded, a load-more asks for page 3 and sets loadingMore
        // until the 172 response clears it.
        int page = 1;
        if (loadMore) {
            page = cache.getPage() + 1;
            cache.setLoadingMore(true);
        } else {
            cache.setReloading(true);
        }
        RankListRequest request = new RankListRequest();
        request.setGenderType(genderType);
        request.setPage(page);
        request.setRankid(rankid);

        RequestManager.getInstance().request(request, this);
    }

    /**
     * Returns null for a ranking that was never requested, and otherwise the shared list built by
     * getAllItems.
     */
    public List<AnchorProfile> getRankItems(int rankid) {
        RankListCache cache = getOrCreateCache(rankid, getDefaultGenderType(), false);
        if (cache != null) {
            return cache.getAllItems();
        }
        return null;
    }

    /**
     * Every cache this class creates or reads uses gender 0.
     */
    private int getDefaultGenderType() {
        return 0;
    }
}
