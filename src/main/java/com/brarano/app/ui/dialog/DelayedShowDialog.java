package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.Callbacks;
import com.brarano.app.util.ScreenUtils;

/**
 * Dialog that leaves fullscreen mode and shows itself after a 300 ms delay, restoring fullscreen
 * when dismissed.
 */
public class DelayedShowDialog extends Dialog {

	private Context context;
	private boolean wasFullscreen = false;
	/**
	 * Set only when this dialog turned fullscreen off, so dismiss restores fullscreen only in that
	 * case.
	 */
	private boolean pendingRestore = false;
	/**
	 * Set while a delayed show is waiting, cleared by dismiss so the delayed show is skipped.
	 */
	private boolean pendingShow = false;

	public DelayedShowDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private void enterFullscreen(){
		if(this.context instanceof Activity){
			Activity activity = (Activity)this.context;
			this.wasFullscreen = ScreenUtils.isFullscreen(activity);
			if(this.wasFullscreen){
				this.pendingRestore = true;
				ScreenUtils.setFullscreen(activity, false);
			}
		}
	}

	private void exitFullscreen(){
		if(this.pendingRestore && (this.context instanceof Activity)){
			// Cleared first so repeated dismiss calls restore fullscreen only once.
			this.pendingRestore = false;
			Activity activity = (Activity)this.context;
			ScreenUtils.setFullscreen(activity, this.wasFullscreen);
		}
	}

	public void showDirectly() {
		super.show();
	}

	@Override
	public void dismiss() {
		this.pendingShow = false;
		super.dismiss();
		exitFullscreen();
	}

	@Override
	public void show() {
		enterFullscreen();
		this.pendingShow = true;
		// The delay gives the activity time to leave fullscreen before the window appears; a
		// dismiss within the delay, or a finishing activity, skips the delayed show.
		AsyncRunner.runDelayed(300L, new Callbacks.EventCallback() {
			@Override
			public void onEvent(Object... args) {
				if(!pendingShow){
					return;
				}
				pendingShow = false;
				if((context instanceof Activity) && ((Activity)context).isFinishing()){
					exitFullscreen();
					return;
				}
				showDirectly();
			}
		});
	}
}
