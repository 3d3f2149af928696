/*
 * Shows the friend list of type 1 in a RecyclerView with sticky section headers and a side index
 * bar, or an empty placeholder when there are no friends. Loading and removal go through the
 * FriendManager singleton, and MessageEvents refresh the list and dismiss the progress dialog.
 * TitleHolder events switch the adapter's mode, and posted List<UserProfile> events show or hide
 * the OK button, which removes the selected friends. ButterKnife binds the views in onCreateView
 * and releases them in onDestroyView.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.adapter.FriendListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.TitleHolder;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.QuickIndexBar;
import com.brarano.app.util.ListUtil;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class FriendListFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView clears the
     * view fields below.
     */
    Unbinder unbinder;
    Button btnOK;
    RecyclerView recyclerView;
    QuickIndexBar quickIndexBar;
    RelativeLayout searchLayout;
    RelativeLayout rlEmpty;

    LinearLayoutManager layoutManager;
    private FriendListAdapter adapter;

    /**
     * Does nothing without an adapter or a non-empty selection. Example: two selected profiles
     * give a two-element uid array in selection order. The dialog opened here is dismissed in
     * onRecvList on action 137, or on 138 while FriendManager is not initialized.
     */
    public void btnOKOnClick() {
        if (null == adapter) return;
        List<UserProfile> list = adapter.getSelectedFriends();
        if (ListUtil.isEmpty(list)) return;
        createDialog();
        String[] uids = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            uids[i] = list.get(i).uid;
        }
        FriendManager.getSingleton().removeUids(uids);
        btnOK.setVisibility(View.GONE);
    }

    public void onViewClicked() {
        PageRouter.openLocalFriendSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.firend_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter must exist before the sticky-header decoration, which takes it, and before
        // refreshEmptyState, which fills it.
        adapter = new FriendListAdapter();
        //recyclerView的设置方法和listView一样，借助LinearLayoutManager
        layoutManager = new CustomLinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headersDecor);
        // Both index-bar callbacks are empty, so touching a letter does not scroll the list.
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
            }

            @Override
            public void onTouchReleased() {
            }
        });

        // Shows whatever FriendManager already holds, then asks for the first page; new data is
        // shown when onRecvList calls refreshEmptyState.
        refreshEmptyState();
        loadFriends();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a recreated view is bound afresh there.
        unbinder.unbind();
    }

    /**
     * Hands the friends list (type 1) to the adapter and switches between the empty placeholder
     * and the list plus index bar.
     */
    private void refreshEmptyState() {
        List<UserProfile> friends = FriendManager.getSingleton().getList(1);
        adapter.setGroupType(1);
        adapter.setFriends(friends);
        // notifyDataSetChanged runs only when the list is non-empty; when it is empty the list is
        // hidden instead.
        if (ListUtil.isEmpty(friends)) {
            rlEmpty.setVisibility(View.VISIBLE);
            quickIndexBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            quickIndexBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendListChanged(List<UserProfile> list) {
        if (ListUtil.isEmpty(list)) {
            btnOK.setVisibility(View.GONE);
        } else {
            btnOK.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onRecvList(FriendManager.MessageEvent event) {

        if (138 == event.getAction()) {
            refreshEmptyState();
            if (!FriendManager.getSingleton().isInitialized()) {
                dismissDialog();
            }
        } else if (135 == event.getAction()) {
            refreshEmptyState();
        } else if (137 == event.getAction()) {
            dismissDialog();
            refreshEmptyState();
            if (getHostActivity() instanceof CallHistoryActivity) {
                ((CallHistoryActivity) getHostActivity()).btnCancelOnClick();
            }
        }
    }

    @Subscribe
    public void onOpration(TitleHolder holder) {
        String name = holder.getTitle();
        if ("normal".equals(name)) {
            btnOK.setVisibility(View.GONE);
            adapter.clearSelection();
        }
        if (adapter != null) {
            adapter.setMode(name);
        }
    }

    /**
     * Requests the first page of friend type 1, the same type that refreshEmptyState reads.
     */
    private void loadFriends() {
        FriendManager.getSingleton().loadFirstPage(1);
    }
}
