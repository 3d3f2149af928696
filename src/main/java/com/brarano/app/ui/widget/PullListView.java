/*
 * Wraps a list so a caller can freeze its scrolling while item taps still work, and reports on
 * finger release whether the whole gesture moved down or up. dispatchTouchEvent filters events
 * while scrolling is off, and onTouchEvent measures the raw vertical travel between press and
 * release and passes the direction to the registered listener.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以上拉下拉事件的listview
 */
public class PullListView extends ListViewEx{
	private boolean scrollEnable = true;
	/**
	 * Raw screen Y where the current gesture started; 0 means no start is recorded, so a start at
	 * exactly raw Y 0 is treated as unset.
	 */
	private int str;
	private int downPosition;
	private ScrollUpOrDownListener listener;
	public  interface ScrollUpOrDownListener
	{
	    public void onScrollUpOrDown(Boolean isScrollUp);
	}
	
	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// While frozen, move events are swallowed so the list never scrolls, and a release counts
		// as a tap only if it lands on the same item as the press.
		if(!scrollEnable){
			int action = (e.getActionMasked() & e.ACTION_MASK);
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downPosition = pointToPosition((int) e.getX(), (int) e.getY());
				return super.dispatchTouchEvent(e);
			case MotionEvent.ACTION_MOVE:
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pointToPosition((int) e.getX(), (int) e.getY()) == downPosition) {
					return super.dispatchTouchEvent(e);
				} else {
					// Clears the pressed highlight left by the press, because this release is
					// consumed here and the list never sees it.
					setPressed(false);
					invalidate();
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(e);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		try{
			int temp = (int)ev.getRawY();
			switch ( ev.getAction() )  
			{
			case MotionEvent.ACTION_DOWN:
			{
				str = temp;
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				
				if(str == 0){
					str = temp;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			{
				str = 0;
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				if(str != 0){
					// Example: press at raw Y 500 and release at 530 gives dy 30, so the listener
					// gets true; travel of 2 px or less either way reports nothing.
					int dy = temp - str;  
					if(dy > 2){
						if(listener!=null){
							listener.onScrollUpOrDown(true);
						}
					}else if(dy < -2){
						if(listener!=null){
							listener.onScrollUpOrDown(false);
						}
					}
					str = 0;
				}
				break;
			}
			}
			return  super.onTouchEvent(ev); 
		}catch(Exception e){
			return false;
		}
	}
	
	public void setOnScrollUpOrDownListener(ScrollUpOrDownListener _listener)
	{
	    this.listener = _listener;
	}
	
	public void setScrollEnable(boolean b){
		scrollEnable = b; 
	}
}
