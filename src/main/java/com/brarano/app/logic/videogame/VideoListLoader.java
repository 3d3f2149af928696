/*
 * Loads one paged list of transaction records plus a cache of their details, with the command ids
 * and urls supplied by subclasses. refresh and loadMore send a PagedRequest through RequestManager
 * with this object as handler. Replies pass from onAsynThread to onMainThread, which updates the
 * flags, the item list and the detail cache, then posts a LoadResult on the EventBus default bus.
 * getDetail serves cached details and otherwise sends a request, so the detail arrives later with
 * that event.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.DiamondListResponse;
import com.brarano.app.net.message.PagedRequest;
import com.brarano.app.net.message.RelayCommand;
import com.brarano.app.net.message.UserInfoResponse;
import com.brarano.app.logic.videogame.model.TransactionDetail;
import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.MapUtil;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class VideoListLoader extends BaseHandler
{
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean hasMore = false;
	/**
	 * Last page received; 0 until the first reply and set to 1 by release.
	 */
	private int page = 0;
	
	private ArrayList<TransactionRecord> items = new ArrayList<TransactionRecord>();
	
	protected VideoListLoader()
	{
		super();
		detailCache = new HashMap<String, TransactionDetail>();
	}
	
	/**
	 * On a miss it returns null and sends a new request on each call; callers read the detail
	 * again after the event.
	 */
	public TransactionDetail getDetail(String id)
	{
		if(!MapUtil.isEmpty(detailCache))
		{
			if(detailCache.get(id) != null)
			{
				return detailCache.get(id);
			}
		}
		requestDetail(id);
		return null;
	}
	
	public void refresh() 
	{
		if(isRefreshing())
		{
			return;
		}
		requestPage(true);
	}
	
	public ArrayList<TransactionRecord> getItems()
	{
		return this.items;
	}
	
	/**
	 * Does nothing until a reply has reported more pages, since hasMore starts false.
	 */
	public void loadMore()
	{
		if(isLoadingMore())
		{
			return;
		}
		if(hasMore()) 
		{
			requestPage(false);
		}
	}
	
	public boolean isRefreshing()
	{
		return this.refreshing;
	}
	
	public boolean hasMore()
	{
		return this.hasMore;
	}
	
	public boolean isLoadingMore()
	{
		return this.loadingMore;
	}
	
	@Override
	public void onAsynThread(Message msg)
	{
		sendToMainThread(msg);
	}
	
	
	@Override
	public void onMainThread(Message msg)
	{
		if(msg == null || msg.getData() == null)
		{
			return;
		}
		BaseItem model = new LoadResult();
		
		Bundle data = msg.getData();
		int result = data.getInt("result");
		model.setIndex(result);
		model.setPosition(msg.what);
	
		if(msg.what == getDetailCommandId())
		{
			RelayCommand req = (RelayCommand) data.getSerializable("req");
			UserInfoResponse resp = (UserInfoResponse) data.getSerializable("resp");

			if (req == null || resp == null)
			{
				model.setIndex(1);
			}
			else
			{
				if (result == 0)
				{
					detailCache.remove(req.getId());
					detailCache.put(req.getId(), resp.getData());
				}
			}
		}
		else if(msg.what == getPageCommandId())
		{
			PagedRequest req = (PagedRequest) data.getSerializable("req");
			DiamondListResponse resp = (DiamondListResponse) data.getSerializable("resp");
			
			if(req == null)
			{
				model.setIndex(1);
			}
			else
			{
				int page = req.getPage();
				// Page 1 answers a refresh and any other page answers a load more, so only the
				// matching flag is cleared.
				if(page == 1)
				{
					refreshing = false;
				}
				else
				{
					loadingMore = false;
				}
				
				if(resp == null)
				{
					model.setIndex(1);
				}
				else
				{
					if (result == 0) 
					{
						this.page = page;
						hasMore = resp.hasMore();
						if (this.page == 1) 
						{
							this.items.clear();
						}

						if (!ArrayUtils.isEmpty(resp.getData()))
						{
							// A record gets a label only when its formatted date differs from the
							// one before it, including the last record already held. For example,
							// dates X, X, Y arriving after a list that ends in X label only the Y
							// record.
							String lastDate = null;
							if(this.items.size() > 0)
							{
								lastDate = DateUtils.formatMillis(this.items.get(this.items.size() - 1).startTime, ResourceUtils.getString(R.string.dateformatym));
							}
							TransactionRecord[] recoreds = resp.getData();
							for (TransactionRecord record : recoreds)
							{
								this.items.add(record);
								String dateY = DateUtils.formatMillis(record.startTime, ResourceUtils.getString(R.string.dateformatym));
								if(!dateY.equals(lastDate))
								{
									lastDate = dateY;
									record.cachedLabel = dateY;
								}
							}
						}
					}
				}
			}
		}
		
		
		EventBus.getDefault().post(model);
		
	}
	
	/**
	 * Also clears the detail cache, so every later getDetail call requests again.
	 */
	public void release()
	{
		this.page = 1;
		this.refreshing = false;
		this.loadingMore = false;
		this.hasMore = false;
		this.items.clear();
		this.detailCache.clear();
	}
	
	private void requestDetail(String id)
	{
		RelayCommand request = new RelayCommand();
		request.setCommandId(getDetailCommandId());
		request.setUrl(buildDetailUrl(id));
		request.setId(id);
		RequestManager.getInstance().request(request, this);
	}
	
	private void requestPage(boolean refresh)
	{
		// Both flags are set from the mode, so a refresh also clears a pending load-more flag.
		this.refreshing = refresh;
		this.loadingMore = !refresh;
		
		PagedRequest request = new PagedRequest();
		request.setCommandId(getPageCommandId());
		request.setUrl(getPageUrl());
		if(refresh)
		{
			request.setPage(1);
		}
		else
		{
			request.setPage(this.page + 1);
		}
		
		RequestManager.getInstance().request(request, this);
	}
	
	protected abstract int getPageCommandId();
	
	protected abstract int getDetailCommandId();
	
	protected abstract String buildDetailUrl(String id);
	
	protected abstract String getPageUrl();
	
	private HashMap<String, TransactionDetail> detailCache;
	
	/**
	 * The plain list (diamond records).
	 */
	public static VideoListLoader getSingleton()
	{
		return VideoListConfig.getSingleton();
	}
	
	public ArrayList<TransactionRecord> getRecords()
	{
		return getItems();
	}
	
	public ArrayList<TransactionRecord> getRecordList()
	{
		return getItems();
	}
	
	public TransactionDetail getRecord(String id)
	{
		return getDetail(id);
	}
	
	public boolean hasMoreRecords()
	{
		return hasMore();
	}
	
	public void requestRecords()
	{
		refresh();
	}
	
	public void requestMoreRecords()
	{
		loadMore();
	}
	
	public static class LoadResult extends VideoGameManager.ManagerEvent
	{
		
	}
	
	
}
