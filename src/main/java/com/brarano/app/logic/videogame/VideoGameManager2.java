/*
 * Keeps three kinds of video state in one shared handler. The first is lists cached per owner id,
 * type and group type. The second is paged lists kept per filter string in FilterState objects,
 * and the third is videos owned per uid. Each request method builds a request and hands it to
 * RequestManager with this object as the handler. Replies come back through onAsynThread, which
 * forwards them to onMainThread. onMainThread picks the reply by msg.what, updates the matching
 * cache and then posts one VideoResult on the EventBus default bus, except when a buy reply lacks
 * its request.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.BlockManager;
import com.brarano.app.message.UMessage;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.protocol.GameDetailResponse;
import com.brarano.app.protocol.GameListResponse;
import com.brarano.app.protocol.GroupListRequest;
import com.brarano.app.protocol.VideoDetailRequest2;
import com.brarano.app.net.message.AlbumListRequest;
import com.brarano.app.net.message.AlbumListResponse;
import com.brarano.app.net.message.AlbumMediaRequest;
import com.brarano.app.net.message.AlbumMediaResponse;
import com.brarano.app.net.message.AlbumRequest;
import com.brarano.app.net.message.ByIdRequest;
import com.brarano.app.net.message.ByIdResponse;
import com.brarano.app.net.message.PagedListRequest2;
import com.brarano.app.net.message.PagedListResponse;
import com.brarano.app.net.message.ResourceResponse;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoGameManager2 extends BaseHandler
{
	/**
	 * Created eagerly when the class loads; getSingleton hands out this one object, so every
	 * caller shares the caches below.
	 */
	private static VideoGameManager2 instance = new VideoGameManager2();
	/**
	 * Paged list state per filter string, created lazily by getOrCreateFilterState; a
	 * LinkedHashMap, so entries keep their insertion order.
	 */
	private Map<String, FilterState> filterStates;
	/**
	 * Videos per uid, built from detail replies; stays null until the first one is stored.
	 */
	private Map<String, List<VideoItem>> ownedVideos;

	private VideoGameManager2()
	{
		super();
	}

	/**
	 * Asks for one page of ten items; onMainThread caches the reply under the key built from the
	 * same owner id, type and group type.
	 */
	private void requestVideoList(String ownerId, String type, String groupType, int page)
	{
		GroupListRequest request = new GroupListRequest();
		request.setType(type);
		request.setGroupType(groupType);
		request.setTid(ownerId);
		request.setPage(page);
		request.setSize(10);
		RequestManager.getInstance().request(request, this);
	}
	
	
	/**
	 * Joins the three list keys with underscores, e.g. owner "42", type "2" and group "1" give the
	 * key "42_2_1".
	 */
	private String cacheKeyFormat = "%1$s_%2$s_%3$s";
	/**
	 * Both maps stay null until the first list reply, so their readers return null or false before
	 * then.
	 */
	private HashMap<String, ArrayList<VideoItem>> videoListCache = null;
	private HashMap<String, Boolean> hasMoreCache = null;
    
	/**
	 * One page counter per group type, shared by every owner id and type, so a refresh for any
	 * owner resets the counter that loadNextPage then advances.
	 */
	private int pageOfType2 = 1;
	private int pageOfType1 = 1;
	
	/**
	 * 全局对象
	 */
	public static VideoGameManager2 getSingleton()
	{
		return instance;
	}

	/**
	 * Looks only in the group "1" list of the given owner and type, comparing ids in list order;
	 * returns null for a blank id or when that list is not cached yet.
	 */
	public VideoItem findVideo(String tid,String type, String id)
    {
    	if(StringUtils.isBlank(id))
    	{
    		return null;
    	}
    	
    	ArrayList<VideoItem> list = getCachedVideos(tid,type, "1");
    	
    	if(list == null)
    	{
    		return null;
    	}
    	
    	for(VideoItem item : list)
    	{
    		if(item.getId().equals(id))
    		{
    			return item;
    		}
    	}
    	
		return null;
    }
	
	/**
	 * Returns the cached list object itself, so callers see later pages and clears made by
	 * onMainThread; returns null when nothing is cached or any key part is empty.
	 */
	public ArrayList<VideoItem> getCachedVideos(String tid,String type, String groupType)
	{
		if(videoListCache == null)
    	{
    		return null;
    	}
		if(StringUtils.isNullOrEmpty(tid) || StringUtils.isNullOrEmpty(type) || StringUtils.isNullOrEmpty(groupType))
		{
			return null;
		}
		String key = StringUtils.format(cacheKeyFormat, tid,type, groupType);
		return videoListCache.get(key);
	}
	
	/**
	 * 重新请求分组列表的第一页
	 */
	public void refreshVideoList(String tid,String type, String groupType)
	{
		if(StringUtils.isNullOrEmpty(tid) || StringUtils.isNullOrEmpty(type) || StringUtils.isNullOrEmpty(groupType))
		{
			return;
		}
		
		// Only group types "1" and "2" send a request; any other value does nothing.
		if("1".equals(groupType))
    	{
    		pageOfType1 = 1;
    		requestVideoList(tid,type, groupType, pageOfType1);
    	}
    	else if("2".equals(groupType))
    	{
    		pageOfType2 = 1;
    		requestVideoList(tid,type, groupType, pageOfType2);
    	}
    	else if("0".equals(groupType))
    	{
    		
    	}
		
	}
	
	/**
	 * Advances the group's counter before sending, so after a refresh to page 1 the first call
	 * asks for page 2.
	 */
	public void loadNextPage(String tid,String type, String groupType)
	{
		if("1".equals(groupType))
    	{
    		pageOfType1++;
    		requestVideoList(tid,type, groupType, pageOfType1);
    	}
    	else if("2".equals(groupType))
    	{
    		pageOfType2++;
    		requestVideoList(tid,type, groupType, pageOfType2);
    	}
    	else if("0".equals(groupType))
    	{
    		
    	}
	}
	
	/**
	 * Returns false both when the answer is not known yet and when the last reply said there is no
	 * more; the stored value is true only when the reply's more field equals "1".
	 */
	public boolean hasMoreCached(String tid,String type, String groupType)
	{
		if(hasMoreCache == null)
    	{
    		return false;
    	}
		if(StringUtils.isNullOrEmpty(tid) || StringUtils.isNullOrEmpty(type) || StringUtils.isNullOrEmpty(groupType))
		{
			return false;
		}
		String key = StringUtils.format(cacheKeyFormat, tid,type, groupType);
		if(hasMoreCache.get(key) == null)
		{
			return false;
		}
		return hasMoreCache.get(key);
	}

	@Override
	public void onAsynThread(Message msg)
	{
		// Nothing is parsed here; the whole message is passed on so the reply handling below runs
		// on the main thread.
		sendToMainThread(msg);
	}

	@Override
	public void onMainThread(Message msg)
	{
		// The event carries msg.what as its position and, at the end, the possibly overridden
		// result as its index, so listeners can tell which request it answers and whether it
		// worked.
		VideoResult model = new VideoResult();
		
		Bundle data = msg.getData();
		int result = data.getInt("result");
		
		model.setPosition(msg.what);
		switch (msg.what)
		{
		// Reply to a filter page request. The busy flags are cleared even on failure so loadPage
		// can send again, while page, more flag and videos change only when result is 0 and a
		// response exists.
		case 166:
		{
			PagedListRequest2 req = null;
			Serializable temp = data.getSerializable("req");
			if (temp != null && temp instanceof PagedListRequest2)
			{
				req = (PagedListRequest2) temp;
			}
			PagedListResponse resp = (PagedListResponse) data.getSerializable("resp");
			if (req != null)
			{
				// Looked up without creating, since loadPage already created the state before
				// sending.
				FilterState filterState = getOrCreateFilterState(req.getFilter(), false);
				if ((filterState != null))
				{
					filterState.setRefreshing(false);
					filterState.setLoadingMore(false);
					if ((result == 0) && (resp != null))
					{
						filterState.setPage(req.getPage());
						filterState.setHasMore(resp.hasMore());
						// Page 1 replaces the list and any later page is added after it, e.g. page
						// 1 with 10 items then page 2 with 10 gives 20.
						if (req.getPage() == 1)
						{
							filterState.setVideos(resp.getData());
						}
						else
						{
							filterState.appendVideos(resp.getData());
						}
						filterState.setTotalCount(resp.getTotalCount());
					}
				}
			}

			break;
		}

		// Reply to a detail request for one video of a uid.
		case 169:
		{
			VideoDetailRequest2 req = (VideoDetailRequest2) data.getSerializable("req");
			GameDetailResponse resp = (GameDetailResponse) data.getSerializable("resp");
			if (req != null)
			{
				String vUid = req.getUid();
				if (resp != null && resp.getData() != null) 
				{
					// The video is stored under the uid from the detail request.
					if (findOwnedVideo(vUid, resp.getData().getId()) == null)
					{
						// Only added when findOwnedVideo finds no match, because toggleOwnedVideo
						// removes a video already in the list, so a repeated reply would otherwise
						// drop it.
						toggleOwnedVideo(vUid, resp.getData());
					}
				}

			}
			
			break;
		}
		
		// Reply to a group list page; a missing request or response counts as failure by forcing
		// result to 1, which also becomes the event index.
		case 178:
		{
			GroupListRequest req = (GroupListRequest) data.getSerializable("req");
			GameListResponse resp = (GameListResponse) data.getSerializable("resp");

			if (req == null || resp == null)
			{
				result = 1;
			}
			
			if (result == 0)
			{
				if (videoListCache == null)
				{
					videoListCache = new HashMap<String, ArrayList<VideoItem>>();
				}
				String tid = req.getTid();
				String type = req.getType();
				String groupType = req.getGroupType();
				String key = StringUtils.format(cacheKeyFormat,tid,type, groupType);
				
				// Filled in only on success, so a failed event carries null owner, type and group
				// type.
				model.ownerId = tid;
				model.type = type;
				model.groupType = groupType;
				
				ArrayList<VideoItem> list = videoListCache.get(key);
				if (list == null)
				{
					list = new ArrayList<VideoItem>();
				}
				// Page 1 clears the list. New data is appended to the cached list, so earlier
				// pages are kept.
				if (req.getPage() == 1)
				{
					list.clear();
				}

				if (!ArrayUtils.isEmpty(resp.getData()))
				{
					list.addAll(ArrayUtils.toArrayList(resp.getData()));
					videoListCache.put(key, list);
				}
				else
				{
					videoListCache.put(key, list);
				}
				
				//是否有更多
				boolean more = "1".equals(resp.getMore());
				// The more flag is stored under the same key as the list, replacing the value from
				// the previous page.
				if(hasMoreCache == null)
				{
					hasMoreCache = new HashMap<String, Boolean>();
				}
				hasMoreCache.put(key, more);
				
				
			}

			break;
		}
		
		// Reply to a buy request. When the request is missing it returns before the event is
		// posted, so listeners get nothing for that reply.
		case 174:
		{
			AlbumMediaRequest req = (AlbumMediaRequest) data.getSerializable("req");
			BaseResponse resp = (AlbumMediaResponse) data.getSerializable("resp");

			if (resp != null)
			{
				// The error code is copied whatever the result, so a failed buy can still report
				// its code.
				model.errorCode = resp.getErrcode();
			}
			if (req == null)
			{
				return;
			}
			
			model.type = req.getType();
			model.ownerId = req.getOwnerId();
			
			// Looks in the owner's group "1" list first, then in the filter "0" list. Only if both
			// miss is a new item built from the request fields, so video is never null below.
			VideoItem video = findVideo(req.getOwnerId(),req.getType(), req.getResId());
			if(video == null)
			{
				video = findVideoInCache(req.getResId());
			}
			if(video == null)
			{
				video = new VideoItem();
				video.id = req.getResId();
				video.type = req.getType();
				video.thumbUrl = req.getThumbUrl();
				video.originUrl = req.getAlbumUrl();
			}
			
			if(result == 0)
			{
				if(video != null)
				{
					//解锁成功
					video.setHasBuyed(1);
				}
				// For a buy made from a chat message, the message is marked as bought. The first
				// local history entry with the same message id and uucid gets the same flag, so
				// readers of that history see it too.
				if (req.getMsg() != null)
				{
					PrivateChatManager.getSingleton().setPrivateVideoBuy(req.getMsg());
					List<UMessage> localHistoryMessages = PrivateChatManager.getSingleton().getLocalHistoryMessages(3);
					if (localHistoryMessages != null && localHistoryMessages.size() > 0)
					{
						String msgId = req.getMsg().getMsgId();
						String uucid = req.getMsg().getUucid();
						for (int i = 0; i < localHistoryMessages.size(); i++)
						{
							if (msgId.equals(localHistoryMessages.get(i).getMsgId())
									&& uucid.equals(localHistoryMessages.get(i).getUucid()))
							{
								localHistoryMessages.get(i).setHasBuyPrivateVideo(true);
								break;
							}
						}
					}
				}
			}
			model.video = video;
			
			break;
		}
		
		// The save and id-list replies only check that both request and response exist; nothing is
		// cached, and the event just reports the result.
		case 154:
		{
			AlbumRequest req = (AlbumRequest) data.getSerializable("req");
			ResourceResponse resp = (ResourceResponse) data.getSerializable("resp");

			if (req == null || resp == null)
			{
				result = 1;
			}
			break;
		}
		
		case 153:
		{
			AlbumListRequest req = (AlbumListRequest) data.getSerializable("req");
			AlbumListResponse resp = (AlbumListResponse) data.getSerializable("resp");

			if (req == null || resp == null)
			{
				result = 1;
			}
			break;
		}
			
		// Reply to setting a head item. On success, every item in the login uid's group "1" lists
		// for types "2" and "1" gets isHead "1" if its id matches the request and "0" otherwise,
		// so only items with that id stay marked.
		case 155:
		{
			ByIdRequest req = (ByIdRequest) data.getSerializable("req");
			ByIdResponse resp = (ByIdResponse) data.getSerializable("resp");

			if (req == null || resp == null)
			{
				result = 1;
			}
			
			if (result == 0)
			{
				ArrayList<VideoItem> list = getCachedVideos(MeowApp.getInstance().getLoginUid(),"2","1");
				if (list != null && list.size() > 0)
				{
					for (VideoItem item : list) 
					{
						if (item.id.equals(req.getId())) {
							item.isHead = "1";
						} else {
							item.isHead = "0";
						}
					}
				}
				list = getCachedVideos(MeowApp.getInstance().getLoginUid(),"1","1");
				if (list != null && list.size() > 0) 
				{
					for (VideoItem item : list)
					{
						if (item.id.equals(req.getId())) 
						{
							item.isHead = "1";
						} else 
						{
							item.isHead = "0";
						}
					}
				}

			}

			break;
		}
		
		default:
			break;
		}
		
		// Set after the switch so the failure overrides made in the cases reach listeners.
		model.setIndex(result);
		EventBus.getDefault().post(model);
	}
	
	public void loadMore(String filter)
	{
		loadPage(filter, true);
	}

	/**
	 * Searches the list of filter "0"; returns null for an empty id or before any filter state
	 * exists.
	 */
	private VideoItem findVideoInCache(String id)
	{
		if(StringUtils.isEmpty(id))
		{
			return null;
		}
		if(filterStates == null)
		{
			return null;
		}
		List<VideoItem> list = getFilterVideos("0");
		if(list == null)
		{
			return null;
		}
		for(VideoItem item : list)
		{
			if(id.equals(item.getId()))
			{
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Joins the ids with commas in list order, e.g. items a, b, c give "a,b,c"; returns without a
	 * request for a blank type or an empty list.
	 */
	public void requestVideosByIds(String type, ArrayList<VideoItem> item)
	{
		if(StringUtils.isBlank(type) || item == null || item.size() == 0)
		{
			return;
		}
		
		AlbumListRequest request = new AlbumListRequest();
		request.setType(type);
		StringBuilder str = new StringBuilder();
		str.append(item.get(0).id);
		int i=0;
		for (VideoItem video : item) 
		{
			if(i > 0)
			{
				str.append(",");
				if (!StringUtils.isBlank(video.id)) 
				{
					str.append(video.id);
				}
			}
			
			i++;
		}
		
		String ids = str.toString();
		
		if(StringUtils.isBlank(ids))
		{
			return;
		}
		
		request.setIds(ids);
		RequestManager.getInstance().request(request, this);
	}
	
	/**
	 * Returns false when the filter has no state yet; the state is not created here.
	 */
	public boolean hasMoreVideos(String filter)
	{
		FilterState s = getOrCreateFilterState(filter, false);
		if(s != null)
		{
			return s.hasMore();
		}
		return false;
	}
	
	public void refresh(String filter)
	{
		loadPage(filter, false);
	}
	
	/**
	 * Only one request per filter is in flight, since a refresh or load more still running makes
	 * the call return. A refresh asks for page 1, and load more asks for the stored page plus one,
	 * e.g. stored page 3 gives page 4. The reply in onMainThread clears the flag set here.
	 */
	private void loadPage(String filter, boolean loadMore)
	{
		FilterState state = getOrCreateFilterState(filter, true);
		if (state == null)
		{
			return;
		}

		int page = 1;
		
		if (state.isRefreshing())
		{
			return;
		}
		if (state.isLoadingMore())
		{
			return;
		}
		
		if(loadMore)
		{
			//加载更多
			int currentPage = state.getPage();
			page = currentPage + 1;
			state.setLoadingMore(true);
		}
		else
		{
			//刷新
			state.setRefreshing(true);
		}


		PagedListRequest2 request = new PagedListRequest2();
		request.setPage(page);
		request.setFilter(filter);
		RequestManager.getInstance().request(request, this);
	}
	
	/**
	 * The reply stores the returned video under uid in ownedVideos when it is not there yet.
	 */
	public void requestOwnedVideos(String uid,String vid)
	{
		if(StringUtils.isEmpty(uid) || StringUtils.isEmpty(vid))
		{
			return;
		}
		VideoDetailRequest2 request = new VideoDetailRequest2();
		request.setUid(uid);
		request.setVid(vid);
		
		RequestManager.getInstance().request(request, this);
	}
	
	/**
	 * All three values must be non-blank; the reply only reports success or failure.
	 */
	public void requestSaveVideo(String albumUrl,String thumbUrl,String type)
	{
		if(StringUtils.isBlank(albumUrl) || StringUtils.isBlank(thumbUrl) || StringUtils.isBlank(type))
		{
			return;
		}
		
		AlbumRequest request = new AlbumRequest();
		request.setAlbumUrl(albumUrl);
		request.setThumbUrl(thumbUrl);
		request.setType(type);
		
		RequestManager.getInstance().request(request, this);
	}
	
	/**
	 * The cached videos of a user's list (type, group).
	 */
	public ArrayList<VideoItem> getVideoList(String tid, String type, String groupType)
	{
		return getCachedVideos(tid, type, groupType);
	}
	
	public void requestVideoList(String tid, String type, String groupType)
	{
		refreshVideoList(tid, type, groupType);
	}
	
	public boolean hasMoreVideos(String tid, String type, String groupType)
	{
		return hasMoreCached(tid, type, groupType);
	}
	
	public void loadMoreVideoList(String tid, String type, String groupType)
	{
		loadNextPage(tid, type, groupType);
	}
	
	/**
	 * Makes the video the cover of its owner's profile.
	 */
	public void setCover(VideoItem item)
	{
		requestSetHead(item);
	}
	
	/**
	 * The reply marks the head by id in the login uid's cached lists.
	 */
	public void requestSetHead(VideoItem item)
	{
		if(item == null || StringUtils.isBlank(item.id))
		{
			return;
		}
		
		ByIdRequest request = new ByIdRequest();
		request.setId(item.id);
		
		RequestManager.getInstance().request(request, this);
	}
	
	/**
	 * Returns null for an empty filter. With create false a missing state stays missing; with
	 * create true a new one starting at page 1 is stored.
	 */
	private FilterState getOrCreateFilterState(String filter, boolean create)
	{
		if (StringUtils.isEmpty(filter))
		{
			return null;
		}

		if (filterStates == null)
		{
			filterStates = new LinkedHashMap<String, FilterState>();
		}

		FilterState filterState = filterStates.get(filter);
		if ((filterState == null) && create)
		{
			filterState = new FilterState(filter);
			filterStates.put(filter, filterState);
		}

		return filterState;
	}
	
	public List<VideoItem> getFilterVideos(String filter)
	{
		FilterState filterState = getOrCreateFilterState(filter, false);
		if (filterState != null)
			return filterState.getVideos();

		return  null;
	}
	
	/**
	 * Adds item under uid when no video with its id is there, and removes the matching one when
	 * there is. The loop returns right after removing, so it never goes on over the changed list.
	 */
	private void toggleOwnedVideo(String uid,VideoItem item)
	{
		if(StringUtils.isEmpty(uid))
		{
			return;
		}
		if(item == null)
		{
			return;
		}
		if(ownedVideos == null)
		{
			ownedVideos = new LinkedHashMap<String, List<VideoItem>>();
		}
		List<VideoItem> list = ownedVideos.get(uid);
		if (list == null) 
		{
			list = new ArrayList<VideoItem>();
			list.add(item);
			ownedVideos.remove(uid);
			ownedVideos.put(uid, list);
		}
		else
		{
			for(VideoItem v : list)
			{
				if(v.getId().equals(item.getId()))
				{
					list.remove(v);
					return;
				}
			}
			list.add(item);
		}
		return;
	}
	
	/**
	 * Returns null for empty arguments, before any owned video exists, or for an unknown uid.
	 */
	public VideoItem findOwnedVideo(String uid, String vid)
	{
		if(StringUtils.isEmpty(uid) || StringUtils.isEmpty(vid))
		{
			return null;
		}
		if(ownedVideos == null)
		{
			return null;
		}
		List<VideoItem> list = ownedVideos.get(uid);
		if(list == null)
		{
			return null;
		}
		for(VideoItem item : list)
		{
			if(vid.equals(item.getId()))
			{
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Needs type and owner id. resId, the urls and msg travel in the request so the reply can find
	 * or build the video and update the chat message.
	 */
	public void requestBuyVideo(String type,String resId,String ownerId,String thumbUrl,String albumUrl,UMessage msg)
	{
		if(StringUtils.isEmpty(type) || StringUtils.isEmpty(ownerId))
    	{
    		return;
    	}
		AlbumMediaRequest request = new AlbumMediaRequest();
		request.setType(type);
		request.setResId(resId);
		request.setOwnerId(ownerId);
		request.setThumbUrl(thumbUrl);
		request.setAlbumUrl(albumUrl);
		if(msg != null)
		{
			request.setUucid(msg.getUucid());
			request.setMsg(msg);
			HashMap<String, String> vgExtMap = msg.getExtra_params_video_game();
			// sourceType is copied only when the message's extra map has that key.
			if (vgExtMap != null && vgExtMap.containsKey("sourceType")) 
			{
				request.setSourceType(vgExtMap.get("sourceType"));
			}
		}
		RequestManager.getInstance().request(request, this);
	}

	/**
	 * Per-filter paging state. refreshing and loadingMore act as guards in loadPage and are
	 * cleared by the page reply. Page starts at 1, so a load more before any reply asks for page
	 * 2.
	 */
	public static class FilterState
	{
		private List<VideoItem> videos;
		private int page = 1;
		private boolean refreshing;
		private boolean loadingMore;
		private boolean hasMore;

		public FilterState(String filter)
		{
			this.refreshing = false;
			this.loadingMore = false;
			this.hasMore = false;
		}

		public void setPage(int p)
		{
			this.page = p;
		}

		public int getPage()
		{
			return this.page;
		}

		public boolean isRefreshing()
		{
			return this.refreshing;
		}

		public boolean isLoadingMore()
		{
			return this.loadingMore;
		}

		public boolean hasMore()
		{
			return this.hasMore;
		}

		public void setRefreshing(boolean flag)
		{
			this.refreshing = flag;
		}

		public void setLoadingMore(boolean flag)
		{
			this.loadingMore = flag;
		}

		public void setHasMore(boolean flag)
		{
			this.hasMore = flag;
		}
		
		/**
		 * Removes from the given list itself the videos whose contact uid BlockManager reports as
		 * blocked; null or empty lists are returned unchanged. Matches are gathered first and
		 * removed after the loop, since removing inside the for-each loop would break the
		 * iteration.
		 */
		private List<VideoItem> removeBlocked(List<VideoItem> videos){
			if(ListUtil.isEmpty(videos)){
				return videos;
			}
			List<VideoItem> delList = new ArrayList<>();
			for(VideoItem video : videos){
				if(video != null && video.toContact() != null){
					if(BlockManager.getSingleton().isBlocked(video.toContact().getUid())){
						delList.add(video);
					}
				}
			}
			videos.removeAll(delList);
			return videos;
		}

		public List<VideoItem> getVideos()
		{
			return videos;
		}

		/**
		 * The filtered list is kept as it is, so the caller's list and the stored one are the same
		 * object.
		 */
		public void setVideos(List<VideoItem> videos)
		{
			removeBlocked(videos);
			this.videos = videos;
		}

		public void setTotalCount(int totalCount)
		{
		}

		/**
		 * Nothing happens for a null or empty page. With no list yet the page becomes the list
		 * through setVideos; otherwise only its unblocked items are added to the end.
		 */
		public void appendVideos(List<VideoItem> nextVideos)
		{
			if ((nextVideos == null) || (nextVideos.size() <= 0))
			{
				return;
			}else{
				List<VideoItem> current = this.videos;
				if(current != null){
					removeBlocked(nextVideos);
					current.addAll(nextVideos);
				}else{
					setVideos(nextVideos);
				}
			}
			
		}
	}
	
	/**
	 * Event posted after each reply; getRequestType returns the msg.what stored as position, and
	 * errorCode is set only for buy replies.
	 */
	public static class VideoResult extends BaseItem
	{
		public String type;
		
		public VideoItem video;
		
		public String ownerId;
		
		public String groupType;

		public String errorCode;

		public String getErrorCode()
		{
			return errorCode;
		}

		public int getRequestType()
		{
			return getPosition();
		}
	}
}
