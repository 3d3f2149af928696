/*
 * A vertical LinearLayout that lets the user drag a header down by changing its top margin to ask
 * for a refresh, and that tracks a matching pull at the bottom. onInterceptTouchEvent watches raw
 * Y deltas and reports fast up or down moves. It takes over the gesture once isAtEdge finds the
 * child list or scroll view at its top or bottom, and isAtEdge records that edge in pullDirection.
 * onTouchEvent then moves the header margin through updateTopPullState or updateBottomPullState.
 * On release it either starts refreshing and notifies the RefreshListener, or collapses the
 * header. Touch handling stays inert until setOnRefreshListener marks the view ready, and state 4
 * blocks new pulls.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.brarano.app.logic.videogame.LogicSoundPlayer;
import com.vikko.im.R;

public class PullToRefreshView extends LinearLayout {
	private AdapterView<?> adapterView;
	/**
	 * Bottom pull state: 2 while pulling short of the threshold, 3 once past it; 4 blocks edge
	 * detection in isAtEdge.
	 */
	private int bottomState;
	private int downY;
	protected LayoutInflater inflater;
	/**
	 * Raw screen Y of the previous event, shared by onInterceptTouchEvent and onTouchEvent; it is
	 * updated after every move, so each delta covers a single event.
	 */
	private int lastRawY;
	private boolean nextPageEnabled;
	/**
	 * 1 for a pull at the top edge, 0 for one at the bottom, set by isAtEdge; the default 0 means
	 * bottom.
	 */
	private int pullDirection;
	private ProgressBar refreshProgressBar;
	private ProgressBar pullProgressBar;
	/**
	 * False until setOnRefreshListener runs; while it is false, onTouchEvent consumes every event
	 * and does nothing.
	 */
	private boolean refreshReady;
	private boolean refreshable=true;
	/**
	 * Top pull state: 2 while the header is partly shown, 3 once its top margin reaches 0, 4 while
	 * refreshing.
	 */
	private int topState;
	private int headerHeight;
	private View headerView;
	private int refreshThreshold;
	private ScrollView scrollView;
	
	private NextPageListener nextPageListener;
	private RefreshListener refreshListener;
	private ScrollUpOrDownListener scrollUpOrDownListener;
	 

	public interface ScrollUpOrDownListener {

		public void onScrollUpOrDown(Boolean newStr);
	}
	
	public interface RefreshListener {
		public void onRefresh();
	}
	
	public interface NextPageListener {
		public void onNextPage();
	}
	
	private void updateBottomPullState(int pullTopMarginChange) {
		int updateHeaderMargin = updateHeaderMargin(pullTopMarginChange);
		if (absValue(updateHeaderMargin) >= this.headerHeight
				+ this.refreshThreshold && this.bottomState != 3) {
			this.bottomState = 3;
		} else if (absValue(updateHeaderMargin) < this.headerHeight
				+ this.refreshThreshold) {
			this.bottomState = 2;
		}
	}

	private int updateHeaderMargin(int pullTopMarginChange) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.headerView
				.getLayoutParams();
		// Adds half the finger travel to damp the drag: topMargin -100 with a change of 30 gives
		// (-1000 + 150) / 10 = -85.
		int newTopMargin = (params.topMargin * 10 + pullTopMarginChange * 5) / 10;
		// The margin is capped at twice the header height, for example 120 for a 60 px header.
		if (newTopMargin <= this.headerHeight * 2) {
			params.topMargin = newTopMargin;
		} else {
			params.topMargin = this.headerHeight * 2;
		}

		this.headerView.setLayoutParams(params);
		int ret = params.topMargin;
		return ret;
	}

	private void updateTopPullState(int pullTopMarginChange) {
		int updateHeaderMargin = updateHeaderMargin(pullTopMarginChange);
		// A margin of 0 or more means the header is fully shown, so a release now refreshes; at or
		// below -headerHeight the state is left unchanged.
		if (updateHeaderMargin >= 0 && this.topState != 3) {
			this.topState = 3;
		} else if (updateHeaderMargin < 0
				&& updateHeaderMargin > -(this.headerHeight)) {
			this.topState = 2;
		}
	}
	
	private void resetRefreshState() {
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.inflater = LayoutInflater.from(this.getContext());
		this.refreshReady = false;
	}
	
	private int getControlY() {
		int[] arrayOfInt = new int[2];

		if (this.adapterView != null)
			this.adapterView.getLocationOnScreen(arrayOfInt);

		if (this.scrollView != null)
			this.adapterView.getLocationOnScreen(arrayOfInt);

		return arrayOfInt[1];
	}
	
	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams localLayoutParams = 
			(LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		return localLayoutParams.topMargin;
	}
	

	int imageAnchorY = 0;
	int imageIndex = 0;
	/**
	 * The 18 drawable frames that setImageStatus steps through as the finger moves.
	 */
	int[] arrowImages = { 
			R.drawable.refreshhandle,
			R.drawable.refreshhandle,
			R.drawable.refreshhandle,
			R.drawable.refreshloading1,
			R.drawable.refreshloading2,
			R.drawable.refreshloading3,
			R.drawable.refreshloading4,
			R.drawable.refreshloading5,
			R.drawable.refreshloading6,
			R.drawable.refreshloading6, 
			R.drawable.refreshloading6, 
			R.drawable.refreshloading6, 
			R.drawable.refreshloading6,
			R.drawable.refreshloading6,
			R.drawable.refreshloading7, 
			R.drawable.refreshloading8, 
			R.drawable.refreshloading7, 
			R.drawable.refreshloading6,};
	

	private int absValue(int arg) {

		// Negating Integer.MIN_VALUE overflows, so that input comes back negative.
		if (arg < 0) {
			arg = 0 - arg;
		}
		return arg;
	}

	// 循环图
	private void setImageStatus(float e) {

		int curTempID = imageIndex;
		curTempID = absValue(curTempID);
		curTempID = curTempID % arrowImages.length;

		int changeLevel = 5;
		int tempY = (int) e;
		// Steps one frame each time the finger has moved more than 5 px from the anchor: anchor
		// 100 and Y 107 step forward one frame and re-anchor at 107.
		if (absValue(tempY - imageAnchorY) > changeLevel) {
			// An anchor of 0 means none is set yet, so the press position starts it.
			if (imageAnchorY == 0)
				imageAnchorY = downY;

			if (((tempY - imageAnchorY) > 0))
			// 向下
			{
				imageIndex++;
				if (imageIndex >= arrowImages.length)
					imageIndex = 0;
				curTempID = imageIndex;
				curTempID = absValue(curTempID);
				curTempID = curTempID % arrowImages.length;
			} else
			// 向上
			{
				imageIndex--;
				// Stepping back from index 1 or 0 wraps to arrowImages.length, one past the last
				// frame.
				if (imageIndex <= 0)
					imageIndex = arrowImages.length;
				curTempID = imageIndex;
				curTempID = absValue(curTempID);
				curTempID = curTempID % arrowImages.length;
			}

			imageAnchorY = tempY;
		}

	}
	
	protected class LoadMoreClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (pullDirection != 4) {
				setNextPageIsLoad(true);
				notifyNextPage();
			}
		}
	}
	

	public PullToRefreshView(Context context) {
		super(context);
		initView();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void holdHeaderAtRefresh() {
		// Moves the header refreshThreshold px further up than its collapsed -headerHeight
		// position, which lifts the content below it by that amount.
		setHeaderTopMargin(-(this.headerHeight + this.refreshThreshold));
	}
	
	public void startRefreshing() {
		// The sound plays only on the first call; repeated calls while topState is already 4 just
		// re-apply the layout.
		if(this.topState != 4 ){
			LogicSoundPlayer.playSound(R.raw.refresh1);
		}
		// State 4 makes isAtEdge return false, so no new pull can start while it holds.
		this.topState = 4;
		// Margin 0 shows the whole header during the refresh.
		setHeaderTopMargin(0);
		this.refreshProgressBar.setVisibility(View.VISIBLE);
		this.pullProgressBar.setVisibility(View.GONE);
		
		resetRefreshState();
	}
	
	public void notifyRefresh() {
		if (this.refreshListener != null) {
			LogicSoundPlayer.playSound(R.raw.refresh1);
			this.refreshListener.onRefresh();
		}
	}
	
	public void setHeaderTopMargin(int amount) {
		LinearLayout.LayoutParams localLayoutParams = 
			(LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		localLayoutParams.topMargin = amount;
		this.headerView.setLayoutParams(localLayoutParams);
	}
	
	/**
	 * 设置下一页滚动监听
	 * 
	 * @param listener
	 *            下一页滚动监听
	 */
	public void setOnNextPageListener(NextPageListener listener) {
		nextPageListener = listener;
	}
	
	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
		// Setting a listener is what turns on touch handling in onTouchEvent.
		refreshReady = true;
	}
	
	public void setOnScrollUpOrDownListener(ScrollUpOrDownListener _listener)
	{
		scrollUpOrDownListener = _listener;
	}
	
	public void setLastUpdated(CharSequence lastUpdated) {
	}
	
	public void setNextPageIsLoad(boolean isLoad) {
	}

	public void setPullRefreshPullViewTextID(int paramInt) {
	}
	
	public void setPullRefreshReleaseViewTextID(int paramInt) {
	}
	
	/**
	 * 设置是否可以刷新
	 */
	public void setRefreshEanble(boolean b) {
		refreshable = b;
	}
	
	protected void setNextPageEnabled(boolean enabled) {
		// Sets nextPageEnabled to false whatever value is passed.
		this.nextPageEnabled = false;
	}
	
	public void notifyNextPage() {
		if (this.nextPageListener != null)
			this.nextPageListener.onNextPage();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	private boolean isAtEdge(int dy) {
		// While refreshing or loading, no edge counts, so the gesture stays with the child.
		if ((this.topState == 4) || (this.bottomState == 4))
			return false;
		if (this.adapterView != null) {
			// A downward finger move can only start a top pull when the first item is showing.
			if (dy > 0) {
				View localView1 = this.adapterView.getChildAt(0);
				// An empty list has no child, so no pull starts from it.
				if (localView1 == null) {
					return false;
				}
				if ((this.adapterView.getFirstVisiblePosition() == 0)
						&& (localView1.getTop() == 0)) {
					this.pullDirection = 1;
					return true;
				}
				int i = localView1.getTop();
				int j = this.adapterView.getPaddingTop();
				// Allows 8 px of slack against the top padding: a first child at top 10 with
				// padding 4 differs by 6 and still counts as the top edge.
				if ((this.adapterView.getFirstVisiblePosition() == 0)
						&& (absValue(i - j) <= 8)) {
					this.pullDirection = 1;
					return true;
				}
			} else if (dy < 0) {
				View localView2 = this.adapterView.getChildAt(this.adapterView
						.getChildCount() - 1);
				if (localView2 == null) {
					return false;
				}
				// Bottom edge: the last item is visible and its bottom lies inside this view's
				// height.
				if ((localView2.getBottom() <= getHeight())
						&& (this.adapterView.getLastVisiblePosition() == this.adapterView
								.getCount() - 1)) {
					this.pullDirection = 0;
					return true;
				}
			}
		}

		if (this.scrollView != null) {
			View localView3 = this.scrollView.getChildAt(0);
			if ((dy > 0) && (this.scrollView.getScrollY() == 0)) {
				this.pullDirection = 1;
				return true;
			}
			// The scroll view is at its bottom once its content height fits within this view's
			// height plus the current scroll offset.
			if ((dy < 0)
					&& (localView3.getMeasuredHeight() <= getHeight()
							+ this.scrollView.getScrollY())) {
				this.pullDirection = 0;
				return true;
			}

		}

		return false;
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int temp = (int)ev.getRawY();
		switch (ev.getAction())  
		{
		case MotionEvent.ACTION_DOWN:
		{
			getControlY();
			// Sets the starting points for the deltas that follow; imageAnchorY is reset so
			// setImageStatus anchors at downY.
			this.lastRawY = temp;
			this.imageAnchorY = 0;
			this.downY = ((int) ev.getY());
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			// dy is the change since the previous event, not since the press, so only a jump of
			// more than 10 px within one event counts; positive means the finger moved down.
			int dy = temp - this.lastRawY;
			this.lastRawY = temp;
			
			if (absValue(dy) > 10){
				if(dy > 10){
					if(scrollUpOrDownListener!=null){
						scrollUpOrDownListener.onScrollUpOrDown(true);
					}					
				}else if(dy < -10){
					if(scrollUpOrDownListener!=null){
						scrollUpOrDownListener.onScrollUpOrDown(false);
					}
				}
				// Returning true takes the rest of the gesture from the child and sends it to
				// onTouchEvent.
				if (isAtEdge(dy))
					return true;
			}
			break;
			
		}
		
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:{
			this.imageAnchorY = 0;
			break;
		}
		
		
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Off the main thread, events are consumed without any layout change.
		if (Looper.getMainLooper().equals(Looper.myLooper())) {
	        if (!this.refreshReady)
				return true;
			int temp = (int)e.getRawY();
			switch (e.getAction())  
			{
			case MotionEvent.ACTION_DOWN:
			{
				this.downY = ((int) e.getY());
				this.imageAnchorY = 0;
				
				getControlY();
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
			
				// lastRawY was last set by onInterceptTouchEvent or by the previous move, so dy1
				// is again a per-event delta.
				int dy1 = temp - this.lastRawY;
				if (this.pullDirection == 1){
					if(refreshable)
						updateTopPullState(dy1);
				}else if (this.pullDirection == 0) {
					if (this.nextPageEnabled) {
						updateBottomPullState(dy1);
					}
				}
				this.lastRawY = temp;
				setImageStatus(e.getY());
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			// Cancel is treated like a release, so a cancelled pull can still start a refresh.
			case MotionEvent.ACTION_UP:{
				this.imageAnchorY = 0;
				int tempTopMargin = getHeaderTopMargin();
				if (this.pullDirection == 1){
					// Example with a 60 px header hidden at -60: about 120 px of downward drag
					// brings the margin to 0 and a release then refreshes; any less snaps it back
					// to -60.
					if(tempTopMargin >= 0){
						if(refreshable){
							this.startRefreshing();
							notifyRefresh();
						}
					}else{
						setHeaderTopMargin(-headerHeight);
					}
						
               	}else if(this.pullDirection == 0){
          			if (this.nextPageEnabled) {
                         // Past the threshold the bottom pull is held open; otherwise the header
                         // returns to its hidden margin.
                         if (absValue(tempTopMargin) >= headerHeight + this.refreshThreshold)
                            holdHeaderAtRefresh();
                         else
                        	setHeaderTopMargin(-headerHeight);
          			}
				}
				break;
			}
			}
			return super.onTouchEvent(e);
        } else {
        	return true;
        }
	}
	
}
