/*
 * Shows one friend list, chosen by the "type" extra, that it loads through the shared
 * FriendManager and redraws whenever FriendManager posts a list event. onCreate builds the
 * adapter, the sticky headers and the letter index bar. It then draws whatever the manager already
 * holds and asks for the first page, and later event handlers call refreshList again. Selected
 * entries can be removed in one batch with the OK button. That button's visibility follows the
 * list posted to onFriendListChanged and the "normal" mode from TitleHolder events, and the
 * process dialog shown during removal is dismissed from onRecvList.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.adapter.FriendListAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.TitleHolder;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.QuickIndexBar;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView titleText;

    Button btnOK;

    QuickIndexBar quickIndexBar;

    RelativeLayout rlEmpty;

    private FriendListAdapter adapter;

    LinearLayoutManager layoutManager;

    /**
     * Stays -1 unless the "type" extra is present, and a negative value makes onCreate finish the
     * activity at once.
     */
    int listType = -1;

    /**
     * Always hands the manager's current list to the adapter, even an empty one, so no stale rows
     * remain. A null or empty list swaps the recycler and index bar for the empty view, and only a
     * non-empty list triggers notifyDataSetChanged.
     */
    private void refreshList() {
        List<UserProfile> friends = FriendManager.getSingleton().getList(listType);
        adapter.setFriends(friends);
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

    /**
     * Does nothing without an adapter or a selection. With three selected profiles it builds a
     * three-element uid array in selection order and passes it to removeUids in one call. The
     * dialog shown here stays up until onRecvList dismisses it.
     */
    public void btnOKOnClick() {
        if (adapter == null) {
            return;
        }
        List<UserProfile> list = adapter.getSelectedFriends();
        if (ListUtil.isEmpty(list)) {
            return;
        }
        showProcessDialog();
        String[] uids = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            uids[i] = list.get(i).uid;
        }
        FriendManager.getSingleton().removeUids(uids);
        btnOK.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        // The extra is read as a String and parsed, so "1" gives listType 1. A non-numeric string
        // makes Integer.parseInt throw NumberFormatException.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("type")) {
                String data = extras.getString("type");
                listType = Integer.parseInt(data);
            }
        }
    }

    public void onBtnBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If listType is still negative after super.onCreate, finishing here skips all view setup,
        // and no adapter is created.
        if (listType < 0) {
            finish();
            return;
        }

        // Type 0 gets the fans title, and every other non-negative type gets the friends title.
        titleText.setText(listType == 0 ? R.string.fans : R.string.friends);
        adapter = new FriendListAdapter();
        adapter.setGroupType(listType);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is built from the same adapter as the rows, so headers and rows come from
        // one data set.
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headerDecoration);
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {

                List<UserProfile> list = FriendManager.getSingleton().getList(listType);

                if (null != list && list.size() > 0) {

                    // jump to the first entry whose pinyin starts with the chosen letter
                    for (int i = 0; i < list.size(); i++) {
                        // The first profile with a non-empty pinyin whose first character, as a
                        // string, equals the letter decides the jump. The match is case-sensitive:
                        // with pinyin "AN" and "BO" and the letter "B", index 1 matches. The
                        // search stops at that first match even when the adapter reports -1 and
                        // nothing scrolls.
                        UserProfile userProfile = list.get(i);
                        if (!StringUtils.isEmpty(userProfile.pinyin) && letter.equals(String.valueOf(list.get(i).pinyin.charAt(0)))) {
                            int position = adapter.findPositionByLetter(list.get(i).pinyin.charAt(0));
                            if (-1 != position) {
                                // An offset of 0 places the found row at the top of the visible
                                // list.
                                layoutManager.scrollToPositionWithOffset(position, 0);
                            }
                            return;
                        }

                    }
                }

            }

            @Override
            public void onTouchReleased() {

            }
        });
        // Drawing the cached list before requesting the first page shows existing data
        // immediately, and the loaded page later reaches the screen through onRecvList.
        refreshList();
        requestList();

    }

    @Override
    protected void onDestroy() {

        // The null check covers the early finish in onCreate, where no adapter was created.
        // Otherwise the adapter's list is cleared before the base teardown.
        if (null != adapter) {
            adapter.setFriends(null);

        }
        super.onDestroy();
    }

    @Subscribe
    public void onOpration(TitleHolder holder) {
        // "normal" hides the OK button and drops the selection, and every title, "normal"
        // included, is then passed to setMode.
        String title = holder.getTitle();
        if ("normal".equals(title)) {
            btnOK.setVisibility(View.GONE);
            adapter.clearSelection();
        }
        if (null != adapter)
            adapter.setMode(title);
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
        // Type 138 redraws, and it dismisses the dialog only while the manager reports that it is
        // not initialized. Type 137 always dismisses and redraws, type 135 only redraws, and any
        // other type is ignored.
        if (event.getType() == 138) {
            refreshList();
            if (!FriendManager.getSingleton().isInitialized()) {
                dismissProcessDialog();
            }
        } else if (event.getType() == 137) {
            dismissProcessDialog();
            refreshList();
        } else if (event.getType() == 135) {
            refreshList();
        }
    }

    private void requestList() {
        FriendManager.getSingleton().loadFirstPage(listType);
    }

}
