/*
 * Holds the tag and topic state for rating users and paging their comments, and sends every
 * request with this handler as the callback. Tag categories arrive as command 146 and are grouped
 * by title, leaving out the current user's own new tags. Tags sent for upload become those new
 * tags on a 147 reply, and judge categories are cached from 148 under one fixed group key. Topic
 * pages arrive as 150 and are kept per topic id; a user's comments use that user's id as the
 * topic. After each reply, onMainThread posts a TagEvent carrying the result code and the command
 * id.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ReviewRecord;
import com.brarano.app.logic.videogame.model.Tag;
import com.brarano.app.logic.videogame.model.TagCategory;
import com.brarano.app.logic.videogame.model.TypedTagCategory;
import com.brarano.app.model.BaseItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.GetSettingsRequest;
import com.brarano.app.protocol.GetTopicDetailRequest;
import com.brarano.app.protocol.GetTopicDetailResponse;
import com.brarano.app.protocol.BagListResponse;
import com.brarano.app.protocol.RecordListResponse;
import com.brarano.app.protocol.SetTagsRequest;
import com.brarano.app.protocol.SetTagsResponse;
import com.brarano.app.protocol.TagUpdateRequest;
import com.brarano.app.protocol.TransactionQueryRequest;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class VideoTagManager extends BaseHandler {

    private static VideoTagManager instance = new VideoTagManager();

    /**
     * Category title to its visible tags; null until the first successful 146 reply and again
     * after clearCache.
     */
    private HashMap<String, List<Tag>> tagGroups;
    /**
     * Raw categories from the last successful 146 reply, searched by addTagToGroup to find which
     * title a tag belongs to.
     */
    private TagCategory[] tags = null;
    /**
     * Blocks a second settings request until a 146 reply clears it.
     */
    private boolean tagsRequested = false;
    private HashMap<String, TypedTagCategory[]> tagCategories = new HashMap<>();

    /**
     * Together with requestKey, marks a 148 request in flight so the same group is not requested
     * twice at once.
     */
    private boolean requesting = false;
    private String requestKey = null;
    /**
     * Per-topic paging state: whether more pages exist, the last page received and the records
     * gathered so far.
     */
    private HashMap<String, Boolean> hasMoreByTid = new HashMap<>();
    private HashMap<String, Integer> pageByTid = new HashMap<>();
    private HashMap<String, ArrayList<ReviewRecord>> gamesByTid = new HashMap<>();

    public static VideoTagManager getSingleton() {
        return instance;
    }

    public static class TagEvent extends BaseItem {
        public String topicId;
        /** The user whose comments a 150 reply holds (the topic id). */
        public String userId;
    }

    private VideoTagManager() {

    }

    public void addTagToGroup(Tag tag) {
        // Nothing happens before categories are loaded, when no category holds a tag with this id,
        // or while tagGroups is null.
        if (tags == null || tags.length == 0 || tag == null) {
            return;
        }

        String title = null;

        for (TagCategory tagCategory : tags) {
            if (null == tagCategory || null == tagCategory.tags) {
                continue;
            }
            //  继续遍历TAG
            for (Tag tag1 : tagCategory.tags) {
                if (tag.id.equals(tag1.id)) { //若找到此ID，获取Title
                    title = tagCategory.title;
                    break;
                }
            }

            // The first category containing the id wins; the search stops there.
            if (!StringUtils.isEmpty(title)) {// 若找到Title
                break;
            }
        }

        if (StringUtils.isEmpty(title)) {
            return;
        }

        if (null != tagGroups) { // title不为空，添加数据
            List<Tag> tmpList = tagGroups.get(title);
            if (null == tmpList) {
                tmpList = new ArrayList<>();
            }

            // Duplicates are not checked: adding the same tag twice lists it twice under the
            // title.
            tmpList.add(tag);
            tagGroups.put(title, tmpList);
        }
    }

    public void requestTagGroup(final String key) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        // The guard and cache use this fixed key whatever key is passed, so once categories are
        // cached no request is sent for any key until clearCache.
        String groupKey = "10000";

        if ((requesting && groupKey.equals(requestKey)) || tagCategories.containsKey(groupKey)) {
            return;
        }
        requesting = true;
        requestKey = groupKey;

        TransactionQueryRequest request = new TransactionQueryRequest();
        request.setTid(key);
        RequestManager.getInstance().request(request, this);
    }

    public HashMap<String, List<Tag>> getTagGroups() {
        return tagGroups;
    }

    public void requestTagCategories() {
        // Only one settings request at a time; case 146 clears the flag whether or not the reply
        // succeeded.
        if (tagsRequested) {
            return;
        }

        tagsRequested = true;
        // 获取   选择标签列表
        GetSettingsRequest getSettingsRequest = new GetSettingsRequest();
        RequestManager.getInstance().request(getSettingsRequest, this);
    }

    public void loadMore(String tid) {
        if (StringUtils.isBlank(tid)) {
            return;
        }

        // Acts only after a page reply reported more pages; a topic never loaded has no flag and
        // is ignored.
        if (hasMoreByTid.containsKey(tid) && hasMoreByTid.get(tid)) {
            // Cleared until the page reply arrives so the same page is not asked for twice.
            hasMoreByTid.put(tid, false);
            requestPage(false, tid);
        }
    }

    public boolean hasMore(String tid) {
        if (StringUtils.isBlank(tid)) {
            return false;
        }
        return hasMoreByTid.get(tid);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        if (null == msg || null == msg.getData()) {
            return;
        }

        TagEvent evt = new TagEvent();
        int result = 0;

        Bundle bundle = msg.getData();
        result = bundle.getInt("result");
        evt.setPosition(msg.what);

        switch (msg.what) {
            case 146: { // 获取标签大类列表
                // Cleared first, so even a missing or failed reply lets requestTagCategories try
                // again.
                tagsRequested = false;
                BagListResponse response = (BagListResponse) bundle.getSerializable("resp");
                if (null == response) {
                    result = 1;
                    break;
                }

                // Groups are overwritten per title from the reply; titles absent from the reply
                // keep their old lists.
                if (result == 0) {
                    // 创建数据列表
                    tags = response.getData();
                    if (null == tagGroups) {
                        tagGroups = new HashMap<>();
                    }
                    // 创建
                    if (null != response.getData()) {
                        List<Tag> mNewTagsList = new ArrayList<>();
                        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
                        // The user's new tags are removed from each category by id; for example,
                        // category tags A, B and C with new tag B leave A and C.
                        if (null != profile && null != profile.getNewTags()) {
                            Tag[] arrayTmp = profile.getNewTags();
                            for (Tag tmp : arrayTmp) {
                                mNewTagsList.add(tmp);
                            }
                        }

                        for (int i = 0; i < response.getData().length; i++) {
                            TagCategory object = response.getData()[i];
                            // 排出来服务端错误
                            if (null == object || null == object.tags) {
                                continue;
                            }

                            // 遍历每个大类
                            List<Tag> srcList = Arrays.asList(object.tags);
                            List<Tag> descList = new ArrayList<>(srcList);

                            // 不显示新标签
                            for (Tag tag : mNewTagsList) {
                                List<Tag> tmpList = new ArrayList<>();
                                for (Tag tag1 : descList) {
                                    if (tag1.id.equals(tag.id)) {
                                        tmpList.add(tag1);
                                    }
                                }

                                descList.removeAll(tmpList);
                            }

                            tagGroups.put(object.title, descList);
                        }
                    }
                }
            }
            break;
            case 147: {
                // 上传标签数据
                SetTagsRequest request = (SetTagsRequest) bundle.getSerializable("req");
                SetTagsResponse response = (SetTagsResponse) bundle.getSerializable("resp");
                if (null == request || null == response) {
                    result = 1;
                    break;
                }

                // On success, the tags that were sent become the profile's new tags, so the next
                // 146 reply hides them from the groups.
                if (result == 0 && null != request.getTagList() && request.getTagList().size() > 0) {
                    Tag[] tagsArrays = new Tag[request.getTagList().size()];
                    Tag[] array = request.getTagList().toArray(tagsArrays);
                    if (null != array) {
                        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
                        if (null != profile) {
                            profile.setNewTags(array);
                        }
                    }
                }

            }
            break;
            case 148: {
                requesting = false;
                // The key is captured before being cleared below, and the reply's data is stored
                // under it.
                String keyTmp = requestKey;

                RecordListResponse response = (RecordListResponse) bundle.getSerializable("resp");

                if (null == response) {
                    result = 1;
                } else if (result == 0) {
                    tagCategories.remove(keyTmp);
                    tagCategories.put(keyTmp, response.getData());
                }
                requestKey = null;
            }
            break;
            // 获取专题详情
            case 150: {
                GetTopicDetailRequest getInstListRequest = (GetTopicDetailRequest) bundle.getSerializable("req");
                GetTopicDetailResponse response = (GetTopicDetailResponse) bundle.getSerializable("resp");

                // A failed later page lets loadMore ask for it again.
                if (null != getInstListRequest && getInstListRequest.getPage() > 1 && (null == response || result != 0)) {
                    hasMoreByTid.put(getInstListRequest.getTid(), true);
                }

                // A missing request or response is reported as failure, with no paging state
                // changed apart from the retry flag above.
                if (null == getInstListRequest || null == response) {
                    result = 1;
                    break;
                }

                // The flag and page come from this reply; page 1 clears the records before
                // appending, and later pages append, so page 2 with 10 records after 20 from page
                // 1 leaves 30.
                if (result == 0) {
                    String tid = getInstListRequest.getTid();
                    evt.topicId = tid;
                    evt.userId = tid;
                    hasMoreByTid.remove(tid);
                    hasMoreByTid.put(tid, response.hasMore());

                    pageByTid.remove(tid);
                    pageByTid.put(tid, getInstListRequest.getPage());

                    ArrayList<ReviewRecord> gamesList = gamesByTid.get(tid);

                    if (null == gamesList) {
                        gamesList = new ArrayList<>();
                        gamesByTid.put(tid, gamesList);
                    }

                    if (getInstListRequest.getPage() == 1) {
                        gamesList.clear();
                    }

                    ReviewRecord[] lists = response.getData();
                    if (!ArrayUtils.isEmpty(lists)) {
                        gamesList.addAll(Arrays.asList(lists));
                    }
                }
            }
            break;
        }
        // 通过EventBus发收信息
        evt.setIndex(result);
        EventBus.getDefault().post(evt);
    }

    public ArrayList<ReviewRecord> getGames(String tid) {
        if (StringUtils.isBlank(tid)) {
            return null;
        }
        return gamesByTid.get(tid);
    }

    public TypedTagCategory[] getTagCategories(String tid) {
        // Returns what case 148 stored under the fixed group key used by requestTagGroup.
        return tagCategories.get("10000");
    }

    public void clearCache() {
        // The paging flags and page counters are kept; only tag data and gathered records are
        // dropped.
        tagGroups = null;
        tagCategories.clear();
        gamesByTid.clear();
        tags = null;
    }

    public void requestTagsForList(List<Tag> tagList) {
        if (ListUtil.isEmpty(tagList)) {
            return;
        }

        // 通知服务端，上传标签数据
        SetTagsRequest request = new SetTagsRequest();
        request.setTagList(tagList);
        RequestManager.getInstance().request(request, this);
    }

    public void requestGameList(String tid, String type, List<Tag> firstSelectTagList, List<Tag> descSelectList, String hide) {
        // Both the topic id and the score value are required; the tag lists may be empty.
        if (StringUtils.isBlank(tid) || StringUtils.isBlank(hide)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        String tags = null;
        if (!ListUtil.isEmpty(firstSelectTagList)) {

            for (Tag tagTmp : firstSelectTagList) {
                builder.append(tagTmp.id).append(",");
            }

            // Drops the trailing comma, so tag ids 3 and 7 become "3,7"; an empty list leaves the
            // value null.
            builder.replace(builder.length() - 1, builder.length(), "");
            tags = builder.toString();
        }

        String keys = null;
        if (!ListUtil.isEmpty(descSelectList)) {
            // The builder is emptied and reused for the second list.
            builder.replace(0, builder.length(), "");

            for (Tag tagTmp : descSelectList) {
                builder.append(tagTmp.id).append(",");
            }

            builder.replace(builder.length() - 1, builder.length(), "");
            keys = builder.toString();
        }

        TagUpdateRequest request = new TagUpdateRequest();
        request.setKeys(keys);
        request.setTags(tags);
        request.setTid(tid);
        request.setScore(hide);
        request.setType(type);
        RequestManager.getInstance().request(request, this);
    }

    private void requestPage(boolean reset, String tid) {
        int pageToRequest;

        GetTopicDetailRequest getInstListRequest = new GetTopicDetailRequest();
        getInstListRequest.setTid(tid);

        if (reset) {
            pageToRequest = 1;
            getInstListRequest.setPage(1);
        } else {
            // Continues from the last page received, so a page-1 reply must have arrived first;
            // with 2 stored, page 3 is asked for.
            pageToRequest = pageByTid.get(tid) + 1;
            getInstListRequest.setPage(pageToRequest);
        }
        RequestManager.getInstance().request(getInstListRequest, this);
    }

    /**
     * A user's comments (reviews) are the topic of that user's id.
     */
    public ArrayList<ReviewRecord> getComments(String uid) {
        return getGames(uid);
    }

    public void requestComments(String uid) {
        refreshGames(uid);
    }

    public boolean hasMoreComments(String uid) {
        // False for a topic with no flag yet, so it can be asked before any page has loaded.
        return hasMoreByTid.containsKey(uid) && hasMore(uid);
    }

    public void loadMoreComments(String uid) {
        loadMore(uid);
    }

    /**
     * The judge tag categories for rating a user.
     */
    public void requestTags(String uid) {
        requestTagGroup(uid);
    }

    /**
     * Rates a user after a call: praise, the chosen tags, and the score out of 10.
     */
    public void submitJudge(String uid, String praise, List<Tag> hostTags, List<Tag> praiseTags, String rate) {
        // Praise goes as the type, host tags as tags, praise tags as keys and the rate as the
        // score.
        requestGameList(uid, praise, hostTags, praiseTags, rate);
    }

    public void refreshGames(String tid) {
        if (StringUtils.isBlank(tid)) {
            return;
        }

        // The flag stays false until the page-1 reply sets it, so loadMore sends nothing in the
        // meantime.
        hasMoreByTid.remove(tid);
        hasMoreByTid.put(tid, false);
        requestPage(true, tid);
    }
}
