/*
 * Gives the pull-to-refresh container a list-specific face: most public methods forward straight
 * to the inner PullListView, while the rest manage a load-more footer. setNextPageExsits adds or
 * removes that footer and calls the parent's setNextPageEnabled. A tap on the footer runs the
 * parent's LoadMoreClickListener, which calls setNextPageIsLoad(true) to lock the footer into its
 * loading look and then notifies the next-page listener. Callers then call
 * setNextPageIsLoad(false) when the page arrives so the footer can be tapped again.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vikko.im.R;

public class PullToRefreshListView2 extends PullToRefreshView {
	private TextView footerTextView;
	private ProgressBar footerProgressBar;

	private PullListView listView;
	private View footerView = null;
	private View footerMoreView;

	public PullToRefreshListView2(Context context) {
		super(context);

		// Replaces the inflater the parent set up with one from this view's context;
		// setNextPageExsits uses it to inflate the footer.
		inflater = LayoutInflater.from(getContext());
	}

	public PullToRefreshListView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflater = LayoutInflater.from(getContext());
	}

	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	public int getFooterViewsCount() {
		return listView.getFooterViewsCount();
	}

	public int getHeaderViewsCount() {
		return listView.getHeaderViewsCount();
	}

	public int getLastVisiblePosition() {
		return listView.getLastVisiblePosition();
	}

	public ListView getListView() {
		return listView;
	}
	
	public void setAdapter(ListAdapter adatper) {
		// ListView wraps the adapter with header and footer support only if a footer is present
		// when setAdapter runs. Adding one first and removing it afterwards keeps later
		// addFooterView calls working, while the list still starts without a footer.
		setNextPageExsits(true);
		listView.setAdapter(adatper);
		setNextPageExsits(false);
	}

	public void setCacheColorHint(int color) {
		listView.setCacheColorHint(color);
	}

	public void setDivider(Drawable divider) {
		listView.setDivider(divider);
	}

	public void setEmptyView(View emptyView) {
		if (emptyView != null) {
			ListView listView2 = getListView();
			ViewGroup parent = (ViewGroup) listView2.getParent();
			// Index 2 places the empty view among the list's siblings; addView throws if the
			// parent holds fewer than two children.
			parent.addView(emptyView, 2);
			listView2.setEmptyView(emptyView);
		}
	}

	public void setFastScrollEnabled(boolean enabled) {
		listView.setFastScrollEnabled(enabled);
	}

	public void setFooterDividersEnabled(boolean footerDividersEnabled) {
		listView.setFooterDividersEnabled(footerDividersEnabled);
	}

	public void setFooterViewBackgroundResource(int resid) {
		// Both null checks make this a no-op until the footer has been inflated at least once.
		if (footerMoreView != null) {
			footerMoreView.setBackgroundResource(resid);
		}
		if (footerTextView != null) {
			footerTextView.setTextColor(this.getResources().getColor(R.color.white));
		}
	}

	public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
		listView.setHeaderDividersEnabled(headerDividersEnabled);
	}

	public void setNextPageExsits(boolean next) {
		if (next) {
			// A second true call while the footer is attached skips inflation and only updates the
			// parent flag.
			if (footerView == null) {
				footerView = inflater.inflate(R.layout.listview_footer_getmoreview, null);
				footerTextView = (TextView) this.footerView.findViewById(R.id.listview_footer_getmoreview_content_tv);
				footerMoreView = this.footerView.findViewById(R.id.listview_footer_getmoreview);
				footerProgressBar = (ProgressBar) this.footerView.findViewById(R.id.listview_footer_getmoreview_progressbar);
				this.footerMoreView.setOnClickListener(new LoadMoreClickListener());
				listView.addFooterView(footerView);
			}
			super.setNextPageEnabled(false);
		} else {
			if (footerView != null) {
				// Nulling footerView makes the next true call inflate a fresh footer, and makes
				// setNextPageIsLoad ignore calls until then.
				listView.removeFooterView(footerView);
				footerView = null;
			}
			super.setNextPageEnabled(true);
		}
	}

	@Override
	public void setNextPageIsLoad(boolean isLoad) {
		if (footerView == null) {
			return;
		}
		if (isLoad) {
			// Disabling the footer while a page loads stops repeated taps from firing several
			// next-page requests.
			footerMoreView.setEnabled(false);
			footerProgressBar.setVisibility(View.VISIBLE);
			footerTextView.setText(R.string.pull_to_refresh_refreshing_label);
		} else {
			footerMoreView.setEnabled(true);
			footerProgressBar.setVisibility(View.GONE);
			footerTextView.setText(R.string.getmore);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		listView.setOnItemLongClickListener(listener);

	}

	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		listView.setOnScrollListener(onScrollListener);
	}

	/**
	 * Overrides View.setOnTouchListener, so the listener goes to the inner list and this container
	 * never receives it.
	 */
	public void setOnTouchListener(OnTouchListener touchListener) {
		listView.setOnTouchListener(touchListener);
	}
	
	public void setScrollEnable(boolean b){
		listView.setScrollEnable(b);
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	public void setSelector(Drawable sel) {
		listView.setSelector(sel);
	}

	public void setStackFromBottom(boolean stackFromBottom) {
		listView.setStackFromBottom(stackFromBottom);
	}

	public void setTranscriptMode(int mode) {
		listView.setTranscriptMode(mode);
	}

	public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
		listView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
	}

	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		listView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
	}

}
