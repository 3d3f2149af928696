/*
 * Shared base for the app's fragments. It tracks whether the fragment is shown to the user through
 * two Android paths, hidden/shown toggling and the user-visible hint, and feeds both into
 * isUserVisible plus a call to notifyVisible or onUserHidden. When a subclass opts in, it
 * registers with the default EventBus from onStart to onStop. It forwards activity and permission
 * results to ActivityResultHandler and splits permission results into granted and denied hooks.
 * createDialog shows a loading dialog and dismissDialog closes it.
 */
package com.brarano.app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarano.app.logic.videogame.VirtualCallManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.util.permission.ActivityResultHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description Fragment基类
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Set by createDialog, and each call replaces the reference, so dismissDialog closes only the
	 * most recent loading dialog.
	 */
	private Dialog loadingDialog;

	/**
	 * Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
	 * attached and visible, so hidden or detached fragments never report to VirtualCallManager.
	 */
	protected void notifyVisible() {
		if(isVisible()) {
			VirtualCallManager.getInstance().onTouch(this);
		}
	}

    public void createDialog() {
        this.loadingDialog = DialogUtils.showProgress(getActivity());
    }

    /**
     * Grows the view's height by the status bar height and pads its top by the same amount, so its
     * content sits below the bar. For example, a 150 px view with a 72 px bar becomes 222 px with
     * 72 px top padding. The view must already have RelativeLayout.LayoutParams or the cast
     * throws. Nothing changes below API 19.
     */
    public void applyStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).height += statusBarHeight;
            view.setLayoutParams(layoutParams);
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

	public boolean hideKeyboard() {
		// Requires an attached fragment, because getActivity() returns null otherwise. Returns
		// true only when an input method was active and a hide was requested.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
					0);
			return true;
		}
		return false;
	}

    /**
     * Set to true by either visibility path and false by either hide path. onUserHidden still sees
     * true when called from onHiddenChanged, but false when called from setUserVisibleHint.
     */
    protected boolean isUserVisible;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after the superclass, so ActivityResultHandler receives every result delivered to
        // this fragment.
        ActivityResultHandler.dispatch(this, requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {
			isUserVisible = true;
			notifyVisible();
		}else {
			// Runs before the flag is cleared, so subclasses can still read isUserVisible as true
			// inside this hook.
			onUserHidden();
			isUserVisible = false;
		}
	}
	
	public void dismissDialog() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Decides whether onStart and onStop register this fragment with the default EventBus. The
	 * answer must be the same at both calls so that each register is paired with an unregister.
	 */
	protected abstract boolean isEventBusEnabled();
	
    @Override
    public void onPause() {
        super.onPause();
        PageRouter.openTitledPageByClass(getActivity(), this.getClass());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry decides. With several permissions requested, the status of the
        // others is ignored, and an empty result array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode, permissions);
        } else {
            onPermissionDenied(requestCode, permissions);
        }

        // The raw arrays still reach ActivityResultHandler after the granted or denied hook has
        // run.
        ActivityResultHandler.dispatch(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageRouter.openPageByClass(getActivity(), this.getClass());
        // A hidden fragment skips the refresh. Otherwise, re-applying a true hint goes through
        // setUserVisibleHint's visible branch, which calls notifyVisible again on each resume.
        if (isHidden()) {
            return;
        }
        if (this.getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads back the hint Fragment stored instead of the argument, so the branch follows the
		// kept state.
		if (getUserVisibleHint()) {
            this.isUserVisible = true;
            notifyVisible();
        } else {
            this.isUserVisible = false;
            onUserHidden();
        }
	}
	
	/**
	 * Empty hook for subclasses, reached from both the hidden-change and the user-hint path.
	 */
	protected void onUserHidden() {

	}

	/** The activity this fragment is attached to (null when detached). */
	public FragmentActivity getHostActivity() {
		return getActivity();
	}

	/** The context of the host activity (null when detached). */
	public Context getHostContext() {
		return getContext();
	}

    protected void onPermissionGranted(int requestCode, String[] permissions) {

    }

    protected void onPermissionDenied(int requestCode, String[] permissions) {

    }
}
