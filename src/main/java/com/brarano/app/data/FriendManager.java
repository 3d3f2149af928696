/*
 * Keeps per-type paged lists of user profiles, with type 1 serving as the friend list, plus
 * per-uid caches of liked and blocked flags. It sends follow, unfollow, batch-removal, status and
 * page requests through RequestManager with itself as callback. Replies reach onAsynThread, are
 * passed on unchanged to onMainThread and are handled there by message code: 135 user operation,
 * 136 status, 137 batch removal and 138 list page. Each handler updates the list states and
 * caches, then posts a MessageEvent on EventBus. The switching, fetchingUser, removing and loading
 * flags drop repeat requests until the matching reply clears them, and release resets the
 * session-level state.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.FeedListRequest;
import com.brarano.app.protocol.FeedListResponse;
import com.brarano.app.protocol.GetUsersRequest;
import com.brarano.app.protocol.GetUsersResponse;
import com.brarano.app.protocol.LikeStatusResponse;
import com.brarano.app.protocol.PlaceholderResponse;
import com.brarano.app.protocol.UserInfoRequest3;
import com.brarano.app.protocol.UserOperationRequest;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.PinyinUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class FriendManager extends BaseHandler {
	/**
	 * Created eagerly; the private constructor leaves getSingleton as the only way to reach it.
	 */
	private static FriendManager instance = new FriendManager();
	private boolean initialized = false;

	/**
	 * Sent as the operation type of UserOperationRequest; reply 135 tells the two apart by
	 * comparing the request's type with OP_SET using equals.
	 */
	private static String OP_QUERY = "0";
	private static String OP_SET = "1";

	/**
	 * Each in-flight flag is set when its request goes out and is cleared by its reply (135 or
	 * 137) or by release.
	 */
	private boolean switching = false;
	private boolean fetchingUser = false;
	private boolean removing = false;
	private UserProfile currentUser = null;
	private String currentUid = null;
	/**
	 * Filled by setCurrentUser; reply 135 takes the entry back out by the request's uid, so
	 * overlapping set requests each find their own user.
	 */
	private HashMap<String, UserProfile> pendingUsers = new HashMap<String, UserProfile>();
	private LinkedList<UserProfile> friendList = null;

	/**
	 * Created lazily, so null just means nothing is cached; the values come from replies 135, 136
	 * and 137 and from loads of the type-1 list.
	 */
	private HashMap<String, Boolean> likedMap = null;
	/**
	 * Only reply 136 writes here, so isBlocked has no other source of cached answers.
	 */
	private HashMap<String, Boolean> blockedMap = null;
	/**
	 * Keyed by the type as a decimal string (type 1 becomes "1"); getState creates the map on
	 * first use.
	 */
	private HashMap<String, ListState> typedStates;

	private FriendManager() {

	}

	public static FriendManager getSingleton() {
		return instance;
	}

	/**
	 * 设置当前用户
	 * 
	 * @param user
	 *            用户
	 */
	public void setCurrentUser(UserProfile user) {
		// A null user or an empty uid is ignored and no request is sent.
		if (user != null && !StringUtils.isEmpty(user.uid)) {
			boolean doSwitch = true;
			// A repeat call for the uid already being set while a set request is in flight is
			// dropped. Any other uid replaces currentUser and sends a fresh request; each requested
			// user is kept by uid until its reply arrives.
			if (switching && user.uid.equals(currentUser.uid)) {
				doSwitch = false;
			} else {
				doSwitch = true;
			}

			if (doSwitch) {
				// Stays true until the 135 reply for an op-set request clears it, even if that
				// reply reports failure.
				switching = true;
				currentUser = user;
				pendingUsers.put(user.uid, user);

				UserOperationRequest req = new UserOperationRequest();
				req.setOpType(OP_SET);
				req.setUid(currentUser.uid);
				// On success the 135 reply appends this user to list 1, marks the uid liked and
				// posts events 138 and 135.
				RequestManager.getInstance().request(req, this);
			}
		}

	}

	/**
	 * 填补拼音
	 */
	private void fillPinyin(UserProfile user) {
		if (user == null) {
			return;
		}

		// An empty nickname gets an empty key, which PinyinComparator places after every non-empty
		// key.
		if (StringUtils.isEmpty(user.nickName)) {
			user.pinyin = "";
		} else {
			try {
				// Only the first character is converted, so "bob" sends "B" to PinyinUtils; if
				// that throws, the whole nickname becomes the sort key.
				String str = user.nickName.substring(0, 1).toUpperCase();
				user.pinyin = PinyinUtils.toPinyin(str);
			} catch (Exception e) {
				user.pinyin = user.nickName;
			}
		}
	}

	/**
	 * Orders non-empty keys before empty ones and "#" after other non-empty keys; everything else
	 * uses String.compareTo, and a null argument always yields -1.
	 */
	private static class PinyinComparator implements Comparator<UserProfile> {
		@Override
		public int compare(UserProfile o1, UserProfile o2) {
			if (o1 == null || o2 == null) {
				return -1;
			}

			boolean o1IsEmpty = StringUtils.isEmpty(o1.pinyin);
			boolean o2IsEmpty = StringUtils.isEmpty(o2.pinyin);

			if (o1IsEmpty && o2IsEmpty) {
				return -1;
			} else if (o1IsEmpty) {
				return 1;
			} else if (o2IsEmpty) {
				return -1;
			}

			if (o1.pinyin.equals("#")) {
				return 1;
			} else if (o2.pinyin.equals("#")) {
				return -1;
			} else {
				return o1.pinyin.compareTo(o2.pinyin);
			}
		}
	}

	/**
	 * 列表按照拼音排序
	 */
	private void sortByPinyin(List<UserProfile> list) {
		try {
			// Any exception thrown while sorting is swallowed, so callers get no error and the
			// list may stay unsorted.
			Collections.sort(list, new PinyinComparator());
		} catch (Exception e) {
		}
	}

	/**
	 * 提交操作类型为 0 的用户操作请求
	 * 
	 * @param uid
	 *            用户ID
	 */
	public void fetchUserInfo(String uid) {
		if (StringUtils.isEmpty(uid)) {
			return;
		}

		// A repeat for the uid already being queried is dropped; a different uid overwrites
		// currentUid and sends its own request.
		if (fetchingUser && uid.equals(currentUid)) {
			return;
		}

		fetchingUser = true;
		currentUid = uid;

		UserOperationRequest req = new UserOperationRequest();
		req.setOpType(OP_QUERY);
		req.setUid(uid);
		// On success the 135 reply removes this uid from list 1 and records it as not liked.
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * 从列表中移除一批用户
	 * 
	 * @param uids
	 *            用户ID列表
	 */
	public void removeUids(String[] uids) {
		if (ArrayUtils.isEmpty(uids)) {
			return;
		}

		// While a batch is outstanding, new batches are dropped rather than queued; reply 137
		// clears the flag.
		if (removing) {
			return;
		}

		removing = true;
		GetUsersRequest req = new GetUsersRequest();
		req.setUids(uids);
		// On success reply 137 removes each of these uids from list 1 and marks them not liked.
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * 是否喜欢该用户
	 * 
	 * @param uid
	 *            用户ID
	 */
	public boolean isLikedUser(String uid) {
		if (StringUtils.isEmpty(uid)) {
			return false;
		}

		// A cached answer wins; otherwise membership in list 1 decides without any network
		// traffic.
		if (likedMap != null && likedMap.containsKey(uid)) {
			return likedMap.get(uid);
		} else {
			// Null when list 1 has no state yet or its items were never set; only then is a status
			// request sent, and false is returned until event 136 brings the real value.
			List<UserProfile> list = getList(1);
			if (list == null) {
				// 列表还没获取下来
				UserInfoRequest3 req = new UserInfoRequest3();
				req.setUid(uid);
				RequestManager.getInstance().request(req, this);
				return false;
			} else {
				if (list.size() > 0) {
					for (UserProfile user : list) {
						if (user != null && !StringUtils.isBlank(user.uid)
								&& uid.equals(user.uid)) {
							return true;
						}
					}
				}

				return false;
			}
		}
	}

	/**
	 * Follows a user (relation operation "1"; reply 135).
	 */
	public void follow(UserProfile user) {
		setCurrentUser(user);
	}

	/**
	 * Stops following a user (relation operation "0"; reply 135).
	 */
	public void unfollow(String uid) {
		fetchUserInfo(uid);
	}

	/**
	 * Gives the same answer as isFollowing: both read the liked cache or fall back to list 1.
	 */
	public boolean isFollowed(String uid) {
		return isLikedUser(uid);
	}

	public boolean isFollowing(String uid) {
		return isLikedUser(uid);
	}

	public boolean isBlocked(String uid) {
		if (StringUtils.isEmpty(uid)) {
			return false;
		}

		// There is no list fallback, so each cache miss sends a status request and answers false
		// until reply 136 fills blockedMap.
		if (blockedMap != null && blockedMap.containsKey(uid)) {
			return blockedMap.get(uid);
		} else {
			UserInfoRequest3 req = new UserInfoRequest3();
			req.setUid(uid);
			RequestManager.getInstance().request(req, this);
			return false;
		}
	}

	/**
	 * 搜索好友
	 * 
	 * @param keyword
	 *            关键字
	 */
	public ArrayList<UserProfile> searchFriends(String keyword) {
		ArrayList<UserProfile> searchResults = null;

		// An empty keyword or an empty friend list returns null, while a list with no match
		// returns an empty list.
		if (StringUtils.isNullOrEmpty(keyword)) {
			return null;
		}

		List<UserProfile> friendList = getList(1);
		if (friendList == null || friendList.size() == 0) {
			return null;
		}

		searchResults = new ArrayList<UserProfile>();

		for (UserProfile user : friendList) {
			// 别名
			if (user != null && !StringUtils.isNullOrEmpty(user.nickName)
					&& user.nickName.contains(keyword)) {
				searchResults.add(user);
			}
		}

		return searchResults;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Clears the in-flight flags and the liked cache so the next session can send requests
		// that would otherwise be dropped as repeats.
		initialized = false;
		friendList = null;
		currentUser = null;
		currentUid = null;
		switching = false;
		fetchingUser = false;
		removing = false;
		likedMap = null;
	}

	@Override
	public void onMainThread(Message msg) {
		// With no bundle, result is 1 (treated as failure); otherwise the "result" int is read,
		// and a missing key reads as 0, which means success.
		Bundle data = msg != null ? msg.getData() : null;
		// 处理结果
		int result = 0;
		if (data == null) {
			result = 1;
		} else {
			result = data.getInt("result");
		}

		switch (msg.what) {
		case 135:
			// 用户操作结果
			UserOperationRequest req11 = (UserOperationRequest) data
					.getSerializable("req");
			PlaceholderResponse resp11 = (PlaceholderResponse) data
					.getSerializable("resp");
			if (req11 == null || resp11 == null) {
				return;
			}

			// These are taken from the request's uid, so the list update below sees the uid or
			// user the request was made for.
			String uid12 = req11.getUid();
			// For op-set the entry leaves pendingUsers even when the result is a failure, so
			// failed requests leave nothing behind.
			UserProfile user12 = OP_SET.equals(req11.getOpType()) ? pendingUsers.remove(req11.getUid()) : currentUser;
			// These flags are cleared whatever the result, so a retry for the same uid can go
			// through.
			if (OP_SET.equals(req11.getOpType())) {
				switching = false;
				currentUser = null;
			} else {
				fetchingUser = false;
				currentUid = null;
			}

			// The list, the cache and event 135 all depend on success; a failed operation posts no
			// event.
			if (result == 0) {
				ListState state = getState(1, false);
				if (state != null && state.getItems()!=null) {
					// A query reply removes the first entry with the uid; a set reply appends the
					// user through appendItems, which also fills its pinyin and re-sorts.
					if (!OP_SET.equals(req11.getOpType())) {
						int count = state.getItems().size();
						for (int ii = 0; ii < count; ++ii) {
							if (state.getItems().get(ii) != null  && state.getItems().get(ii).uid.equals(uid12)) {
								state.getItems().remove(ii);
								break;
							}
						}	
					}else{
						state.appendItems(new UserProfile[]{user12});
					}
					// Position 138 with index 0 is the same signal a successful page load sends,
					// so list views refresh the same way.
					MessageEvent event = new MessageEvent();
					event.setPosition(138);
					event.setIndex(0);
					EventBus.getDefault().post(event);	
				}


				if (likedMap == null) {
					likedMap = new HashMap<String, Boolean>();
				}

				likedMap.remove(req11.getUid());
				// The uid becomes liked for op "1" and not liked for op "0".
				likedMap.put(req11.getUid(), OP_SET.equals(req11.getOpType()));
				MessageEvent event = new MessageEvent();
				event.setPosition(135);
				event.setIndex(result);
				event.opType=(req11.getOpType());
				event.uid=(req11.getUid());
				event.liked = event.opType == OP_SET ?  true : false;
				EventBus.getDefault().post(event);
			}

			break;

		case 137:
			// 批量删除
			removing = false;
			GetUsersRequest req1 = (GetUsersRequest) data
					.getSerializable("req");
			GetUsersResponse resp1 = (GetUsersResponse) data
					.getSerializable("resp");
			if (req1 == null || resp1 == null) {
				return;
			}

			if (result == 0) {
				ListState state1 = getState(1, false);
				if (state1 != null) {
					List<UserProfile> list1 = state1.getItems();
					if (list1 != null) {
						int count = list1.size();
						// For each requested uid, only the first matching entry is removed.
						for (String uidRemoved : req1.getUids()) {
							int count2 = state1.getItems().size();
							for (int ii = 0; ii < count2; ++ii) {
								if (state1.getItems().get(ii) != null  && state1.getItems().get(ii).uid.equals(uidRemoved)) {
									state1.getItems().remove(ii);
									break;
								}
							}
						}
					}
				}

				if (likedMap == null) {
					likedMap = new HashMap<String, Boolean>();
				}

				// Every requested uid is marked not liked, including ones that were not in the
				// list.
				for (String itemUid : req1.getUids()) {
					likedMap.remove(itemUid);
					likedMap.put(itemUid, false);
				}
			}
			// Unlike 135, this event is posted on failure too, with the result as its index.
			MessageEvent event = new MessageEvent();
			event.setPosition(137);
			event.setIndex(result);
			EventBus.getDefault().post(event);

			break;

		case 136:
			UserInfoRequest3 req2 = (UserInfoRequest3) data
					.getSerializable("req");
			LikeStatusResponse resp2 = (LikeStatusResponse) data
					.getSerializable("resp");
			if (req2 == null || resp2 == null) {
				return;
			}

			if (likedMap == null) {
				likedMap = new HashMap<String, Boolean>();
			}

			if (blockedMap == null) {
				blockedMap = new HashMap<String, Boolean>();
			}

			// Both flags are overwritten from the reply; isLikedUser and isBlocked answer from
			// these from now on.
			likedMap.remove(req2.getUid());
			likedMap.put(req2.getUid(), resp2.isLiked());
			blockedMap.remove(req2.getUid());
			blockedMap.put(req2.getUid(), resp2.isBlock());

			// The event carries the liked flag but not the blocked flag.
			MessageEvent event0 = new MessageEvent();
			event0.setPosition(136);
			event0.setIndex(result);
			event0.uid = req2.getUid();
			event0.liked = resp2.isLiked();
			boolean isBl = resp2.isBlock();
			EventBus.getDefault().post(event0);
			break;		
			
		case 138:
			FeedListRequest req = (FeedListRequest) data
					.getSerializable("req");
			FeedListResponse resp = (FeedListResponse) data
					.getSerializable("resp");

			if (req == null || resp == null) {
				return;
			}

			// A state is only looked up here, not created; without one the reply changes nothing
			// but the event is still posted.
			ListState state = getState(req.getType(), false);
			if (state != null) {
				// Cleared on failure too, so requestPage can send for this type again.
				state.setLoading(false);
				// Must come before setItems and appendItems, which compare type with "1".
				state.setType(""+req.getType());
				boolean more = false;
				if (result == 0) {
					if (resp != null) {
						state.setPage(req.getPage());
						more = resp.isMore();
						// Page 1 replaces the items and later pages append; for example a page-3
						// reply appends and stores 3, so the next request asks for 4.
						if (req.getPage() == 1) {
							state.setItems(resp.getData());
						}else{
							state.appendItems(resp.getData());
						}
					}
				}
				state.setHasMore(more);
				// More pages are fetched at once with no caller action; the chain stops when the
				// server reports no more or a request fails, which leaves more false.
				if (more) {
					loadNextPage(req.getType());
				}
			}
			BaseItem be = new MessageEvent();
			be.setPosition(138);
			be.setIndex(result);
			EventBus.getDefault().post(be);
			
			
			break;
		}
	}

	@Override
	public void onAsynThread(Message msg) {
		// Replies are passed on unchanged, so all state changes happen on the main thread.
		sendToMainThread(msg);
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * The position holds the message code and the index holds the result (0 for success).
	 * getOpType and getAction both return the position, not the opType field.
	 */
	public static class MessageEvent extends BaseItem {
		public String uid;
		public String opType;
		public boolean liked;

		/** The command id of the event (the position). */
		public int getOpType() {
			return getPosition();
		}

		public int getAction() {
			return getPosition();
		}
	}


	public void loadNextPage(int type) {
		requestPage(type,false);
	}

	public boolean hasMore(int type) {
		ListState state = getState(type, false);
		return state!=null?state.hasMore():false;
	}

	private void requestPage(int type,boolean first) {
		ListState state = getState(type, true);
		// A request already pending for this type blocks another; reply 138 clears the flag.
		if (state.isLoading()) {
			return;
		}
		state.setLoading(true);
		// The stored page is only updated by a successful reply, so after a failure the same page
		// is asked for again; with page 2 stored this requests 3.
		int page = first? 1: state.getPage()+1;
		FeedListRequest req = new FeedListRequest();
		req.setPage(page);
		req.setType(type);
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * Existing items are kept until the page-1 reply replaces them.
	 */
	public void loadFirstPage(int type) {
		requestPage(type,true);
	}
	/**
	 * Returns the live LinkedList held by the state, not a copy; it is null when there is no state
	 * or no items yet.
	 */
	public List<UserProfile> getList(int type) {
		ListState state = getState(type, false);
		return state == null?null:state.getItems();
	}

	/**
	 * Removes, in place, entries that BlockManager reports as blocked. It collects them first and
	 * then calls removeAll, so the list is not changed while it is being iterated, and the same
	 * list instance is returned.
	 */
	private List<UserProfile> removeBlocked(List<UserProfile> list) {
		if (ListUtil.isEmpty(list)) {
			return list;
		}
		List<UserProfile> filtered = new ArrayList<UserProfile>();
		for (UserProfile item : list) {
			if (item != null && BlockManager.getSingleton().isBlocked(item.uid)) {
				filtered.add(item);
			}
		}
		list.removeAll(filtered);
		return list;
	}
	public ListState getState(int type,boolean autoCreate){
		if (typedStates==null) {
			typedStates = new LinkedHashMap<String, FriendManager.ListState>();
		}
		// The lookup may return null when autoCreate is false; only requestPage creates states.
		ListState state = typedStates.get(""+type);
		if (autoCreate && state==null) {
			state = new ListState();
			typedStates.put(""+type, state);
		}
		return state;
	}


	/**
	 * Declared as an inner class so it can call fillPinyin and write the manager's likedMap.
	 */
	public class ListState{
		private LinkedList<UserProfile> items;
		private int page;
		private boolean more;
		private boolean loading;
		private String type;
		public void setType(String type) {
			this.type = type;
		}
		public boolean isLoading() {
			return loading;
		}
		/**
		 * The list is cleared first, so a null or empty array leaves an empty list. Items are then
		 * marked liked when the type is "1", blocked users are removed and the rest are sorted by
		 * pinyin.
		 */
		public void setItems(UserProfile[] itemArray) {
			if (items == null) {
				items = new LinkedList<UserProfile>();
			}
			items.clear();
			if (itemArray != null && itemArray.length > 0) {
				for (UserProfile item : itemArray) {
					fillPinyin(item);
					items.add(item);
					
					if (type.equals("1")) {
						if (likedMap == null) {
							likedMap = new HashMap<String, Boolean>();
						}
						likedMap.remove(item.uid);
						likedMap.put(item.uid, true);	
					}
				}
			}
			removeBlocked(items);
			// 排序
			sortByPinyin(items);			
		}
		public boolean hasMore() {
			return more;
		}
		public LinkedList<UserProfile> getItems() {
			return items;
		}
		/**
		 * A null or empty array does nothing and does not create the list; null items are skipped.
		 * The whole list is re-sorted afterwards, so its order follows pinyin rather than page
		 * order.
		 */
		public void appendItems(UserProfile[] itemArray) {
			if (itemArray != null && itemArray.length > 0) {
				if (items == null) {
					items = new LinkedList<UserProfile>();
				}
				for (UserProfile item : itemArray) {
					if (item == null) {
						continue;
					}
					fillPinyin(item);
					items.add(item);
					if (type.equals("1")) {
						if (likedMap == null) {
							likedMap = new HashMap<String, Boolean>();
						}
						likedMap.remove(item.uid);
						likedMap.put(item.uid, true);	
					}
				}
				removeBlocked(items);
				// 排序
				sortByPinyin(items);
			}
		}
		public int getPage() {
			return this.page;
		}
		public void setHasMore(boolean more) {
			this.more = more;
		}
		public void setLoading(boolean loading) {
			this.loading = loading;
		}
		public void setPage(int page) {
			this.page = page;
		}	
	}
}
