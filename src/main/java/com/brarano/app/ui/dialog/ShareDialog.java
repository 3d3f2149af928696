/*
 * Shows a full-width grid of share targets and reports the id of the one tapped. The static show
 * entry point either builds a one-item list and opens it through the builder, or does nothing. The
 * builder creates the dialog, sets its listener and calls initContent, which sets the layout,
 * hooks the close button and attaches the adapter. Each bound item, when tapped, dismisses the
 * dialog and then passes its id to dispatchShare.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements DialogInterface.OnDismissListener {

	private List<ShareItem> items;
	private RecyclerView recyclerView;
	private ShareAdapter adapter;
	private Button closeButton;
	private OnShareListener listener;
	/**
	 * Column count of the grid layout manager; it is read in initContent, so changing it
	 * afterwards has no effect on an open grid.
	 */
	private int columnCount = 4;

	public ShareDialog(Context context, int theme){
		super(context, theme);
		setupWindow();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dismiss();
	}

	/**
	 * Called from the constructor. Zero decor padding plus full width and content height make the
	 * sheet span the screen edge to edge.
	 */
	private void setupWindow() {
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	private void initContent(String title, List<ShareItem> items) {
		// The dialog registers itself as its own dismiss listener.
		this.setOnDismissListener(this);
		setContentView(R.layout.dialog_share);
		this.items = items;
		closeButton = (Button)findViewById(R.id.btnClose);
		recyclerView = (RecyclerView)findViewById(R.id.rlvList);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareDialog.this.dismiss();
			}
		});
		adapter = new ShareAdapter(this.getContext());
		recyclerView.setAdapter(adapter);
		CustomGridLayoutManager manager = new CustomGridLayoutManager(getContext(), columnCount);
		recyclerView.setLayoutManager(manager);
	}

	public void setListener(OnShareListener listener) {
		this.listener = listener;
	}

	private class ShareAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;

		public ShareAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getItemCount() {
			// A null items list gives an empty grid instead of failing.
			return items != null ? items.size() : 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = inflater.inflate(R.layout.dialog_share_item, parent, false);
			return new ShareViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ShareViewHolder vh = (ShareViewHolder)holder;
			vh.bind(position);
		}

		protected class ShareViewHolder extends RecyclerView.ViewHolder {
			private View rootView;
			private ImageView iconView;
			private TextView nameView;

			public ShareViewHolder(View itemView) {
				super(itemView);
				rootView = itemView;
				iconView = (ImageView)itemView.findViewById(R.id.ivIcon);
				nameView = (TextView)itemView.findViewById(R.id.tvName);
			}

			/**
			 * Null entries are skipped, so their view keeps whatever an earlier binding left in
			 * it.
			 */
			public void bind(int position) {
				ShareItem item = items.get(position);
				if(item != null){
					iconView.setImageResource(item.iconRes);
					nameView.setText(item.name);
					// Copied into a final local so the click listener reports this item's id.
					final int id = item.id;
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog is dismissed before the listener runs, so the listener
							// sees a closed dialog.
							ShareDialog.this.dismiss();
							ShareDialog.this.dispatchShare(id);
						}
					});
				}
			}
		}
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	public void dispatchShare(int id){
		if(listener != null){
			listener.onShare(id);
		}
	}

	/**构造器**/
	public static class ShareDialogBuilder {
		private String title;
		private List<ShareItem> items;
		private OnShareListener listener;

		public ShareDialogBuilder setItems(List<ShareItem> items) {
			this.items = items;
			return this;
		}

		public ShareDialogBuilder setListener(OnShareListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Creates a {@link ShareDialog} with the arguments supplied to this builder.
		 * It does not {@link ShareDialog#show()} the dialog. This allows the user to
		 * do any extra processing before displaying the dialog.
		 */
		public ShareDialog create(Context context) {
			// instantiate the dialog with the custom Theme
			ShareDialog dialog = new ShareDialog(context, R.style.ShareDialog);
			// The listener is set before initContent builds the grid, so it is in place before any
			// item can be tapped.
			dialog.setListener(listener);
			dialog.initContent(title, items);
			return dialog;
		}

	} // Builder

	public static class ShareItem {
		public int id;
		public int iconRes;
		public String name;

		public ShareItem(){

		}

		public ShareItem(int id, int iconRes, String name){
			this.id = id;
			this.iconRes = iconRes;
			this.name = name;
		}
	}

	public interface OnShareListener {
		void onShare(int type);
	}

	private static void showNothing(Context context, final OnShareListener listener){

	}

	private static void showShareOptions(Context context, final OnShareListener listener){
		ShareDialogBuilder builder = new ShareDialogBuilder();
		List<ShareItem> items = new ArrayList<ShareItem>();
		// 103: Facebook share type
		items.add(new ShareItem(103, R.drawable.adfri_icon_fb, context.getString(R.string.share_name_facebook)));
		// Wraps the caller's listener so a null one is tolerated when an item is tapped.
		builder.setListener(new OnShareListener() {
			@Override
			public void onShare(int type) {
				if(listener != null){
					listener.onShare(type);
				}
			}
		});
		builder.setItems(items);
		ShareDialog dialog = builder.create(context);
		dialog.show();
	}

    /**
     *  Shows the share options when showShareAction is set, otherwise nothing.
     *
     */
    public static void show(Context context, final OnShareListener listener, boolean showShareAction) {
		// When showShareAction is false, nothing is shown and the listener is never called.
		if(showShareAction) {
			showShareOptions(context, listener);
		}else{
			showNothing(context, listener);
		}
    }
}
